/*
 * Checks crawl-site administration and lookup, per-day visit logging, stock price series and the
 * synonym dictionary against rows put in by raw JDBC and the admin manager. The class setup seeds
 * three crawled accounts and one stock's intraday prices once, and the tests read them; the
 * editing test works on rows it inserts itself and deletes. Log and stock managers are fetched
 * from the shared context in that setup, before any test runs.
 */
package com.torsaren.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torsaren.constant.service.UserLevel;
import com.torsaren.constant.site.SiteType;
import com.torsaren.dbms.mapper.DictionaryMapper;
import com.torsaren.dbms.schema.CrawlSite;
import com.torsaren.dbms.schema.ItemCount;
import com.torsaren.dbms.schema.VisitLog;
import com.torsaren.dbms.schema.stock.StockPrice;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class SiteLogStockTest extends ServiceTestCase {
	/**
	 * The current day as yyyyMMdd; %< reuses the same Date argument for month and day.
	 */
	private static final String TODAY = String.format("%tY%<tm%<td", new Date());
	private static LogDataManager log;
	private static StockDataManager stock;

	@BeforeClass
	public static void crawledSitesAndPrices() {
		log = context.getBean(LogDataManager.class);
		stock = context.getBean(StockDataManager.class);
		// as the crawler and the price feed put them in
		jdbc.update("INSERT INTO CRAWL_SITE (SITE_ID, SITE_NAME, SCREEN_NAME, SITE_TYPE, PUBLISHER_TYPE, STATUS, SITE_CATEGORY, SITE_SUB_CATEGORY, URL, FOLLOWER) VALUES "
				+ "('kim', 'Kim', 'KimTV', 'T', 'X', 'A', 'news', 'tv', 'http://twitter.com/kim', 300), "
				+ "('lee', 'Lee', 'LeeShop', 'T', NULL, 'A', 'shop', 'phone', 'http://twitter.com/lee', 100), "
				+ "('acme', 'Acme', 'Acme', 'F', NULL, 'S', 'news', 'paper', 'http://facebook.com/acme', 50)");
		jdbc.update("INSERT INTO STOCK (CODE, NAME, MK_TYPE) VALUES ('005930', 'Samsung', 1), ('000660', 'SK Hynix', 1)");
		// Intraday rows: one day holds three, closing 110, 111 and 113; the priced days around it
		// hold one each, closing 100 and 120.
		jdbc.update("INSERT INTO STOCK_PRICE (CODE, DAYTIME, OPENPRICE, HIGHPRICE, LOWPRICE, CLOSEPRICE) VALUES "
				+ "('005930', '20240105153000', 99, 101, 98, 100), ('005930', '20240108091000', 100, 110, 100, 110), "
				+ "('005930', '20240108095000', 110, 112, 109, 111), ('005930', '20240108113000', 111, 114, 110, 113), "
				+ "('005930', '20240110153000', 113, 121, 112, 120)");
	}

	private static List<String> ids(List<CrawlSite> sites) {
		List<String> ids = new ArrayList<String>();
		for (CrawlSite one : sites) ids.add(one.getSiteID());
		return ids;
	}

	private static String prices(List<StockPrice> prices) {
		StringBuilder text = new StringBuilder();
		// Formats each row as daytime=close, space-separated; trim drops the trailing space.
		for (StockPrice one : prices) text.append(one.getDaytime()).append('=').append(one.getCloseprice()).append(' ');
		return text.toString().trim();
	}

	@Test
	public void crawlSiteAdministration() throws Exception {
		assertEquals(List.of("kim", "lee"), ids(admin.selectCrawlSite("A", SiteType.TWITTER, null, null, null, null, null, "http://twitter", 0, 10)));
		// Empty strings act like nulls here, leaving only the category filter.
		assertEquals(List.of("lee"), ids(admin.selectCrawlSite("", null, null, "", "", "shop", "", "", 0, 10)));
		// Offset 1, limit 1 yields the second row of the unfiltered list.
		assertEquals(List.of("lee"), ids(admin.selectCrawlSite(null, null, null, null, null, null, null, null, 1, 1)));
		assertEquals(3, admin.selectCrawlSiteCount(null, null, null, null, null, null, null, null));
		// Site types go in as an array, and the text filter matches on a partial value.
		assertEquals(List.of("acme"), ids(admin.selectCrawlSiteByPublisherType(null, new SiteType[] {SiteType.FACEBOOK}, "ac", 0, 10)));
		// TWITTER or BLOG: only the two TWITTER rows exist.
		assertEquals(2, admin.selectCrawlSiteByPublisherTypeCount(null, new SiteType[] {SiteType.TWITTER, SiteType.BLOG}, null));
	}

	@Test
	public void crawlSiteEditsReachTheSite() throws Exception {
		jdbc.update("INSERT INTO CRAWL_SITE (SITE_ID, SITE_NAME, SITE_TYPE, PUBLISHER_TYPE, STATUS) VALUES ('park', 'Park', 'T', 'X', 'A'), ('choi', 'Choi', 'T', NULL, 'A')");
		admin.updateOneCrawlSite("park", null, "S", "R", "Park Blog", "life", "food", "1", "Seoul", "Y", "http://blog/park");
		// The update moves the row to the site type the BLOG lookup finds, and that lookup matches
		// the id regardless of case.
		CrawlSite park = service.selectCrawlSite(SiteType.BLOG, "PARK");
		assertEquals("Park Blog", park.getSiteName());
		assertEquals("S", park.getStatus());
		assertEquals("food", park.getSiteSubCategory());
		assertEquals("Seoul", park.getLocation());
		admin.updateCrawlSitePublisherType(null, "park");
		assertNull(jdbc.queryForObject("SELECT PUBLISHER_TYPE FROM CRAWL_SITE WHERE SITE_ID = 'park'", String.class));
		admin.deleteCrawlSite(new String[] {"park", "choi"});
		assertNull(service.selectCrawlSite(SiteType.BLOG, "park"));
		assertEquals(0, admin.selectCrawlSiteCount(null, null, null, "Choi", null, null, null, null));
	}

	@Test
	public void crawledAccountLookup() throws Exception {
		// Matches the id regardless of case but only within the given site type, so the FACEBOOK
		// lookup below is null.
		CrawlSite kim = service.selectCrawlSite(SiteType.TWITTER, "Kim");
		assertEquals("KimTV", kim.getScreenName());
		assertEquals(300, kim.getFollower());
		assertNull(service.selectCrawlSite(SiteType.FACEBOOK, "kim"));
		assertEquals("kim", service.selectCrawlSiteBySiteCode(SiteType.TWITTER, kim.getSiteCode()).getSiteID());
		assertEquals(List.of("lee"), ids(service.selectCrawlSiteBySiteName(SiteType.TWITTER, "Lee")));
		// One count per site type; the FACEBOOK type with its single row comes first.
		List<ItemCount> perType = service.selectCrawlSiteCount(SiteType.ALL);
		assertEquals("F", perType.get(0).getItem());
		assertEquals(1, perType.get(0).getCount());
		assertEquals(2, service.selectCrawlSiteCount(SiteType.TWITTER).get(0).getCount());
	}

	@Test
	public void siteCodeLists() throws Exception {
		// Distinct category names in order; offset 1 skips the first.
		assertArrayEquals(new String[] {"news", "shop"}, service.selectSiteCategoryName(SiteType.TWITTER, 0, 10));
		assertArrayEquals(new String[] {"shop"}, service.selectSiteCategoryName(SiteType.TWITTER, 1, 10));
		assertArrayEquals(new String[] {"paper"}, service.selectSiteSubCategoryName(SiteType.FACEBOOK, "news", 0, 10));
		assertArrayEquals(new String[] {"Kim", "Lee"}, service.selectSiteName(SiteType.TWITTER, 0, 10));
	}

	@Test
	public void loginsAndPageViewsCountOnTheDaysRow() throws Exception {
		log.addLogin(21, "kang");
		log.addLogin(21, "kang");
		log.addPageView(21, "kang");
		log.addPageView(21, "kang");
		log.addPageView(21, "", "kang");
		// The two-argument calls and the three-argument call with an empty service write the same
		// row: two logins and three page views for the day.
		assertEquals(2, log.getLoginCount(21, "kang", TODAY));
		VisitLog day = log.selectVisitLog(21, TODAY, TODAY, "kang").get(0);
		assertEquals(2, day.getLoginCount());
		assertEquals(3, day.getPageViewCount());

		// a service keeps its own row; a page view before the login makes the row
		log.addPageView(21, "brand", "kang");
		log.addLogin(21, "brand", "kang");
		log.addLogin(21, "", "kang");
		// A null service reads the empty-service row only: its 2 + 1 = 3 logins, without the one
		// under brand.
		assertEquals(1, log.getLoginCount(21, "brand", "kang", TODAY));
		assertEquals(3, log.getLoginCount(21, null, "kang", TODAY));
		VisitLog brand = log.selectVisitLog(21, "brand", TODAY, TODAY, null).get(0);
		assertEquals(1, brand.getLoginCount());
		assertEquals(1, brand.getPageViewCount());
		// A service never logged has no row and counts zero.
		assertEquals(0, log.getLoginCount(21, "trend", "kang", TODAY));
	}

	@Test
	public void aSuperUserIsNotLogged() throws Exception {
		admin.insertUser("root-user", "Root", "pw", null, null, null, 0, 22, "root", UserLevel.SUPER_USER, null, 0);
		admin.insertUser("plain-user", "Plain", "pw", null, null, null, 0, 22, "root", null, null, 0);
		// Each of the four logging calls that take a user record runs for both users.
		for (String id : new String[] {"root-user", "plain-user"}) {
			log.addLogin(service.selectUser(id));
			log.addLogin("trend", service.selectUser(id));
			log.addPageView(service.selectUser(id));
			log.addPageView("trend", service.selectUser(id));
		}
		// No login is counted for the SUPER_USER, and the visit rows below hold only the plain
		// user.
		assertEquals(0, log.getLoginCount(22, "root-user", TODAY));
		// The empty service keeps the trend-service calls apart, leaving the plain user's single
		// row with one page view.
		List<VisitLog> plain = log.selectVisitLog(22, "", TODAY, TODAY, "");
		assertEquals(1, plain.size());
		assertEquals("plain-user", plain.get(0).getUserID());
		assertEquals(1, plain.get(0).getPageViewCount());
		assertEquals(1, log.getLoginCount(22, "trend", "plain-user", TODAY));
	}

	@Test
	public void visitLogReport() throws Exception {
		// Four rows: one user on two days of the default service and one day of trend, another
		// user on one day.
		jdbc.update("INSERT INTO VISIT_LOG (DOMAIN_ID, SERVICE, LOG_DATE, USER_ID, LOGIN_COUNT, PAGE_VIEW_COUNT) VALUES "
				+ "(23, '', '20240101', 'yoon', 1, 5), (23, '', '20240103', 'yoon', 2, 7), (23, '', '20240102', 'jang', 1, 1), (23, 'trend', '20240104', 'yoon', 1, 2)");
		List<VisitLog> all = log.selectVisitLog(23, "20240101", "20240103", null);
		assertEquals(3, all.size());
		// Rows come in date order, so the middle day's user is second.
		assertEquals("jang", all.get(1).getUserID());
		assertEquals(7, log.selectVisitLog(23, null, "20240102", "20240103", "yoon").get(0).getPageViewCount());
		// Unlike the counts, an empty service here does not pin the default service: the latest
		// row of any service, the trend one, is returned.
		assertEquals("20240104", log.selectLastVisitLog(23, "", "yoon").getLogDate());
		assertEquals("20240102", log.selectLastVisitLog(23, null, "jang").getLogDate());
		assertEquals(2, log.getLoginCount(23, "yoon", "20240103"));
		assertEquals(1, log.getLoginCount(23, "trend", "yoon", "20240104"));
	}

	@Test
	public void stockLookup() throws Exception {
		// A part of the name finds one stock; empty or null names list both, and offset 1, limit 1
		// takes the second.
		assertEquals("000660", stock.selectStockByName("Hynix", 0, 10).get(0).getCode());
		assertEquals(2, stock.selectStockByName("", 0, 10).size());
		assertEquals("SK Hynix", stock.selectStockByName(null, 1, 1).get(0).getName());
		assertEquals("Samsung", stock.selectStockByCode("005930", 0, 1).get(0).getName());
	}

	@Test
	public void dailyPricesFillEmptyDays() throws Exception {
		// the first day has no price: the last price before it fills it; a gap takes the day before
		assertEquals("20240107=100 20240108=113 20240109=113 20240110=120 20240111=120", prices(stock.selectDailyStockPrice("005930", "20240107", "20240111", true)));
		// Starting on a priced day, its close is the last of its three rows, 113, and the empty
		// middle day repeats it; without filling only priced days appear.
		assertEquals("20240108=113 20240109=113 20240110=120", prices(stock.selectDailyStockPrice("005930", "20240108", "20240110", true)));
		assertEquals("20240108=113 20240110=120", prices(stock.selectDailyStockPrice("005930", "20240108", "20240110", false)));
		// A filled day still carries the stock's name.
		assertEquals("Samsung", stock.selectDailyStockPrice("005930", "20240107", "20240107", true).get(0).getName());
	}

	@Test
	public void hourlyPricesFillEmptyHours() throws Exception {
		// Hour 9 has two rows and keeps the later close, 111; hour 10 is empty and repeats it;
		// hour 11 closes 113, which hour 12 repeats.
		assertEquals("2024010809=111 2024010810=111 2024010811=113 2024010812=113", prices(stock.selectHourlyStockPrice("005930", "2024010809", "2024010812", true)));
		// An hour before the day's first row takes the previous day's last close, 100.
		assertEquals("2024010808=100 2024010809=111", prices(stock.selectHourlyStockPrice("005930", "2024010808", "2024010809", true)));
		// Without filling only hours with rows appear, so the empty hours are dropped.
		assertEquals("2024010809=111 2024010811=113", prices(stock.selectHourlyStockPrice("005930", "2024010808", "2024010812", false)));
	}

	@Test
	public void synonymDictionary() throws Exception {
		// The mapper behind the dictionary manager is called directly.
		DictionaryMapper synonyms = context.getBean(DictionaryDataManager.class).getDictionaryMapper();
		synonyms.insertSynonymEntry("e1", "phone");
		synonyms.insertSynonymEntry("e2", "television");
		synonyms.insertSynonymWord("w1", "mobile", "e1");
		synonyms.insertSynonymWord("w2", "cellphone", "e1");
		synonyms.insertSynonymWord("w3", "tv", "e2");
		// "cell" appears in no entry, only in a word under e1, so the entry search also looks at
		// words.
		assertEquals("e1", synonyms.selectSynonymEntry("cell", -1, -1).get(0).getEntryID());
		assertEquals(2, synonyms.selectSynonymEntryCount(null).get(0).getCount());
		// With these mapper paging arguments, (2, 2) returns the second row alone.
		assertEquals("television", synonyms.selectSynonymEntry(null, 2, 2).get(0).getEntry());
		assertEquals("mobile", synonyms.selectSynonymWord("e1", 2, 2).get(0).getWord());

		synonyms.updateSynonymEntry("e1", "smartphone");
		synonyms.updateSynonymWord("w1", "handset");
		assertEquals("smartphone", synonyms.selectSynonymEntry("smart", 1, 10).get(0).getEntry());
		assertEquals("handset", synonyms.selectSynonymWord("e1", 2, 2).get(0).getWord());
		synonyms.deleteSynonymWord("w2", "e1");
		assertEquals(1, synonyms.selectSynonymWordCount("e1").get(0).getCount());
		synonyms.deleteSynonymEntry("e1");
		// Deleting the entry leaves none of its words, and an empty filter counts the one
		// remaining entry.
		assertEquals(0, synonyms.selectSynonymWordCount("e1").get(0).getCount());
		assertEquals(1, synonyms.selectSynonymEntryCount("").get(0).getCount());
	}
}
