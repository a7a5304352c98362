/*
 * Declares the MyBatis mapper for the application's base data: crawl sites, article link
 * relations, codes, trend rankings and influencers, user groups and categories, article counts by
 * category, site, location and time, classification categories and properties, surveys with
 * attendants, questions and answers, images, alarms, insight statistics, SMS messages and notices.
 * MyBatis generates the implementation and binds each method to the mapped statement of the same
 * name, and each @Param string is the name under which an argument reaches that statement, so
 * renaming a key on either side breaks the binding. Many listings take a START_NUM and END_NUM
 * paging pair and have a companion count method with the same filters, minus paging, that returns
 * a List of ItemCount. Writes return the affected row count as an int, except two void deletes.
 * The interface holds no state, so any order between calls is up to the caller.
 */
package com.torsaren.dbms.mapper;

import com.torsaren.constant.ClassifiedLogType;
import com.torsaren.constant.CodeGroup;
import com.torsaren.constant.FlagType;
import com.torsaren.constant.OwnerType;
import com.torsaren.constant.ReputationType;
import com.torsaren.constant.alarm.AlarmType;
import com.torsaren.constant.alarm.CastType;
import com.torsaren.constant.alarm.UnitType;
import com.torsaren.constant.kpi.InsightType;
import com.torsaren.constant.research.AnswerType;
import com.torsaren.constant.research.ProcessType;
import com.torsaren.constant.research.QuestionType;
import com.torsaren.constant.research.ResearchType;
import com.torsaren.constant.service.LinkType;
import com.torsaren.constant.service.SortType;
import com.torsaren.constant.site.PublisherType;
import com.torsaren.constant.site.SiteType;
import com.torsaren.dbms.schema.Alarm;
import com.torsaren.dbms.schema.AlarmLog;
import com.torsaren.dbms.schema.Article;
import com.torsaren.dbms.schema.ArticleLinkRelation;
import com.torsaren.dbms.schema.ClassifiedData;
import com.torsaren.dbms.schema.Code;
import com.torsaren.dbms.schema.CrawlSite;
import com.torsaren.dbms.schema.Image;
import com.torsaren.dbms.schema.Influencer;
import com.torsaren.dbms.schema.ItemCount;
import com.torsaren.dbms.schema.Notice;
import com.torsaren.dbms.schema.RepArticleLinkRelation;
import com.torsaren.dbms.schema.SocialRanking;
import com.torsaren.dbms.schema.classification.Category;
import com.torsaren.dbms.schema.classification.CategoryProperty;
import com.torsaren.dbms.schema.classification.Group;
import com.torsaren.dbms.schema.classification.Property;
import com.torsaren.dbms.schema.classification.PropertyGroup;
import com.torsaren.dbms.schema.classification.UserCategory;
import com.torsaren.dbms.schema.research.Research;
import com.torsaren.dbms.schema.research.ResearchAnswer;
import com.torsaren.dbms.schema.research.ResearchAttendant;
import com.torsaren.dbms.schema.research.ResearchQuestion;
import com.torsaren.dbms.schema.research.ResearchStat;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 기본정보관련 매퍼
 *
 */
public interface CommonMapper {

	/* 사이트관련 */
	
	/**
	 * 사이트 정보를 가져오는 함수
	 * @param siteType 사이트 타입
	 * @param siteCode 사이트 코드
	 * @return 사이트 정보 리스트
	 */
	public List<CrawlSite> selectCrawlSite(@Param("SITE_TYPE") SiteType siteType, @Param("SITE_ID")String siteCode) ;
	
	/**
	 * Count companion for the site listing, filtered only by SITE_TYPE; it returns ItemCount rows
	 * rather than a scalar, and MyBatis hands back an empty list, not null, when nothing matches.
	 */
	public List<ItemCount> selectCrawlSiteCount(@Param("SITE_TYPE") SiteType siteType) ;

	/**
	 * SITE_CODE is a primitive long here, unlike the String passed as SITE_ID to selectCrawlSite,
	 * so the two lookups cannot share an argument without conversion, and a long can never be
	 * null.
	 */
	public List<CrawlSite> selectCrawlSiteBySiteCode(@Param("SITE_TYPE") SiteType siteType, @Param("SITE_CODE")long siteCode) ;

	/**
	 * Looks sites up by name within one SITE_TYPE; the result is a list, so a caller expecting a
	 * single site must handle zero or several rows itself.
	 */
	public List<CrawlSite> selectCrawlSiteBySiteName(@Param("SITE_TYPE") SiteType siteType, @Param("SITE_NAME")String siteName) ;
	
	/**
	 * FETCH_SIZE bounds this keyword search instead of the START_NUM and END_NUM pair used
	 * elsewhere, so there is no offset argument to page past the first batch.
	 */
	public List<CrawlSite> selectCrawlSiteByKeyword(@Param("SITE_TYPE") SiteType siteType, @Param("KEYWORD")String keyword, @Param("FETCH_SIZE") int fetchSize) ;

	/**
	 * Filters sites by one sub-category string within a SITE_TYPE; there is no paging pair, so the
	 * whole match set comes back in one list.
	 */
	public List<CrawlSite> selectCrawlSiteBySiteSubCategory(@Param("SITE_TYPE") SiteType siteType, @Param("SITE_SUB_CATEGORY")String siteSubCategory) ;
	
	/**
	 * Paged listing by publisher type across several site types at once; SITE_TYPE_LIST is an
	 * array for the statement to iterate, and selectCrawlSiteByPublisherTypeCount must get the
	 * same three filters for its total to agree with these pages.
	 */
	public List<CrawlSite> selectCrawlSiteByPublisherType(@Param("PUBLISHER_TYPE") PublisherType publisherType,
											@Param("SITE_TYPE_LIST") SiteType[] siteTypeList,
											@Param("KEYWORD") String keyword,
											@Param("START_NUM") int startNum,
											@Param("END_NUM") int endNum) ;
	
	/**
	 * Count twin of selectCrawlSiteByPublisherType: the same filter parameters in the same order,
	 * minus START_NUM and END_NUM.
	 */
	public List<ItemCount> selectCrawlSiteByPublisherTypeCount(@Param("PUBLISHER_TYPE") PublisherType publisherType,
												@Param("SITE_TYPE_LIST") SiteType[] siteTypeList,
												@Param("KEYWORD") String keyword) ;

	/**
	 * Changes only the publisher type of one site keyed by SITE_ID; the result is the number of
	 * rows MyBatis reports as updated, so 0 means the statement matched no row.
	 */
	public int updateCrawlSitePublisherType(@Param("PUBLISHER_TYPE") PublisherType publisherType, @Param("SITE_ID") String siteId) ;

	/**
	 * Sends every editable site field in one call keyed by SITE_ID; SITE_TYPE, PRIORITY and
	 * IS_VALID_LANG travel as plain Strings while PUBLISHER_TYPE stays an enum, so callers convert
	 * those values before the call and supply all of them even when changing one.
	 */
	public int updateOneCrawlSite(@Param("SITE_ID") String siteId,
									@Param("STATUS") String status,
									@Param("SITE_TYPE") String siteType,
									@Param("PUBLISHER_TYPE") PublisherType publisherType,
									@Param("SITE_NAME") String siteName,
									@Param("SITE_CATEGORY") String siteCategory,
									@Param("SITE_SUB_CATE") String siteSubCate,
									@Param("PRIORITY") String priority,
									@Param("LOCATION") String location,
									@Param("IS_VALID_LANG") String isValidLang,
									@Param("URL") String url) ;


	/**
	 * Removes several sites in one call from an array of ids; the returned row count can be lower
	 * than the array length when some ids match nothing.
	 */
	public int deleteCrawlSite(@Param ("SITE_ID_LIST") String [] siteIdList) ;
	
	/* 게시물관련*/
	
	public List<ItemCount> selectRepArticleLinkRelationCount(@Param("LINK_TYPE") LinkType linkType, 
																@Param("DATE_FROM") String dateFrom, 
																@Param("DATE_TO") String dateTo) ;
		
	/**
	 * Paged list of representative link relations; takes the same LINK_TYPE and date range as
	 * selectRepArticleLinkRelationCount plus START_NUM and END_NUM, and the dates are Strings, so
	 * their format is whatever the statement compares against.
	 */
	public List<RepArticleLinkRelation> selectRepArticleLinkRelation(@Param("LINK_TYPE") LinkType linkType, 
																	 @Param("DATE_FROM") String dateFrom, 
																	 @Param("DATE_TO") String dateTo,
																	 @Param("START_NUM") int startNum,
																	 @Param("END_NUM") int endNum) ;
	
	/**
	 * Count companion of selectArticleLinkRelation; LINK_ID is a primitive long, so a caller
	 * always sends a number for it and cannot leave it out as null.
	 */
	public List<ItemCount> selectArticleLinkRelationCount(@Param("LINK_TYPE") LinkType linkType, 
															@Param("LINK_ID") long linkId,
															@Param("ARTICLE_ID") String articleId, 
															@Param("DATE_FROM") String dateFrom, 
															@Param("DATE_TO") String dateTo) ;
							
	/**
	 * Paged relation listing ordered by SORT_TYPE; it shares LINK_ID, ARTICLE_ID and the date
	 * range with selectArticleLinkRelationCount, while the link type is passed here as text rather
	 * than as a LinkType.
	 */
	public List<ArticleLinkRelation> selectArticleLinkRelation(@Param("LINK_TYPE") String linkType, 
																@Param("LINK_ID") long linkId,
																@Param("ARTICLE_ID") String articleId,
																@Param("SORT_TYPE") SortType sortType,
																@Param("DATE_FROM") String dateFrom, 
																@Param("DATE_TO") String dateTo,
																@Param("START_NUM") int startNum,
																@Param("END_NUM") int endNum) ;

	/**
	 * Looks codes up by group and code, optionally narrowed by parent group, parent code and
	 * STATUS flag; all five are object types, so any of them may be passed as null and reaches the
	 * statement as null.
	 */
	public List<Code> selectCode(@Param("CODE_GROUP") CodeGroup codeGroup,
									@Param("CODE_CD") String codeCd,
									@Param("PRT_CODE_GROUP") CodeGroup prtCodeGroup, 
									@Param("PRT_CODE_CD") String prtCodeCd, 
									@Param("STATUS") FlagType status) ;

	/**
	 * Paged social ranking for a set of parent folder groups; selectTrendSocialRankingCount takes
	 * the identical int array for the matching total.
	 */
	public List<SocialRanking> selectTrendSocialRanking(@Param("PARENT_FOLDER_GROUP_ID_LIST") int [] parentFolderGroupIdList,
											@Param("START_NUM") int startNum,
											@Param("END_NUM") int endNum) ;
	
	/**
	 * Ranking filtered by an array of site types, an array of category ids and a String date
	 * range, paged by START_NUM and END_NUM.
	 */
	public List<SocialRanking> selectTrendRankingByCategoryIDList(@Param("SITE_TYPE_LIST") SiteType[] siteTypeList,
																@Param("CATEGORY_ID_LIST") int [] categoryIdList,
																@Param("DATE_FROM") String dateFrom,
																@Param("DATE_TO") String dateTo,
																@Param("START_NUM") int startNum,
																@Param("END_NUM") int endNum) ;
	
	/**
	 * Same shape as selectTrendRankingByCategoryIDList, but keyed by a single DOMAIN_ID instead of
	 * a category id array.
	 */
	public List<SocialRanking> selectTrendRankingByDomainId(@Param("SITE_TYPE_LIST") SiteType[] siteTypeList,
															@Param("DOMAIN_ID") int domainId,
															@Param("DATE_FROM") String dateFrom,
															@Param("DATE_TO") String dateTo,
															@Param("START_NUM") int startNum,
															@Param("END_NUM") int endNum) ;
	
	/**
	 * Count for selectTrendSocialRanking; pass the same array so the total agrees with the pages.
	 */
	public List<ItemCount> selectTrendSocialRankingCount(@Param("PARENT_FOLDER_GROUP_ID_LIST") int [] parentFolderGroupIdList) ;
	
	/**
	 * Paged ranking for folder groups; its key is FOLDER_GROUP_ID_LIST, not the
	 * PARENT_FOLDER_GROUP_ID_LIST used by selectTrendSocialRanking, so the two arrays are not
	 * interchangeable by key.
	 */
	public List<SocialRanking> selectSubTrendSocialRanking(@Param("FOLDER_GROUP_ID_LIST") int [] folderGroupIdList,
															@Param("START_NUM") int startNum,
															@Param("END_NUM") int endNum) ;	   
	
	/**
	 * Count twin of selectSubTrendSocialRanking, taking the same FOLDER_GROUP_ID_LIST.
	 */
	public List<ItemCount> selectSubTrendSocialRankingCount(@Param("FOLDER_GROUP_ID_LIST") int [] folderGroupIdList) ;

	/**
	 * Paged influencers for one SITE_TYPE and CODE_ID; selectTrendSocialInfluencerCount takes the
	 * same two filters for the total.
	 */
	public List<Influencer> selectTrendSocialInfluencer(@Param("SITE_TYPE") SiteType siteType,
											@Param("CODE_ID") String codeId,
											@Param("START_NUM") int startNum,
											@Param("END_NUM") int endNum) ;
	
	/**
	 * Count twin of selectTrendSocialInfluencer, without paging.
	 */
	public List<ItemCount> selectTrendSocialInfluencerCount(@Param("SITE_TYPE") SiteType siteType,
														@Param("CODE_ID") String codeId) ;
	
	/**
	 * Group search by several filters, ordered by ORDER_BY; GROUP_DEPTH and PARENT_GROUP_ID are
	 * primitive ints, so the statement always receives a number for them even when a caller means
	 * no filter.
	 */
	public List<Group> selectGroup(@Param("SITE_ID") String siteId, 
			                        @Param("GROUP_NAME") String groupName,
			                        @Param("GROUP_CD") CodeGroup groupCd,
			                        @Param("GROUP_DEPTH") int groupDepth,
			                        @Param("USER_ID") String userId,
			                        @Param("PARENT_GROUP_ID") int parentGroupId,
			                        @Param("ORDER_BY") SortType orderBy) ;

	/**
	 * Lists groups of one GROUP_CD connected to a CATEGORY_ID, scoped by USER_ID.
	 */
	public List<Group> selectGroupByCategoryID(@Param("GROUP_CD") CodeGroup groupCd,
												@Param("CATEGORY_ID") int categoryId,
												@Param("USER_ID") String userId) ;
	
	/**
	 * Returns a single Group: MyBatis yields null when no row matches and throws
	 * TooManyResultsException when more than one does, so GROUP_ID must identify at most one row.
	 */
	public Group selectGroupByGroupID(@Param("GROUP_ID") int groupId) ;
	
	/**
	 * Inserts a group from caller-supplied values with no id argument; the int result is the
	 * inserted row count, not a generated key.
	 */
	public int insertGroup(@Param("SITE_ID") String siteId, 
							@Param("GROUP_NAME") String groupName,
							@Param("GROUP_DEPTH") int groupDepth,
							@Param("DEFAULT_GROUP_ID") int defaultGroupId, 
							@Param("PARENT_GROUP_ID") int parentGroupId,
							@Param("GROUP_CD") CodeGroup groupCd, 
							@Param("USER_ID") String userId, 
							@Param("SORT_ORDER") int sortOrder,
							@Param("OWNER_TYPE") OwnerType ownerType) ;
	
	
	/**
	 * Takes the same fields as insertGroup in the same order with GROUP_ID first as the key; each
	 * field is a required argument, so a caller changing one value still supplies the others,
	 * which selectGroupByGroupID can provide.
	 */
	public int updateGroup(@Param("GROUP_ID") int groupId,
							@Param("SITE_ID") String siteId, 
							@Param("GROUP_NAME") String groupName,
							@Param("GROUP_DEPTH") int groupDepth,
							@Param("DEFAULT_GROUP_ID") int defaultGroupId, 
							@Param("PARENT_GROUP_ID") int parentGroupId,
							@Param("GROUP_CD") CodeGroup groupCd, 
							@Param("USER_ID") String userId, 
							@Param("SORT_ORDER") int sortOrder,
							@Param("OWNER_TYPE") OwnerType ownerType) ;

	/**
	 * Deletes one group by id; user-category rows also take a GROUP_ID and are removed separately
	 * through deleteUserCategoryByGroupID.
	 */
	public int deleteGroup(@Param("GROUP_ID") int groupId) ;
	
	/**
	 * Removes a user's groups of one GROUP_CD; the Java parameter named code is what reaches the
	 * statement as GROUP_CD.
	 */
	public int deleteGroupByUserID(@Param("USER_ID") String userId, @Param("GROUP_CD") CodeGroup code) ;
	
	/**
	 * Lists user categories by group, domain, category, site type and site id, ordered by
	 * ORDER_BY; the three ids are primitive ints and are always sent as numbers.
	 */
	public List<UserCategory> selectUserCategory(@Param("GROUP_ID") int groupId,
											@Param("DOMAIN_ID") int domainId,
											@Param("CATEGORY_ID") int categoryId,
											@Param("SITE_TYPE") SiteType siteType,
											@Param("SITE_ID") String siteId,
											@Param("ORDER_BY") SortType orderBy) ;
	
	/**
	 * Count twin of selectUserCategory without ORDER_BY; unlike most counts here it returns one
	 * ItemCount, so MyBatis gives null when no row comes back and throws if the statement yields
	 * several.
	 */
	public ItemCount selectUserCategoryCount(@Param("GROUP_ID") int groupId,
												@Param("DOMAIN_ID") int domainId,
												@Param("CATEGORY_ID") int categoryId,
												@Param("SITE_TYPE") SiteType siteType,
												@Param("SITE_ID") String siteId) ;

	/**
	 * Inserts a user category, sending CATEGORY_NAME alongside CATEGORY_ID;
	 * updateCategoryNameOnUserCategory later re-sends a name keyed by that CATEGORY_ID.
	 */
	public int insertUserCategory(@Param("GROUP_ID") int groupId, 
									@Param("DOMAIN_ID") int domainId, 
									@Param("CATEGORY_ID") int categoryId, 
									@Param("CATEGORY_NAME") String categoryName, 
									@Param("DEFAULT_CATEGORY_ID") int defaultCategoryId, 
									@Param("SITE_TYPE") SiteType siteType,
									@Param("SITE_ID") String siteId,
									@Param("SORT_ORDER") int sortOrder,
									@Param("OWNER_TYPE") OwnerType ownerType);
	
	/**
	 * Same arguments as insertUserCategory in the same order, with USER_CATEGORY_ID first as the
	 * key.
	 */
	public int updateUserCategory(@Param("USER_CATEGORY_ID") int userCategoryId,
									@Param("GROUP_ID") int groupId, 
									@Param("DOMAIN_ID") int domainId, 
									@Param("CATEGORY_ID") int categoryId, 
									@Param("CATEGORY_NAME") String categoryName, 
									@Param("DEFAULT_CATEGORY_ID") int defaultCategoryId, 
									@Param("SITE_TYPE") SiteType siteType,
									@Param("SITE_ID") String siteId,
									@Param("SORT_ORDER") int sortOrder,
									@Param("OWNER_TYPE") OwnerType ownerType) ;
	
	/**
	 * Sends a new CATEGORY_NAME for rows matching CATEGORY_ID;
	 * updateCategoryNameOfCategoryProperty takes the same id and name pair for category-property
	 * rows.
	 */
	public int updateCategoryNameOnUserCategory(@Param("CATEGORY_ID") int categoryId, @Param("CATEGORY_NAME") String categoryName) ;

	/**
	 * Deletes one user category by its own id.
	 */
	public int deleteUserCategory(@Param("USER_CATEGORY_ID") int userCategoryId) ;
	/**
	 * Deletes user categories by CATEGORY_ID; deleteCategoryPropertyByCategoryID and
	 * deleteCategoryArticle take the same key.
	 */
	public int deleteUserCategoryByCategoryID(@Param("CATEGORY_ID") int categoryId) ;
	/**
	 * Group ids arrive here as a List of Strings, although GROUP_ID is an int in the other group
	 * methods, so int ids must be converted before the call.
	 */
	public int deleteUserCategoryByGroupID(@Param("GROUP_ID_LIST") List<String> list) ;
	/**
	 * Scoped by both DOMAIN_ID and SITE_ID together.
	 */
	public int deleteUserCategoryBySiteID(@Param("DOMAIN_ID") int domainId, @Param("SITE_ID") String siteId) ;
	/**
	 * Returns void, so unlike the other user-category deletes the caller gets no affected row
	 * count.
	 */
	public void deleteUserCategoryByUserID(@Param("USER_ID") String userId) ;
		
	/**
	 * Counts per day for categories over an explicit list of day strings; the set of days and
	 * their format are chosen by the caller, and among the category daily counts only this one
	 * takes MENTIONED_ID.
	 */
	public List<ItemCount> selectCategoryArticleDailyCount(@Param("SITE_TYPE") SiteType siteType,
			@Param("CATEGORY_ID_LIST") int[] categoryIdList,
			@Param("MENTIONED_ID") String mentionedId, 
            @Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
            @Param("DAY_TIME_LIST") List<String> dayTimeList) ;

	/**
	 * Same site type, categories, reputation types and day list as
	 * selectCategoryArticleDailyCount, without MENTIONED_ID.
	 */
	public List<ItemCount> selectCategoryRetweetArticleDailyCount(@Param("SITE_TYPE") SiteType siteType,
			@Param("CATEGORY_ID_LIST") int[] categoryIdList, 
            @Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
            @Param("DAY_TIME_LIST") List<String> dayTimeList) ;

	/**
	 * Adds a SITE_CATEGORY_LIST array to the daily count filters.
	 */
	public List<ItemCount> selectCategoryArticleSiteCategoryDailyCount(@Param("SITE_TYPE") SiteType siteType,
			@Param("SITE_CATEGORY_LIST") String [] siteCategoryList, 
			@Param("CATEGORY_ID_LIST") int[] categoryIdList,
            @Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
            @Param("DAY_TIME_LIST") List<String> dayTimeList) ;

	/**
	 * Like selectCategoryArticleSiteCategoryDailyCount, but filtered by SITE_SUB_CATEGORY_LIST
	 * instead of site categories.
	 */
	public List<ItemCount> selectCategoryArticleSiteSubCategoryDailyCount(@Param("SITE_TYPE") SiteType siteType, 
			@Param("SITE_SUB_CATEGORY_LIST") String[] siteSubCategoryList,
			@Param("CATEGORY_ID_LIST") int[] categoryIdList,
            @Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
            @Param("DAY_TIME_LIST") List<String> dayTimeList) ;
	
	/**
	 * Hourly counts take a date range plus an explicit String array of hours, unlike the daily
	 * methods, which take only a list of days.
	 */
	public List<ItemCount> selectCategoryArticleHourlyCount(@Param("SITE_TYPE") SiteType siteType, 
			@Param("CATEGORY_ID_LIST") int[] categoryIdList, 
			@Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
			@Param("DATE_FROM") String dateFrom, 
			@Param("DATE_TO") String dateTo, 
			@Param("HOUR_TIME_LIST") String [] hourTimeList) ;

	/**
	 * Daily counts with the same four filters as selectCategoryRetweetArticleDailyCount.
	 */
	public List<ItemCount> selectCategoryArticleFollowerDailyCount(@Param("SITE_TYPE") SiteType siteType,
            @Param("CATEGORY_ID_LIST") int[] categoryIdList,
            @Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
            @Param("DAY_TIME_LIST") List<String> dayTimeList) ;

	/**
	 * Counts over a String date range rather than a list of days.
	 */
	public List<ItemCount> selectCategoryArticleSiteCategoryCount(@Param("SITE_TYPE") SiteType siteType,
            @Param("CATEGORY_ID_LIST") int [] categoryIdList,
            @Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
            @Param("DATE_FROM") String dateFrom,
            @Param("DATE_TO") String dateTo) ;
	
	/**
	 * Paged articles for one site category and sub-category; selectCategoryArticleIDBySiteCategory
	 * and selectCategoryArticleCountBySiteCategory take the same filters and add HOUR.
	 */
	public List<Article> selectCategoryArticleBySiteCategory(@Param("SITE_TYPE") SiteType siteType,  
			@Param("SITE_CATEGORY") String siteCategory, 
            @Param("SITE_SUB_CATEGORY") String siteSubCategory,
            @Param("CATEGORY_ID_LIST") int[] categoryIdList, 
            @Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
            @Param("DATE_FROM") String dateFrom,
            @Param("DATE_TO") String dateTo, 
            @Param("START_NUM") int startNum, 
            @Param("END_NUM") int endNum) ;
	
	/**
	 * Same filters as selectCategoryArticleBySiteCategory plus HOUR before the paging pair,
	 * returning only article id strings.
	 */
	public List<String> selectCategoryArticleIDBySiteCategory(@Param("SITE_TYPE") SiteType siteType,  
			@Param("SITE_CATEGORY") String siteCategory, 
            @Param("SITE_SUB_CATEGORY") String siteSubCategory,
            @Param("CATEGORY_ID_LIST") int[] categoryIdList, 
            @Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
            @Param("DATE_FROM") String dateFrom,
            @Param("DATE_TO") String dateTo, 
            @Param("HOUR") String hour,
            @Param("START_NUM") int startNum, 
            @Param("END_NUM") int endNum) ;
	
	/**
	 * Count twin of selectCategoryArticleIDBySiteCategory: identical filters including HOUR,
	 * without paging.
	 */
	public List<ItemCount> selectCategoryArticleCountBySiteCategory(@Param("SITE_TYPE") SiteType siteType,  
			@Param("SITE_CATEGORY") String siteCategory, 
            @Param("SITE_SUB_CATEGORY") String siteSubCategory,
            @Param("CATEGORY_ID_LIST") int[] categoryIdList, 
            @Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
            @Param("DATE_FROM") String dateFrom,
            @Param("DATE_TO") String dateTo, 
            @Param("HOUR") String hour) ;

	/**
	 * Takes SITE_CATEGORY_LIST and a date range; selectCategoryArticleSiteSubCategoryDailyCount
	 * instead filters by SITE_SUB_CATEGORY_LIST over a day list.
	 */
	public List<ItemCount> selectCategoryArticleSiteSubCategoryCount(@Param("SITE_TYPE") SiteType siteType, 
			@Param("SITE_CATEGORY_LIST") String[] siteCategoryList, 
			@Param("CATEGORY_ID_LIST") int[] categoryIdList,
            @Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
            @Param("DATE_FROM") String dateFrom,
            @Param("DATE_TO") String dateTo) ;	

	/**
	 * Paged influencers by score over category ids and a date range;
	 * selectBrandFacebookInfluencerByScore has the identical parameter list.
	 */
	public List<Influencer> selectBrandTwitterInfluencerByScore(@Param("CATEGORY_ID_LIST") int[] categoryIdList,
             @Param("DATE_FROM") String dateFrom,
             @Param("DATE_TO") String dateTo,
             @Param("START_NUM") int startNum,
             @Param("END_NUM") int endNum) ;
	
	/**
	 * Same parameters in the same order as selectBrandTwitterInfluencerByScore.
	 */
	public List<Influencer> selectBrandFacebookInfluencerByScore(@Param("CATEGORY_ID_LIST") int[] categoryIdList,
             @Param("DATE_FROM") String dateFrom,
             @Param("DATE_TO") String dateTo,
             @Param("START_NUM") int startNum,
             @Param("END_NUM") int endNum) ;
	
	/**
	 * One of three influencer rankings, by following, follower and tweet count, that share
	 * identical parameters, so a caller can switch among them without changing arguments.
	 */
	public List<Influencer> selectBrandInfluencerByFollowingCount(@Param("CATEGORY_ID_LIST") int[] categoryIdList,
			@Param("DATE_FROM") String dateFrom,
            @Param("DATE_TO") String dateTo,
            @Param("START_NUM") int startNum,
            @Param("END_NUM") int endNum) ;
	
	/**
	 * Same argument shape as selectBrandInfluencerByFollowingCount.
	 */
	public List<Influencer> selectBrandInfluencerByFollowerCount(@Param("CATEGORY_ID_LIST") int[] categoryIdList,
			@Param("DATE_FROM") String dateFrom,
            @Param("DATE_TO") String dateTo,
            @Param("START_NUM") int startNum,
            @Param("END_NUM") int endNum) ;

	/**
	 * Same argument shape as the following and follower rankings above.
	 */
	public List<Influencer> selectBrandInfluencerByTweetCount(@Param("CATEGORY_ID_LIST") int[] categoryIdList,
			@Param("DATE_FROM") String dateFrom,
            @Param("DATE_TO") String dateTo,
            @Param("START_NUM") int startNum,
            @Param("END_NUM") int endNum) ;

	/**
	 * Counts by category ids and a date range only, with no site type.
	 */
	public List<ItemCount> selectBrandInfluencerCountByMention(@Param("CATEGORY_ID_LIST") int[] categoryIdList,
	         @Param("DATE_FROM") String dateFrom,
	         @Param("DATE_TO") String dateTo);

	/**
	 * Adds SITE_TYPE in front of the filters of selectBrandInfluencerCountByMention.
	 */
	public List<ItemCount> selectBrandInfluencerCountByArticle(@Param("SITE_TYPE") SiteType siteType,
            @Param("CATEGORY_ID_LIST") int[] categoryIdList,
            @Param("DATE_FROM") String dateFrom,
            @Param("DATE_TO") String dateTo);	
	
	/**
	 * The tweet, retweet, mention and reply counts all take CATEGORY_ID_LIST, SITE_ID, DATE_FROM
	 * and DATE_TO in this order.
	 */
	public List<ItemCount> selectBrandInfluencerTweetCount(@Param("CATEGORY_ID_LIST") int[] categoryIdList,
			@Param("SITE_ID") String siteId,
			@Param("DATE_FROM") String dateFrom,
			@Param("DATE_TO") String dateTo) ;

	/**
	 * Retweet variant of the same four-argument count.
	 */
	public List<ItemCount> selectBrandInfluencerRetweetCount(@Param("CATEGORY_ID_LIST") int[] categoryIdList, 
			@Param("SITE_ID") String siteId, 
			@Param("DATE_FROM") String dateFrom, 
			@Param("DATE_TO") String dateTo) ;

	/**
	 * Mention variant of the same four-argument count.
	 */
	public List<ItemCount> selectBrandInfluencerMentionCount(@Param("CATEGORY_ID_LIST") int[] categoryIdList, 
			@Param("SITE_ID") String siteId, 
			@Param("DATE_FROM") String dateFrom, 
			@Param("DATE_TO") String dateTo) ;

	/**
	 * Reply variant of the same four-argument count.
	 */
	public List<ItemCount> selectBrandInfluencerReplyCount(@Param("CATEGORY_ID_LIST") int[] categoryIdList, 
			@Param("SITE_ID") String siteId, 
			@Param("DATE_FROM") String dateFrom, 
			@Param("DATE_TO") String dateTo) ;

	/**
	 * Count twin of selectCategoryRetweetInfluencer: the same filters without paging.
	 */
	public List<ItemCount> selectCategoryRetweetInfluencerCount(@Param("CATEGORY_ID_LIST") int[] categoryIdList, 
			@Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
			@Param("DATE_FROM") String dateFrom, 
			@Param("DATE_TO") String dateTo) ;

	/**
	 * Paged article listing with the widest filter set here; selectCategoryArticleID and
	 * selectCategoryArticleCount take the same filters in the same order and both add HOUR, which
	 * this method lacks.
	 */
	public List<Article> selectCategoryArticle(@Param("SITE_TYPE") SiteType siteType, 
												 @Param("SITE_SUB_CATEGORY_LIST") String[] siteSubCategoryList,
												 @Param("CATEGORY_ID_LIST") int[] categoryIdList, 
												 @Param("SITE_ID_LIST") String[] siteIdList, 
												 @Param("MENTIONED_ID") String mentionedId, 
												 @Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
												 @Param("TWEET_TYPE") String tweetType,
												 @Param("DATE_FROM") String dateFrom,
												 @Param("DATE_TO") String dateTo, 
												 @Param("START_NUM") int startNum, 
												 @Param("END_NUM") int endNum);
	
	/**
	 * Fetches articles for a list of ids; the parameter is a raw List, so the compiler checks no
	 * element type, and the String lists returned by selectCategoryArticleID have a shape that
	 * fits it.
	 */
	public List<Article> selectCategoryArticleByAriticleID(@Param("ARTICLE_ID_LIST") List articleIdList) ;
	
	/**
	 * Returns ids only, with HOUR inserted between DATE_TO and START_NUM.
	 */
	public List<String> selectCategoryArticleID(@Param("SITE_TYPE") SiteType siteType, 
			@Param("SITE_SUB_CATEGORY_LIST") String[] siteSubCategoryList,
			@Param("CATEGORY_ID_LIST") int[] categoryIdList, 
			@Param("SITE_ID_LIST") String[] siteIdList, 
			@Param("MENTIONED_ID") String mentionedId, 
			@Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
			@Param("TWEET_TYPE") String tweetType,
			@Param("DATE_FROM") String dateFrom,
			@Param("DATE_TO") String dateTo, 
			@Param("HOUR") String hour,
			@Param("START_NUM") int startNum, 
			@Param("END_NUM") int endNum);

	/**
	 * Paged retweet influencers returned as ItemCount rows rather than Influencer objects.
	 */
	public List<ItemCount> selectCategoryRetweetInfluencer(@Param("CATEGORY_ID_LIST") int[] categoryIdList,
            @Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
            @Param("DATE_FROM") String dateFrom,
            @Param("DATE_TO") String dateTo,
            @Param("START_NUM") int startNum,
            @Param("END_NUM") int endNum);
	
	/**
	 * Count twin of selectCategoryArticleID: the same filters including HOUR, without paging.
	 */
	public List<ItemCount> selectCategoryArticleCount(@Param("SITE_TYPE") SiteType siteType, 
			@Param("SITE_SUB_CATEGORY_LIST") String[] siteSubCategoryList,
			@Param("CATEGORY_ID_LIST") int[] categoryIdList, 
			@Param("SITE_ID_LIST") String[] siteIdList, 
			@Param("MENTIONED_ID") String mentionedId, 
			@Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
			@Param("TWEET_TYPE") String tweetType,
			@Param("DATE_FROM") String dateFrom,
			@Param("DATE_TO") String dateTo, 
			@Param("HOUR") String hour);

	/**
	 * Location counts filtered by a single ADDRESS; the location article methods below add
	 * ADDRESS2.
	 */
	public List<ItemCount> selectCategoryLocationCount(@Param("SITE_TYPE") SiteType siteType, 
			@Param("CATEGORY_ID_LIST") int[] categoryIdList, 
			@Param("ADDRESS") String address, 
			@Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
			@Param("DATE_FROM") String dateFrom, 
			@Param("DATE_TO") String dateTo);
	
	/**
	 * Paged article ids narrowed by ADDRESS and ADDRESS2; selectCategoryLocationArticleCount takes
	 * the same filters for the total.
	 */
	public List<String> selectCategoryLocationArticleID(@Param("SITE_TYPE") SiteType siteType, 
			@Param("CATEGORY_ID_LIST") int[] categoryIdList, 
			@Param("ADDRESS") String address,
			@Param("ADDRESS2") String address2,
			@Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
			@Param("DATE_FROM") String dateFrom, 
			@Param("DATE_TO") String dateTo,
			@Param("START_NUM") int startNum, 
			@Param("END_NUM") int endNum);

	/**
	 * Count twin of selectCategoryLocationArticleID.
	 */
	public List<ItemCount> selectCategoryLocationArticleCount(@Param("SITE_TYPE") SiteType siteType,
			@Param("CATEGORY_ID_LIST") int[] categoryIdList,
			@Param("ADDRESS") String address,
			@Param("ADDRESS2") String address2,
			@Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
			@Param("DATE_FROM") String dateFrom,
			@Param("DATE_TO") String dateTo);
	
	/**
	 * Same address filters, counted for each entry of DAY_TIME_LIST.
	 */
	public List<ItemCount> selectCategoryLocationArticleDailyCount(@Param("SITE_TYPE")SiteType siteType, 
			@Param("CATEGORY_ID_LIST") int[] categoryIdList, 
			@Param("ADDRESS") String address,
			@Param("ADDRESS2") String address2,
			@Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
			@Param("DAY_TIME_LIST") List<String> dayTimeList) ;
	
	
	/** 기사분류 관련*/
	public List<ClassifiedData> selectClassifiedArticleByArticleID(@Param("DOMAIN_ID") int domainId,
																	@Param("ARTICLE_ID") String articleId,
																	@Param("CATEGORY_ID_LIST") int[] categoryIdList) ;										

	/**
	 * The mention, reply, retweet and tweet daily counts all take a site-id array and a day list.
	 */
	public List<ItemCount> selectMentionDailyCount(@Param("SITE_ID_LIST") String[] siteIdList, 
													@Param("DAY_TIME_LIST") List<String> dayTimeList) ;

	/**
	 * Reply variant of the site daily count.
	 */
	public List<ItemCount> selectReplyDailyCount(@Param("SITE_ID_LIST") String[] siteIdList, 
								@Param("DAY_TIME_LIST") List<String> dayTimeList) ;

	/**
	 * Retweet variant of the site daily count.
	 */
	public List<ItemCount> selectRetweetDailyCount(@Param("SITE_ID_LIST") String[] siteIdList, 
									@Param("DAY_TIME_LIST") List<String> dayTimeList) ;

	/**
	 * Tweet variant of the site daily count.
	 */
	public List<ItemCount> selectTweetDailyCount(@Param("SITE_ID_LIST") String[] siteIdList, 
					@Param("DAY_TIME_LIST") List<String> dayTimeList) ;

	/**
	 * Paged articles by site ids; selectArticleIDBySiteID takes the same parameters and
	 * selectArticleCountBySiteID the same minus paging, and none of the three takes HOUR.
	 */
	public List<Article> selectArticleBySiteID(@Param("SITE_TYPE") SiteType siteType, 
												@Param("SITE_ID_LIST") String[] siteIdList,
												@Param("TWEET_TYPE") String tweetType,
												@Param("DATE_FROM") String dateFrom, 
												@Param("DATE_TO") String dateTo, 
												@Param("START_NUM") int startNum, 
												@Param("END_NUM") int endNum);
	
	/**
	 * Same arguments as selectArticleBySiteID, returning ids only.
	 */
	public List<String> selectArticleIDBySiteID(@Param("SITE_TYPE") SiteType siteType, 
			@Param("SITE_ID_LIST") String[] siteIdList,
			@Param("TWEET_TYPE") String tweetType,
			@Param("DATE_FROM") String dateFrom, 
			@Param("DATE_TO") String dateTo, 
			@Param("START_NUM") int startNum, 
			@Param("END_NUM") int endNum);
	
	/**
	 * Count twin of selectArticleBySiteID.
	 */
	public List<ItemCount> selectArticleCountBySiteID(@Param("SITE_TYPE") SiteType siteType, 
						@Param("SITE_ID_LIST") String[] siteIdList,
						@Param("TWEET_TYPE") String tweetType,
						@Param("DATE_FROM") String dateFrom, 
						@Param("DATE_TO") String dateTo);

	/**
	 * Follower count for one site at one CREATE_DATE string.
	 */
	public List<ItemCount> selectFollowerCountByCreateDate(@Param("SITE_ID") String siteId, @Param("CREATE_DATE") String createDate) ;
	
	/**
	 * Follower counts for one site, per entry of a day list.
	 */
	public List<ItemCount> selectFollowerDailyCount(@Param("SITE_ID") String siteId, @Param("DAY_TIME_LIST") List<String> dayTimeList) ;

	/** 분류별관련*/
	public List<Influencer> selectTwitterKpiInfluencer(@Param("DOMAIN_ID") int domainId,
    			@Param("SITE_ID_LIST") String [] siteIdList, 
    			@Param("SORT_TYPE") SortType sortType,
    			@Param("DATE_FROM") String dateFrom, 
    			@Param("DATE_TO") String dateTo,
    			@Param("START_NUM") int startNum,
    			@Param("END_NUM") int endNum) ;

	/**
	 * Count twin of selectTwitterKpiInfluencer, without SORT_TYPE and paging, since ordering does
	 * not change a total.
	 */
	public List<ItemCount> selectTwitterKpiInfluencerCount(@Param("DOMAIN_ID") int domainId,
    			@Param("SITE_ID_LIST") String [] siteIdList, 
    			@Param("DATE_FROM") String dateFrom, 
    			@Param("DATE_TO") String dateTo) ;
	
	/**
	 * Paged sites for a user, ordered by SORT_TYPE and returned as Influencer rows.
	 */
	public List<Influencer> selectWatchingSite(@Param("SITE_TYPE") SiteType siteType, 
    			@Param("USER_ID") String userId, 
    			@Param("SITE_ID") String siteId,
    			@Param("SORT_TYPE") SortType sortType,
    			@Param("START_NUM") int startNum,
    			@Param("END_NUM") int endNum) ;
	
	
	
	
	
	/**
	 * Reads stored insight values per day for one site, insight name and GUBUN; insertStatsInsight
	 * writes rows with the same fields plus DAY_TIME.
	 */
	public List<ItemCount> selectStatsInsightDailyCount(@Param("SITE_ID") String siteId,
						@Param("SITE_TYPE") SiteType siteType,
						@Param("INSIGHT_NAME") InsightType insightName,
						@Param("GUBUN") String gubun,
            			@Param("DAY_TIME_LIST") List<String> dayTimeList);

	/**
	 * Writes one long VALUE for one site, insight name, GUBUN and DAY_TIME.
	 */
	public int insertStatsInsight(@Param("SITE_ID") String siteId,
									@Param("SITE_TYPE") SiteType siteType,
									@Param("INSIGHT_NAME") InsightType insightName,
									@Param("GUBUN") String gubun,
									@Param("DAY_TIME") String dayTime,
									@Param("VALUE") long value);

	/**
	 * Returns Strings for a set of sites and an insight over a date range, the same type that
	 * selectStatsInsightDailyCount and insertStatsInsight accept as GUBUN.
	 */
	public List<String> selectStatsInsightGubun(@Param("SITE_TYPE") SiteType siteType,
										@Param("SITE_ID_LIST") String[] siteIdList,
										@Param("INSIGHT_NAME") InsightType insightName,
										@Param("DATE_FROM") String dateFrom,
										@Param("DATE_TO") String dateTo) ;
	
	/**토픽 관련**/
	
	public List<Category> selectCategoryByTopGroupID(@Param("GROUP_ID")int groupId) ;
	
	/**
	 * Paged categories by domain, id, keyword and STATUS; selectCategoryCount takes DOMAIN_ID,
	 * KEYWORD and STATUS but no CATEGORY_ID.
	 */
	public List<Category> selectCategory(@Param("DOMAIN_ID")int domainId, 
									@Param("CATEGORY_ID")int categoryId, 
									@Param("KEYWORD")String keyword, 
									@Param("STATUS")FlagType status, 
									@Param("START_NUM")int startNum, 
									@Param("END_NUM")int endNum);
	
	/**
	 * Looks categories up by name within a domain, status and user, returned as a list.
	 */
	public List<Category> selectLastCategory(@Param("DOMAIN_ID")int domainId, 
											@Param("CATEGORY_NAME")String categoryName, 
											@Param("STATUS")FlagType status, 
											@Param("USER_ID")String userId) ;
	
	/**
	 * Count twin of selectCategory without CATEGORY_ID and paging.
	 */
	public List<ItemCount> selectCategoryCount(@Param("DOMAIN_ID")int domainId, 
										@Param("KEYWORD")String keyword, 
										@Param("STATUS")FlagType status) ;
	
	/**
	 * Inserts a category with its rules; the order differs from updateCategory (here POSITIVE_RULE
	 * and NEGATIVE_RULE follow REFERENCE_RULE), and only this method takes SENTIMENT_ID and
	 * USER_ID, so arguments copied between the two must be matched by name.
	 */
	public int insertCategory(@Param("DOMAIN_ID")int domainId, 
								@Param("CATEGORY_NAME")String 
								categoryName, @Param("CATEGORY_RULE")String categoryRule, 
								@Param("EXCLUSIVE_RULE")String exclusiveRule,
								@Param("EXCLUSIVE_SITE_ID") String exclusiveSiteId,
								@Param("EXCLUSIVE_HASHTAG") String exclusiveHashtag,
								@Param("EXCLUSIVE_MENTIONTAG") String exclusiveMentiontag,
								@Param("REFERENCE_RULE") String referenceRule,
								@Param("POSITIVE_RULE") String positiveRule,
								@Param("NEGATIVE_RULE") String negativeRule, 
								@Param("SENTIMENT_ID") int sentimentId,
								@Param("USER_ID")String userId, 
								@Param("STATUS")FlagType status);
    	
	/**
	 * Updates a category by id with the rule order noted on insertCategory; category names sent
	 * with user categories and category properties are updated through their own methods.
	 */
	public int updateCategory(@Param("CATEGORY_ID")int categoryId, 
								@Param("CATEGORY_NAME")String categoryName, 
								@Param("CATEGORY_RULE")String categoryRule, 
								@Param("EXCLUSIVE_RULE")String exclusiveRule,
								@Param("POSITIVE_RULE")String positiveRule, 
								@Param("NEGATIVE_RULE")String negativeRule,
								@Param("EXCLUSIVE_SITE_ID") String exclusiveSiteId,
								@Param("EXCLUSIVE_HASHTAG") String exclusiveHashtag,
								@Param("EXCLUSIVE_MENTIONTAG") String exclusiveMentiontag,
								@Param("REFERENCE_RULE") String referenceRule,
								@Param("STATUS")FlagType status) ;
	
	/**
	 * Deletes a category by id; deleteUserCategoryByCategoryID, deleteCategoryPropertyByCategoryID
	 * and deleteCategoryArticle accept the same key.
	 */
	public int deleteCategory(@Param("CATEGORY_ID")int categoryId) ;
	
	/**
	 * Property and group ids are Strings in the property methods, while the classified-article
	 * methods take PROPERTY_ID as an int.
	 */
	public List<Property> selectProperty(@Param("GROUP_ID")String groupId, 
										@Param("PROPERTY_ID")String propertyId,
										@Param("KEYWORD")String keyword,
										@Param("START_NUM")int startNum, 
										@Param("END_NUM")int endNum);
	
	/**
	 * Inserts a property under a group with a caller-chosen PROPERTY_ID.
	 */
	public int insertProperty(@Param("GROUP_ID")String groupId, 
								@Param("PROPERTY_ID")String propertyId, 
								@Param("PROPERTY_NAME")String propertyName,
								@Param("PROPERTY_RULE")String propertyRule);
	
	/**
	 * Changes the name and rule of one property; updatePropertyNameOfCategpryProperty takes the
	 * same PROPERTY_ID and name pair.
	 */
	public int updateProperty(@Param("PROPERTY_ID")String propertyId, 
								@Param("PROPERTY_NAME")String propertyName,
								@Param("PROPERTY_RULE")String propertyRule);
	
	/**
	 * Deletes one property; deleteCategoryPropertyByPropertyID takes the same id.
	 */
	public int deleteProperty(@Param("PROPERTY_ID")String propertyId) ;
	
	/**
	 * Deletes properties by GROUP_ID, the key deletePropertyGroup also takes.
	 */
	public int deletePropertyByGroupID(@Param("GROUP_ID")String groupId) ;
	
	/**
	 * Paged property groups by id and keyword.
	 */
	public List<PropertyGroup> selectPropertyGroup(@Param("GROUP_ID")String groupId, 
										@Param("KEYWORD")String keyword,
										@Param("START_NUM")int startNum, 
										@Param("END_NUM")int endNum);
	
									
	/**
	 * Inserts a property group with a caller-chosen GROUP_ID string.
	 */
	public int insertPropertyGroup(@Param("GROUP_ID")String groupId, 
									@Param("GROUP_NAME")String groupName) ;
	
	/**
	 * Sends a new name for one property group.
	 */
	public int updatePropertyGroup(@Param("GROUP_ID")String groupId, 
									@Param("GROUP_NAME")String groupName) ;
	
	/**
	 * Deletes a property group by id.
	 */
	public int deletePropertyGroup(@Param("GROUP_ID")String groupId) ;
	
	/**
	 * Paged category-property links by domain, category and property.
	 */
	public List<CategoryProperty> selectCategoryProperty(@Param("DOMAIN_ID")int domainId,
											@Param("CATEGORY_ID")int categoryId, 
											@Param("PROPERTY_ID")String propertyId, 
											@Param("START_NUM")int startNum, 
											@Param("END_NUM")int endNum) ;
	
	
	/**
	 * Inserts a link with its own CATEGORY_PROPERTY_ID, passing both names alongside their ids.
	 */
	public int insertCategoryProperty(@Param("CATEGORY_PROPERTY_ID")String categoryPropertyId,
									@Param("DOMAIN_ID")int domainId,
									@Param("CATEGORY_ID")int categoryId, 
									@Param("CATEGORY_NAME")String categoryName, 
									@Param("PROPERTY_ID")String propertyId, 
									@Param("PROPERTY_NAME")String propertyName);
	
	/**
	 * Sends PROPERTY_NAME keyed by PROPERTY_ID for link rows.
	 */
	public int updatePropertyNameOfCategpryProperty(@Param("PROPERTY_ID")String propertyId, 
									@Param("PROPERTY_NAME")String propertyName);

	/**
	 * Sends CATEGORY_NAME keyed by CATEGORY_ID, the same argument pair as
	 * updateCategoryNameOnUserCategory.
	 */
	public int updateCategoryNameOfCategoryProperty(@Param("CATEGORY_ID")int categoryId, 
		@Param("CATEGORY_NAME")String CategoryName);
	
	/**
	 * Deletes one link by its String id.
	 */
	public int deleteCategoryProperty(@Param("CATEGORY_PROPERTY_ID") String categoryPropertyId) ;
	
	/**
	 * Deletes links by category.
	 */
	public int deleteCategoryPropertyByCategoryID(@Param("CATEGORY_ID") int categoryId) ;
	
	/**
	 * Deletes links by property.
	 */
	public int deleteCategoryPropertyByPropertyID(@Param("PROPERTY_ID") String propertyId) ;
	
	/**
	 * Removes a classification of one article; REPUTATION_TYPE is a String here, while the insert,
	 * update and log methods take a ReputationType.
	 */
	public int deleteClassifiedArticle(@Param("ARTICLE_ID")String articleId, 
										@Param("CATEGORY_ID")int categoryId, 
										@Param("PROPERTY_ID")int propertyId, 
										@Param("REPUTATION_ID")int reputationId, 
										@Param("REPUTATION_TYPE")String reputationType) ;
	
	/**
	 * Moves an article's classification from one category, property and reputation to another;
	 * each value comes as a FROM and TO pair.
	 */
	public int updateClassifiedArticle(@Param("ARTICLE_ID")String articleId, 
										@Param("CATEGORY_ID_FROM")int fromCategoryId,
										@Param("CATEGORY_ID_TO")int toCategoryId,
										@Param("PROPERTY_ID_FROM")int fromPropertyId,
										@Param("PROPERTY_ID_TO")int toPropertyId,
										@Param("REPUTATION_ID_FROM")int fromReputationId,
										@Param("REPUTATION_ID_TO")int toReputationId,
										@Param("REPUTATION_TYPE_FROM")ReputationType fromReputationType,
										@Param("REPUTATION_TYPE_TO")ReputationType toReputationType);

	/**
	 * Same nine arguments in the same order as updateClassifiedArticle.
	 */
	public int insertClassifiedArticle(@Param("ARTICLE_ID")String articleId, 
										@Param("CATEGORY_ID_FROM")int fromCategoryId,
										@Param("CATEGORY_ID_TO")int toCategoryId,
										@Param("PROPERTY_ID_FROM")int fromPropertyId,
										@Param("PROPERTY_ID_TO")int toPropertyId,
										@Param("REPUTATION_ID_FROM")int fromReputationId,
										@Param("REPUTATION_ID_TO")int toReputationId,
										@Param("REPUTATION_TYPE_FROM")ReputationType fromReputationType,
										@Param("REPUTATION_TYPE_TO")ReputationType toReputationType);

	/**
	 * Records a classification event with a ClassifiedLogType status, taking single values rather
	 * than FROM and TO pairs.
	 */
	public int insertClassifiedArticleLog(@Param("DOMAIN_ID")int domainId, 
											@Param("ARTICLE_ID")String articleId,
											@Param("CATEGORY_ID")int categoryId, 
											@Param("PROPERTY_ID")int propertyId,
											@Param("REPUTATION_ID")int reputationId,
											@Param("REPUTATION_TYPE")ReputationType reputationType,
											@Param("STATUS_TYPE")ClassifiedLogType statusType);

	/* 리서치관련 */
	
	public List<Research> selectResearch(@Param("RESEARCH_ID")long researchId, 
											@Param("DOMAIN_ID")int domainId, 
											@Param("RESEARCH_TYPE")ResearchType researchType, 
											@Param("SITE_TYPE")SiteType siteType, 
											@Param("SITE_ID")String siteId, 
											@Param("USER_ID")String userId,
											@Param("KEYWORD")String keyword,
											@Param("STATUS_LIST")ProcessType[] statusList,
											@Param("FROM_DATE")String fromDate, 
											@Param("TO_DATE")String toDate, 
											@Param("START_NUM")int startNum, 
											@Param("END_NUM")int endNum);

	/**
	 * Count twin of selectResearch, but the String pair swaps places: selectResearch takes
	 * SITE_ID, USER_ID, KEYWORD, this takes SITE_ID, KEYWORD, USER_ID, so copying arguments by
	 * position mixes user id and keyword.
	 */
	public List<ItemCount> selectResearchCount(@Param("DOMAIN_ID")int domainId, 
												@Param("RESEARCH_TYPE")ResearchType researchType, 
												@Param("SITE_TYPE")SiteType siteType, 
												@Param("SITE_ID")String siteId,
												@Param("KEYWORD")String keyword,
												@Param("USER_ID")String userId,
												@Param("STATUS_LIST")ProcessType[] statusList,
												@Param("FROM_DATE")String fromDate, 
												@Param("TO_DATE")String toDate);

	/**
	 * RESEARCH_ID is passed in by the caller, so the id is chosen before the insert;
	 * SMALL_IMAGE_ID and BIG_IMAGE_ID are longs, the same type as insertImage's IMAGE_ID.
	 */
	public int insertResearch(@Param("RESEARCH_ID")long researchId, 
								@Param("DOMAIN_ID")int domainId, 
								@Param("RESEARCH_TYPE")ResearchType researchType, 
								@Param("SITE_TYPE")SiteType siteType, 
								@Param("SITE_ID")String siteId,
								@Param("SITE_NAME")String siteName,
								@Param("CONTENT_ID")String contentId, 
								@Param("TITLE")String title,
								@Param("BODY")String body,
								@Param("PREFIX")String prefix,
								@Param("SHORT_URL")String shortUrl, 
								@Param("SMALL_IMAGE_ID")long smallImageId,  
								@Param("BIG_IMAGE_ID")long bigImageId, 
								@Param("USER_ID")String userId, 
								@Param("STATUS")ProcessType status,
								@Param("FROM_DATE")String fromDate, 
								@Param("TO_DATE")String toDate);

	/**
	 * Same fields as insertResearch except RESEARCH_TYPE, which cannot be changed through this
	 * method.
	 */
	public int updateResearch(@Param("RESEARCH_ID")long researchId, 
								@Param("DOMAIN_ID")int domainId, 
								@Param("SITE_TYPE")SiteType siteType, 
								@Param("SITE_ID")String siteId, 
								@Param("SITE_NAME")String siteName,
								@Param("CONTENT_ID")String contentId, 
								@Param("TITLE")String title,
								@Param("BODY")String body,
								@Param("PREFIX")String prefix,
								@Param("SHORT_URL")String shortUrl, 
								@Param("SMALL_IMAGE_ID")long smallImageId,
								@Param("BIG_IMAGE_ID")long bigImageId, 
								@Param("USER_ID")String userId, 
								@Param("STATUS")ProcessType status,
								@Param("FROM_DATE")String fromDate, 
								@Param("TO_DATE")String toDate);
				
									
	/**
	 * Deletes one research by id.
	 */
	public int deleteResearch(@Param("RESEARCH_ID")long researchId);

	/**
	 * Takes no arguments and returns ItemCount rows.
	 */
	public List<ItemCount> selectMaxResearchID();
	
	/**
	 * Returns a list even though it is keyed by one IMAGE_ID.
	 */
	public List<Image>selectImage(@Param("IMAGE_ID")long imageId) ;
	
	/**
	 * Takes no arguments; as with insertResearch, insertImage needs its IMAGE_ID chosen before the
	 * call.
	 */
	public List<ItemCount> selectMaxImageID() ;
	
	/**
	 * Stores the image bytes as BODY together with a TYPE string.
	 */
	public int insertImage(@Param("IMAGE_ID")long imageId,
							@Param("TYPE")String type,
							@Param("BODY")byte[] body) ;
	
	/**
	 * Deletes one image by id.
	 */
	public int deleteImage(@Param("IMAGE_ID")long imageId) ;
	
	/**
	 * Paged attendants filtered by attendant id, research, site, company and MARKET_STAT_TYPE.
	 */
	public List<ResearchAttendant> selectResearchAttendant(@Param("RESEARCH_ATTENDANT_ID") long researchAttendantId,
													@Param("RESEARCH_ID") long researchId, 
													@Param("SITE_TYPE") SiteType siteType,
													@Param("SITE_ID")String siteId,
													@Param("RESEARCH_COMPANY")String researchCompany,
													@Param("MARKET_STAT_TYPE")String marketStatType,
													@Param("START_NUM")int startNum,
													@Param("END_NUM")int endNum);
	
	/**
	 * Count twin of selectResearchAttendant with the same six filters.
	 */
	public List<ItemCount> selectResearchAttendantCount(@Param("RESEARCH_ATTENDANT_ID") long researchAttendantId,
														@Param("RESEARCH_ID") long researchId, 
														@Param("SITE_TYPE") SiteType siteType,
														@Param("SITE_ID")String siteId,
														@Param("RESEARCH_COMPANY")String researchCompany,
														@Param("MARKET_STAT_TYPE")String marketStatType) ;
	
	/**
	 * Updates winner and contact fields of one attendant by its id.
	 */
	public int updateResearchAttendantByResearchAttendantID(@Param("RESEARCH_ATTENDANT_ID") long researchAttendantId, 
                                                      @Param("WINNING") int winning,
                                                      @Param("ADDRESS") String address, 
                                                      @Param("PHONE1") String phone1, 
                                                      @Param("PHONE2") String phone2, 
                                                      @Param("EMAIL") String email, 
                                                      @Param("GENDER") String gender, 
                                                      @Param("BIRTH_DATE") String birthDate, 
                                                      @Param("NOTIFY_DATE") String notifyDate);

	/**
	 * Same contact fields as updateResearchAttendantByResearchAttendantID, but keyed by research,
	 * site type and site id instead of an attendant id.
	 */
	public int updateResearchAttendant(@Param("RESEARCH_ID") long researchId, 
            							@Param("SITE_TYPE") SiteType siteType,
            							@Param("SITE_ID")String siteId,
            							@Param("WINNING") int winning,
            							@Param("ADDRESS") String address, 
            							@Param("PHONE1") String phone1, 
            							@Param("PHONE2") String phone2, 
            							@Param("EMAIL") String email, 
            							@Param("GENDER") String gender, 
            							@Param("BIRTH_DATE") String birthDate, 
            							@Param("NOTIFY_DATE") String notifyDate);					

	/**
	 * Deletes one attendant by id.
	 */
	public int deleteResearchAttendant( @Param("RESEARCH_ATTENDANT_ID") long researchAttendantId) ;

	/**
	 * Insert takes no NOTIFY_DATE; that field appears only in the two update methods.
	 */
	public int insertResearchAttendant(@Param("RESEARCH_ID") long researchId, 
                                     @Param("SITE_TYPE") SiteType siteType,
                                     @Param("SITE_ID")String siteId,
                                     @Param("SITE_NAME")String siteName,
                                     @Param("PICTURE")String picture,
                                     @Param("RESEARCH_COMPANY")String researchCompany,
                                     @Param("CONTENT_ID")String contentId,
                                     @Param("BODY")String body,
                                     @Param("WINNING") int winning,
                                     @Param("ADDRESS") String address, 
                                     @Param("PHONE1") String phone1, 
                                     @Param("PHONE2") String phone2, 
                                     @Param("EMAIL") String email, 
                                     @Param("GENDER") String gender, 
                                     @Param("BIRTH_DATE") String birthDate) ;

	/**
	 * Stats for one research and site type.
	 */
	public List<ResearchStat> selectResearchStat(@Param("RESEARCH_ID")long researchId, @Param("SITE_TYPE")SiteType siteType) ;
	
	/**
	 * Message counts per entry of DAY_TIME_LIST.
	 */
	public List<ItemCount> selectResearchStatMessageDailyCount(@Param("RESEARCH_ID")long researchId,
										@Param("SITE_TYPE")SiteType siteType,
              							@Param("DAY_TIME_LIST") List<String> dayTimeList);

	/**
	 * Attendant counts per entry of DAY_TIME_LIST.
	 */
	public List<ItemCount> selectResearchStatAttendantDailyCount(@Param("RESEARCH_ID")long researchId,
														@Param("SITE_TYPE")SiteType siteType,
														@Param("DAY_TIME_LIST") List<String> dayTimeList);

	/**
	 * Winner counts per entry of DAY_TIME_LIST.
	 */
	public List<ItemCount> selectResearchStatWinnerDailyCount(@Param("RESEARCH_ID")long researchId,
            											@Param("SITE_TYPE")SiteType siteType,
														@Param("DAY_TIME_LIST") List<String> dayTimeList);
	
	/** 알람관련 **/
	
	public List<Article> selectArticleByArticleID(@Param("ARTICLE_ID")String articleId) ;
	
	/**
	 * Paged alarms by user, category, site type and reputation type; selectAlarmCount takes the
	 * same four filters.
	 */
	public List<Alarm> selectAlarm(@Param("USER_ID")String userId, 
									@Param("CATEGORY_ID")int categoryId, 
									@Param("SITE_TYPE")SiteType siteType,
									@Param("REPUTATION_TYPE")ReputationType reputationType,
									@Param("START_NUM")int startNum, 
									@Param("END_NUM")int endNum);

	/**
	 * Returns a list even though it is keyed by one ALARM_ID.
	 */
	public List<Alarm> selectAlarmByAlarmID(@Param("ALARM_ID")long alarmId) ;
	
	/**
	 * Takes its id list as one String, unlike deleteAlarm and deleteAlarmLog, which take long
	 * arrays.
	 */
	public List<AlarmLog> selectAlarmLog(@Param("ALARM_LOG_ID_LIST") String alarmLogIdList) ;
	  
	/**
	 * Paged alarm log entries for one alarm; the id arrives here as a String.
	 */
	public List<AlarmLog> selectAlarmArticle(@Param("ALARM_ID") String alarmId,
										@Param("START_NUM") int startNum,
										@Param("END_NUM") int endNum);

	/**
	 * The long argument reaches the statement as ALARM_LOG_ID; CAST_TYPE is passed as a String
	 * rather than a CastType.
	 */
	public int updateAlarmLog(@Param("ALARM_LOG_ID") long alarmId,
							@Param("CAST_TYPE") String castType);
	
	/**
	 * Count twin of selectAlarm.
	 */
	public List<ItemCount> selectAlarmCount(@Param("USER_ID")String userId, 
											@Param("CATEGORY_ID")int categoryId, 
											@Param("SITE_TYPE")SiteType siteType,
											@Param("REPUTATION_TYPE")ReputationType reputationType) ;
	
	/**
	 * Site types, cast types and reputation types are arrays, while EMAIL_LIST and PHONE_LIST are
	 * single Strings.
	 */
	public int insertAlarm(@Param("SITE_TYPE_LIST") SiteType[] siteTypeList,
			@Param("SITE_ID") String siteId, 
			@Param("CAST_TYPE_LIST") CastType[] castTypeList,
			@Param("ALARM_TYPE") AlarmType alarmType,
			@Param("ALARM_VALUE") int alarmValue,
			@Param("UNIT_TYPE") UnitType unitType,
			@Param("CATEGORY_ID")int categoryId, 
			@Param("CATEGORY_NAME") String categoryName, 
			@Param("REPUTATION_TYPE_LIST") ReputationType[] reputationTypeList,
			@Param("EMAIL_LIST") String emailList,
			@Param("PHONE_LIST") String phoneList, 
			@Param("DOMAIN_ID") int domainId, 
			@Param("USER_ID") String userId) ;
	
	/**
	 * Deletes alarms by id array; deleteAlarmLog takes the same key and array type, so one array
	 * can serve both calls.
	 */
	public int deleteAlarm( @Param("ALARM_ID_LIST") long [] alarmIdList) ;
	
	/**
	 * Returns void, so no affected row count reaches the caller.
	 */
	public void deleteAlarmByUserID(@Param("USER_ID")String userId) ;
	
	/**
	 * Deletes alarm log rows for the given alarm id array.
	 */
	public int deleteAlarmLog(@Param("ALARM_ID_LIST") long [] alarmIdList);
	
	/*설문조사*/
	
	public List<ResearchQuestion> selectResearchQuestion(@Param("RESEARCH_ID") long researchId, 
                                               @Param("PARENT_RESEARCH_QUESTION_ID") long parentResearchQuestionId,
                                               @Param("USER_ID")String userId,
                                               @Param("QUESTION_TYPE")QuestionType questionType,
                                               @Param("STATUS")FlagType status) ;
						
	/**
	 * Inserts a question; ANSWERS and CORRECT_ANSWER are single Strings, and
	 * PARENT_RESEARCH_QUESTION_ID matches the filter of that name in selectResearchQuestion.
	 */
	public int insertResearchQuestion(@Param("RESEARCH_ID") long researchId, 
		                         @Param("QUESTION_NO") int questionNo, 
		                         @Param("QUESTION_TYPE") QuestionType questionType,
		                         @Param("QUESTION") String question, 
		                         @Param("ANSWER_TYPE") AnswerType answerType,
		                         @Param("ANSWERS") String answers,
		                         @Param("CORRECT_ANSWER") String correctAnswer,
		                         @Param("PARENT_RESEARCH_QUESTION_ID") long parentResearchQuestionId,
		                         @Param("USER_ID")String userId) ;
	
	/**
	 * Updates by question id; QUESTION_TYPE and PARENT_RESEARCH_QUESTION_ID are not among its
	 * arguments, so they cannot be changed through this method.
	 */
	public int updateResearchQuestion(@Param("RESEARCH_QUESTION_ID") long researchQuestionId, 
				                         @Param("QUESTION_NO") int questionNo, 
				                         @Param("QUESTION") String question, 
				                         @Param("ANSWER_TYPE") AnswerType answerType,
				                         @Param("ANSWERS") String answers,
				                         @Param("CORRECT_ANSWER") String correctAnswer,
				                         @Param("USER_ID")String userId);
	
	/**
	 * Paged answers by research, question and site.
	 */
	public List<ResearchAnswer> selectResearchAnswer(
											@Param("RESEARCH_ID")long researchId,
											@Param("RESEARCH_QUESTION_ID")long researchQuestionId, 
											@Param("SITE_TYPE")SiteType siteType,
											@Param("SITE_ID")String siteId, 
			                         		@Param("START_NUM") int startNum, 
			                         		@Param("END_NUM") int endNum);
	
	/**
	 * Count twin of selectResearchAnswer.
	 */
	public List<ItemCount> selectResearchAnswerCount(@Param("RESEARCH_ID")long researchId,
												@Param("RESEARCH_QUESTION_ID")long researchQuestionId, 
												@Param("SITE_TYPE")SiteType siteType,
												@Param("SITE_ID")String siteId) ;

	/**
	 * ANSWER_NO is a long while QUESTION_NO is an int; IS_CORRECT_ANSWER is a FlagType.
	 */
	public int insertResearchAnswer(@Param("RESEARCH_ID")long researchId,
                        		@Param("RESEARCH_QUESTION_ID")long researchQuestionId, 
                        		@Param("ANSWER_NO")long answerNo,
                        		@Param("ANSWER")String answer,
                        		@Param("SITE_TYPE") SiteType siteType,
                        		@Param("SITE_ID") String siteId,
                        		@Param("IS_CORRECT_ANSWER")FlagType isCorrectAnswer) ;

	/**
	 * Answer statistics for one question of one research.
	 */
	public List<ItemCount> selectResearchAnswerStatCount(@Param("RESEARCH_ID")long researchId,
											    		@Param("RESEARCH_QUESTION_ID")long researchQuestionId) ;

	/**
	 * Deletes one question by id.
	 */
	public int deleteResearchQuestion(@Param("RESEARCH_QUESTION_ID")long reseachQuestionId) ;
	
	/**빅데이터 관련**/
	public List<Influencer> selectInfluencerBySiteID(@Param("SITE_ID") String siteId,
								@Param("DATE_FROM") String dateFrom,
								@Param("DATE_TO") String dateTo,
								@Param("START_NUM") int startNum,
								@Param("END_NUM") int endNum) ;

	/**
	 * Paged articles by domain, site type and two date strings, CLASSIFIED_DATE and CREATE_DATE.
	 */
	public List<Article> selectApiKeyword(@Param("DOMAIN_ID") int domainId, 
										@Param("SITE_TYPE") SiteType siteType, 
										@Param("CLASSIFIED_DATE") String classifiedDate, 
										@Param("CREATE_DATE") String createDate, 
										@Param("START_NUM") int startNum, 
										@Param("END_NUM") int endNum);

	/**
	 * Retweet count for one CONTENT_ID.
	 */
	public List<ItemCount> selectRetweetCount(@Param("CONTENT_ID")String contentId);
	
	/**단문 메시지 관련**/
	public int insertSMSMessage(@Param("RECEIVER_NUMBER") String receiverNumber, 
								@Param("SENDER_NUMBER") String senderNumber, 
								@Param("MESSAGE") String message) ;
	
	/**공지사항 관련**/
	public List<Notice> selectNotice(@Param("START_NUM") int startNum, 
									@Param("END_NUM") int endNum) ;
	
	/**
	 * Takes no arguments and gives the total for paging selectNotice.
	 */
	public List<ItemCount> selectNoticeCount() ;

	/**
	 * Inserts a notice from a title and link.
	 */
	public int insertNotice(@Param("TITLE") String title, @Param("LINK") String link) ;
	/**
	 * Deletes one notice by id.
	 */
	public int deleteNotice(@Param("NOTICE_ID") int noticeId) ;
	
	
	/**
	 * Deletes category article rows by CATEGORY_ID, the key deleteCategory also takes.
	 */
	public int deleteCategoryArticle(@Param("CATEGORY_ID") int categoryId) ;
	
	
	/**
	 * Paged site category names, returned as ItemCount rows, for one site type.
	 */
	public List<ItemCount> selectSiteCategoryName(@Param("SITE_TYPE") SiteType siteType,
										@Param("START_NUM") int startNum,
										@Param("END_NUM") int endNum) ;
	/**
	 * Paged sub-category names within one SITE_CATEGORY of a site type.
	 */
	public List<ItemCount> selectSiteSubCategoryName(@Param("SITE_TYPE") SiteType siteType,
			@Param("SITE_CATEGORY") String siteCategory,
			@Param("START_NUM") int startNum,
			@Param("END_NUM") int endNum) ;

	/**
	 * Paged site names for one site type, returned as ItemCount rows.
	 */
	public List<ItemCount> selectSiteName(@Param("SITE_TYPE") SiteType siteType, 
	               @Param("START_NUM") int startNum,
	               @Param("END_NUM") int endNum) ;
	
}
