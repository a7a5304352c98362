/*
 * Loads five fixed articles into the engine once, four tweets and one blog post, then checks
 * searches, highlighting, topic and sentiment lists, trends, counts and text tools against them
 * through the inherited service and admin objects and the static Engine, EngineBack and EngineData
 * calls. Every expected id, count and frequency follows from those rows plus the dictionary words
 * some tests add, so changing a row's body, date, flags or reply_id shifts results in several
 * tests. The online engine's address is read once and shared by every test, and ids() turns a
 * SearchResult into article ids in result order.
 */
package com.torsaren.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.muhayu.ise.client.ISEServerException;
import com.torsaren.constant.ReputationType;
import com.torsaren.constant.ise.ClicheType;
import com.torsaren.constant.ise.OccasionType;
import com.torsaren.constant.ise.SentimentType;
import com.torsaren.constant.site.SiteType;
import com.torsaren.dbms.schema.Article;
import com.torsaren.exception.TrendUpException;
import com.torsaren.ise.CountResult;
import com.torsaren.ise.Engine;
import com.torsaren.ise.EngineBack;
import com.torsaren.ise.EngineData;
import com.torsaren.ise.MorphemeResult;
import com.torsaren.ise.SearchResult;
import com.torsaren.ise.TopicResult;
import com.torsaren.ise.TrendResult;
import com.torsaren.ise.WordResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The engine's searches, trends and lists on articles the crawler's way put into the ISE stand-in, in January 2030.
 */
public class EngineTest extends ServiceTestCase {
	/**
	 * Column order for every row inserted below; each row array lists its values in this order.
	 */
	static final String FIELDS = "article_id content_id site_id writer_id title body create_date site_type sentiment rt re reply_id hashtag mention";
	/**
	 * The search range, which covers every inserted create_date.
	 */
	static final String FROM = "20300101", TO = "20300131";
	/**
	 * Set by giveArticles before any test; the static Engine calls need it.
	 */
	private static String address;

	@BeforeClass
	public static void giveArticles() throws Exception {
		address = service.getOnlineEngineAddress();
		// Rows are written under the name Engine.mediaListStr gives for the site's collection.
		// 1002 repeats 1001's body with rt 1; 1003 has re 1, reply_id c1001 and sentiment 2; these
		// drive the clone, reply, retweet and sentiment results below.
		Engine.insertBulk(address, Engine.mediaListStr(SiteType.TWITTER.getCollection()), "article", FIELDS, new String[][] {
			{"1001", "c1001", "kim", "kim", "phone launch", "the new phone is great", "20300101090000", "T", "1", "0", "0", "", "#phone #launch", ""},
			{"1002", "c1001", "lee", "lee", "RT phone launch", "the new phone is great", "20300101100000", "T", "1", "1", "0", "", "#phone", "@kim"},
			{"1003", "c1003", "park", "park", "re: phone", "battery is bad on this phone", "20300102110000", "T", "2", "0", "1", "c1001", "", "@kim"},
			{"1004", "c1004", "kim", "kim", "tv", "watching tv tonight", "20300103120000", "T", "0", "0", "0", "", "#tv", ""}});
		// The only blog row, site type R, dated the same day as 1003.
		Engine.insert(address, Engine.mediaListStr(SiteType.BLOG.getCollection()), "article", FIELDS,
			new String[] {"2001", "c2001", "blog1", "blog1", "phone review", "phone camera great, battery bad", "20300102130000", "R", "1", "0", "0", "", "", ""});
	}

	/**
	 * Goes through service.makeArticleList and keeps the result's order, so the assertions check
	 * order as well as membership.
	 */
	private static List<String> ids(SearchResult result) {
		List<String> ids = new ArrayList<String>();
		for (Article one : service.makeArticleList(result)) ids.add(one.getArticleID());
		return ids;
	}

	@Test
	public void articlesByID() throws Exception {
		// Lookup by id is bounded by the date range; a range starting after the article's day
		// returns null.
		assertEquals("re: phone", service.searchArticleByArticleID("1003", FROM, TO).getTitle());
		assertEquals("battery is bad on this phone", admin.searchArticleByArticleID("1003", FROM, TO).getBody());
		assertNull(service.searchArticleByArticleID("1003", "20300103", TO));

		// compact: the retweet of the same body folds into its original
		SearchResult compact = service.searchCompactArticle(SiteType.TWITTER, List.of("1001", "1002", "1004"), null, null, 0, 10);
		assertEquals(List.of("1001", "1004"), ids(compact));
		// Parallel to the folded list: 1001 absorbed one clone, 1004 none.
		assertArrayEquals(new int[] {1, 0}, compact.getCloneCount());
		// searchArticle keeps the order of the ids given and does not fold.
		assertEquals(List.of("1004", "1001", "1002"), ids(service.searchArticle(SiteType.TWITTER, List.of("1004", "1001", "1002"), null, null, 0, 10)));
		// SiteType.ALL lets the admin lookup reach the blog row.
		assertEquals("2001", admin.getAricleList(List.of("2001"), SiteType.ALL, null).get(0).getArticleID());

		// With a query and the flag true, matched terms are wrapped in <b> tags in the body and
		// the encoded title.
		Article original = service.getAricleList(SiteType.TWITTER, List.of("1001"), "phone", true).get(0);
		assertEquals("the new <b>phone</b> is great", original.getBody());
		assertEquals("<b>phone</b> launch", original.getEncodedTitle());
		// The hashtag becomes an anchor whose search link percent-encodes the '#' and the quote,
		// while the shown text keeps them.
		assertEquals("<a href='https://twitter.com/#!/search/%23it%27s' target='_blank'>#it's</a>", Article.addTwitterAnchoring("#it's"));
		// One reply (1003, reply_id c1001) and one retweet (1002, rt 1).
		assertEquals(1, original.getReplyCount());
		assertEquals(1, original.getRetweetCount());
	}

	@Test
	public void search() throws Exception {
		// 'time desc' puts the newest first; 1004 has no 'phone'.
		assertEquals(List.of("1003", "1002", "1001"), ids(service.search(SiteType.TWITTER, FROM, TO, "phone", null, null, "time desc", 0, 10, false, false)));
		// Start 1 with size 1 returns just the second of those three.
		assertEquals(List.of("1002"), ids(service.search(SiteType.TWITTER, FROM, TO, "phone", null, null, "time desc", 1, 1, false, false)));
		// The true flag marks matches in the body.
		SearchResult marked = service.search(SiteType.TWITTER, FROM, TO, "battery", null, null, null, 0, 10, true, false);
		assertEquals("<b>battery</b> is bad on this phone", service.makeArticleList(marked).get(0).getBody());
		// The second query excludes: dropping rows with 'battery' removes 1003.
		assertEquals(List.of("1002", "1001"), ids(service.search(SiteType.TWITTER, "phone", "battery", null, null, FROM, TO, null, false, null, 0, 10)));
		// Over both collections four rows mention phone: three tweets and the blog post.
		assertEquals(4, service.search("ct_tt ct_bg", "phone", null, null, null, FROM, TO, null, false, null, 0, 10).getTotalCount());
		// A hashtag query finds only the row tagged #tv.
		assertEquals(List.of("1004"), ids(service.search("ct_tt", null, null, null, null, "#tv", null, null, FROM, TO, null, false, null, 0, 10)));
		assertEquals(3, service.getSearchTotalCount(SiteType.TWITTER, FROM, TO, "phone", null, null));
		// the count leaves out what the exclude query leaves out of the search
		assertEquals(2, Engine.getSearchTotalCount(address, "ct_tt", null, null, "phone", "battery", null, null, FROM, TO));
		assertEquals(2, EngineBack.getSearchTotalCount(address, "ct_tt", null, null, "phone", "battery", null, null, FROM, TO));
		// The hashtag field matches 'phone' here and '#phone' in the count below.
		assertEquals(List.of("1002", "1001"), ids(service.searchTag(SiteType.TWITTER, FROM, TO, "hashtag", "phone", null, null, null, 0, 10, false)));
		assertEquals(2, service.getSearchTagTotalCount(SiteType.TWITTER, FROM, TO, "hashtag", "#phone", null, null));
	}

	@Test
	public void periodSelectAndFilterNarrowASearch() throws Exception {
		// A range starting on the second day keeps only 1003.
		assertEquals(List.of("1003"), ids(service.search(SiteType.TWITTER, "20300102", TO, "phone", null, null, null, 0, 10, false, false)));
		// Ending on the first day keeps 1001 and 1002.
		assertEquals(List.of("1002", "1001"), ids(service.search(SiteType.TWITTER, FROM, "20300101", "phone", null, null, null, 0, 10, false, false)));
		// The select condition rt = 1 keeps only the retweet.
		assertEquals(List.of("1002"), ids(service.search(SiteType.TWITTER, FROM, TO, "phone", "rt = 1", null, null, 0, 10, false, false)));
		// With no query, the filter alone selects rows: the writer's two tweets, sentiments 1 and
		// 0.
		assertEquals(List.of("1004", "1001"), ids(service.search(SiteType.TWITTER, FROM, TO, null, null, "site_id = 'kim' and (sentiment = 0 or sentiment = 1)", null, 0, 10, false, false)));
		// Rule syntax joins terms with <and> and <or>; with rt = 0, 1001 matches through launch
		// and 1003 through battery.
		assertEquals(List.of("1003", "1001"), ids(service.search(SiteType.TWITTER, FROM, TO, "phone <and> (battery <or> launch)", "rt = 0", null, null, 0, 10, false, false)));
	}

	@Test
	public void anEmptyQueryIsRefused() throws Exception {
		try {
			// An empty select query with no search query is refused with TrendUpException and the
			// message 'empty query'.
			service.search(SiteType.TWITTER, FROM, TO, null, "", null, null, 0, 10, false, false);
			fail();
		} catch (TrendUpException e) {
			assertEquals("empty query", e.getMessage());
		}
		try {
			// The topic trend refuses an empty query the same way.
			service.getTopicTrend(SiteType.TWITTER, "", null, null, null, FROM, TO);
			fail();
		} catch (TrendUpException e) {
			assertEquals("empty query", e.getMessage());
		}
	}

	@Test
	public void similarArticlesAndTheirTrend() throws Exception {
		String[] text = {"a new phone, great"};
		// At threshold 50 the two rows with the same body count as similar, while 1003 does not.
		assertEquals(List.of("1002", "1001"), ids(service.searchSimilar("ct_tt", text, null, null, FROM, TO, 50, false, 0, 10)));
		// the select query narrows the similar ones
		assertEquals(List.of("1002"), ids(service.searchSimilar("ct_tt", null, null, "rt = 1", null, text, null, null, FROM, TO, 50, false, 0, 10)));
		// One timeline entry per day from start to end inclusive, zero where nothing is similar.
		TrendResult trend = service.getSimilarTrend("ct_tt", text, null, null, FROM, "20300103", 50);
		assertArrayEquals(new String[] {"20300101", "20300102", "20300103"}, trend.getTimeline());
		assertArrayEquals(new int[] {2, 0, 0}, trend.getTrendCount());
		// Both similar rows fall on the first day, so a range starting later is zero every day.
		assertArrayEquals(new int[] {0, 0, 0}, service.getSimilarTrend("ct_tt", null, null, "rt = 1", null, text, null, null, "20300102", "20300104", 50).getTrendCount());
		// EngineBack takes the address and a search query as well; rt = 1 narrows to the retweet.
		assertEquals(List.of("1002"), ids(EngineBack.searchSimilar(address, "ct_tt", null, "phone", null, "rt = 1", null, text, null, null, FROM, TO, 50, 0, 10)));
		assertArrayEquals(new int[] {1, 0, 0}, EngineBack.getSimilarTrend(address, "ct_tt", "phone", null, "rt = 1", null, text, null, null, FROM, "20300103", 50).getTrendCount());
	}

	@Test
	public void highlighting() throws Exception {
		assertEquals("the new <b>phone</b> is great", Engine.highlight(address, "the new phone is great", "phone"));
		// With a width of 8 the result keeps a window around the match, not the whole text.
		assertEquals("<b>phone</b> is", Engine.highlight(address, "the new phone is great", "phone", false, 8));
		// Rule highlighting marks every term the rule names.
		assertEquals("<b>phone</b> is <b>great</b>", Engine.highlightRule(address, "phone is great", "phone<and>great", null, null, 0));
		assertEquals("the <b>phone</b>", Engine.highlightSentiment(address, "the phone", "phone", 100));
		assertEquals("<b>tv</b> now", Engine.highlightBrandSentiment(address, "tv now", "tv", "PREDICATE", 100));
		SearchResult result = service.search(SiteType.TWITTER, FROM, TO, "battery", null, null, null, 0, 10, true, true);
		assertEquals("<b>battery</b> is bad on this phone", service.makeArticleList(result).get(0).getBody());
		assertEquals("the <b>new</b> <b>phone</b>", Engine.simulateSearchQuery(address, "the new phone", "phone<and>new"));
		// Returns null when the query does not match the text.
		assertNull(Engine.simulateSearchQuery(address, "the new phone", "tv"));
		// Each text gets marked the token the other lacks: 'b' only in the first, 'd' only in the
		// second.
		assertArrayEquals(new String[] {"a <b>b</b> c", "a c <b>d</b>"}, Engine.diffTokenBuffer(address, "a b c", "a c d"));
	}

	@Test
	public void topicLists() throws Exception {
		// Keeps these common words out of the topic counts; they stay in the dictionary for the
		// other tests.
		context.getBean(DictionaryDataManager.class).insertStopWord(new String[] {"the", "is", "on", "this"}, "stop");
		TopicResult topics = service.getTopicList(SiteType.TWITTER, FROM, TO, 0, 3);
		assertArrayEquals(new String[] {"phone", "great", "launch"}, topics.getTopic());
		// The 6 is phone twice in each of 1001, 1002 and 1003, once in the title and once in the
		// body; great and launch appear twice each.
		assertArrayEquals(new int[] {6, 2, 2}, topics.getFrequency());
		assertEquals("phone", service.getTopicList("ct_tt", "battery", null, null, null, FROM, TO, null, 100, 10, 0, 1).getTopic()[0]);
		assertEquals(List.of("phone", "bad", "re"), Arrays.asList(service.getTopicRelation(SiteType.TWITTER, FROM, TO, "battery", 0, 10).getTopic()));
		TopicResult filtered = service.getTopicList("ct_tt", "tv", null, null, null, null, null, null, null, null, FROM, TO, null, -1, 100, 10, 0, 10);
		assertEquals(List.of("tv", "tonight", "watching"), Arrays.asList(filtered.getTopic()));

		// Though asked for Twitter, the expansion reaches 'camera', which occurs only in the blog
		// row.
		String[] expanded = service.getExpandTopicList(SiteType.TWITTER, "battery", 0, 3);
		assertEquals(List.of("phone", "bad", "camera"), Arrays.asList(expanded));
		assertEquals(3, service.getExpandTopicList(SiteType.INSTAGRAM, "battery", 0, 3).length);

		TopicResult tags = service.getHashTagList("ct_tt", null, null, null, null, "#phone", null, null, FROM, TO, 100, 10, 0, 10);
		assertArrayEquals(new String[] {"phone", "launch"}, tags.getTopic());
		// #phone is tagged in 1001 and 1002, #launch only in 1001.
		assertArrayEquals(new int[] {2, 1}, tags.getFrequency());

		// Makes 'bad' a NEGATIVE word so that the rows matching battery report it with sentiment
		// 2.
		context.getBean(DictionaryDataManager.class).insertSentimentWord("bad", SentimentType.NEGATIVE, ClicheType.NO, "tester");
		TopicResult words = Engine.getSenitmentWord(address, "ct_tt", FROM, TO, "battery", 0, 10);
		assertArrayEquals(new String[] {"bad"}, words.getTopic());
		assertArrayEquals(new int[] {2}, words.getSentiment());
	}

	@Test
	public void sentimentOccasionAndImageWords() throws Exception {
		DictionaryDataManager dictionary = context.getBean(DictionaryDataManager.class);
		dictionary.insertSentimentWord("great", SentimentType.POSITIVE, ClicheType.NO, 3, "tester");
		dictionary.insertSentimentWord("bad", SentimentType.NEGATIVE, ClicheType.NO, "tester");
		dictionary.insertOccasionWord("tonight", OccasionType.TIME, 1, "tester");
		dictionary.insertImageWord("camera", "feature", false, "tester");

		TopicResult positive = service.getSentimentTopic("ct_tt", "phone", null, null, null, ReputationType.POSITIVE, FROM, TO, 1000, 0, 10);
		assertArrayEquals(new String[] {"great"}, positive.getTopic());
		// great appears in 1001 and 1002, the positive rows matching phone.
		assertArrayEquals(new int[] {2}, positive.getFrequency());
		TopicResult all = service.getSentimentTopic("ct_tt ct_bg", "phone", null, null, null, ReputationType.ALL, FROM, TO, 1000, 0, 10);
		assertArrayEquals(new String[] {"great", "bad"}, all.getTopic());
		// Sentiment 1 marks positive and 2 negative, as in the dictionary's polarity codes.
		assertArrayEquals(new int[] {1, 2}, all.getSentiment());

		assertArrayEquals(new String[] {"tonight"}, service.getOccasionList("ct_tt", OccasionType.TIME, "tv", null, null, null, FROM, TO, 1000, 0, 10).getTopic());
		// No PLACE word is defined, so nothing is fetched.
		assertEquals(0, service.getOccasionList("ct_tt", OccasionType.PLACE, "tv", null, null, null, FROM, TO, 1000, 0, 10).getFetchCount());
		// camera occurs only in the blog row, so the image list is asked of ct_bg.
		assertArrayEquals(new String[] {"camera"}, service.getImageList("ct_bg", null, "phone", null, null, null, FROM, TO, 1000, 0, 10).getTopic());
	}

	@Test
	public void trendsAndDocumentCounts() throws Exception {
		TrendResult daily = service.getTopicTrend(SiteType.TWITTER, "phone", null, null, null, FROM, "20300103");
		assertArrayEquals(new String[] {"20300101", "20300102", "20300103"}, daily.getTimeline());
		// Daily counts of phone rows: 1001 and 1002 on the first day, 1003 on the second.
		assertArrayEquals(new int[] {2, 1, 0}, daily.getTrendCount());
		// The split follows the sentiment column: 1 counts as positive, 2 as negative.
		assertArrayEquals(new int[] {2, 0, 0}, daily.getPositiveCount());
		assertArrayEquals(new int[] {0, 1, 0}, daily.getNegativeCount());
		assertArrayEquals(new int[] {0, 0, 1}, service.getTopicTrend("ct_tt", null, null, null, null, "#tv", null, FROM, "20300103").getTrendCount());
		// Keys with an hour part give hourly buckets: 1001 at hour 9, 1002 at hour 10.
		TrendResult hourly = service.getTopicHourlyTrend("ct_tt", "phone", null, null, null, "2030010109", "2030010110");
		assertArrayEquals(new String[] {"2030010109", "2030010110"}, hourly.getTimeline());
		assertArrayEquals(new int[] {1, 1}, hourly.getTrendCount());
		// Three hour keys give three buckets, the third empty.
		assertArrayEquals(new int[] {1, 1, 0}, service.getTopicTrend("ct_tt", "phone", null, null, null, "2030010109", "2030010111").getTrendCount());

		TrendResult documents = Engine.getDailyDocumentCount(address, "ct_tt", FROM, "20300103");
		// Counts every row of the collection, not only matches: 2, 1, 1, total 4.
		assertArrayEquals(new int[] {2, 1, 1}, documents.getTrendCount());
		assertEquals(4, documents.getTrendTotal());
		// The four tweets plus the blog post.
		assertEquals(5, Engine.getTotalDocumentCount(address, "ct_tt ct_bg", FROM, "20300103"));
		TrendResult hours = Engine.getHourlyDocumentCount(address, "ct_tt", "20300101");
		// One slot per hour of the day; index 9 holds 1001.
		assertEquals(24, hours.getTimelineCount());
		assertEquals(1, hours.getTrendCount()[9]);
		CountResult counted = EngineData.getDailyDocumentCount(address, "ct_bg", FROM, "20300102");
		// The blog collection has nothing on the first day and its one row on the second.
		assertArrayEquals(new int[] {0, 1}, counted.getCount());
		assertEquals(1, counted.getTotalCount());
	}

	@Test
	public void countsAndInfluencers() throws Exception {
		// Counted by content id: 1003 replies to c1001, and 1002 shares that content id with rt 1.
		assertEquals(1, service.getReplyCountFromISE("c1001", SiteType.TWITTER));
		assertEquals(1, service.getRetweetCountFromISE("c1001", SiteType.TWITTER));
		assertEquals(0, service.getRetweetCountFromISE("c1004", SiteType.TWITTER));
		// Both 1002 and 1003 mention this writer.
		assertEquals(2, service.getInfluencerMentionCount("kim", SiteType.TWITTER, FROM, TO));
		assertEquals(1, service.getInfluencerRetweetCount("lee", SiteType.TWITTER, FROM, TO));
		assertEquals(1, service.getInfluencerReplyCount("park", SiteType.TWITTER, FROM, TO));
		// This writer posted 1001 and 1004.
		assertEquals(2, service.getInfluencerTweetCount("kim", SiteType.TWITTER, FROM, TO));
		assertEquals(2, service.getInfluencerAtricleCount("kim", SiteType.TWITTER, FROM, "20300131"));
		// Starting on the second day leaves only 1004.
		assertEquals(1, service.getInfluencerAtricleCount("kim", SiteType.TWITTER, "20300102", TO));
		// All three writers of phone rows, in name order.
		assertEquals(List.of("kim", "lee", "park"), Arrays.asList(service.getInfluencerList("ct_tt", "phone", null, null, null, FROM, TO, 0, 10, 1000).getInfluencerID()));
		assertArrayEquals(new String[] {"kim"}, service.getInfluencerList("ct_tt", null, null, "site_id = 'kim'", null, FROM, TO, 0, 10, 1000).getInfluencerID());
	}

	@Test
	public void textTools() throws Exception {
		MorphemeResult morpheme = admin.getMorpheme("phone 2030 전화기");
		// Each token is returned with its syntax tag and character offset.
		assertArrayEquals(new String[] {"phone", "2030", "전화기"}, morpheme.getToken());
		assertArrayEquals(new String[] {"SL", "SN", "NNG"}, morpheme.getSynaxTag());
		// Offsets are where each token starts: 0, then 6 after 'phone ' and 11 after '2030 '.
		assertArrayEquals(new int[] {0, 6, 11}, morpheme.getWordOffset());

		DictionaryDataManager dictionary = context.getBean(DictionaryDataManager.class);
		dictionary.insertTopicWord("smartwatch", "device", null, null, 1, false, "tester");
		dictionary.insertSentimentWord("superb", SentimentType.POSITIVE, ClicheType.YES, 2, "tester");
		dictionary.insertOccasionWord("seoul", OccasionType.PLACE, 1, "tester");
		String text = "a superb smartwatch bought in seoul, far from the store";

		WordResult topic = admin.extractTopic(text, null, -1);
		assertArrayEquals(new String[] {"smartwatch"}, topic.getWord());
		assertArrayEquals(new String[] {"device"}, topic.getC1name());
		// 'a superb ' is nine characters, so smartwatch starts at index 9.
		assertArrayEquals(new int[] {9}, topic.getOffset());
		// With a word and a distance the result narrows: nothing for an absent word, nothing
		// within 2 of 'store', smartwatch within 1 of 'superb'.
		assertEquals(0, admin.extractTopic(text, "tv", -1).getWord().length);
		assertEquals(0, admin.extractTopic(text, "store", 2).getWord().length);
		assertArrayEquals(new String[] {"smartwatch"}, admin.extractTopic(text, "superb", 1).getWord());

		WordResult sentiment = admin.extractSentiment(text, null, -1);
		assertArrayEquals(new String[] {"superb"}, sentiment.getWord());
		assertArrayEquals(new int[] {1}, sentiment.getPolarity());
		assertArrayEquals(new int[] {2}, sentiment.getScore());
		// Cliche YES reads back as 1.
		assertArrayEquals(new int[] {1}, sentiment.getCliche());
		// PLACE reads back as type P.
		assertArrayEquals(new String[] {"P"}, admin.extractOccasion(text, null, -1).getType());
	}

	@Test
	public void aBrokenRuleIsReported() throws Exception {
		// A well-formed rule passes without an exception.
		admin.checkCategoryRuleSyntax("(phone <or> tv) <and> \"new model\"");
		// Unbalanced parentheses and operators missing an operand each raise ISEServerException
		// with a message starting '(E'.
		for (String rule : new String[] {"(phone <and> tv", "phone <and>", "<or> phone", "phone)"}) {
			try {
				admin.checkCategoryRuleSyntax(rule);
				fail(rule);
			} catch (ISEServerException e) {
				assertTrue(e.getMessage(), e.getMessage().startsWith("(E"));
			}
		}
	}

	@Test
	public void scrapTakesTheArticleFromTheEngine() throws Exception {
		// The scrap copies the article from the engine by id, so its title and site type come
		// back.
		admin.insertArticleScrap("1003", "scrapper", 7);
		Article scrap = admin.selectScrapArticle("1003");
		assertEquals("re: phone", scrap.getTitle());
		assertEquals(SiteType.TWITTER, scrap.getSiteType());
		// Counted by the same user and number given when scrapping.
		assertEquals(1, service.selectArticleScrapCount("scrapper", 7, SiteType.TWITTER));
	}
}
