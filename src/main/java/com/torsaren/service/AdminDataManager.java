/*
 * Serves the administrative side of the application as a thin layer over the userMapper,
 * commonMapper, crawlMapper and search engine address inherited from DataManager. Most methods
 * pass their arguments straight to a mapper. A few add logic of their own: they normalise
 * arguments (SiteType.ALL becomes null or is expanded to concrete types, empty strings become
 * null, offset and size become a 1-based inclusive row range), create new IDs as the current
 * maximum plus one or as random UUIDs, and read an inserted row back to learn its ID. Group
 * copying walks a two-level group tree, re-creating each group for the target user and
 * re-attaching its user categories under the new group IDs.
 */
package com.torsaren.service;

import com.googlecode.ehcache.annotations.Cacheable;
import com.torsaren.constant.ArticleField;
import com.torsaren.constant.ClassifiedLogType;
import com.torsaren.constant.CodeGroup;
import com.torsaren.constant.FlagType;
import com.torsaren.constant.OwnerType;
import com.torsaren.constant.ReputationType;
import com.torsaren.constant.alarm.AlarmType;
import com.torsaren.constant.alarm.CastType;
import com.torsaren.constant.alarm.UnitType;
import com.torsaren.constant.ise.Summary;
import com.torsaren.constant.kpi.SiteCodeGroup;
import com.torsaren.constant.research.AnswerType;
import com.torsaren.constant.research.ProcessType;
import com.torsaren.constant.research.QuestionType;
import com.torsaren.constant.research.ResearchType;
import com.torsaren.constant.research.WinningType;
import com.torsaren.constant.service.MenuType;
import com.torsaren.constant.service.ServiceLevel;
import com.torsaren.constant.service.SortType;
import com.torsaren.constant.service.UserLevel;
import com.torsaren.constant.site.PublisherType;
import com.torsaren.constant.site.SiteSubType;
import com.torsaren.constant.site.SiteType;
import com.torsaren.dbms.schema.Article;
import com.torsaren.dbms.schema.CrawlSite;
import com.torsaren.dbms.schema.Influencer;
import com.torsaren.dbms.schema.classification.Group;
import com.torsaren.dbms.schema.classification.UserCategory;
import com.torsaren.dbms.schema.research.Research;
import com.torsaren.dbms.schema.user.DomainProperty;
import com.torsaren.dbms.schema.user.DomainQuery;
import com.torsaren.dbms.schema.user.DomainSite;
import com.torsaren.dbms.schema.user.User;
import com.torsaren.exception.TrendUpException;
import com.torsaren.ise.Engine;
import com.torsaren.ise.MorphemeResult;
import com.torsaren.ise.SearchResult;
import com.torsaren.ise.WordResult;
import com.torsaren.util.PassWordGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;

public class AdminDataManager extends DataManager {
	/**
	 * Set through the autowired setter below. selectWatchingSite, selectWatchingHashTag and
	 * insertArticleScrap call through it, so they throw NullPointerException if nothing was
	 * injected.
	 */
	private ServiceDataManager serviceDataManager;
	
	@Autowired
	public void setServiceDataManager(ServiceDataManager serviceDataManager) {
		this.serviceDataManager = serviceDataManager;
	}
	
	public ServiceDataManager getServiceDataManager(){
		return this.serviceDataManager;
	}
	
	@Cacheable(cacheName = "brand")
	@Override
	public Article searchArticleByArticleID(String articleID, String from, String to) throws Exception {
		Article article = null;
		String select = String.format("%s='%s'", ArticleField.ARTICLE_ID.getName(), articleID);
		SearchResult result = Engine.search(
				onlineEngineAddress,
				SiteType.ALL.getCollection(),
				Summary.FULL_NO_HIGHLIGHT.getValue(),
				null, null, null, select, null,
				null, from, to, null, 0, 1);
		
		if (result.hasResult()) {
			article = new Article();
			article.setProperties(result.getFieldName(), result.getRecord()[0]);
		}
		
		return article;
	}
	
	/**
	 * Fetches several articles in one engine call. concatAtricleID joins the IDs into one query,
	 * and the page size is the number of IDs, so three IDs ask for at most three rows. Returns an
	 * empty list, never null, for a null or empty ID list or when nothing matches. Rows are added
	 * in the order the engine returns them; nothing reorders them to follow the input IDs.
	 */
	public List<Article> getAricleList(List<String> articleID, SiteType site, String highlightQuery) throws Exception {
		if (articleID != null && articleID.isEmpty() == false) {
			SearchResult sr = Engine.getCompactSearchResult(onlineEngineAddress,
					site.getCollection(),
					Summary.FULL_NO_HIGHLIGHT.getValue(),
					concatAtricleID(articleID),
					highlightQuery, null,
					0, 0, articleID.size());
			if (sr.hasResult()) {
				// The capacity is only a starting size; the list still grows if the engine returns
				// more rows than there were IDs.
				List<Article> result = new ArrayList<Article>(articleID.size());
				for (String[] row : sr.getRecord()) {
					Article article = new Article();
					article.setProperties(sr.getFieldName(), row);
					result.add(article);
				}
				return result;
			} else {
				return new ArrayList<Article>(0);
			}
		} else {
			return new ArrayList<Article>(0);
		}
	}
	
	/**
	 * Checks a login by loading the user row, encrypting the supplied plain password with
	 * PassWordGenerator and comparing the result with the stored value. This works only because
	 * insertUser and updateUser store passwords through the same encrypt call. Throws
	 * TrendUpException with a different message for an unknown ID and for a mismatch, rather than
	 * returning null.
	 */
	public User selectUserByPassword(String userId, String password) throws Exception{
		User user = userMapper.selectUser(userId);
		if(user == null){
			throw new TrendUpException("ID does not exist.");
		}
		//비밀번호 암호화
		String encryptedPassword = PassWordGenerator.encrypt(password);
		if(!encryptedPassword.equals(user.getPassword())){
			throw new TrendUpException("wrong password");
		}
		return user;
	}

	/**
	 * Same lookup as selectUserByPassword, but the given password is compared unchanged with the
	 * stored value, so the caller must pass the already-encrypted form. Here equals is called on
	 * the stored password, so a user row with a null password throws NullPointerException instead
	 * of TrendUpException.
	 */
	public User selectUserByMd5Password(String userId, String password) throws Exception {
		User user = userMapper.selectUser(userId);
		if(user == null){
			throw new TrendUpException("ID does not exist.");
		}
		if(!user.getPassword().equals(password)){
			throw new TrendUpException("wrong password");
		}
		return user;
	}
	
	/**
	 * Calls the same mapper query as the two-argument overload with a null name and returns the
	 * list unchanged.
	 */
	public List<DomainProperty> selectDomainProperty(int domainID) {
		return userMapper.selectDomainProperty(domainID, null);
	}
	
	/**
	 * Returns the first matching property, or null when none matches; if several rows share the
	 * name, the rest are ignored. isEmpty is called directly, so the mapper must return an empty
	 * list rather than null when nothing matches.
	 */
	public DomainProperty selectDomainProperty(int domainID, String name) {
		List<DomainProperty> list = userMapper.selectDomainProperty(domainID, name);
		if (list.isEmpty()) {
			return null;
		} else {
			return list.get(0);
		}
	}
	
	public void insertDomainProperty(int domainID, String name, String value) {
		userMapper.insertDomainProperty(domainID, name, value);
	}
	
	/**
	 * Updates by the property row's own ID, not by domain and name, so the ID has to come from an
	 * earlier select.
	 */
	public void updateDomainProperty(int propID, String value) {
		userMapper.updateDomainProperty(propID, value);
	}
	
	/**
	 * Passes the rule to the engine at onlineEngineAddress. The method is void, so the only way
	 * invalid syntax can be reported is the declared exception; a normal return means the engine
	 * accepted the rule.
	 */
	public void checkCategoryRuleSyntax(String rule) throws Exception {
		Engine.checkCategoryRuleSyntax(onlineEngineAddress, rule);
	}
	
	/**
	 * Sends the text to the engine at onlineEngineAddress for morpheme analysis and returns the
	 * engine's result with no caching or post-processing.
	 */
	public MorphemeResult getMorpheme(String text) throws Exception {
		return Engine.getMorpheme(onlineEngineAddress, text);
	}
	
	/**
	 * extractTopic, extractSentiment and extractOccasion all have the same shape: the text, search
	 * query and proximity go unchanged to the matching Engine call at onlineEngineAddress, and the
	 * WordResult comes back as it is.
	 */
	public WordResult extractTopic(String text, String searchQuery, int proximity) throws Exception {
		return Engine.extractTopic(onlineEngineAddress, text, searchQuery, proximity);
	}
	
	public WordResult extractSentiment(String text, String searchQuery, int proximity) throws Exception {
		return Engine.extractSentiment(onlineEngineAddress, text, searchQuery, proximity);
	}
	
	public WordResult extractOccasion(String text, String searchQuery, int proximity) throws Exception {
		return Engine.extractOccasion(onlineEngineAddress, text, searchQuery, proximity);
	}
	
	/** 관심그룹(trackInfluencer) DOMAIN_SITE 테이블에 추가 **/
	public void insertWatchingSite(SiteType siteType, int domainID, String siteID, String siteName, String userID) {
		// Stores the site with a null owner type under KPI_WATCHINGINFLUENCER. This is the code
		// group that selectWatchingSite reads back, so the insert and the reads must keep using
		// the same group.
		insertDomainSite(siteType, domainID, siteID, siteName, userID, null, SiteCodeGroup.KPI_WATCHINGINFLUENCER);
	}
	
	/** 관심그룹(trackInfluencer) DOMAIN_SITE 테이블에서 조회 **/
	public List<DomainSite> selectWatchingSite(SiteType siteType, int domainID, String userID) {
		// Reads through ServiceDataManager with the same KPI_WATCHINGINFLUENCER code group the
		// insert uses, filtered by site type, domain and user.
		return serviceDataManager.selectDomainSite(siteType, domainID, userID, SiteCodeGroup.KPI_WATCHINGINFLUENCER);
	}
	
	/** 관심그룹(trackInfluencer) DOMAIN_SITE 테이블에서 조회 **/
	public Influencer selectWatchingSite(SiteType siteType, String userID, String siteID) {
		// Asks the service layer for a single row (offset 0, size 1, sorted by SortType.TWEET) and
		// unwraps it with getFirstElement. When several rows match, the TWEET sort decides which
		// one comes back.
		return getFirstElement(serviceDataManager.selectWatchingSite(siteType, userID, siteID, SortType.TWEET, 0, 1));
	}
	
	/** 관심 해시태그 DOMAIN_SITE 테이블에 추가 **/
	public void insertWatchingHashTag(SiteType siteType, int domainID, String siteID, String siteName, String userID) {
		// Same path as insertWatchingSite but under KPI_WATCHINGHASHTAG, so hashtags and watched
		// sites share the DOMAIN_SITE table and are told apart by their code group.
		insertDomainSite(siteType, domainID, siteID, siteName, userID, null, SiteCodeGroup.KPI_WATCHINGHASHTAG);
	}
	
	/** 관심 해시태그 조회 **/
	public List<DomainSite> selectWatchingHashTag(SiteType siteType, int domainID, String userID) {
		// Reads back the rows stored under KPI_WATCHINGHASHTAG for this site type, domain and
		// user.
		return serviceDataManager.selectDomainSite(siteType, domainID, userID, SiteCodeGroup.KPI_WATCHINGHASHTAG);
	}
	
	public void insertDomainSite(SiteType siteType, int domainID, String siteID, String siteName, String userID, OwnerType ownerType, SiteCodeGroup codeGroup) {
		// Sets the sub type to null and continues in the eight-argument overload.
		insertDomainSite(siteType, null, domainID, siteID, siteName, userID, ownerType, codeGroup);
	}
	
	public void insertDomainSite(SiteType siteType, SiteSubType siteSubType, int domainID, String siteID, String siteName, String userID, OwnerType ownerType, SiteCodeGroup codeGroup) {
		// SiteType.ALL is not stored as itself; it is replaced by null, so rows inserted with ALL
		// end up with a null site type.
		if (SiteType.ALL == siteType) {
			siteType = null;
		}
		// This overload takes no credential arguments, so the two trailing mapper arguments are
		// passed as null.
		userMapper.insertDomainSite(siteType, siteSubType, domainID, siteID, siteName, userID, ownerType, codeGroup, null, null);
	}
	
	public void insertDomainSite(SiteType siteType, SiteSubType siteSubType, int domainID, String siteID, String siteName, String userID, OwnerType ownerType, SiteCodeGroup codeGroup, String facebookID, String facebookPW) {
		// Same ALL-to-null rule as the overload above, with the two credential strings passed to
		// the mapper as given.
		if (SiteType.ALL == siteType) {
			siteType = null;
		}
		userMapper.insertDomainSite(siteType, siteSubType, domainID, siteID, siteName, userID, ownerType, codeGroup, facebookID, facebookPW);
	}
	
	public int insertDomain(String domainName, ServiceLevel serviceLevel, String serviceMemo, String serviceDayFrom, String serviceDayTo, MenuType[] menuTypeList, SiteType[] serviceMediaList, String serviceType) {
		// The new domain ID is the current maximum plus one: a maximum of 41 gives 42, which is
		// inserted and returned. The maximum is read from the count field of the first element the
		// max query returns.
		int domainID = getFirstElement(userMapper.selectMaxDomainID()).getCount() + 1;
		userMapper.insertDomain(domainID, domainName, serviceLevel, serviceMemo, serviceDayFrom, serviceDayTo, menuTypeList, serviceMediaList, serviceType);
		return domainID;
	}
	
	public void updateDomainStatus(int domainID, FlagType status) {
		userMapper.updateDomainStatus(domainID, status);
	}
	
	/**
	 * The parameter order differs from insertDomain: here serviceType comes before the menu and
	 * media arrays, while insertDomain takes it after them.
	 */
	public void updateDomain(int domainID, String domainName,
			ServiceLevel serviceLevel, String serviceMemo, String serviceDayFrom, String serviceDayTo, String serviceType,
			MenuType[] menuTypeList, SiteType[] serviceMediaList) {
		userMapper.updateDomain(domainID, domainName, serviceLevel, serviceMemo, serviceDayFrom, serviceDayTo, serviceType, menuTypeList, serviceMediaList);
	}
	
	/**
	 * Replaces rather than updates. The rows the mapper matches for this domain and site ID are
	 * deleted first, then one new row is inserted, so every column takes the new values and any
	 * duplicates for that pair end as a single row.
	 */
	public void updateORInsertDomainSite(SiteType siteType, SiteSubType siteSubType, int domainID, String siteID, String siteName, String userID, OwnerType ownerType, SiteCodeGroup codeGroup, String facebookID, String facebookPW) {
		deleteDomainSite(domainID, siteID);
		insertDomainSite(siteType, siteSubType, domainID, siteID, siteName, userID, ownerType, codeGroup, facebookID, facebookPW);
	}

	public int deleteDomainSite(int domainSiteID) {
		return userMapper.deleteDomainSite(domainSiteID);
	}
	
	/**
	 * The mapper takes siteID first and domainID second, the reverse of this method's parameters.
	 */
	public int deleteDomainSite(int domainID, String siteID) {
		return userMapper.deleteDomainSiteBySiteID(siteID, domainID);
	}
	
	/**
	 * 관심그룹(trackInfluencer) DOMAIN_SITE 테이블에서 삭제
	 * @param domainSiteID DOMAIN_SITE.ID
	 * @return the number of deleted rows
	 */
	public int deleteWatchingHashTag(int domainSiteID) {
		// Removes the row by its DOMAIN_SITE ID alone, with no code-group check, so this method
		// and deleteWatchingSite behave identically.
		return deleteDomainSite(domainSiteID);
	}
	
	/**
	 * 관심그룹(trackInfluencer) DOMAIN_SITE 테이블에서 삭제
	 * @param domainSiteID DOMAIN_SITE.ID
	 * @return the number of deleted rows
	 */
	public int deleteWatchingSite(int domainSiteID) {
		// Same body as deleteWatchingHashTag: it deletes whichever DOMAIN_SITE row has the given
		// ID.
		return deleteDomainSite(domainSiteID);
	}
	
	public void deleteBrandGroup(String userID) {
		// Removes the user's BRANDGROUP groups, together with the user-category links of those
		// groups, through the private deleteGroup.
		deleteGroup(userID, CodeGroup.BRANDGROUP);
	}
	
	/**
	 * Only TWITTER and FACEBOOK map to a KPI code group. Any other site type, ALL included, throws
	 * TrendUpException before anything is deleted, and a null site throws NullPointerException
	 * from the switch.
	 */
	public void deleteKPIGroup(SiteType site, String userID) throws TrendUpException {
		switch (site) {
		case TWITTER:
			deleteGroup(userID, CodeGroup.KPI_TWITTERGROUP);
			break;
		case FACEBOOK:
			deleteGroup(userID, CodeGroup.KPI_FBOOKGROUP);
			break;
		default:
			throw new TrendUpException("not supported site type");
		}
	}
	
	/**
	 * Deletes links before groups. It lists the user's groups for this code, turns their int IDs
	 * into strings because the mapper takes a string list, deletes the user-category links for
	 * those IDs, and only then deletes the groups. The link delete is skipped when no groups were
	 * found, so the mapper never receives an empty ID list; the group delete still runs.
	 */
	private void deleteGroup(String userID, CodeGroup code) {
		List<Group> group = commonMapper.selectGroup(null, null, code, -1, userID, -1, null);
		List<String> id = new ArrayList<String>(group.size());
		for (Group one : group) {
			id.add(Integer.toString(one.getGroupID()));
		}
		if (id.isEmpty() == false) {
			commonMapper.deleteUserCategoryByGroupID(id);
		}
		commonMapper.deleteGroupByUserID(userID, code);
	}
	
	public void copyBrandGroup(String sourceUserID,
			String targetUserID) throws TrendUpException {
		// Replaces the target user's brand groups with a copy of the source user's; copyGroup
		// holds the steps and their order.
		copyGroup(sourceUserID, targetUserID, CodeGroup.BRANDGROUP);
	}
	
	public void copyKPIGroup(SiteType site, String sourceUserID,
			String targetUserID) throws TrendUpException {
		// Maps the site type to a code group the same way deleteKPIGroup does; any other type
		// throws before any copying or deleting starts.
		switch (site) {
		case TWITTER:
			copyGroup(sourceUserID, targetUserID, CodeGroup.KPI_TWITTERGROUP);
			break;
		case FACEBOOK:
			copyGroup(sourceUserID, targetUserID, CodeGroup.KPI_FBOOKGROUP);
			break;
		default:
			throw new TrendUpException("not supported site type");
		}
	}
	
	/**
	 * Copies a two-level group tree from the source user to the target user. The target must
	 * exist, and its existing groups with this code are deleted first. Each depth-1 source group
	 * is inserted with parent 0, and its new ID is found by reading the row back by site ID, name,
	 * code, depth, target user and parent 0. The source group's categories are then re-inserted
	 * under that ID, and its depth-2 children are handled the same way using the new parent ID.
	 */
	private void copyGroup(String sourceUserID,
			String targetUserID, CodeGroup code) throws TrendUpException {
		// Checked before deleteGroup, so nothing is removed for an unknown target. The user row
		// also supplies the domain ID stamped on every copied category.
		User user = userMapper.selectUser(targetUserID);
		if (user == null) {
			throw new TrendUpException("not exist user: " + targetUserID);
		}
		// 기존 그룹 삭제
		deleteGroup(targetUserID, code);
		// 상위 그룹 복사
		List<Group> srcDepth1 = commonMapper.selectGroup(null, null, code, 1, sourceUserID, -1, null);
		for (Group one : srcDepth1) {
			// Inserted with parent 0, the same value insertGroup forces for depth 1, so the
			// read-back below can match on parent 0.
			commonMapper.insertGroup(one.getSiteID(),
					one.getGroupName(),
					one.getGroupDepth(),
					one.getDefaultGroupID(),
					0,
					code,
					targetUserID,
					one.getSortOrder(),
					one.getOwnerType());
			// -1 means "not found". When the read-back list is empty, get(0) throws
			// IndexOutOfBoundsException, the exception is swallowed, and the continue below skips
			// this group's categories and its whole subtree. If several rows match, the first one
			// returned is used.
			int newID1 = -1;
			try {
				newID1 = commonMapper.selectGroup(one.getSiteID(), one.getGroupName(), code, one.getGroupDepth(), targetUserID, 0, null).get(0).getGroupID();
			} catch (IndexOutOfBoundsException e) {
			}
			if (newID1 == -1) {
				continue;
			}
			// 검색어 복사
			List<UserCategory> srcCategory1 = selectUserCategory(one.getGroupID(), null);
			for (UserCategory category : srcCategory1) {
				commonMapper.insertUserCategory(newID1,
						user.getDomainID(),
						category.getCategoryID(),
						category.getCategoryName(),
						category.getDefaultCategoryID(),
						category.getSiteType(),
						category.getSiteID(),
						category.getSortOrder(),
						category.getOwnerType());
			}
			// 하위 그룹 복사
			List<Group> srcDepth2 = commonMapper.selectGroup(null, null, code, 2, sourceUserID, one.getGroupID(), null);
			for (Group two : srcDepth2) {
				commonMapper.insertGroup(two.getSiteID(),
						two.getGroupName(),
						2,
						two.getDefaultGroupID(),
						newID1,
						code,
						targetUserID,
						two.getSortOrder(),
						two.getOwnerType());
				// Same not-found handling as the depth-1 read-back, except that a missing row
				// skips only this child and its categories. The read-back uses the child's stored
				// depth, which is 2 because the children were selected at depth 2.
				int newID2 = -1;
				try {
					newID2 = commonMapper.selectGroup(two.getSiteID(), two.getGroupName(), code, two.getGroupDepth(), targetUserID, newID1, null).get(0).getGroupID();
				} catch (IndexOutOfBoundsException e) {
				}
				if (newID2 == -1) {
					continue;
				}
				// 검색어 복사
				List<UserCategory> srcCategory2 = selectUserCategory(two.getGroupID(), null);
				for (UserCategory category : srcCategory2) {
					commonMapper.insertUserCategory(newID2,
							user.getDomainID(),
							category.getCategoryID(),
							category.getCategoryName(),
							category.getDefaultCategoryID(),
							category.getSiteType(),
							category.getSiteID(),
							category.getSortOrder(),
							category.getOwnerType());
				}
			}
		}
	}
	
	/**
	 * 그룹 하나를 삽입 합니다.
	 * 
	 * @param groupName 그룹명
	 * @param groupDepth 그룹깊이(1 또는 2)
	 * @param defaultGroupID 기본그룹ID
	 * @param parentGroupID 부모그룹ID
	 * @param groupCD 그룹코드
	 * @param userID 사용자ID
	 * @param sortOrder 정렬순서
	 */
	public int insertGroup(String siteID, String groupName, int groupDepth,
			int defaultGroupID, int parentGroupID, CodeGroup groupCD,
			String userID, int sortOrder, OwnerType ownerType) {
		// Depth-1 groups are top level, so whatever parent is passed is replaced by 0: depth 1
		// with parent 17 is stored with parent 0. The return value is whatever the mapper's insert
		// returns. Callers that need the new group ID, such as insertBrandGroup and
		// insertKPIGroup, read the row back instead.
		if (groupDepth == 1) {
			parentGroupID = 0;
		}
		return commonMapper.insertGroup(siteID, groupName, groupDepth, defaultGroupID, parentGroupID, groupCD, userID, sortOrder, ownerType);
	}
	
	public int insertBrandGroup(String groupName, int groupDepth,
			int parentGroupID, String userID, int sortOrder, OwnerType ownerType) throws TrendUpException {
		// Inserts with no site ID and default group -1, then reads the row back by name, code,
		// depth, user and parent and returns its ID. If an identical name already exists under
		// that parent, the first row the select returns is used. If no row is found, the
		// TrendUpException message lists every input so the failure can be traced.
		insertGroup(null, groupName, groupDepth, -1, parentGroupID, CodeGroup.BRANDGROUP, userID, sortOrder, ownerType);
		List<Group> list = commonMapper.selectGroup(null, groupName, CodeGroup.BRANDGROUP, groupDepth, userID, parentGroupID, null);
		Group group = getFirstElement(list);
		if (group != null) {
			return group.getGroupID();
		} else {
			String error = String.format("can not get id after insertBrandGroup (groupName:[%s], groupDepth[%d], parentGroupID[%d], userID[%s], sortOrder[%d], ownerType[%s])", groupName, groupDepth, parentGroupID, userID, sortOrder, ownerType);
			throw new TrendUpException(error);
		}
	}
	
	public int insertKPIGroup(SiteType siteType, String siteID, String groupName, int groupDepth,
			int parentGroupID, String userID, int sortOrder, OwnerType ownerType) throws TrendUpException {
		// The site type picks the code group: TWITTER gives KPI_TWITTERGROUP and FACEBOOK gives
		// KPI_FBOOKGROUP. Anything else throws before inserting, and a null site type throws
		// NullPointerException at getLabel in the error branch. The read-back after the insert
		// also matches on site ID.
		CodeGroup cgroup = null;
		if (SiteType.TWITTER == siteType) {
			cgroup = CodeGroup.KPI_TWITTERGROUP;
		} else if (SiteType.FACEBOOK == siteType) {
			cgroup = CodeGroup.KPI_FBOOKGROUP;
		} else {
			String error = String.format("does not support SiteType[%s].", siteType.getLabel());
			throw new TrendUpException(error);
		}
		insertGroup(siteID, groupName, groupDepth, -1, parentGroupID, cgroup, userID, sortOrder, ownerType);
		List<Group> list = commonMapper.selectGroup(siteID, groupName, cgroup, groupDepth, userID, parentGroupID, null);
		Group group = getFirstElement(list);
		if (group != null) {
			return group.getGroupID();
		} else {
			String error = String.format("can not get id (groupID:[%s] groupName:[%s], groupDepth[%d], parentGroupID[%d], userID[%s], sortOrder[%d], ownerType[%s])", siteID, groupName, groupDepth, parentGroupID, userID, sortOrder, ownerType);
			throw new TrendUpException(error);
		}
	}
	
	public int updateGroup(int groupID, String siteID, String groupName, int groupDepth,
			int defaultGroupID, int parentGroupID, CodeGroup groupCD,
			String userID, int sortOrder, OwnerType ownerType) {
		// Same depth-1 rule as insertGroup: the parent is forced to 0 before the update, and the
		// mapper's update result is returned.
		if (groupDepth == 1) {
			parentGroupID = 0;
		}
		return commonMapper.updateGroup(groupID, siteID, groupName, groupDepth, defaultGroupID, parentGroupID, groupCD, userID, sortOrder, ownerType);
	}
	
	public int updateBrandGroup(int groupID, String groupName, int groupDepth,
			int parentGroupID, String userID, int sortOrder, OwnerType ownerType) {
		// Passes null for the site ID and the code group and 0 for the default group ID.
		return updateGroup(groupID, null, groupName, groupDepth, 0, parentGroupID, null, userID, sortOrder, ownerType);
	}
	
	public int updateKPIGroup(int groupID, SiteType siteType, String siteID, String groupName, int groupDepth,
			int parentGroupID, String userID, int sortOrder, OwnerType ownerType) throws TrendUpException {
		// Maps the site type to a code group exactly as insertKPIGroup does, then updates with
		// default group -1.
		CodeGroup cgroup = null;
		if (SiteType.TWITTER == siteType) {
			cgroup = CodeGroup.KPI_TWITTERGROUP;
		} else if (SiteType.FACEBOOK == siteType) {
			cgroup = CodeGroup.KPI_FBOOKGROUP;
		} else {
			String error = String.format("does not support SiteType[%s].", siteType.getLabel());
			throw new TrendUpException(error);
		}
		return updateGroup(groupID, siteID, groupName, groupDepth, -1, parentGroupID, cgroup, userID, sortOrder, ownerType);
	}
	
	/**
	 * 그룹 하나를 삭제 합니다.
	 * 
	 * @param groupID 그룹ID
	 * @return 삭제된 그룹의 갯수
	 */
	public int deleteGroup(int groupID) {
		// Unlike the private deleteGroup(userID, code), this method makes no call to clear the
		// group's user-category links first; deleteUserCategoryByGroupID does that separately.
		return commonMapper.deleteGroup(groupID);
	}
	
	/**
	 * N:M 관계 UserCategory 테이블에서 categoryID와 연결되어 있는 row 삭제
	 *
	 * 검색어가 삭제되었을경우 UserCategory 테이블에 categoryID와 연관된 레코드를 삭제해야 함
	 * @param categoryID 검색어ID
	 * @return the number of deleted rows
	 */
	public int deleteUserCategoryByCategoryID(int categoryID) {
		return commonMapper.deleteUserCategoryByCategoryID(categoryID);
	}
	
	/**
	 * 트랙테마 UserCategory 테이블에서 GroupID 에 해당하는 모든 row 삭제
	 *
	 * @param groupID 트랙테마ID
	 * @return 삭제된 트랙테마의 갯수
	 */
	public int deleteUserCategoryByGroupID(int groupID) {
		// The mapper takes a list of string IDs, the same form the private deleteGroup builds, so
		// the single int is wrapped as a one-element list: group 7 becomes ["7"].
		List<String> ids = new ArrayList<String>(1);
		ids.add(groupID + "");
		return commonMapper.deleteUserCategoryByGroupID(ids);
	}
	
	public void deleteUserCategoryBySiteID(int domain, String siteID) {
		commonMapper.deleteUserCategoryBySiteID(domain, siteID);
	}
	
	/**
	 * N:M 관계 두개의 데이터, 그룹과 검색어를 UserCategory 테이블에 삽입하여 그들간의 관계를 형성 함
	 * 
	 * @param groupID 그룹ID
	 * @param categoryID 검색어ID
	 * @param categoryName 카테고리명
	 * @param siteType 사이트타입
	 * @param siteID 사이트ID
	 * @param sortOrder 정렬순서
	 */
	public int insertUserCategory(int groupID, int domainID, int categoryID,
			String categoryName, int defaultCategoryID, SiteType siteType,
			String siteID, int sortOrder, OwnerType ownerType) {
		return commonMapper.insertUserCategory(groupID, domainID, categoryID, categoryName, defaultCategoryID, siteType, siteID, sortOrder, ownerType);
	}
	
	public int insertBrandUserCategory(int groupID, int domainID, int categoryID,
			String categoryName, int sortOrder, OwnerType ownerType) {
		// Brand links carry no site type and no site ID, and use -1 as the default category ID.
		return insertUserCategory(groupID, domainID, categoryID, categoryName, -1, null, null, sortOrder, ownerType);
	}
	
	public int insertKPIUserCategory(int domainID, int categoryID,
			String categoryName, SiteType siteType, String groupID, int sortOrder, OwnerType ownerType) {
		// KPI links are stored with group ID -1, and the caller's groupID string goes into the
		// site ID column, so they do not point at a row of the group table by ID.
		return insertUserCategory(-1, domainID, categoryID, categoryName, -1, siteType, groupID, sortOrder, ownerType);
	}
	
	public int updateUserCategory(int userCategoryID, int groupID, int domainID, int categoryID,
			String categoryName, int defaultCategoryID, SiteType siteType,
			String siteID, int sortOrder, OwnerType ownerType) {
		return commonMapper.updateUserCategory(userCategoryID, groupID, domainID, categoryID, categoryName, defaultCategoryID, siteType, siteID, sortOrder, ownerType);
	}
	
	/**
	 * 검색어 ID로 찾은 레코드의 검색어명 수정
	 * 
	 * 검색어 정보를 변경하면서 매핑 정보도 변경되어야 하는 경우 <code>updateUserCategory</code> 사용
	 * 
	 * @param categoryID 검색어ID
	 * @param categoryName 검색어명
	 * @return 업데이트된 row 갯수
	 * @see #updateUserCategory()
	 */
	public int updateUserCategory(int categoryID, String categoryName) {
		return commonMapper.updateCategoryNameOnUserCategory(categoryID, categoryName);
	}
	
	public int updateBrandUserCategory(int userCategoryID, int groupID, int domainID, int categoryID,
			String categoryName, int sortOrder, OwnerType ownerType) {
		// Same defaults as insertBrandUserCategory: -1 default category and null site type and
		// site ID, with the link row picked by userCategoryID.
		return updateUserCategory(userCategoryID, groupID, domainID, categoryID, categoryName, -1, null, null, sortOrder, ownerType);
	}
	
	public int updateKPIUserCategory(int userCategoryID, int domainID, int categoryID,
			String categoryName, SiteType siteType, String groupID, int sortOrder, OwnerType ownerType) {
		// Mirrors insertKPIUserCategory: group ID -1 and the groupID string written to the site ID
		// column.
		return updateUserCategory(userCategoryID, -1, domainID, categoryID, categoryName, -1, siteType, groupID, sortOrder, ownerType);
	}
	
	/**
	 * N:M 관계 UserCategory 테이블에서 트랙테마와 검색어의 관계를 끊음
	 * 
	 * @param userCategoryID 사용자카테고리ID
	 * @return 삭제된 row 갯수
	 */
	public int deleteUserCategory(int userCategoryID) {
		return commonMapper.deleteUserCategory(userCategoryID);
	}
	
	/**
	 * CategoryProperty 테이블에 새레코드를 저장 
	 * 
	 * @param categoryID
	 * @param categoryName
	 * @param propertyID
	 * @param propertyName
	 * @return 생성된 레코드 갯수
	 */
	public int insertCategoryProperty(int domainID, int categoryID, String categoryName, String propertyID, String propertyName) {
		// The new row's key is a random UUID made here, not by the database. That key is not
		// returned; the method returns the mapper's count.
		String categoryPropertyID = UUID.randomUUID().toString();
		return commonMapper.insertCategoryProperty(categoryPropertyID, domainID, categoryID, categoryName, propertyID, propertyName);
	}
	
	/**
	 * CategoryProperty 테이블에서 PropertyName 수정
	 * 
	 * @param propertyID
	 * @param propertyName
	 * @return	업데이트된 row 갯수
	 */
	public int updatePropertyNameOfCategoryProperty(String propertyID, String propertyName) {
		return commonMapper.updatePropertyNameOfCategpryProperty(propertyID, propertyName);
	}
	
	/**
	 * CategoryProperty 테이블에서 categoryName 수정
	 * 
	 * @param categoryID
	 * @param categoryName
	 * @return	업데이트된 row 갯수
	 */
	public int updateCategoryNameOfCategoryProperty(int categoryID, String categoryName) {
		return commonMapper.updateCategoryNameOfCategoryProperty(categoryID, categoryName);
	}
	
	/**
	 * CategoryProperty 테이블에서 categoryPropertyID에 해당하는 레코드를 삭제 
	 * 	
	 * @param categoryPropertyID
	 * @return	삭제된 row 갯수
	 */
	public int deleteCategoryProperty(String categoryPropertyID) {
		return commonMapper.deleteCategoryProperty(categoryPropertyID);
	}
	
	/**
	 * CategoryProperty 테이블에서 categoryID에 해당하는 레코드를 삭제
	 * 	
	 * @param categoryID
	 * @return	삭제된 row 갯수
	 */
	public int deleteCategoryPropertyByCategoryID(int categoryID) {
		return commonMapper.deleteCategoryPropertyByCategoryID(categoryID);
	}
	
	/**
	 * CategoryProperty 테이블에서 propertyID에 해당하는 레코드를 삭제
	 * 
	 * @param propertyID
	 * @return	삭제된 row 갯수
	 */
	public int deleteCategoryPropertyByPropertyID(String propertyID) {
		return commonMapper.deleteCategoryPropertyByPropertyID(propertyID);
	}
	
	/**
	 * Research 테이블에 새레코드 저장
	 * 
	 * @param siteType
	 * @param siteID
	 * @param siteName
	 * @param contentID
	 * @param body
	 * @return 생성된 researchID
	 */
	public long insertResearch(int domainID, ResearchType researchType,
			SiteType siteType, String siteID, String siteName,
			String contentID, String title, String body, String prefix, String shortUrl,
			long smallImageID, long bigImageID, String userID, ProcessType status, String fromDate, String toDate) {
		// Research IDs use the maximum-plus-one rule: with a current maximum of 120 the new
		// research gets 121. That ID is also the return value, so the caller can attach questions
		// and attendants to it.
		long researchID = selectMaxResearchID() + 1;
		commonMapper.insertResearch(researchID, domainID, researchType, siteType, siteID, siteName, contentID, title, body, prefix, shortUrl,
				smallImageID, bigImageID, userID, status, fromDate, toDate);
		return researchID;
	}
	
	public long insertResearch(Research research) {
		// Unpacks the Research bean field by field into the long overload. The bean's research ID
		// and create date are not passed, because the ID is generated there.
		return insertResearch(research.getDomainID(), research.getResearchType(), research.getSiteType(), research.getSiteID(),
				research.getSiteName(), research.getContentID(), research.getTitle(), research.getBody(), research.getPrefix(), research.getShortUrl(),
				research.getSmallImageID(), research.getBigImageID(), research.getUserID(), research.getStatus(), research.getFromDate(), research.getToDate());
	}
	
	private long selectMaxResearchID() {
		// Reads the current maximum from the count field of the first row the mapper returns; the
		// int result is widened to long for the research ID.
		return getFirstElement(commonMapper.selectMaxResearchID()).getCount();
	}
	
	public void updateResearch(long researchID, int domainID, SiteType siteType, String siteID,
			String siteName, String contentID, String title, String body, String prefix, String shortUrl,
			long smallImageID, long bigImageID, String userID, String createDate, ProcessType status, String fromDate, String toDate) {
		// The research type is not among the fields sent to the mapper, so this method cannot
		// change it.
		commonMapper.updateResearch(researchID, domainID, siteType, siteID, siteName, contentID, title, body, prefix, shortUrl,
				smallImageID, bigImageID, userID, status, fromDate, toDate);
	}
	
	public void updateResearch(Research research) {
		// Same field unpacking as insertResearch(Research), with the bean's research ID naming the
		// row to update.
		updateResearch(research.getResearchID(), research.getDomainID(), research.getSiteType(), research.getSiteID(),
				research.getSiteName(), research.getContentID(), research.getTitle(), research.getBody(), research.getPrefix(), research.getShortUrl(),
				research.getSmallImageID(), research.getBigImageID(), research.getUserID(), research.getCreateDate(), research.getStatus(), research.getFromDate(), research.getToDate());
	}
	
	public void deleteResearch(long researchID) {
		commonMapper.deleteResearch(researchID);
	}
	
	public void deleteImage(long imageID) {
		commonMapper.deleteImage(imageID);
	}
	
	public long insertImage(String type, byte[] body) {
		// Image IDs follow the same maximum-plus-one rule as research IDs. The type string and
		// bytes go to the mapper as given, and the new ID is returned.
		long imageID = selectMaxImageID() + 1;
		commonMapper.insertImage(imageID, type, body);
		return imageID;
	}
	
	private int selectMaxImageID() {
		return getFirstElement(commonMapper.selectMaxImageID()).getCount();
	}
	
	public int deleteClassifiedArticle(String articleID, int categoryID,
			int propertyID, int reputationID, ReputationType reputationType) {
		// The enum is reduced to its numeric value before the mapper call, while update and insert
		// pass ReputationType objects; a null reputationType throws NullPointerException here.
		return commonMapper.deleteClassifiedArticle(articleID, categoryID,
				propertyID, reputationID, reputationType.getValue());
	}
	
	public int updateClassifiedArticle(String articleID, int categoryIDFrom,
			int categoryIDTo, int propertyIDFrom, int propertyIDTo,
			int reputationIDFrom, int reputationIDTo,
			ReputationType reputationTypeFrom, ReputationType reputationTypeTo) {
		return commonMapper.updateClassifiedArticle(articleID, categoryIDFrom,
				categoryIDTo, propertyIDFrom, propertyIDTo, reputationIDFrom,
				reputationIDTo, reputationTypeFrom, reputationTypeTo);
	}
	
	public int insertClassifiedArticle(String articleID, int categoryIDFrom,
			int categoryIDTo, int propertyIDFrom, int propertyIDTo,
			int reputationIDFrom, int reputationIDTo,
			ReputationType reputationTypeFrom, ReputationType reputationTypeTo) {
		return commonMapper.insertClassifiedArticle(articleID, categoryIDFrom,
				categoryIDTo, propertyIDFrom, propertyIDTo, reputationIDFrom,
				reputationIDTo, reputationTypeFrom, reputationTypeTo);
	}
	
	public int insertClassifiedArticleLog(int domainID, String articleID,
			int categoryID, int propertyID, int reputationID,
			ReputationType reputationType, ClassifiedLogType classifiedLogType) {
		return commonMapper.insertClassifiedArticleLog(domainID, articleID,
				categoryID, propertyID, reputationID, reputationType,
				classifiedLogType);
	}
	
	public void moveClassifiedArticleWithLog(int domainID, String articleID,
			int categoryIDFrom, int categoryIDTo, int propertyIDFrom,
			int propertyIDTo, int reputationIDFrom, int reputationIDTo,
			ReputationType reputationTypeFrom, ReputationType reputationTypeTo) {
		// A move is done as insert then delete. The article is first written to the target
		// classification, then an IN log row is written for the target and an OUT log row for the
		// source, and only then is the source row deleted. Because the insert comes first, the
		// article is present in at least one place after every step.
		insertClassifiedArticle(articleID, categoryIDFrom,
				categoryIDTo, propertyIDFrom, propertyIDTo, reputationIDFrom,
				reputationIDTo, reputationTypeFrom, reputationTypeTo);
		insertClassifiedArticleLog(domainID, articleID, categoryIDTo, propertyIDTo, reputationIDTo, reputationTypeTo, ClassifiedLogType.IN);
		insertClassifiedArticleLog(domainID, articleID, categoryIDFrom, propertyIDFrom, reputationIDFrom, reputationTypeFrom, ClassifiedLogType.OUT);
		deleteClassifiedArticle(articleID, categoryIDFrom,
				propertyIDFrom, reputationIDFrom, reputationTypeFrom);
	}
	
	public void copyClassifiedArticleWithLog(int domainID, String articleID,
			int categoryIDFrom, int categoryIDTo, int propertyIDFrom,
			int propertyIDTo, int reputationIDFrom, int reputationIDTo,
			ReputationType reputationTypeFrom, ReputationType reputationTypeTo) {
		// Works like a move, but the source row is kept and only one log row, COPY for the target,
		// is written.
		insertClassifiedArticle(articleID, categoryIDFrom,
				categoryIDTo, propertyIDFrom, propertyIDTo, reputationIDFrom,
				reputationIDTo, reputationTypeFrom, reputationTypeTo);
		insertClassifiedArticleLog(domainID, articleID, categoryIDTo, propertyIDTo, reputationIDTo, reputationTypeTo, ClassifiedLogType.COPY);
	}
	
	public void deleteClassifiedArticleWithLog(int domainID, String articleID, int categoryID,
			int propertyID, int reputationID, ReputationType reputationType) {
		// DELETE is logged before the delete, so the log row is written while the classified row
		// still exists.
		insertClassifiedArticleLog(domainID, articleID, categoryID, propertyID, reputationID, reputationType, ClassifiedLogType.DELETE);
		deleteClassifiedArticle(articleID, categoryID, propertyID, reputationID, reputationType);
	}
	
	public void insertResearchAttendant(long researchID, SiteType siteType, String siteID,
			String siteName, String picture, String researchCompany,
			String contentID, String body, WinningType researchWinningStatus,
			String address, String phone1, String phone2, String email, String gender, String birthDate) {
		// A null winning status is stored as -1; otherwise the enum's numeric value is stored.
		int winning = -1;
		if (researchWinningStatus != null) {
			winning = researchWinningStatus.getValue();
		}
		commonMapper.insertResearchAttendant(researchID, siteType, siteID, siteName, picture, researchCompany,
				contentID, body, winning, address, phone1, phone2, email, gender, birthDate);
	}
	
	public void insertResearchAttendant(long researchID, SiteType siteType, String siteID,
			String siteName, String picture, String contentID, String body,
			String accessToken) {
		// Fills company, address, phone, email, gender and birth date with null and sets the
		// winning status to WinningType.NONE.
		insertResearchAttendant(researchID, siteType, siteID,
				siteName, picture, null, contentID, body, WinningType.NONE, null, null, null, null, null, null);
	}
	
	public void insertResearchAttendant(long researchID, SiteType siteType, String siteID,
			String siteName, String picture, String contentID, String body) {
		// Same defaults as the overload above: WinningType.NONE and null for company and all
		// contact fields.
		insertResearchAttendant(researchID, siteType, siteID,
				siteName, picture, null, contentID, body, WinningType.NONE, null, null, null, null, null, null);
	}
	
	public void updateResearchAttendant(long researchAttendantID, WinningType winningType, String address, String phone1, String phone2, String email, String gender, String birthDate, String notifyDate) {
		// Identifies the attendant by its own row ID. The winning status follows the same
		// null-to-(-1) rule as the insert.
		int winning = -1;
		if (winningType != null) {
			winning = winningType.getValue();
		}
		commonMapper.updateResearchAttendantByResearchAttendantID(researchAttendantID, winning, address, phone1, phone2, email, gender, birthDate, notifyDate);
	}
	
	public void updateResearchAttendant(long researchAttendantID, WinningType winning, String address, String phone1, String phone2, String email, String gender, String birthDate) {
		// Leaves notifyDate null and otherwise delegates unchanged.
		updateResearchAttendant(researchAttendantID, winning, address, phone1, phone2, email, gender, birthDate, null);
	}
	
	public void updateResearchAttendant(long researchID,
			SiteType siteType, String siteID, WinningType winningType, String address, String phone1, String phone2, String email, String gender, String birthDate, String notifyDate) {
		// Identifies attendants by research ID, site type and site ID instead of an attendant ID,
		// so it updates whatever rows the mapper matches for that combination.
		int winning = -1;
		if (winningType != null) {
			winning = winningType.getValue();
		}
		commonMapper.updateResearchAttendant(researchID, siteType, siteID, winning, address, phone1, phone2, email, gender, birthDate, notifyDate);
	}
	
	public void updateResearchAttendant(long researchID, SiteType siteType,
			String siteID, WinningType winning, String address, String phone1, String phone2, String email, String gender, String birthDate) {
		// Delegates with notifyDate set to null.
		updateResearchAttendant(researchID, siteType, siteID, winning, address, phone1, phone2, email, gender, birthDate, null);
	}
	
	public void deleteResearchAttendant(long researchAttendantID) {
		commonMapper.deleteResearchAttendant(researchAttendantID);
	}
	
	public void insertUser(String userID, String userName, String password, String department, String cellPhone, String email, int companyID, int domainID, String createUserID, UserLevel userLevelCD, String externalConnection, int loginLimit) throws Exception {
		// Encrypts the password before storing it, which is what lets selectUserByPassword compare
		// encrypted values.
		password = PassWordGenerator.encrypt(password);
		userMapper.insertUser(userID, userName, password, department, cellPhone, email, companyID, domainID, createUserID, userLevelCD, externalConnection, loginLimit);
	}
	
	public void updateUser(String userID, String userName, String password, UserLevel userLevel, String department, String cellPhone, String email, String externalConnection, int loginLimit) throws Exception {
		// Only a non-empty password is encrypted; a null or empty one is passed to the mapper
		// unchanged.
		if (password != null && !password.isEmpty()) password = PassWordGenerator.encrypt(password);
		userMapper.updateUser(userID, userName, password, userLevel, department, cellPhone, email, externalConnection, loginLimit);
	}
	
	public void updateUserStatus(String userID, FlagType status) {
		userMapper.updateUserStatus(userID, status);
	}
	
	public void deleteUser(String userID) {
		userMapper.deleteUser(userID);
	}
	
	/**
	 * Removes the user row first, then the user's scraps, alarms and user-category links, and
	 * finally the user's groups, passing null as the code group. Each step is a separate mapper
	 * call, run in this order.
	 */
	public void deleteUserAndData(String userID) {
		userMapper.deleteUser(userID);
		userMapper.deleteArticleScrapByUserID(userID);
		commonMapper.deleteAlarmByUserID(userID);
		commonMapper.deleteUserCategoryByUserID(userID);
		commonMapper.deleteGroupByUserID(userID, null);
	}
	
	public void insertCompany(int domainID, String companyName, int parentCompanyID, String industryCD,
			String adminName, String adminTel, String adminEmail, String createUserID, long logoImageID) {
		userMapper.insertCompany(domainID, companyName, parentCompanyID, industryCD,
				adminName, adminTel, adminEmail, createUserID, logoImageID);
	}
	
	public void updateCompany(int companyID, int domainID, String companyName, int parentCompanyID, String industryCD,
			String adminName, String adminTel, String adminEmail, long logoImageID) {
		userMapper.updateCompany(companyID, domainID, companyName, parentCompanyID, industryCD,
				adminName, adminTel, adminEmail, logoImageID);
	}
	
	public void deleteCompany(int companyID) {
		userMapper.deleteCompany(companyID);
	}
	
	/**
	 * Finds the article in two steps. First it tries the service layer's list lookup, where any
	 * exception is swallowed and treated as not found; if that gives nothing, it tries
	 * selectArticleByArticleID. It throws TrendUpException only when both come up empty; otherwise
	 * the article's fields are copied into a scrap row for the user and folder group.
	 */
	public void insertArticleScrap(String articleID, String userID, int folderGroupID) throws Exception {
		Article article = null;
		try {
			List<String> id = new ArrayList<String>(1);
			id.add(articleID);
			List<Article> list = serviceDataManager.getAricleList(null, id, null, false);
			if (list.isEmpty() == false) {
				article = list.get(0);
			}
		} catch (Exception e) {
		}
		if (article == null) {
			article = serviceDataManager.selectArticleByArticleID(articleID);
		}
		if (article == null) {
			throw new TrendUpException("article_id :" + articleID + "is not exists.");
		} else {
			userMapper.insertArticleScrap(
				article.getArticleID(),
				article.getContentID(),
				article.getSiteID(),
				article.getSiteName(),
				article.getSiteCode(),
				article.getWriterID(),
				article.getTitle(),
				article.getBody(),
				article.getCreateDate(),
				article.getSiteType(),
				article.getViaUrl(),
				article.getUrl(),
				article.getPicture(),
				article.getScreenName(),
				userID,
				folderGroupID
			);
		}
	}
	
	public void deleteArticleScrap(long articleID, String userID, int folderID) throws Exception {
		// Wraps the single ID in a one-element array and uses the array overload.
		deleteArticleScrap(new long[]{articleID}, userID, folderID);
	}
	
	public void deleteArticleScrap(long[] articleIDList, String userID, int folderID) throws Exception {
		userMapper.deleteArticleScrap(articleIDList, userID, folderID);
	}
	
	public void deleteArticleScrap(String userID, int folderGroupID) throws Exception {
		// Passes a null ID array with the user and folder group; the mapper decides which rows a
		// null array selects.
		userMapper.deleteArticleScrap(null, userID, folderGroupID);
	}
	
	public void deleteArticleScrap(String[] articleIDList, String userID) throws Exception {
		// IDs are parsed with Long.parseLong, so one non-numeric ID throws NumberFormatException
		// before the mapper is called. The folder is passed as -1.
		userMapper.deleteArticleScrap(Arrays.stream(articleIDList).mapToLong(Long::parseLong).toArray(), userID, -1);
	}
	
	public void deleteAlarm(long alarmID) {
		// Wraps the single ID in a one-element array so both overloads use the same mapper call.
		commonMapper.deleteAlarm(new long[]{alarmID});
	}
	
	public void deleteAlarm(long[] alarmIDList) {
		commonMapper.deleteAlarm(alarmIDList);
	}
	
	public void deleteAlarmLog(long[] alarmIDList) {
		commonMapper.deleteAlarmLog(alarmIDList);
	}
	
	public void deleteAlarmLog(long alarmIDList) {
		// Wraps the single ID in a one-element array, like the array overload.
		commonMapper.deleteAlarmLog(new long[]{alarmIDList});
	}
	
	public int insertAlarm(SiteType[] siteType, String siteID,
			CastType[] castType, AlarmType alarmType, int alarmValue, UnitType unitType, int categoryID, String categoryName,
			ReputationType[] reputationType, String emailList, String phoneList, int domainID, String userID) {
		// Normalises both arrays before storing. A null reputation array becomes ALL, and an array
		// whose first element is ALL becomes POSITIVE, NEGATIVE and NEUTRAL. Site types follow the
		// same pattern, with ALL expanded to MEDIA, TWITTER, FACEBOOK and BLOG. Only element 0 is
		// checked, so {ALL, POSITIVE} is replaced by the concrete values while {POSITIVE, ALL} is
		// stored as given, and an empty array throws ArrayIndexOutOfBoundsException.
		if (reputationType == null) {
			reputationType = new ReputationType[]{ReputationType.ALL};
		}
		if (reputationType[0] == ReputationType.ALL) {
			reputationType = new ReputationType[]{ReputationType.POSITIVE, ReputationType.NEGATIVE, ReputationType.NEUTRAL};
		}
		if (siteType == null) {
			siteType = new SiteType[]{SiteType.ALL};
		}
		if (siteType[0] == SiteType.ALL) {
			siteType = new SiteType[]{SiteType.MEDIA, SiteType.TWITTER, SiteType.FACEBOOK, SiteType.BLOG};
		}
		return commonMapper.insertAlarm(siteType, siteID, castType, alarmType,
				alarmValue, unitType, categoryID, categoryName, reputationType,
				emailList, phoneList, domainID, userID);
	}
	
	public int insertAlarm(SiteType[] siteType, String siteID,
			CastType[] castType, AlarmType alarmType, int alarmValue, UnitType unitType, int categoryID, String categoryName,
			String emailList, String phoneList, int domainID, String userID) {
		// Delegates with ReputationType ALL, which the main overload expands into the three
		// concrete reputations.
		return insertAlarm(siteType, siteID, castType, alarmType,
				alarmValue, unitType, categoryID, categoryName, new ReputationType[]{ReputationType.ALL},
				emailList, phoneList, domainID, userID);
	}
	
	public int insertAlarm(SiteType[] siteType, String siteID,
			CastType[] castType, AlarmType alarmType, int alarmValue, UnitType unitType, String emailList, String phoneList, int domainID, String userID) {
		// Passes -1 and null for the category ID and name, then continues through the overload
		// that adds ReputationType ALL.
		return insertAlarm(siteType, siteID, castType, alarmType,
				alarmValue, unitType, -1, null, emailList, phoneList, domainID, userID);
	}
	
	public int insertResearchQuestion(long researchID, int questionNo,
			String question, AnswerType answerType, String answers, String userID) {
		// New questions always get QuestionType.INSTANCE, with null and -1L in the mapper's
		// remaining slots.
		return commonMapper.insertResearchQuestion(researchID, questionNo,
				QuestionType.INSTANCE, question, answerType, answers, null, -1L, userID);
	}
	
	public int updateResearchQuestion(long researchQuestionID, int questionNo,
			String question, AnswerType answerType, String answers, String userID) {
		return commonMapper.updateResearchQuestion(researchQuestionID, questionNo,
				question, answerType, answers, null, userID);
	}
	
	public int deleteResearchQuestion(long researchQuestionID) {
		return commonMapper.deleteResearchQuestion(researchQuestionID);
	}
	
	public int insertResearchAnswer(long researchID, long researchQuestionID,
			long answerNo, String answer, SiteType siteType, String siteID) {
		return commonMapper.insertResearchAnswer(researchID, researchQuestionID,
				answerNo, answer, siteType, siteID, null);
	}
	
	public int insertSMSMessage(String receiverNumber, String senderNumber, String message) {
		return commonMapper.insertSMSMessage(receiverNumber, senderNumber, message);
	}
	
	public int insertNotice(String title, String link) {
		return commonMapper.insertNotice(title, link);
	}
	
	public int deleteNotice(int noticeID) {
		return commonMapper.deleteNotice(noticeID);
	}
	
	public void clearCategoryTrace(int categoryID) {
		// Clears the UserCategory links to the category before deleting the category row.
		deleteUserCategoryByCategoryID(categoryID);
		deleteCategory(categoryID);
	}
	
	/**
	 * Category 테이블에 새로운 레코드를 입력
	 * 
	 * @param categoryName 검색어
	 * @param categoryRule 검색룰
	 * @return 생성된 검색어 ID
	 */
	public int insertCategory(int domainID, String categoryName, String categoryRule, String exclusiveRule, String positiveRule, String negativeRule, String exclusiveSiteID, String exclusiveHashtag, String exclusiveMentiontag, String referenceRule, FlagType status, String userID) {
		// The mapper's argument order differs from this method's: the exclusive site ID, hashtag,
		// mention tag and reference rule come before the positive and negative rules. After the
		// insert, the new ID is read back with selectLastCategory by domain, name and user, and an
		// empty result throws IndexOutOfBoundsException.
		commonMapper.insertCategory(domainID, categoryName, categoryRule, exclusiveRule, exclusiveSiteID, exclusiveHashtag, exclusiveMentiontag, referenceRule,
				positiveRule, negativeRule, 54, userID, status);
		int categoryID = commonMapper.selectLastCategory(domainID, categoryName, null, userID).get(0).getCategoryID();
		return categoryID;
	}
	
	/**
	 * Category 테이블에서 id 값을 통해 해당 레코드를 삭제 
	 * 
	 * @param categoryID 제거할 검색어 id
	 * @return 성공여부
	 */
	public int deleteCategory(int categoryID) {
		return commonMapper.deleteCategory(categoryID);
	}
	
	/**
	 * Category 테이블에서 id 값을 통해 해당 레코드를 수정
	 * 
	 * @param categoryID 변경할 검색어 id
	 * @param categoryName 검색어네임
	 * @param categoryRule 검색룰
	 * @return 성공여부
	 */
	public int updateCategory(int categoryID, String categoryName, String categoryRule, String exclusiveRule, String positiveRule, String negativeRule, String exclusiveSiteID, String exclusiveHashtag, String exclusiveMentiontag, String referenceRule, FlagType status) {
		// Unlike insertCategory, this mapper call takes the rules in the same order as the
		// method's parameters.
		return commonMapper.updateCategory(
				categoryID,
				categoryName,
				categoryRule,
				exclusiveRule,
				positiveRule,
				negativeRule,
				exclusiveSiteID,
				exclusiveHashtag,
				exclusiveMentiontag,
				referenceRule,
				status);
	}
	
	/**
	 * property 테이블에 propertyID 생성후 새로운 레코드를 입력
	 * 
	 * @param groupID
	 * @param propertyName
	 * @param propertyRule
	 * @return 생성된 propertyID
	 */
	public String insertProperty(String groupID, String propertyName, String propertyRule) {
		// The property ID is a random UUID made here and handed to the mapper, which is why it is
		// returned rather than the mapper's count.
		String propertyID = UUID.randomUUID().toString();
		commonMapper.insertProperty(groupID, propertyID, propertyName, propertyRule);
		
		return propertyID;
	}
	
	/**
	 * Property 테이블에서 propertyID의 레코드를 업데이트 수행  
	 * 
	 * @param propertyID
	 * @param propertyName
	 * @param propertyRule
	 * @return	성공여부
	 */
	public int updateProperty(String propertyID, String propertyName, String propertyRule) {
		return commonMapper.updateProperty(propertyID, propertyName, propertyRule);
	}
	
	/**
	 * Property 테이블에서 propertyID의 레코드 삭제 
	 * 
	 * @param propertyID
	 * @return	성공여부
	 */
	public int deleteProperty(String propertyID) {
		return commonMapper.deleteProperty(propertyID);
	}
	
	/**
	 * Property 테이블에서 propertyGroupID가 일치하는 모든 속성을 삭제 
	 * 
	 * @param groupID
	 */
	public int deletePropertByGroupID(String groupID) {
		return commonMapper.deletePropertyByGroupID(groupID);
	}
	
	/**
	 * PropertyGroup 테이블에 새로운 레코드를 삽입
	 * 
	 * @param groupName
	 * @return 생성된 그룹 ID
	 */
	public String insertPropertyGroup(String groupName) {
		// Same pattern as insertProperty: the group ID is a random UUID made here and returned.
		String groupID = UUID.randomUUID().toString();
		commonMapper.insertPropertyGroup(groupID, groupName);
		
		return groupID;
	}
	
	/**
	 * PropertyGroup 테이블에서 propertyGroupName 업데이트 수행 
	 * 
	 * @param groupID
	 * @param groupName
	 * @return 성공여부 
	 */
	public int updatePropertyGroup(String groupID, String groupName) {
		return commonMapper.updatePropertyGroup(groupID, groupName);
	}
	
	/**
	 * PropertyGroup 테이블에서 propertyGroupID의 레코드 삭제 
	 * 
	 * @param groupID 삭제할 레코드 그룹 ID
	 * @return 성공여부
	 */
	public int deletePropertyGroup(String groupID) {
		return commonMapper.deletePropertyGroup(groupID);
	}
	
	public Article selectScrapArticle(String articleID) {
		// Returns the first scrap row, or null. A null list from the mapper (NullPointerException)
		// and an empty list (IndexOutOfBoundsException) both become null.
		try {
			return userMapper.selectArticleScrapByArticleID(articleID).get(0);
		} catch (NullPointerException e) {
			return null;
		} catch (IndexOutOfBoundsException e) {
			return null;
		}
	}
	
	public int deleteCategoryArticle(int categoryID) {
		return commonMapper.deleteCategoryArticle(categoryID);
	}
	
	public List<CrawlSite> selectCrawlSiteByPublisherType(PublisherType publisherType, SiteType[] siteTypeList, String keyword, int offset, int size) {
		// Turns offset and size into a 1-based inclusive row range: offset 20 and size 10 become
		// rows 21 to 30.
		int startNum = offset + 1;
		int endNum = offset + size;
		return commonMapper.selectCrawlSiteByPublisherType(publisherType, siteTypeList, keyword, startNum, endNum);
	}
	
	public int selectCrawlSiteByPublisherTypeCount(PublisherType publisherType, SiteType[] siteTypeList, String keyword) {
		// Reads the total from the count field of the first row the count query returns.
		return getFirstElement(
				commonMapper.selectCrawlSiteByPublisherTypeCount(
						publisherType, siteTypeList, keyword)).getCount();
	}
	
	public void updateCrawlSitePublisherType(PublisherType publisherType, String siteID) {
		commonMapper.updateCrawlSitePublisherType(publisherType, siteID);
	}
	
	public void updateOneCrawlSite(String siteID, PublisherType pType,
			String status, String siteType, String siteName,
			String siteCategory, String siteSubCategory, String priority,
			String location, String isValidLang, String url) {
		// Applies the same update through both crawlMapper and commonMapper, so the crawl site
		// record changes in both places. Both mappers take status and siteType before the
		// publisher type, unlike this method's parameters.
		crawlMapper.updateOneCrawlSite(siteID, status, siteType, pType,
				siteName, siteCategory, siteSubCategory, priority, location,
				isValidLang, url);
		commonMapper.updateOneCrawlSite(siteID, status, siteType, pType,
				siteName, siteCategory, siteSubCategory, priority, location,
				isValidLang, url);
	}
	
	public void deleteCrawlSite(String[] siteID) {
		// Deletes through crawlMapper first and then commonMapper, matching the two-mapper update
		// above.
		crawlMapper.deleteCrawlSite(siteID);
		commonMapper.deleteCrawlSite(siteID);
	}
	
	public List<CrawlSite> selectCrawlSite(String status, SiteType stype,
			PublisherType ptype, String siteName, String siteId,
			String siteCategory, String siteSubCategory, String urlPrefix,
			int offset, int size) {
		// Empty strings become null, so an empty form field and a missing one reach the mapper the
		// same way, as null.
		if (status != null && status.isEmpty()) {
			status = null;
		}
		if (siteName != null && siteName.isEmpty()) {
			siteName = null;
		}
		if (siteId != null && siteId.isEmpty()) {
			siteId = null;
		}
		if (siteCategory != null && siteCategory.isEmpty()) {
			siteCategory = null;
		}
		if (siteSubCategory != null && siteSubCategory.isEmpty()) {
			siteSubCategory = null;
		}
		if (urlPrefix != null && urlPrefix.isEmpty()) {
			urlPrefix = null;
		}
		// Same 1-based inclusive window as selectCrawlSiteByPublisherType: offset 0 and size 50
		// give rows 1 to 50. The mapper takes siteId before siteName, the reverse of this method's
		// parameters.
		int startNum = offset + 1;
		int endNum = offset + size;
		return crawlMapper.selectCrawlSite(status, stype, ptype, siteId,
				siteName, siteCategory, siteSubCategory, urlPrefix, startNum,
				endNum);
	}
	
	public int selectCrawlSiteCount(String status, SiteType stype,
			PublisherType ptype, String siteName, String siteId,
			String siteCategory, String siteSubCategory, String urlPrefix) {
		// Applies the same empty-to-null rules as selectCrawlSite, so a count and a listing built
		// from the same inputs use the same filters. The count comes from the first row, so an
		// empty result throws IndexOutOfBoundsException.
		if (status != null && status.isEmpty()) {
			status = null;
		}
		if (siteName != null && siteName.isEmpty()) {
			siteName = null;
		}
		if (siteId != null && siteId.isEmpty()) {
			siteId = null;
		}
		if (siteCategory != null && siteCategory.isEmpty()) {
			siteCategory = null;
		}
		if (siteSubCategory != null && siteSubCategory.isEmpty()) {
			siteSubCategory = null;
		}
		if (urlPrefix != null && urlPrefix.isEmpty()) {
			urlPrefix = null;
		}
		return crawlMapper.selectCrawlSiteCount(status, stype, ptype, siteId,
				siteName, siteCategory, siteSubCategory, urlPrefix).get(0).getCount();
	}
	
	public String insertApiClient(int domainID, String from, String to, String action) {
		// API client IDs are random UUIDs made here and returned to the caller.
		String apiClientID = UUID.randomUUID().toString();
		userMapper.insertApiClient(apiClientID, domainID, from, to, action);
		
		return apiClientID;
	}
	
	public int updateApiClient(String apiId, String from, String to, String action) {
		return userMapper.updateApiClient(apiId, from, to, action);
	}
	
	public int deleteApiClient(String apiClientID) {
		return userMapper.deleteApiClient(apiClientID);
	}
	
	/**
	 * The int overload deletes by domain ID and the String overload by client ID; only the
	 * argument type decides which one runs.
	 */
	public int deleteApiClient(int domainID) {
		return userMapper.deleteApiClientByDomainID(domainID);
	}
	
	public void deleteUserQuery(String[] queryID) {
		// The array overload uses a different mapper method from the single-ID overload below.
		userMapper.deleteUserQueries(queryID);
	}
	
	public void deleteUserQuery(String queryID) {
		userMapper.deleteUserQuery(queryID);
	}
	
	public void deleteUserQueryByUserID(String userID) {
		userMapper.deleteUserQueryByUserID(userID);
	}
	
	public void updateUserQuery(String queryID, String queryName, String search, String exclude, String filter, String select, String hashtag) {
		userMapper.updateUserQuery(queryID, queryName, search, exclude, filter, select, hashtag);
	}
	
	public void insertUserQuery(String domainID, String userID, String queryName, String search, String exclude, String filter, String select, String hashtag) {
		userMapper.insertUserQuery(domainID, userID, queryName, search, exclude, filter, select, hashtag);
	}
	
	public void insertDomainQuery(DomainQuery domainQuery) {
		// The bean's query ID is not passed on insert. On update it names the row, and the name
		// and four query strings are written in both cases.
		userMapper.insertDomainQuery(domainQuery.getDomainID(), domainQuery.getName(),
				domainQuery.getSearchQuery(), domainQuery.getExcludeQuery(),
				domainQuery.getFilterQuery(), domainQuery.getSelectQuery());
	}
	
	public void updateDomainQuery(DomainQuery domainQuery) {
		userMapper.updateDomainQuery(domainQuery.getQueryID(), domainQuery.getName(),
				domainQuery.getSearchQuery(), domainQuery.getExcludeQuery(),
				domainQuery.getFilterQuery(), domainQuery.getSelectQuery());
	}
	
	public void deleteDomainQuery(int[] queryID) {
		userMapper.deleteDomainQuery(queryID);
	}
}
