/*
 * Declares MyBatis mapper methods over crawl site records. Each @Param name is the key the bound
 * SQL statement uses for that argument. Paged list queries take START_NUM and END_NUM and have
 * count companions with the same filters. The update and delete methods return an int result.
 */
package com.torsaren.dbms.mapper;

import com.torsaren.constant.site.PublisherType;
import com.torsaren.constant.site.SiteType;
import com.torsaren.dbms.schema.CrawlSite;
import com.torsaren.dbms.schema.ItemCount;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CrawlMapper {
	/**
	 * Filters on any mix of status, type, publisher, id, name, categories and URL prefix.
	 * START_NUM and END_NUM select the page.
	 */
	List<CrawlSite> selectCrawlSite(@Param("STATUS") String status,
									@Param("SITE_TYPE") SiteType siteType,
									@Param("PUBLISHER_TYPE") PublisherType publisherType,
									@Param("SITE_ID") String siteId,
									@Param("SITE_NAME") String siteName,
									@Param("SITE_CATEGORY") String siteCategory,
									@Param("SITE_SUB_CATEGORY") String siteSubCategory,
									@Param("URL_PREFIX") String urlPrefix,
									@Param("START_NUM") int startNum,
									@Param("END_NUM") int endNum);
	/**
	 * Takes the same filters as selectCrawlSite without paging, for computing the total behind a
	 * page.
	 */
	List<ItemCount> selectCrawlSiteCount(@Param("STATUS") String status,
										 @Param("SITE_TYPE") SiteType siteType,
										 @Param("PUBLISHER_TYPE") PublisherType publisherType,
										 @Param("SITE_ID") String siteId,
										 @Param("SITE_NAME") String siteName,
										 @Param("SITE_CATEGORY") String siteCategory,
										 @Param("SITE_SUB_CATEGORY") String siteSubCategory,
										 @Param("URL_PREFIX") String urlPrefix);

	List<CrawlSite> selectCrawlSiteBySiteCode(@Param("SITE_TYPE") SiteType siteType, @Param("SITE_CODE") long siteCode);
	List<CrawlSite> selectCrawlSiteBySiteName(@Param("SITE_TYPE") SiteType siteType, @Param("SITE_NAME") String siteName);
	/**
	 * FETCH_SIZE caps the keyword search instead of a START_NUM/END_NUM range.
	 */
	List<CrawlSite> selectCrawlSiteByKeyword(@Param("SITE_TYPE") SiteType siteType, @Param("KEYWORD") String keyword, @Param("FETCH_SIZE") int fetchSize);
	List<CrawlSite> selectCrawlSiteBySiteSubCategory(@Param("SITE_TYPE") SiteType siteType, @Param("SITE_SUB_CATEGORY") String siteSubCategory);

	/**
	 * Takes an array of site types, so one call can cover several media. The matching count is
	 * selectCrawlSiteByPublisherTypeCount.
	 */
	List<CrawlSite> selectCrawlSiteByPublisherType(@Param("PUBLISHER_TYPE") PublisherType publisherType,
												   @Param("SITE_TYPE_LIST") SiteType[] siteTypeList,
												   @Param("KEYWORD") String keyword,
												   @Param("START_NUM") int startNum,
												   @Param("END_NUM") int endNum);
	List<ItemCount> selectCrawlSiteByPublisherTypeCount(@Param("PUBLISHER_TYPE") PublisherType publisherType,
														@Param("SITE_TYPE_LIST") SiteType[] siteTypeList,
														@Param("KEYWORD") String keyword);
	int updateCrawlSitePublisherType(@Param("PUBLISHER_TYPE") PublisherType publisherType, @Param("SITE_ID") String siteId);
	/**
	 * Unlike the other methods, SITE_TYPE is passed as a String here rather than a SiteType.
	 */
	int updateOneCrawlSite(@Param("SITE_ID") String siteId, @Param("STATUS") String status, @Param("SITE_TYPE") String siteType, @Param("PUBLISHER_TYPE") PublisherType publisherType, @Param("SITE_NAME") String siteName, @Param("SITE_CATEGORY") String siteCategory, @Param("SITE_SUB_CATE") String siteSubCate, @Param("PRIORITY") String priority, @Param("LOCATION") String location, @Param("IS_VALID_LANG") String isValidLang, @Param("URL") String url);
	/**
	 * Deletes every site whose id appears in the array.
	 */
	int deleteCrawlSite(@Param("SITE_ID_LIST") String[] siteIdList);
}
