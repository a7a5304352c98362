package com.torsaren.service;

import com.googlecode.ehcache.annotations.Cacheable;
import com.torsaren.constant.ArticleField;
import com.torsaren.constant.CodeGroup;
import com.torsaren.constant.FlagType;
import com.torsaren.constant.ise.Summary;
import com.torsaren.constant.service.SortType;
import com.torsaren.constant.site.SiteType;
import com.torsaren.dbms.mapper.CommonMapper;
import com.torsaren.dbms.mapper.CrawlMapper;
import com.torsaren.dbms.mapper.UserMapper;
import com.torsaren.dbms.schema.Article;
import com.torsaren.dbms.schema.ItemCount;
import com.torsaren.dbms.schema.classification.Category;
import com.torsaren.dbms.schema.classification.CategoryProperty;
import com.torsaren.dbms.schema.classification.Group;
import com.torsaren.dbms.schema.classification.Property;
import com.torsaren.dbms.schema.classification.PropertyGroup;
import com.torsaren.dbms.schema.classification.UserCategory;
import com.torsaren.dbms.schema.user.ApiClient;
import com.torsaren.dbms.schema.user.Domain;
import com.torsaren.dbms.schema.user.DomainQuery;
import com.torsaren.dbms.schema.user.User;
import com.torsaren.dbms.schema.user.UserQuery;
import com.torsaren.ise.Engine;
import com.torsaren.ise.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the service layer. It holds the mappers and the two engine addresses, converts paging
 * arguments for the configured dbms, and wraps Engine calls. Every search here goes to
 * onlineEngineAddress.
 */
public abstract class DataManager
{
	public final static String MY_SQL = "mysql";
	public final static String ORACLE = "oracle";
	
	protected final static String SERVICE_FROM = "20120501";
	
	// オンデマンド実行用検索エンジン
	protected String onlineEngineAddress;
	// ルール実行用検索エンジン
	protected String ruleEngineAddress;
	
	protected CommonMapper commonMapper;
	protected UserMapper userMapper;
	protected CrawlMapper crawlMapper;
	/**
	 * Paging depends on this value. Only the exact string ORACLE selects the 1-based inclusive row
	 * range, and any other value passes offset and size unchanged. Oracle is the default when
	 * setDbms is never called.
	 */
	protected String dbms = ORACLE;
	// データベース種別
	public void setDbms(String dbms) {
		this.dbms = dbms;
	}
	public void setCommonMapper(CommonMapper commonMapper) {
		this.commonMapper = commonMapper;
	}
	public void setUserMapper(UserMapper userMapper) {
		this.userMapper = userMapper;
	}
	public void setCrawlMapper(CrawlMapper crawlMapper) {
		this.crawlMapper = crawlMapper;
	}

	public void setOnlineEngineAddress(String address) {
		onlineEngineAddress = address;
	}
	public void setRuleEngineAddress(String address) {
		ruleEngineAddress = address;
	}

	public String getOnlineEngineAddress() {
		return onlineEngineAddress;
	}
	public String getRuleEngineAddress() {
		return ruleEngineAddress;
	}
	
	public CommonMapper getCommonMapper() {
		return commonMapper;
	}
	
	public <T> T getFirstElement(List<T> list)
	{
		// Returns null for a null or empty list. Callers that chain getCount() on the result throw
		// NullPointerException when the mapper returns no rows.
		if (list == null || list.isEmpty()) return null;
		
		return list.get(0);
	}
	/**
	 * ArticleIDを連結してエンジンに渡す文字列に変更
	 * @param articleID
	 */
	protected String concatAtricleID(List<String> articleID)
	{
		// Joins the IDs with single spaces, and trim drops the trailing one, e.g. ["a1","b2"]
		// gives "a1 b2". An empty list gives "" and a null list throws NullPointerException.
		StringBuilder sb = new StringBuilder();
		for (String one : articleID) {
			sb.append(one).append(' ');
		}
		return sb.toString().trim();
	}
	
	/**
	 * articleIDをキーとして検索エンジンから記事を取得
	 * @param articleID
	 * @param from start date
	 * @param to end date
	 * @return Article or null if no record fetched
	 * @throws Exception
	 */
	@Cacheable(cacheName = "link")
	public Article searchArticleByArticleID(String articleID, String from, String to) throws Exception
	{
		// Cached in "link" by the ehcache annotation, so repeated calls with the same arguments
		// can be answered without reaching the engine.
		Article article = null;
		// Builds an exact-match select of the form <article id field>='<articleID>'. The ID is
		// inserted as given.
		String select = String.format("%s='%s'", ArticleField.ARTICLE_ID.getName(), articleID);
		// Only one record is fetched, ordered "time desc", so if several records share the ID
		// within the date range, the newest one is used.
		SearchResult result = Engine.search(onlineEngineAddress,
											SiteType.ALL.getCollection(), 
											Summary.ALL_NO_HIGHLIGHT.getValue(),
											null,		// search index
										    null,		// search
										    null,   	// exclude
										    select, 	// select
										    null,  		// filter
										    null,		// highlight
										    from,		// date from
										    to,			// date to
										    "time desc",// order
										    0,			// offset
										    1);			// fetch count
		// Null is returned when nothing matches. Otherwise only the first record is mapped.
		if (result.hasResult()) {
			article = new Article();
			article.setProperties(result.getFieldName(), result.getRecord()[0]);
		}
		return article;
	}
	
	/**
	 * Search articles from media sites
	 * @param search represent the search query (String)
	 * @param select represent the select query (String)
	 * @param filter represent the filter query (String)
	 * @param dateFrom represent the start date of a range (String)
	 * @param dateTo represent the end date of a range (String)
	 * @param site represent the site and its collection (SiteCollection)
	 * @param offset the offset of search result from the first one (int)
	 * @param size total number of fields for the result (int)
	 * @param highlight does search result need the highlight (boolean)
	 * @param sentimentHighlight does search result need the sentiment highlight (boolean)
	 * @return a search result (<code>SearchResult</code>)
	 * @throws Exception
	 */
	public SearchResult search(SiteType site,
									 String dateFrom, String dateTo,
									 String search, String select, String filter, 
									 String order,
									 int offset, int size, 
									 boolean highlight, boolean sentimentHighlight) 
	throws Exception
	{
		SearchResult result;
		// sentimentHighlight only matters when highlight is true. In that case the engine's own
		// highlighting is turned off, and the body column is marked afterwards by
		// highlightSentiment using the raw search text. No branch passes a highlight query to the
		// inner search.
		if (!highlight) {
			result = search(site, search, null, select, filter, dateFrom, dateTo, null, false, order, offset, size);
		}else if (highlight && !sentimentHighlight) {
			result = search(site, search, null, select, filter, dateFrom, dateTo, null, true, order, offset, size);
		}else {
			result = search(site, search, null, select, filter, dateFrom, dateTo, null, false, order, offset, size);
			int bodyIdx = result.getIndex(ArticleField.BODY.getName());
			Engine.highlightSentiment(onlineEngineAddress, result, bodyIdx, search, 1000);
		}
		
		return result;
	}

	/**
	 * Search articles from media sites
	 * @param category represent the <code>Category</code> object (Category)
	 * @param search represent the search query (String)
	 * @param dateFrom represent the start date of a range (String)
	 * @param dateTo represent the end date of a range (String)
	 * @param site represent the site and its collection (SiteCollection)
	 * @param offset the offset of search result from the first one (int)
	 * @param size total number of fields for the result (int)
	 * @param highlight does search result need the highlight (boolean)
	 * @return a search result (<code>SearchResult</code>)
	 * @throws Exception
	 */
	@Cacheable(cacheName = "realtime")
	public SearchResult search(SiteType site, Category category, 
    		             	   String dateFrom, String dateTo,
		                       String search, 
		                       String order,
		                       int offset, int size, boolean highlight) throws Exception
	{
		// Cached in "realtime". The category's exclusive rule is always sent as the exclusion, and
		// category must not be null.
		String collection = site.getCollection();
		String searchQuery = expandCategoryRule(category);
		// A null or empty search leaves the expanded category rule as the whole query. Otherwise
		// the two are joined, e.g. rule "A" and search "B" give "(A) <and> (B)".
		if (search != null && search.length() != 0)
		{	// search & category
			searchQuery = String.format("(%s) <and> (%s)", searchQuery, search);
		}
		String highlightMode = highlight ? Summary.ALL_HIGHLIGHT.getValue() : 
										   Summary.ALL_NO_HIGHLIGHT.getValue();
		// Only the user's search text is passed as the highlight query, so the terms of the
		// category rule are not highlighted.
		return Engine.search(onlineEngineAddress, 
							 collection,						// collection
							 highlightMode,						// highlight and summary
							 null,								// search index
							 searchQuery,
							 category.getExclusiveRule(),		// exclusion
							 null,								// select
							 null,								// filter
							 search,			    			// highlight query
							 dateFrom,							// from date
							 dateTo,							// to date
							 order,
							 offset,
							 size);
	}
	
	/**
	 * Search articles from media sites
	 * @param site represent the site and its collection (SiteCollection)
	 * @param search represent the search query (String)
	 * @param exclude string a condition to use as an exclusion condition
	 * @param select represent the select query (String)
	 * @param filter represent the filter query (String)
	 * @param dateFrom string represents the begin specified date and time of NOT published date
	 * @param dateTo string represents the end specified date and time of NOT published date
	 * @param highlight string a condition of the query for highlight
	 * @param size maximum number of retrieval records
	 * @param offset the offset of search result from the first one
	 * @return SearchResult a result collection of record
	 * @throws Exception
	 */
	@Cacheable(cacheName = "realtime")
	public SearchResult search(SiteType site, String search, String exclude,
							   String select, String filter,
							   String dateFrom, String dateTo, 
							   String highlight,
							   boolean doHighlight,
							   String order, int offset, int size) throws Exception
	{
		String summary = doHighlight ? Summary.ALL_HIGHLIGHT.getValue() : 
										Summary.ALL_NO_HIGHLIGHT.getValue();
		return Engine.search(onlineEngineAddress, 
							 site.getCollection(),
							 summary, 
							 null,
							 search,
							 exclude, 
							 select, 
							 filter, 
							 highlight,
							 dateFrom,
							 dateTo,
							 order,
							 offset,
							 size);
	}
	
	/**
	 * Same as the SiteType overload, but takes a collection name directly instead of resolving it
	 * from a site.
	 */
	@Cacheable(cacheName = "realtime")
	public SearchResult search(String collection, 
							   String search, String exclude,
							   String select, String filter,
							   String dateFrom, String dateTo, 
							   String highlight, 
							   boolean doHighlight,
							   String order,
							   int offset, int size) throws Exception
	{
		String summary = doHighlight ? Summary.ALL_HIGHLIGHT.getValue() : 
										Summary.ALL_NO_HIGHLIGHT.getValue();
		return Engine.search(onlineEngineAddress, 
							 collection,
							 summary, 
							 null,
							 search,
							 exclude, 
							 select, 
							 filter, 
							 highlight,
							 dateFrom,
							 dateTo,
							 order,
							 offset,
							 size);
	}
	
	/**
	 * Adds hashtag, weekday and hour filters and calls the matching Engine.search overload. The
	 * order of the string arguments must follow that overload exactly.
	 */
	@Cacheable(cacheName = "realtime")
	public SearchResult search(String collection, 
							   String search, String exclude,
							   String select, String filter, 
							   String hashtag, String weekFilter, String hourFilter,
							   String dateFrom, String dateTo, 
							   String highlight, 
							   boolean doHighlight,
							   String order,
							   int offset, int size) throws Exception
	{
		String summary = doHighlight ? Summary.ALL_HIGHLIGHT.getValue() : 
										Summary.ALL_NO_HIGHLIGHT.getValue();
		
		return Engine.search(onlineEngineAddress, 
							 collection,
							 summary, 
							 null,
							 search,
							 exclude, 
							 select, 
							 filter,
							 hashtag,
							 highlight,
							 weekFilter,
							 hourFilter,
							 dateFrom,
							 dateTo,
							 order,
							 offset,
							 size);
	}    	
	/**
	 * Search articles from media sites
	 * @param collection the search collection, can be completely a uri of the collection server, e.g. http://host:port/node/col
	 * @param search represent the search query (String)
	 * @param exclude string a condition to use as an exclusion condition
	 * @param select represent the select query (String)
	 * @param filter represent the filter query (String)
	 * @param textBuffer long text buffer for similar search
	 * @param fieldName array of arbitrary text fields
	 * @param fieldWeight array of weight for all arbitrary text fields
	 * @param dateFrom string represents the begin specified date and time of NOT published date
	 * @param dateTo string represents the end specified date and time of NOT published date
	 * @param doHighlight does search result need the highlight
	 * @param size maximum number of retrieval records
	 * @param offset the offset of search result from the first one
	 * @return SearchResult a result collection of record
	 * @throws Exception
	 */
	public SearchResult searchSimilar(String collection, 
									  String search, String exclude,
									  String select, String filter,
									  String[] textBuffer,
									  String[] fieldName, int[] fieldWeight,
									  String dateFrom, String dateTo,
									  int threshold, 
									  boolean doHighlight,
									  int offset, int size) throws Exception
	{
		String summary = doHighlight ? Summary.ALL_HIGHLIGHT.getValue() : 
										Summary.ALL_NO_HIGHLIGHT.getValue();
		return Engine.searchSimilar(onlineEngineAddress, 
								 collection, 
								 summary, 
								 search,
								 exclude,
								 select, 
								 filter,
								 textBuffer, 
								 fieldName, 
								 fieldWeight,
								 dateFrom,
								 dateTo,
								 threshold,
								 offset, 
								 size);
	}	
	
	/**
	 * Similarity search driven only by the text buffers and field weights. The search, exclude,
	 * select and filter queries are all sent as null.
	 */
	public SearchResult searchSimilar(String collection, 
			  						  String[] textBuffer,
			  						  String[] fieldName, int[] fieldWeight,
			  						  String dateFrom, String dateTo,
			  						  int threshold, 
			  						  boolean doHighlight,
			  						  int offset, int size) throws Exception
	{
		String summary = doHighlight ? Summary.ALL_HIGHLIGHT.getValue() : 
										Summary.ALL_NO_HIGHLIGHT.getValue();

		return Engine.searchSimilar(onlineEngineAddress, 
									collection, 
									summary, 
									null,
									null,
									null, 
									null,
									textBuffer, 
									fieldName, 
									fieldWeight,
									dateFrom,
									dateTo,
									threshold,
									offset, 
									size);
	}	
	
	/**
	 * Get the total count of search results
	 * @param site represent the site and its collection (SiteCollection)
	 * @param dateFrom represent the start date of a range (String)
	 * @param dateTo represent the end date of a range (String)
	 * @param searchword represent the search query (String)
	 * @param selectQuery represent the select query (String)
	 * @param filterQuery represent the filter query (String)
	 * @return total number of search results
	 * @throws Exception
	 */
	public int getSearchTotalCount(SiteType site,
								   String dateFrom, String dateTo,
							   	   String searchword, String selectQuery, String filterQuery) throws Exception
	{
		// Counts always use the non-highlighted summary and no exclusion, so a count can differ
		// from a search made with an exclude condition.
		return Engine.getSearchTotalCount(onlineEngineAddress, 
									site.getCollection(),
									Summary.ALL_NO_HIGHLIGHT.getValue(),
									null,
									searchword,
									null,
									selectQuery,
									filterQuery,
									dateFrom,
									dateTo);
	}
	
	public SearchResult searchTag(SiteType site,
				 			   String dateFrom, String dateTo,
				 			   String searchIndex, String searchQuery, String selectQuery, String filterQuery, 
				 			   String order, int offset, int size, boolean doHighlight) throws Exception
	{
		String collection = site.getCollection();
		String summary = doHighlight ? Summary.ALL_HIGHLIGHT.getValue() : 
									Summary.ALL_NO_HIGHLIGHT.getValue();
		
		// Unlike the other searches this one sends a search index and never sends a highlight
		// query.
		return Engine.search(onlineEngineAddress, 
							 collection,
							 summary, 
							 searchIndex,
							 searchQuery,
							 null, 
							 selectQuery, 
							 filterQuery, 
							 null,
							 dateFrom,
							 dateTo,
							 order,
							 offset,
							 size);
	}
	
	public int getSearchTagTotalCount(SiteType site,
			 						  String dateFrom, String dateTo,
									  String searchIndex, String searchQuery, 
									  String selectQuery, String filterQuery) throws Exception
	{
		return Engine.getSearchTotalCount(onlineEngineAddress, 
									site.getCollection(),
									Summary.ALL_NO_HIGHLIGHT.getValue(),
									searchIndex,
									searchQuery,
									null,
									selectQuery,
									filterQuery,
									dateFrom,
									dateTo);
	}
	
	/**
	 * Search articles from media sites
	 * @param site represent the site and its collection (SiteCollection)
	 * @param articleID list of article ID
	 * @param highlightQuery string a condition of the query for highlight
	 * @param highlightWord words for highlight
	 * @param offset the offset of search result from the first one
	 * @param size maximum number of retrieval records
	 * @return SearchResult a result collection of record
	 * @throws Exception
	 */
	public SearchResult searchCompactArticle(SiteType site,
											 List<String>articleID, 
											 String highlightQuery, 
											 String highlightWord, 
											 int offset,
											 int size)
	throws Exception
	{
		String summary = null;
		// The highlighted summary is chosen when either the highlight query or the highlight word
		// is non-empty.
		if ((highlightQuery != null && !highlightQuery.isEmpty()) || 
		    (highlightWord != null && !highlightWord.isEmpty())) 
		{
			summary = Summary.ALL_HIGHLIGHT.getValue();
		}else {
			summary = Summary.ALL_NO_HIGHLIGHT.getValue();
		}
		
		String pkey = concatAtricleID(articleID);
		// Differs from searchArticle only in the 1 passed here where searchArticle passes 0.
		return Engine.getCompactSearchResult(onlineEngineAddress, 
											 site.getCollection(),
											 summary,
											 pkey,
											 highlightQuery,
											 highlightWord,
											 1,
											 offset,
											 size);
	}
		
	/**
	 * Search articles from media sites for the client
	 * @param site represent the site and its collection (SiteCollection)
	 * @param articleID list of article ID
	 * @param highlightQuery string a condition of the query for highlight
	 * @param highlightWord words for highlight
	 * @param offset the offset of search result from the first one
	 * @param size maximum number of retrieval records
	 * @return SearchResult a result collection of record
	 * @throws Exception
	 */
	public SearchResult searchArticle(SiteType site,
									  List<String>articleID,
					 				  String highlightQuery, 
					 				  String highlightWord,
					 				  int offset,
					 				  int size)
	throws Exception
	{
		String summary = null;
		if ((highlightQuery != null && !highlightQuery.isEmpty()) || 
			(highlightWord != null && !highlightWord.isEmpty())) 
		{
			summary = Summary.ALL_HIGHLIGHT.getValue();
		}else {
			summary = Summary.ALL_NO_HIGHLIGHT.getValue();
		}
		String pkey = concatAtricleID(articleID);
		return Engine.getCompactSearchResult(onlineEngineAddress, 
				site.getCollection(),
				summary,
				pkey,
				highlightQuery,
				highlightWord,
				0,
				offset,
				size);
	}
	
	public Domain selectDomain(int domainID) {
		// -1 is passed for the unused numeric filters and for both paging bounds, as in the other
		// unpaged calls.
		return getFirstElement(userMapper.selectDomain(domainID, null, null, -1, -1));
	}
	
	/**
	 * ドメイン取得処理
	 * @param keyword キーワード
	 * @param offset offset（0オリジン）
	 * @param size size（取り出し件数）
	 * @return Domain ドメイン情報
	 */
	public List<Domain> selectDomain(String keyword, int offset, int size) {
		// Oracle takes an inclusive 1-based row range, e.g. offset 20 and size 10 become rows 21
		// to 30. Other databases receive offset and size as given.
		if (ORACLE.equals(dbms)) {
			int startNum = offset + 1;
			int endNum = offset + size;
			return userMapper.selectDomain(-1, keyword, null, startNum, endNum);
		} else {
			return userMapper.selectDomain(-1, keyword, null, offset, size);
		}
	}
	
	/**
	 * ドメイン取得処理
	 * @param offset offset（0オリジン）
	 * @param size size（取り出し件数）
	 * @return Domain ドメイン情報
	 */
	public List<Domain> selectDomain(int offset, int size) {
		// A null keyword means no keyword filter.
		return selectDomain(null, offset, size);
	}
	
	/**
	 * ドメイン取得処理
	 * @return Domain ドメイン情報
	 */
	public List<Domain> selectDomain() {
		return  userMapper.selectDomain(-1, null, null, -1, -1);
	}
	
	/**
	 * ドメイン取得処理
	 * @param ftype FlagType フラグ区分
	 * @return Domain ドメイン情報
	 */
	public List<Domain> selectDomain(FlagType ftype) {
		return  userMapper.selectDomain(-1, null, ftype, -1, -1);
	}
	
	/**
	 * ドメインカウント取得処理
	 * @param keyword キーワード
	 * @return ドメイン件数
	 */
	public int selectDomainCount(String keyword) {
		// Requires the count query to return at least one row.
		return getFirstElement(userMapper.selectDomainCount(keyword)).getCount();
	}
	
	/**
	 * グループ取得処理
	 * @param groupCode CodeGroup
	 * @param groupDepth グループ階層
	 * @param userID ユーザーID
	 * @param parentGroupID 親グループID
	 * @param sortType SortType
	 * @return グループ情報
	 */
	public List<Group> selectGroup(CodeGroup groupCode, int groupDepth, 
								   String userID, 
								   int parentGroupID, SortType sortType) {
		return commonMapper.selectGroup(null, null, groupCode, groupDepth, userID, parentGroupID, sortType);
	}
	
	/**
	 * グループ取得処理
	 * @param groupCode CodeGroup
	 * @param categoryID カテゴリID
	 * @return グループ情報
	 */
	public List<Group> selectGroup(CodeGroup groupCode, int categoryID, String userID) {
		return commonMapper.selectGroupByCategoryID(groupCode, categoryID, userID);
	}
	
	/**
	 * グループ取得処理（グループキーから取得する）
	 * @param groupID pk_grp
	 */
	public Group selectGroup(int groupID) {
		return commonMapper.selectGroupByGroupID(groupID);
	}
	/**
	 * カテゴリ取得処理
	 * @param domainID ドメインID
	 * @param keyword キーワード（null許可）
	 * @param offset offset（0オリジン）
	 * @param size size（取り出し件数）
	 * @return Category カテゴリ情報
	 */
	public List<Category> selectCategory(int domainID, String keyword, FlagType flagType, int offset, int size) {
		// This conversion is applied for every dbms, unlike selectDomain, e.g. offset 0 and size
		// 50 become 1 and 50.
		int startNum = offset + 1;
		int endNum = offset + size;
		// An empty keyword is sent as null, so "" is treated the same as no keyword.
		if (keyword != null && keyword.isEmpty()) {
			keyword = null;
		}
		return commonMapper.selectCategory(domainID, -1, keyword, flagType, startNum, endNum);
	}
	
	/**
	 * カテゴリ取得処理
	 * @param domainID ドメインID
	 * @param keyword キーワード（null許可）
	 * @return Category カテゴリ情報
	 */
	public List<Category> selectCategory(int domainID, String keyword, FlagType flagType) {
		if (keyword != null && keyword.isEmpty()) {
			keyword = null;
		}
		return commonMapper.selectCategory(domainID, -1, keyword, flagType, -1, -1);
	}
	
	/**
	 * カテゴリ取得処理
	 * @param categoryID カテゴリID
	 * @return Category カテゴリ情報
	 */
	public Category selectCategory(int categoryID) {
		// Bounds 0 and 1 are passed as given, not through the offset+1 conversion. Null is
		// returned when the ID matches nothing.
		return getFirstElement(commonMapper.selectCategory(-1, categoryID, null, null, 0, 1));
	}
	
	/**
	 * カテゴリ取得処理
	 * @param groupID トップグループID
	 * @return List<Category>
	 */
	public List<Category> selectCategoryByTopGroupID(int groupID) {
		return commonMapper.selectCategoryByTopGroupID(groupID);
	}
	
	/**
	 * 最下層ノード情報取得
	 * @param domainID
	 * @param categoryName
	 * @param flagType
	 * @return List<Category>
	 */
	public List<Category> selectLastCategory(int domainID, String categoryName, FlagType flagType, String userID) {
		return commonMapper.selectLastCategory(domainID, categoryName, flagType, userID);
	}
	
	/**
	 * カウント取得処理
	 * @param domainID ドメインID
	 * @param keyword キーワード（null許可）
	 * @return 件数
	 */
	public int selectCategoryCount(int domainID, String keyword, FlagType flagType) {
		if (keyword != null && keyword.isEmpty()) {
			keyword = null;
		}
		return getFirstElement(commonMapper.selectCategoryCount(domainID, keyword, flagType)).getCount();
	}
	
	/**
	 * プロパティ取得処理（リストで検索対象グループのプロパティ全て取得）
	 * @param groupID pk_grp（null許可）
	 * @param keyword キーワード（null許可）
	 * @return property情報
	 */
	public List<Property> selectProperty(String groupID, String keyword, int offset, int size) {
		int startNum = offset + 1;
		int endNum = offset + size;
		if (keyword != null && keyword.isEmpty()) {
			keyword = null;
		}
		// An empty groupID is sent as null, the same as no group filter.
		if (groupID != null && groupID.isEmpty()) {
			groupID = null;
		}
		return commonMapper.selectProperty(groupID, null, keyword, startNum, endNum);
	}
	
	/**
	 * プロパティ取得処理（リストで検索対象グループのプロパティ全て取得）
	 * @param groupID pk_grp（null許可）
	 * @param keyword キーワード（null許可）
	 * @return property情報
	 */
	public List<Property> selectProperty(String groupID, String keyword) {
		if (keyword != null && keyword.isEmpty()) {
			keyword = null;
		}
		if (groupID != null && groupID.isEmpty()) {
			groupID = null;
		}
		return commonMapper.selectProperty(groupID, null, keyword, -1, -1);
	}
	
	/**
	 * プロパティ取得処理（キーからプロパティ1件取得）
	 * @param propertyID pk_property
	 * @return property情報
	 */
	public Property selectProperty(String propertyID) {
		try {
			// An empty result becomes null through the caught IndexOutOfBoundsException.
			return commonMapper.selectProperty(null, propertyID, null, -1, -1).get(0);
		}catch (IndexOutOfBoundsException e) {
			return null;
		}
	}
	
	/**
	 * プロパティグループ取得処理
	 * @param keyword キーワード（null許可）
	 * @return プロパティグループ情報
	 */
	public List<PropertyGroup> selectPropertyGroup(String keyword) {
		if (keyword != null && keyword.isEmpty()) {
			keyword = null;
		}
		return commonMapper.selectPropertyGroup(null, keyword, -1, -1);
	}
	
	/**
	 * ユーザーカテゴリ取得処理
	 * @param groupID グループID
	 * @param sortType SortType
	 * @return ユーザーカテゴリ情報
	 */
	public List<UserCategory> selectUserCategory(int groupID, SortType sortType) {
		return commonMapper.selectUserCategory(groupID, -1, -1, null, null, sortType);
	}
	
	/**
	 * ユーザーカテゴリ取得処理
	 * @param domainID pk_domain
	 * @param siteType CodeColl
	 * @param userID pk_user
	 * @return ユーザーカテゴリ情報
	 */
	public List<UserCategory> selectUserCategory(int domainID, SiteType siteType,
										   String userID, SortType sortType) {
		return commonMapper.selectUserCategory(-1, domainID, -1, siteType, userID, sortType);
	}
	
	/**
	 * ユーザーカテゴリ取得処理(ドメインIDとカテゴリIDで特定)
	 * @param domainID pk_domain
	 * @param categoryID pk_category
	 * @return ユーザーカテゴリ情報
	 */
	public List<UserCategory> selectUserCategory(int domainID, int categoryID) {
		return commonMapper.selectUserCategory(-1, domainID, categoryID, null, null, null);
	}
	
	/**
	 * ユーザーカテゴリ件数取得処理
	 * @param domainID pk_domain
	 * @param groupID カテゴリID
	 * @return ユーザーカテゴリ件数（取得できない場合は0）
	 */
	public int selectUserCategoryCount(int domainID, int groupID) {
		try {
			// A null count row becomes 0. Any NullPointerException raised inside the mapper call
			// is also turned into 0.
			return commonMapper.selectUserCategoryCount(-1, domainID, groupID, null, null).getCount();
		}catch (NullPointerException e) {
			return 0;
		}
	}
	
	/**
	 * カテゴリプロパティ取得処理
	 * @param domainID pk_domain
	 * @param groupID pk_group
	 * @param categoryID pk_category
	 * @return CategoryProperty カテゴリプロパティ情報
	 */
	public List<CategoryProperty> selectCategoryProperty(int domainID, int groupID, String categoryID, int offset, int size) {
		// Always converted to the 1-based inclusive range, whatever the dbms.
		int startNum = offset + 1;
		int endNum = offset + size;
		return commonMapper.selectCategoryProperty(domainID, groupID, categoryID, startNum, endNum);
	}
	
	/**
	 * カテゴリプロパティ取得処理
	 * @param domainID pk_domain
	 * @param groupID pk_group
	 * @param categoryID pk_category
	 * @return CategoryProperty カテゴリプロパティ情報
	 */
	public List<CategoryProperty> selectCategoryProperty(int domainID, int groupID, String categoryID) {
		return commonMapper.selectCategoryProperty(domainID, groupID, categoryID, -1, -1);
	}
	/**
	 * APIクライアント取得処理
	 * @param doaminID ドメインID
	 * @return APIクライアント
	 */
	public List<ApiClient> selectApiClient(int doaminID) {
		return userMapper.selectApiClient(null, doaminID);
	}
	
	/**
	 * APIクライアント取得処理
	 */
	public ApiClient selectApiClient(String apiClientID) {
		try {
			// Null when no client has this ID. -1 means no domain filter.
			return userMapper.selectApiClient(apiClientID, -1).get(0);
		}catch (IndexOutOfBoundsException e) {
			return null;
		}
	}
	
	/**
	 * 参照ルールを展開し、単一ルールを返す
	 * @param category Category
	 * @return 単一ルール
	 */
	public String expandCategoryRule(Category category)
	{
		// Referenced rules are expanded one level only. A referenced category contributes its own
		// categoryRule, and its reference rule is not followed.
		String rule = category.getCategoryRule();
		String reference = category.getReferenceRule();
		
		// A category without references returns its rule unchanged, without the surrounding
		// parentheses.
		if (reference == null || reference.length() == 0) return rule;
		
		// IDs are separated by whitespace. A non-numeric token, or the empty first token produced
		// by leading whitespace, makes parseInt throw NumberFormatException. Each ID costs one
		// selectCategory query.
		String[] refID = reference.split("[\\s]+");
		rule = "(" + rule + ")";
		for (String one : refID)
		{	
			Category temp = selectCategory(Integer.parseInt(one));
			// IDs that match no category are skipped. For example, rule "A" with references "12
			// 34" gives "(A)<and>(R12)<and>(R34)".
			if (temp != null) rule = rule + "<and>" + "(" + temp.getCategoryRule() + ")";
		}
		
		return rule;
	}
	

	
		
	/**
	 * 複数カテゴリの中括弧つきハイライトルールを取得
	 * @param categoryID
	 * @return 中括弧つきハイライトルール
	 */
	public String getHighlightCategoryRule(int[] categoryID) {
		// Rules are joined with a leading "<or>" each time, and the first one is cut off at the
		// end. For example, IDs [1,2] give "(R1)<or>(R2)".
		String rule = "";
		for (int one : categoryID) {
			Category category = selectCategory(one);
			if (category != null) {
				rule += "<or>(" + category.getCategoryRule() + ")";
			}
		}
		// Returns null when the array is empty or none of the IDs match a category.
		if (rule.isEmpty()) 
		{
			return null;
		}
		else { 
			// Removes the leading "<or>", which is four characters long.
			return rule.substring(4);
		}
	}
	
	/**
	 * ユーザー検索式取得処理
	 * @param userID ユーザー（null不可）
	 * @return ユーザー検索式情報
	 */
	public List<UserQuery> selectUserQuery(String userID) {

		return userMapper.selectUserQuery(userID);
	}
	
	/**
	 * ユーザ検索式件数取得処理
	 * @param userID ユーザーID（null不可）
	 * @return ユーザ検索式件数
	 */
	public int selectUserQueryCount(String userID) {

		// Throws IndexOutOfBoundsException if the count query returns no rows.
		return userMapper.selectUserQueryCount(userID).get(0).getCount();
	}
	
	/**
	 * ドメイン検索式取得処理
	 * @param domainID ドメインID
	 * @param keyword キーワード（null可）
	 * @param order 並び順
	 * @param offset offset
	 * @param size 取り出し件数
	 * @return ドメイン検索式情報
	 */
	public List<DomainQuery> selectDomainQuery(int domainID, String keyword, String order, int offset, int size) {
		
		if (keyword != null && keyword.isEmpty()) {
			keyword = null;
		}
		// Without an order the newest queries come first by QUERY_ID. The order string is passed
		// to the mapper as given.
		if (order == null || order.isEmpty()) {
			order = "QUERY_ID DESC";
		}
		
		if (ORACLE.equals(dbms)) {
			int startNum = offset + 1;
			int endNum = offset + size;
			return userMapper.selectDomainQueryList(domainID, keyword, order, startNum, endNum);
		} else {
			return userMapper.selectDomainQueryList(domainID, keyword, order, offset, size);
		}
	}
	
	/**
	 * ドメイン検索式取得処理カウント取得
	 * @param domainID ドメインID
	 * @param keyword キーワード（null可）
	 * @return ドメイン検索式カウント情報
	 */
	public int selectDomainQueryCount(int domainID, String keyword) {
		
		if (keyword != null && keyword.isEmpty()) {
			keyword = null;
		}
		
		return userMapper.selectDomainQueryCount(domainID, keyword).getCount();
	}
	
	/**
	 * ドメイン検索式取得処理（検索式名指定取得）
	 * @param domainID ドメインID
	 * @param queryName 検索式名
	 * @return ドメイン検索式情報
	 */
	public List<DomainQuery> selectDomainQuery(int domainID, String queryName) {
		return userMapper.selectDomainQuery(domainID, queryName);
	}
	
	public List<Article> makeArticleList(SearchResult result)
	{
		// Never returns null. When there is no result the list is empty. The capacity is taken
		// from the fetch count reported by the engine.
		ArrayList<Article> article = new ArrayList<Article>(result.getFetchCount());
		if (result.hasResult()) 
		{
			for (String[] row : result.getRecord()) 
			{
				Article one = new Article();
				one.setProperties(result.getFieldName(), row);
				article.add(one);
			}
		}
		return article;
	}
	
	public User selectUser(String userID) {
		
		return userMapper.selectUser(userID);
	}
	
	public List<User> selectUserList(int domainID, FlagType status, String keyword, int offset, int size) {
		int startNum;
		int endNum;
		
		// For Oracle the bounds are the first and last row numbers. For other databases they are
		// offset and size, passed in the same parameter positions.
		if (ORACLE.equals(dbms)) {
			startNum = offset + 1;
			endNum = offset + size;
		} else {
			startNum = offset;
			endNum = size;
		}
		
		return userMapper.selectUserList(domainID, status, keyword, startNum, endNum);
	}
	
	public int selectUserListCount(int domainID, FlagType status, String keyword) {
		
		// Requires the count query to return at least one row.
		return getFirstElement(userMapper.selectUserListCount(domainID, status, keyword)).getCount();
	}
}
