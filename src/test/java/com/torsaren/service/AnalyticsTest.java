/*
 * Exercises the service's category analytics against six classified articles spread over four
 * days, together with their mentions and the crawler's follower figures for four accounts. The
 * class setup inserts one active category and tags all six articles with it, so each test reads
 * the same rows through daily, hourly, site-category, location, influencer and per-account
 * queries. Most expected numbers can be traced by hand from the setup's rows, and days without
 * articles appear as zeros in the daily series. Some tests add their own follower history, watched
 * accounts, engine articles or insight rows.
 */
package com.torsaren.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.torsaren.constant.FlagType;
import com.torsaren.constant.ReputationType;
import com.torsaren.constant.TweetType;
import com.torsaren.constant.kpi.InsightType;
import com.torsaren.constant.service.SortType;
import com.torsaren.constant.site.SiteType;
import com.torsaren.dbms.schema.Article;
import com.torsaren.dbms.schema.HashTag;
import com.torsaren.dbms.schema.Influencer;
import com.torsaren.dbms.schema.ItemCount;
import com.torsaren.ise.Engine;
import com.torsaren.util.CountUtil;
import com.torsaren.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Category analytics on the classifier's and the crawler's rows, 2024-01-01 to 2024-01-04.
 */
public class AnalyticsTest extends ServiceTestCase {
	/**
	 * Four-day range whose last day has no articles, so the daily series here end in 0.
	 */
	private static final String FROM = "20240101", TO = "20240104";
	/**
	 * A null reputation array; the calls that take it then count every reputation.
	 */
	private static final ReputationType[] ANY = null;
	/**
	 * Holds the single category ID created in the setup, in the array form most queries take.
	 */
	private static int[] brand;

	@BeforeClass
	public static void classifiedArticles() {
		brand = new int[] {admin.insertCategory(54, "acme", "acme", null, null, null, null, null, null, null, FlagType.TRUE, "kim")};
		// SITE_TYPE T marks Twitter rows and F the one Facebook page; RETWEET and REPLY mark the
		// kind, and REPLY_WRITER_ID names the account retweeted or replied to. 8002 retweets
		// content c8001, the same content as 8001.
		jdbc.update("INSERT INTO ARTICLE (ARTICLE_ID, CONTENT_ID, SITE_ID, SITE_TYPE, CREATE_DATE, RETWEET, REPLY, REPLY_WRITER_ID, SITE_CATEGORY, SITE_SUB_CATEGORY, ADDRESS, ADDRESS2) VALUES "
				+ "('8001', 'c8001', 'acme', 'T', '20240101090000', '0', '0', NULL, 'news', 'tv', 'Seoul', 'Gangnam'), "
				+ "('8002', 'c8001', 'fan1', 'T', '20240101100000', '1', '0', 'acme', 'blog', 'life', 'Seoul', 'Jongno'), "
				+ "('8003', 'c8003', 'fan2', 'T', '20240103110000', '0', '1', 'acme', 'news', 'paper', 'Busan', NULL), "
				+ "('8004', 'c8004', 'page1', 'F', '20240102120000', '0', '0', NULL, 'blog', 'life', NULL, NULL), "
				+ "('8005', 'c8005', 'acme', 'T', '20240103130000', '0', '0', NULL, NULL, NULL, NULL, NULL), "
				+ "('8006', 'c8006', 'fan2', 'T', '20240102140000', '1', '0', 'fan1', NULL, NULL, NULL, NULL)");
		// Reputation codes: 8003 gets N (negative), 8004 E (neutral), the other four P (positive).
		jdbc.update("INSERT INTO CLASSIFIED_ARTICLE (ARTICLE_ID, CATEGORY_ID, REPUTATION_TYPE, SITE_ID, SITE_TYPE, CREATE_DATE) SELECT ARTICLE_ID, ?, "
				+ "CASE ARTICLE_ID WHEN '8003' THEN 'N' WHEN '8004' THEN 'E' ELSE 'P' END, SITE_ID, SITE_TYPE, CREATE_DATE FROM ARTICLE WHERE ARTICLE_ID LIKE '800%'", brand[0]);
		// Two articles mention the brand's account and one mentions fan1; these rows drive the
		// MENTION counts.
		jdbc.update("INSERT INTO ARTICLE_MENTION (ARTICLE_ID, SITE_ID) VALUES ('8002', 'acme'), ('8003', 'acme'), ('8005', 'fan1')");
		// Follower, following and tweet figures per account; reach and follower rankings read
		// FOLLOWER and FOLLOWING from here.
		jdbc.update("INSERT INTO CRAWL_SITE (SITE_ID, SITE_NAME, SITE_TYPE, FOLLOWER, FOLLOWING, TWEET) VALUES "
				+ "('acme', 'Acme', 'T', 1000, 10, 50), ('fan1', 'Fan 1', 'T', 100, 200, 70), ('fan2', 'Fan 2', 'T', 10, 5, 5), ('page1', 'Page', 'F', 500, 0, 9)");
	}

	private static int[] counts(List<ItemCount> list) {
		return CountUtil.getCount(list);
	}

	/**
	 * Site IDs in list order, so the tests can compare rankings.
	 */
	private static List<String> sites(List<Influencer> list) {
		List<String> ids = new ArrayList<String>();
		for (Influencer one : list) ids.add(one.getSiteID());
		return ids;
	}

	@Test
	public void dailyAndHourlyVolumeFillsEmptyDays() throws Exception {
		List<ItemCount> daily = service.selectCategoryArticleDailyCount(SiteType.ALL, brand, FROM, TO);
		// The labels run through every day of the range, including the empty fourth.
		assertArrayEquals(new String[] {"20240101", "20240102", "20240103", "20240104"}, CountUtil.getLabel(daily));
		// Per day: 8001 and 8002, then 8004 and 8006, then 8003 and 8005, then nothing.
		assertArrayEquals(new int[] {2, 2, 2, 0}, counts(daily));
		// Twitter only drops the Facebook article 8004 from day two.
		assertArrayEquals(new int[] {2, 1, 2, 0}, counts(service.selectCategoryArticleDailyCount(SiteType.TWITTER, brand[0], ReputationType.ALL, FROM, TO)));
		// Only the brand account's own two articles, 8001 on day one and 8005 on day three.
		assertArrayEquals(new int[] {1, 0, 1, 0}, counts(service.selectCategoryArticleDailyCount(SiteType.TWITTER, brand[0], "acme", null, FROM, TO)));
		// Positive only: day two keeps 8006 but loses neutral 8004, and day three keeps 8005 but
		// loses negative 8003.
		assertArrayEquals(new int[] {2, 1, 1, 0}, counts(service.selectCategoryArticleDailyCount(SiteType.ALL, brand, new ReputationType[] {ReputationType.POSITIVE}, FROM, TO)));
		List<ItemCount> hourly = service.selectCategoryArticleHourlyCount(SiteType.ALL, brand, ANY, FROM, TO);
		// Hourly counts cover the 24 hours of the day summed over the range; the six articles fall
		// at hours 9 to 14, one each.
		assertEquals(24, hourly.size());
		assertArrayEquals(new int[] {1, 1, 1, 1, 1, 1}, Arrays.copyOfRange(counts(hourly), 9, 15));
	}

	@Test
	public void retweetsAndReach() throws Exception {
		// The retweet rows are 8002 on day one and 8006 on day two.
		assertArrayEquals(new int[] {1, 1, 0, 0}, counts(service.selectCategoryRetweetArticleDailyCount(SiteType.ALL, brand, FROM, TO)));
		// A one-day range yields a single entry, the positive retweet 8002.
		assertArrayEquals(new int[] {1}, counts(service.selectCategoryRetweetArticleDailyCount(SiteType.ALL, brand, ReputationType.POSITIVE, "20240101", "20240101")));
		// Reach sums the writers' followers: day one 1000 + 100 for 8001 and 8002, day two 10 for
		// 8006 (8004 is Facebook), day three 10 + 1000 for 8003 and 8005.
		assertArrayEquals(new int[] {1100, 10, 1010, 0}, counts(service.selectCategoryArticleFollowerDailyCount(SiteType.TWITTER, brand, FROM, TO)));
		// Only 8004 is neutral, written by page1 with 500 followers.
		assertArrayEquals(new int[] {0, 500, 0, 0}, counts(service.selectCategoryArticleFollowerDailyCount(SiteType.ALL, brand, ReputationType.NEUTRAL, FROM, TO)));
	}

	@Test
	public void bySiteCategory() throws Exception {
		// news covers 8001 on day one and 8003 on day three; 8005 and 8006 have no site category
		// and are left out.
		assertArrayEquals(new int[] {1, 0, 1, 0}, counts(service.selectCategoryArticleSiteCategoryDailyCount(SiteType.ALL, new String[] {"news"}, brand, ANY, FROM, TO)));
		assertArrayEquals(new int[] {1, 1, 0, 0}, counts(service.selectCategoryArticleSiteSubCategoryDailyCount(SiteType.ALL, new String[] {"life"}, brand, ANY, FROM, TO)));
		List<ItemCount> byCategory = service.selectCategoryArticleSiteCategoryCount(SiteType.ALL, brand, (ReputationType) null, FROM, TO);
		// Rows without a site category are dropped; blog and news each hold two articles.
		assertArrayEquals(new String[] {"blog", "news"}, CountUtil.getLabel(byCategory));
		assertArrayEquals(new String[] {"news"}, CountUtil.getLabel(service.selectCategoryArticleSiteCategoryCount(SiteType.TWITTER, brand, new ReputationType[] {ReputationType.NEGATIVE}, FROM, TO)));
		// Within news the sub-categories are paper (8003) and tv (8001).
		assertArrayEquals(new String[] {"paper", "tv"}, CountUtil.getLabel(service.selectCategoryArticleSiteSubCategoryCount(SiteType.ALL, new String[] {"news"}, brand, ReputationType.ALL, FROM, TO)));
		assertEquals(1, service.selectCategoryArticleSiteSubCategoryCount(SiteType.ALL, new String[] {"blog"}, brand, new ReputationType[] {ReputationType.NEUTRAL}, FROM, TO).size());
		List<Article> news = service.selectCategoryArticleBySiteCategory(SiteType.ALL, "news", null, brand, ANY, FROM, TO, 0, 10);
		// Newest first: 8003 precedes 8001.
		assertEquals(List.of("8003", "8001"), List.of(news.get(0).getArticleID(), news.get(1).getArticleID()));
		// The "9" narrows to articles written in hour 9, which leaves 8001.
		assertEquals(List.of("8001"), service.selectCategoryArticleIDBySiteCategory(SiteType.ALL, "news", "tv", brand, ANY, FROM, TO, "9", 0, 10));
		// An empty hour string applies no hour filter, so both blog articles, 8002 and 8004,
		// count.
		assertEquals(2, service.selectCategoryArticleCountBySiteCategory(SiteType.ALL, "blog", null, brand, ANY, FROM, TO, ""));
	}

	@Test
	public void byLocation() throws Exception {
		// Seoul, with 8001 and 8002, comes before Busan, with only 8003.
		assertArrayEquals(new String[] {"Seoul", "Busan"}, CountUtil.getLabel(service.selectCategoryLocationCount(SiteType.ALL, brand, null, ReputationType.ALL, FROM, TO)));
		// Naming a top-level location lists its second-level ones.
		assertArrayEquals(new String[] {"Gangnam", "Jongno"}, CountUtil.getLabel(service.selectCategoryLocationCount(SiteType.TWITTER, brand, "Seoul", null, FROM, TO)));
		assertEquals(List.of("8002"), service.selectCategoryLocationArticleID(SiteType.ALL, brand, "Seoul", "Jongno", null, FROM, TO, 0, 10));
		// Both Seoul articles are positive.
		assertEquals(2, service.selectCategoryLocationArticleCount(SiteType.ALL, brand, "Seoul", null, ReputationType.POSITIVE, FROM, TO));
		// Both Seoul articles fall on day one.
		assertArrayEquals(new int[] {2, 0, 0, 0}, counts(service.selectCategoryLocationArticleDailyCount(SiteType.ALL, brand, "Seoul", null, null, FROM, TO)));
	}

	@Test
	public void articleIDsAndCounts() throws Exception {
		// Retweets newest first: 8006 then 8002.
		assertEquals(List.of("8006", "8002"), service.selectCategoryArticleID(SiteType.TWITTER, null, brand, null, null, null, TweetType.RETWEET, FROM, TO, null, 0, 10));
		// A range starting on day three leaves 8005 and 8003; an array holding ALL does not narrow
		// the reputation.
		assertEquals(List.of("8005", "8003"), service.selectCategoryArticleID(SiteType.ALL, null, brand, null, null, new ReputationType[] {ReputationType.ALL}, TweetType.ALL, "20240103", TO, null, 0, 10));
		// TWEET leaves out retweets and replies, so the brand account's 8001 and 8005 qualify and
		// hour 13 keeps 8005.
		assertEquals(List.of("8005"), service.selectCategoryArticleID(SiteType.ALL, null, brand, new String[] {"acme"}, null, null, TweetType.TWEET, FROM, TO, "13", 0, 10));
		// Positive rows: 8001, 8002, 8005 and 8006.
		assertEquals(4, service.selectCategoryArticleCount(SiteType.ALL, brand, ReputationType.POSITIVE, TweetType.ALL, FROM, TO, null));
		// Rows with neither a retweet nor a reply flag: 8001, 8004 and 8005; the Facebook row
		// counts under ALL.
		assertEquals(3, service.selectCategoryArticleCount(SiteType.ALL, brand, ReputationType.ALL, TweetType.TWEET, FROM, TO, ""));
		// The brand account writes no replies; the one match is 8003, fan2's reply to it.
		assertEquals(1, service.selectCategoryArticleCount(SiteType.TWITTER, brand, "acme", ANY, TweetType.REPLY, FROM, TO, null));
		// One per ARTICLE_MENTION row.
		assertEquals(3, service.selectCategoryArticleCount(SiteType.ALL, brand, ANY, TweetType.MENTION, FROM, TO, null));
		assertEquals(1, service.selectCategoryArticleCount(SiteType.ALL, brand, new String[] {"page1"}, ReputationType.NEUTRAL, TweetType.ALL, FROM, TO, "12"));
		// Articles by fan1 or fan2 up to day two are 8002 and 8006; 8003 falls on day three.
		assertEquals(2, service.selectCategoryArticleCount(SiteType.ALL, null, brand, new String[] {"fan1", "fan2"}, null, ANY, TweetType.ALL, FROM, "20240102", null));
	}

	@Test
	public void brandInfluencersSortByTheChosenType() throws Exception {
		// Lists the accounts retweeted or replied to in the category: the brand account (retweeted
		// in 8002, replied to in 8003) and fan1 (retweeted in 8006).
		List<Influencer> byScore = service.selectBrandInfluencer(SiteType.TWITTER, brand, SortType.INFLUENCE, FROM, TO, 0, 10, true);
		assertEquals(List.of("acme", "fan1"), sites(byScore));
		Influencer acme = byScore.get(0);
		assertEquals(2, acme.getScore());
		// Two own articles, one retweet and one reply received, and two mentions from the
		// ARTICLE_MENTION rows.
		assertEquals(List.of(2, 1, 1, 2), List.of(acme.getTweetCount(), acme.getRetweetCount(), acme.getReplyCount(), acme.getMentionCount()));
		assertEquals(1000, acme.getFollowerCount());
		// Ordered by the crawler's follower figures 1000, 500, 100 and 10.
		assertEquals(List.of("acme", "page1", "fan1", "fan2"), sites(service.selectBrandInfluencer(SiteType.TWITTER, brand, SortType.FOLLOWER, FROM, TO, 0, 10, false)));
		// Ordered by following figures 200, 10, 5 and 0.
		assertEquals(List.of("fan1", "acme", "fan2", "page1"), sites(service.selectBrandInfluencer(SiteType.FACEBOOK, brand, SortType.FOLLOWING, FROM, TO, 0, 10, false)));
		// The expected order follows article counts in the category, two each for the brand
		// account and fan2, and the page size of 2 cuts the rest.
		assertEquals(List.of("acme", "fan2"), sites(service.selectBrandInfluencer(SiteType.TWITTER, brand, SortType.TWEET, FROM, TO, 0, 2, false)));
		// With no sort type only the Facebook page is returned.
		assertEquals(List.of("page1"), sites(service.selectBrandInfluencer(SiteType.FACEBOOK, brand, null, FROM, TO, 0, 10, false)));
		assertEquals(2, service.selectBrandInfluencerCount(SiteType.TWITTER, brand, SortType.INFLUENCE, FROM, TO));
		assertEquals(3, service.selectBrandInfluencerCount(SiteType.TWITTER, brand, SortType.FOLLOWER, FROM, TO));
		assertEquals(1, service.selectBrandInfluencerCount(SiteType.FACEBOOK, brand, SortType.INFLUENCE, FROM, TO));
		try {
			// A blog request is rejected with this message.
			service.selectBrandInfluencer(SiteType.BLOG, brand, SortType.TWEET, FROM, TO, 0, 10, false);
			fail();
		} catch (Exception e) {
			assertEquals("not allowed site type", e.getMessage());
		}
	}

	@Test
	public void retweetInfluencersAreEachCountedOnce() throws Exception {
		// Pages of one row each: offset 0 holds the brand account and offset 1 fan1.
		List<Influencer> first = service.selectCategoryRetweetInfluencer(brand, null, FROM, TO, 0, 1);
		List<Influencer> second = service.selectCategoryRetweetInfluencer(brand, null, FROM, TO, 1, 1);
		assertEquals(List.of("acme", "fan1"), List.of(first.get(0).getSiteID(), second.get(0).getSiteID()));
		assertEquals(2, service.selectCategoryRetweetInfluencerCount(brand, null, FROM, TO));
		// Each retweeted account's followers times its retweets: 1000 × 1 for the brand account
		// plus 100 × 1 for fan1.
		assertEquals(1000 * 1 + 100 * 1, service.getCategoryRetweetInfluencerScore(brand, null, FROM, TO));
		// Up to day one only 8002's positive retweet of the brand account counts.
		assertEquals(1000, service.getCategoryRetweetInfluencerScore(brand, new ReputationType[] {ReputationType.POSITIVE}, FROM, "20240101"));
	}

	@Test
	public void activityOfGivenAccounts() throws Exception {
		String[] acme = {"acme"};
		// Mentions of the account: 8002 on day one and 8003 on day three.
		assertArrayEquals(new int[] {1, 0, 1, 0}, counts(service.selectDailyCount(TweetType.MENTION, acme, FROM, TO)));
		assertArrayEquals(new int[] {1, 0, 0, 0}, counts(service.selectDailyCount(TweetType.RETWEET, acme, FROM, TO)));
		assertArrayEquals(new int[] {0, 0, 1, 0}, counts(service.selectDailyCount(TweetType.REPLY, acme, FROM, TO)));
		assertArrayEquals(new int[] {1, 0, 1, 0}, counts(service.selectDailyCount(TweetType.TWEET, acme, FROM, TO)));
		// ALL adds the four types per day, so one article can count twice: day one is 8001 as a
		// tweet plus 8002 as a mention and as a retweet, giving 3.
		assertArrayEquals(new int[] {3, 0, 3, 0}, counts(service.selectDailyCount(TweetType.ALL, acme, FROM, TO)));

		List<Article> all = service.selectTwitterArticleBySiteID(acme, TweetType.ALL, FROM, TO, 0, 10);
		// Here each article appears once, newest first.
		assertEquals(List.of("8005", "8003", "8002", "8001"), List.of(all.get(0).getArticleID(), all.get(1).getArticleID(), all.get(2).getArticleID(), all.get(3).getArticleID()));
		assertEquals(List.of("8002"), service.selectTwitterArticleIDBySiteID(acme, TweetType.RETWEET, FROM, TO, 0, 10));
		assertEquals(2, service.selectTwitterArticleCountBySiteID(acme, TweetType.MENTION, FROM, TO));
		assertEquals("8004", service.selectFacebookBySiteID(new String[] {"page1"}, FROM, TO, 0, 10).get(0).getArticleID());
		assertEquals(List.of("8004"), service.selectFacebookArticleIDBySiteID(new String[] {"page1"}, FROM, TO, 0, 10));
		// 8004 falls on day two, before this range.
		assertEquals(0, service.selectFacebookArticleCountBySiteID(new String[] {"page1"}, "20240103", TO));
	}

	@Test
	public void followerIncrementsAreDifferencesOfTheCounts() throws Exception {
		// One reading before the range (900), two on day one and a rise to 1030 on day three.
		jdbc.update("INSERT INTO FOLLOWER_HISTORY (SITE_ID, CREATE_DATE, FOLLOWER_COUNT) VALUES ('acme', '20231231230000', 900), "
				+ "('acme', '20240101100000', 950), ('acme', '20240101200000', 1000), ('acme', '20240103090000', 1030)");
		// The latest reading at or before the given time is the 1000 from day one evening.
		assertEquals(1000, service.selectFollowerCountByCreateDate("acme", "20240102000000"));
		// fan1 has no readings, so the result stays 1000.
		assertEquals(1000, service.selectFollowerCountByCreateDate(new String[] {"acme", "fan1"}, "20240102000000"));
		assertEquals(1030, service.selectFollowerCountByDayTime(new String[] {"acme"}, "20240102", 1));
		List<ItemCount> daily = service.selectFollowerDailyCount("acme", FROM, TO);
		assertArrayEquals(new String[] {"20240101", "20240102", "20240103", "20240104"}, CountUtil.getLabel(daily));
		assertArrayEquals(new int[] {1000, 1030, 1030, 1030}, counts(daily));
		// Each day's count minus the one before, starting from the 900 before the range: 1000 −
		// 900 = 100, 1030 − 1000 = 30, 1030 − 1030 = 0.
		assertArrayEquals(new int[] {100, 30, 0}, counts(service.selectFollowerDailyIncrementCount("acme", FROM, "20240103")));
		assertArrayEquals(new int[] {100, 30, 0}, counts(service.selectFollowerDailyIncrementCount(new String[] {"acme", "fan1"}, FROM, "20240103")));
	}

	@Test
	public void influencersAroundGivenAccounts() throws Exception {
		// Accounts that interacted with the brand account: fan1 retweeted it in 8002 and fan2
		// replied to it in 8003.
		assertEquals(List.of("fan1", "fan2"), sites(service.selectTwitterKpiInfluencer(54, new String[] {"acme"}, SortType.TWEET, FROM, TO, 0, 10)));
		// Around fan1: the brand account mentioned it in 8005 and fan2 retweeted it in 8006,
		// ordered by followers 1000 and 10.
		assertEquals(List.of("acme", "fan2"), sites(service.selectTwitterKpiInfluencer(54, new String[] {"fan1"}, SortType.FOLLOWER, FROM, TO, 0, 10)));
		assertEquals(2, service.selectTwitterKpiInfluencerCount(54, new String[] {"acme"}, FROM, TO));
		List<Influencer> aroundAcme = service.selectInfluencerBySiteID("acme", FROM, TO, 0, 10);
		assertEquals(List.of("fan1", "fan2"), sites(aroundAcme));
		assertEquals(1, aroundAcme.get(0).getScore());
	}

	@Test
	public void watchedAccountsAndHashtags() throws Exception {
		// Watched accounts belong to a domain and a user; the follower figure read back below
		// comes from the crawler rows.
		admin.insertWatchingSite(SiteType.TWITTER, 55, "fan1", "Fan", "watcher");
		admin.insertWatchingSite(SiteType.TWITTER, 55, "acme", "Acme", "watcher");
		assertEquals(2, admin.selectWatchingSite(SiteType.TWITTER, 55, "watcher").size());
		assertEquals(1000, admin.selectWatchingSite(SiteType.TWITTER, "watcher", "acme").getFollowerCount());
		// Ordered by the crawler tweet figures: fan1 with 70, then the brand account with 50.
		assertEquals(List.of("fan1", "acme"), sites(service.selectWatchingSite(SiteType.ALL, "watcher", SortType.TWEET, 0, 10)));
		assertEquals(List.of("acme"), sites(service.selectWatchingSite(SiteType.TWITTER, "watcher", SortType.FOLLOWER, 0, 1)));
		assertEquals(2, service.selectWatchingSiteCount(SiteType.TWITTER, "watcher"));
		// Deleting by the row's domain site ID removes exactly one row.
		assertEquals(1, admin.deleteWatchingSite(admin.selectWatchingSite(SiteType.TWITTER, 55, "watcher").get(0).getDomainSiteID()));

		// a watched hashtag lists the accounts that used it in the engine's articles
		Engine.insertBulk(service.getOnlineEngineAddress(), "twit", "article", EngineTest.FIELDS, new String[][] {
			{"6001", "c6001", "acme", "acme", "new", "our new gadget", "20330101090000", "T", "1", "0", "0", "", "#gadget", ""},
			{"6002", "c6002", "fan1", "fan1", "wow", "love the gadget", "20330102090000", "T", "1", "0", "0", "", "#gadget #love", ""},
			{"6003", "c6003", "acme", "acme", "more", "gadget again", "20330103090000", "T", "1", "0", "0", "", "#gadget", ""},
			{"6004", "c6004", "uncrawled", "uncrawled", "me too", "love it", "20330104090000", "T", "1", "0", "0", "", "#love", ""}});
		// Watches gadget, which the engine rows above use twice by the brand account and once by
		// fan1.
		admin.insertWatchingHashTag(SiteType.TWITTER, 55, "gadget", "Gadget", "watcher");
		assertEquals("gadget", admin.selectWatchingHashTag(SiteType.TWITTER, 55, "watcher").get(0).getSiteID());
		assertEquals(1, service.selectWatchingHashTagCount(SiteType.TWITTER, "watcher"));
		List<HashTag> tags = service.selectWatchingHashTag(SiteType.TWITTER, "watcher", null, "20330101", "20330131", 0, 10);
		assertEquals("Gadget", tags.get(0).getHashTagName());
		// Lists the two writers that used the watched tag.
		assertEquals(List.of("acme", "fan1"), sites(tags.get(0).getInfluencer()));
		// love is used by fan1 and by the uncrawled writer, which has no CRAWL_SITE row; only fan1
		// is listed.
		assertEquals(List.of("fan1"), sites(service.searchHashTagInfluencer(SiteType.TWITTER, "love", "20330101", "20330131", 0, 10)));
		assertEquals(1, admin.deleteWatchingHashTag(admin.selectWatchingHashTag(SiteType.TWITTER, 55, "watcher").get(0).getDomainSiteID()));
	}

	@Test
	public void pageInsightStatistics() throws Exception {
		service.getCommonMapper().insertStatsInsight("page1", SiteType.FACEBOOK, InsightType.PAGE_FAN_ADDS, "total", "20240101", 5);
		service.getCommonMapper().insertStatsInsight("page1", SiteType.FACEBOOK, InsightType.PAGE_FAN_ADDS, "total", "20240103", 7);
		service.getCommonMapper().insertStatsInsight("page1", SiteType.FACEBOOK, InsightType.PAGE_FAN_ADDS, "organic", "20240101", 2);
		// Rows for the total breakdown: 5 on day one and 7 on day three.
		assertArrayEquals(new int[] {5, 0, 7, 0}, counts(service.selectStatsInsightDailyCount("page1", SiteType.FACEBOOK, InsightType.PAGE_FAN_ADDS, "total", FROM, TO)));
		// With no breakdown the day's rows are added together: day one is 5 total + 2 organic = 7.
		assertArrayEquals(new int[] {7, 0, 7, 0}, counts(service.selectStatsInsightDailyCount("page1", SiteType.FACEBOOK, InsightType.PAGE_FAN_ADDS, null, FROM, TO)));
		assertEquals(List.of("organic", "total"), service.selectStatsInsightGubun(SiteType.FACEBOOK, InsightType.PAGE_FAN_ADDS));
		// From day two on only the total row of day three remains.
		assertEquals(List.of("total"), service.selectStatsInsightGubun(SiteType.FACEBOOK, new String[] {"page1"}, InsightType.PAGE_FAN_ADDS, "20240102", TO));
		// An account without insight rows yields an empty list.
		assertEquals(0, service.selectStatsInsightGubun(SiteType.FACEBOOK, new String[] {"other"}, InsightType.PAGE_FAN_ADDS).size());
	}

	@Test
	public void apiKeywordExportAndRetweetCount() throws Exception {
		// Only day one's articles of the domain, 8001 and 8002.
		List<Article> written = service.selectApiKeyword(54, SiteType.ALL, null, "20240101", 0, 10);
		assertEquals(List.of("8001", "8002"), List.of(written.get(0).getArticleID(), written.get(1).getArticleID()));
		// All five Twitter articles of the category.
		assertEquals(5, service.selectApiKeyword(54, SiteType.TWITTER, DateUtil.getDateString(new Date()), null, 0, 10).size());
		// Domain 99 has no category here, so nothing is returned.
		assertEquals(0, service.selectApiKeyword(99, SiteType.ALL, null, null, 0, 10).size());
		// 8002 retweets content c8001; no row retweets c8005.
		assertEquals(1, service.selectRetweetCount("c8001"));
		assertEquals(0, service.selectRetweetCount("c8005"));
	}
}
