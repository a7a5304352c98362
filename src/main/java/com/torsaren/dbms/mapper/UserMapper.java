/*
 * Declares the MyBatis mapper for user, company, domain, domain-site, API-client, saved-query,
 * article-scrap and domain-query rows. MyBatis binds each method to the mapped statement of the
 * same name and passes the arguments under their @Param names, so a renamed annotation no longer
 * matches its placeholder. Several list queries have a count partner. The partner takes the same
 * filters, or fewer, without START_NUM and END_NUM, so a pager runs the count and then the list.
 * Methods returning int yield the affected-row count, and void ones discard it.
 */
package com.torsaren.dbms.mapper;

import com.torsaren.constant.FlagType;
import com.torsaren.constant.OwnerType;
import com.torsaren.constant.kpi.SiteCodeGroup;
import com.torsaren.constant.service.MenuType;
import com.torsaren.constant.service.ServiceLevel;
import com.torsaren.constant.service.UserLevel;
import com.torsaren.constant.site.SiteSubType;
import com.torsaren.constant.site.SiteType;
import com.torsaren.dbms.schema.Article;
import com.torsaren.dbms.schema.ItemCount;
import com.torsaren.dbms.schema.user.ApiClient;
import com.torsaren.dbms.schema.user.Company;
import com.torsaren.dbms.schema.user.Domain;
import com.torsaren.dbms.schema.user.DomainProperty;
import com.torsaren.dbms.schema.user.DomainQuery;
import com.torsaren.dbms.schema.user.DomainSite;
import com.torsaren.dbms.schema.user.User;
import com.torsaren.dbms.schema.user.UserQuery;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * There is no Java implementation; MyBatis builds a proxy for this interface at runtime and routes
 * each call to its statement.
 */
public interface UserMapper {
	/**
	 * Returns a single object, so MyBatis gives null when the statement finds no row and throws
	 * TooManyResultsException when it finds more than one.
	 */
	User selectUser(@Param("USER_ID") String userID);

	/**
	 * START_NUM and END_NUM bound one page; whether the bounds are inclusive is decided by the
	 * mapped SQL, not here.
	 */
	List<User> selectUserList(@Param("DOMAIN_ID") int domainID, @Param("STATUS") FlagType status,
			@Param("KEYWORD") String keyword, @Param("START_NUM") int startNum, @Param("END_NUM") int endNum);

	/**
	 * Same filters as selectUserList minus the paging bounds; the total comes back as ItemCount
	 * rows rather than as a plain number.
	 */
	List<ItemCount> selectUserListCount(@Param("DOMAIN_ID") int domainID, @Param("STATUS") FlagType status,
			@Param("KEYWORD") String keyword);

	/**
	 * Twelve positional arguments, most of them Strings, so swapping two neighbours such as
	 * DEPARTMENT and CELL_PHONE still compiles but binds each value to the other's placeholder.
	 */
	void insertUser(@Param("USER_ID") String userID, @Param("USER_NAME") String userName,
			@Param("PASSWORD") String password, @Param("DEPARTMENT") String department,
			@Param("CELL_PHONE") String cellPhone, @Param("EMAIL") String email, @Param("COMPANY_ID") int companyID,
			@Param("DOMAIN_ID") int domainID, @Param("CREATE_USER_ID") String createUserID,
			@Param("USER_LEVEL_CD") UserLevel userLevel, @Param("EXTERNAL_CONN") String externalConn,
			@Param("LOGIN_LIMIT") int loginLimit);

	/**
	 * The argument order differs from insertUser: USER_LEVEL_CD comes third, and company, domain
	 * and creator are absent, so they cannot be changed through this call.
	 */
	void updateUser(@Param("USER_ID") String userID, @Param("USER_NAME") String userName,
			@Param("PASSWORD") String password, @Param("USER_LEVEL_CD") UserLevel userLevel,
			@Param("DEPARTMENT") String department, @Param("CELL_PHONE") String cellPhone,
			@Param("EMAIL") String email, @Param("EXTERNAL_CONN") String externalConn,
			@Param("LOGIN_LIMIT") int loginLimit);

	/**
	 * updateUser has no STATUS parameter, so a user's status can be changed only through this
	 * method.
	 */
	void updateUserStatus(@Param("USER_ID") String userID, @Param("STATUS") FlagType status);

	void deleteUser(@Param("USER_ID") String userID);

	/**
	 * Returns a list even though it takes a company id, so one call can yield several rows; how
	 * the two ids combine is up to the statement.
	 */
	List<Company> selectCompany(@Param("COMPANY_ID") int companyID, @Param("DOMAIN_ID") int domainID);

	void insertCompany(@Param("DOMAIN_ID") int domainID, @Param("COMPANY_NAME") String companyName,
			@Param("PARENT_COMPANY_ID") int parentCompanyID, @Param("INDUSTRY_CD") String industryCd,
			@Param("ADMIN_NAME") String adminName, @Param("ADMIN_TEL") String adminTel,
			@Param("ADMIN_EMAIL") String adminEmail, @Param("CREATE_USER_ID") String createUserID,
			@Param("LOGO_IMAGE_ID") long logoImageID);

	/**
	 * COMPANY_ID leads here and DOMAIN_ID follows, whereas insertCompany starts with DOMAIN_ID;
	 * both are ints, so a swapped pair compiles silently.
	 */
	void updateCompany(@Param("COMPANY_ID") int companyID, @Param("DOMAIN_ID") int domainID,
			@Param("COMPANY_NAME") String companyName, @Param("PARENT_COMPANY_ID") int parentCompanyID,
			@Param("INDUSTRY_CD") String industryCd, @Param("ADMIN_NAME") String adminName,
			@Param("ADMIN_TEL") String adminTel, @Param("ADMIN_EMAIL") String adminEmail,
			@Param("LOGO_IMAGE_ID") long logoImageID);

	void deleteCompany(@Param("COMPANY_ID") int companyID);
	
	/*============================================================
  	Domain
  ============================================================*/
	List<Domain> selectDomain(@Param("DOMAIN_ID") int domainID,
			@Param("KEYWORD") String keyword, @Param("STATUS") FlagType status, @Param("START_NUM") int startNum,
			@Param("END_NUM") int endNum);

	/**
	 * Takes only KEYWORD, so this total cannot reflect the DOMAIN_ID and STATUS filters that
	 * selectDomain applies to its pages.
	 */
	List<ItemCount> selectDomainCount(@Param("KEYWORD") String keyword);

	/**
	 * The caller passes DOMAIN_ID in, so the id must be chosen before the insert; each enum array
	 * goes to the statement as one named parameter.
	 */
	int insertDomain(@Param("DOMAIN_ID") int domainID, @Param("DOMAIN_NAME") String domainName,
			@Param("SERVICE_LEVEL") ServiceLevel serviceLevel, @Param("SERVICE_MEMO") String serviceMemo,
			@Param("SERVICE_DAY_FROM") String serviceDayFrom, @Param("SERVICE_DAY_TO") String serviceDayTo,
			@Param("SERVICE_MENU_LIST") MenuType[] serviceMenuList,
			@Param("SERVICE_MEDIA_LIST") SiteType[] serviceMediaList, @Param("SERVICE_TYPE") String serviceType);

	/**
	 * Same fields as insertDomain, but SERVICE_TYPE comes before the two arrays; the types differ,
	 * so an argument list copied from insertDomain fails to compile instead of binding wrongly.
	 */
	int updateDomain(@Param("DOMAIN_ID") int domainID, @Param("DOMAIN_NAME") String domainName,
			@Param("SERVICE_LEVEL") ServiceLevel serviceLevel, @Param("SERVICE_MEMO") String serviceMemo,
			@Param("SERVICE_DAY_FROM") String serviceDayFrom, @Param("SERVICE_DAY_TO") String serviceDayTo,
			@Param("SERVICE_TYPE") String serviceType, @Param("SERVICE_MENU_LIST") MenuType[] serviceMenuList,
			 @Param("SERVICE_MEDIA_LIST") SiteType[] serviceMediaList);

	/**
	 * A result of 0 means no row carried that domain id.
	 */
	int updateDomainStatus(@Param("DOMAIN_ID") int domainID, @Param("STATUS") FlagType status);
	
	/**
	 * Selects by domain and name, but updateDomainProperty then addresses a single row by its own
	 * ID, so a caller keeps the ID from this result.
	 */
	List<DomainProperty> selectDomainProperty(@Param("DOMAIN_ID") int domainID,
			@Param("NAME") String name);

	int insertDomainProperty(@Param("DOMAIN_ID") int domainID, @Param("NAME") String name,
			@Param("VALUE") String value);

	int updateDomainProperty(@Param("ID") int id, @Param("VALUE") String value);
	
	List<ItemCount> selectMaxDomainID();

	/*============================================================
  	Domain Site
  ============================================================*/
	List<DomainSite> selectDomainSite(@Param("SITE_TYPE") SiteType siteType, @Param("SITE_SUB_TYPE") SiteSubType siteSubType,
			@Param("DOMAIN_ID") int domainID, @Param("SITE_ID") String siteID, @Param("USER_ID") String userID,
			@Param("CODE_GROUP") SiteCodeGroup codeGroup);
	
	/**
	 * Takes exactly the filters of selectDomainSite; neither query of the pair is paged.
	 */
	List<ItemCount> selectDomainSiteCount(@Param("SITE_TYPE") SiteType siteType, @Param("SITE_SUB_TYPE") SiteSubType siteSubType,
			@Param("DOMAIN_ID") int domainID, @Param("SITE_ID") String siteID, @Param("USER_ID") String userID,
			@Param("CODE_GROUP") SiteCodeGroup codeGroup);
	
	/**
	 * Removes by the row's own key; deleteDomainSiteBySiteID instead matches on site id plus
	 * domain, and its return value tells how many rows it hit.
	 */
	int deleteDomainSite(@Param("DOMAIN_SITE_ID") int domainSiteID);
	
	int deleteDomainSiteBySiteID(@Param("SITE_ID") String siteID, @Param("DOMAIN_ID") int domainID);
	
	/**
	 * Opens with the same SITE_TYPE, SITE_SUB_TYPE, DOMAIN_ID, SITE_ID order as selectDomainSite.
	 * Then it adds SITE_NAME, USER_ID, OWNER_TYPE, CODE_GROUP and the two FACEBOOK fields.
	 */
	int insertDomainSite(@Param("SITE_TYPE") SiteType siteType, @Param("SITE_SUB_TYPE") SiteSubType siteSubType,@Param("DOMAIN_ID") int domainID, 
			@Param("SITE_ID") String siteID, @Param("SITE_NAME") String siteName, @Param("USER_ID") String userID, 
			@Param("OWNER_TYPE") OwnerType ownerType, @Param("CODE_GROUP") SiteCodeGroup codeGroup, 
			@Param("FACEBOOK_ID") String facebookID, @Param("FACEBOOK_PW") String facebookPW);
	
	/*============================================================
  	Api Client
  ============================================================*/
	int insertApiClient(@Param("API_CLIENT_ID") String apiClientID, @Param("DOMAIN_ID") int domainID, 
			@Param("FROM_DATE") String fromDate, @Param("TO_DATE") String toDate, @Param("ACTION") String action);

	/**
	 * FROM_DATE and TO_DATE are plain Strings and no date parsing happens in Java, so their format
	 * is whatever the statement and column accept.
	 */
	int updateApiClient(@Param("API_CLIENT_ID") String apiClientID, @Param("FROM_DATE") String fromDate, 
			@Param("TO_DATE") String toDate, @Param("ACTION") String action);

	int deleteApiClient(@Param("API_CLIENT_ID") String apiClientID);
	
	int deleteApiClientByDomainID(@Param("API_CLIENT_ID") int apiClientID);

	/**
	 * Filters on client id and domain together and returns a list, so a lookup of one client must
	 * handle zero or several rows.
	 */
	List<ApiClient> selectApiClient(@Param("API_CLIENT_ID") String apiClientID,@Param("DOMAIN_ID") int domainID);

	/*============================================================
  	User Query
  ============================================================*/
	int insertUserQuery(@Param("DOMAIN_ID") String domainID, @Param("USER_ID") String userID, 
			@Param("NAME") String name, @Param("SEARCH_QUERY") String searchQuery, @Param("EXCLUDE_QUERY") String excludeQuery, 
			@Param("FILTER_QUERY") String filterQuery, @Param("SELECT_QUERY") String selectQuery, @Param("HASHTAG_QUERY") String hashtagQuery);

	/**
	 * QUERY_ID is a String here, while the domain-query methods use int ids; the owner is not a
	 * parameter, so an update cannot move a query to another user or domain.
	 */
	int updateUserQuery(@Param("QUERY_ID") String queryID, @Param("NAME") String name,
			@Param("SEARCH_QUERY") String searchQuery, @Param("EXCLUDE_QUERY") String excludeQuery, 
			@Param("FILTER_QUERY") String filterQuery, @Param("SELECT_QUERY") String selectQuery, @Param("HASHTAG_QUERY") String hashtagQuery);

	int deleteUserQuery(@Param("QUERY_ID") String queryID);
	
	/**
	 * The whole String array travels as one named parameter, and the return is the total of rows
	 * removed across all the ids.
	 */
	int deleteUserQueries(@Param("QUERY_ID_LIST") String[] queryIDList);
	
	void deleteUserQueryByUserID(@Param("USER_ID") String userID);
	
	/**
	 * Takes only the user id and no paging bounds; selectUserQueryCount takes the same single
	 * filter.
	 */
	List<UserQuery> selectUserQuery(@Param("USER_ID") String userID);
	
	List<ItemCount> selectUserQueryCount(@Param("USER_ID") String userID);

	/*============================================================
  	Article Scrap
  ============================================================*/
	List<Article> selectArticleScrapByArticleID(@Param("ARTICLE_ID") String articleID);
	
	/**
	 * SORT is passed through as a raw String. selectArticleScrapCount takes the same filters
	 * except SORT and the two paging bounds.
	 */
	List<Article> selectArticleScrap(@Param("USER_ID") String userID, @Param("FOLDER_ID") int folderID,
			@Param("SITE_TYPE") SiteType siteType, @Param("KEYWORD") String keyword, @Param("SORT") String sort,
			@Param("DATE_FROM") String dateFrom, @Param("DATE_TO") String dateTo, @Param("START_NUM") int startNum,
			@Param("END_NUM") int endNum);
	
	List<ItemCount> selectArticleScrapCount(@Param("USER_ID") String userID, @Param("FOLDER_ID") int folderID,
			@Param("SITE_TYPE") SiteType siteType, @Param("KEYWORD") String keyword, @Param("DATE_FROM") String dateFrom, 
			@Param("DATE_TO") String dateTo);

	/**
	 * Sixteen arguments, fourteen of them Strings, so order mistakes compile; SITE_TYPE is the
	 * only enum and FOLDER_GROUP_ID the only int.
	 */
	int insertArticleScrap(@Param("ARTICLE_ID") String articleID, @Param("CONTENT_ID") String contentID, @Param("SITE_ID") String siteID,
			@Param("SITE_NAME") String siteName, @Param("SITE_CODE") String siteCode, @Param("WRITER_ID") String writerID, 
			@Param("TITLE") String title, @Param("BODY") String body, @Param("CREATE_DATE") String createDate,
			@Param("SITE_TYPE") SiteType siteType, @Param("VIA_URL") String viaURL, @Param("URL") String url, 
			@Param("PICTURE") String picture, @Param("SCREEN_NAME") String screenName, @Param("USER_ID") String userID, 
			@Param("FOLDER_GROUP_ID") int folderGroupID);
	
	/**
	 * Article ids arrive here as a long array, although insertArticleScrap and
	 * selectArticleScrapByArticleID take an article id as a String, so callers convert before
	 * deleting.
	 */
	int deleteArticleScrap(@Param("ARTICLE_ID_LIST") long[] articleIDList,
			@Param("USER_ID") String userID, @Param("FOLDER_GROUP_ID") int folderGroupID);
	
	void deleteArticleScrapByUserID(@Param("USER_ID") String userID);
	

	/*============================================================
  	Domain Query
  ============================================================*/
	ItemCount selectDomainQueryCount(@Param("DOMAIN_ID") int domainID, @Param("KEYWORD") String keyword);
	
	/**
	 * ORDER_BY is a raw String. Unlike the other count partners, selectDomainQueryCount returns
	 * one ItemCount, so MyBatis throws when its statement yields more than one row.
	 */
	List<DomainQuery> selectDomainQueryList(@Param("DOMAIN_ID") int domainID, @Param("KEYWORD") String keyword,
			@Param("ORDER_BY") String orderBy, @Param("START_NUM") int startNum, @Param("END_NUM") int endNum);

	/**
	 * Takes a name where the list query takes a keyword; the result is a list, so several rows
	 * with that name come back as several elements.
	 */
	List<DomainQuery> selectDomainQuery(@Param("DOMAIN_ID") int domainID, @Param("NAME") String name);
	
	/**
	 * Unlike insertUserQuery, there is no USER_ID or HASHTAG_QUERY, and DOMAIN_ID is an int here
	 * but a String there.
	 */
	void insertDomainQuery(@Param("DOMAIN_ID") int domainID, @Param("NAME") String name,
			@Param("SEARCH_QUERY") String searchQuery, @Param("EXCLUDE_QUERY") String excludeQuery,
			@Param("FILTER_QUERY") String filterQuery, @Param("SELECT_QUERY") String selectQuery);

	void updateDomainQuery(@Param("QUERY_ID") int queryID, 
			@Param("NAME") String name, @Param("SEARCH_QUERY") String searchQuery, @Param("EXCLUDE_QUERY") String excludeQuery,
			@Param("FILTER_QUERY") String filterQuery, @Param("SELECT_QUERY") String selectQuery);
	
	/**
	 * Deletes a batch of int ids in one call, while updateDomainQuery takes a single id; the void
	 * return drops the affected-row count.
	 */
	void deleteDomainQuery(@Param("QUERY_ID_LIST") int[] queryIDList);
	
}
