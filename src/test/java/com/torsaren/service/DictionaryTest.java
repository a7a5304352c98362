/*
 * Exercises DictionaryDataManager's insert, select, update and delete calls for occasion,
 * sentiment, stop, topic and image words, plus EngineData's sentiment predicates and Engine's raw
 * table calls, through the Spring context inherited from ServiceTestCase. Each test writes its own
 * rows, reads them back through a select method and checks the parallel arrays of a WordResult or
 * SelectResult, then mostly deletes what it wrote. The tno returned by a select is the key that
 * later updates and deletes in the same test use. The manager is fetched once before any test, and
 * all tests share the same dictionaries, so a word a test does not delete stays visible to the
 * others.
 */
package com.torsaren.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.muhayu.ise.client.ISEClientException;
import com.torsaren.constant.ise.ClicheType;
import com.torsaren.constant.ise.OccasionType;
import com.torsaren.constant.ise.SentimentType;
import com.torsaren.ise.Engine;
import com.torsaren.ise.EngineData;
import com.torsaren.ise.SelectResult;
import com.torsaren.ise.SentimentPredicate;
import com.torsaren.ise.WordResult;
import com.torsaren.util.DateUtil;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The dictionaries and the engine's tables, on the ISE stand-in.
 */
public class DictionaryTest extends ServiceTestCase {
	private static DictionaryDataManager dictionary;
	/**
	 * Today's date in the integer form of DateUtil.getDateString, compared with the daytime stamp
	 * the dictionaries give a freshly inserted word.
	 */
	private static final int TODAY = Integer.parseInt(DateUtil.getDateString(new Date()));

	@BeforeClass
	public static void manager() {
		// Looked up once from the shared context before any test method runs.
		dictionary = context.getBean(DictionaryDataManager.class);
	}

	@Test
	public void occasionWords() throws Exception {
		// The word is stored lowercased: 'Morning' comes back as 'morning', and the partial term
		// 'morn' matches it.
		dictionary.insertOccasionWord("Morning", OccasionType.TIME, 3, "kim");
		WordResult found = dictionary.selectOccasionWord("morn", null, OccasionType.TIME, null, 0, 10);
		assertArrayEquals(new String[] {"morning"}, found.getWord());
		assertArrayEquals(new int[] {3}, found.getScore());
		assertArrayEquals(new int[] {TODAY}, found.getDaytime());
		// This tno is the handle the update and delete below need; the word text is not used for
		// them.
		int tno = found.getTno()[0];

		// Retyping to PLACE with score 5 removes the word from the TIME search, which now counts
		// zero.
		dictionary.updateOccasionWord(tno, OccasionType.PLACE, 5, "lee");
		assertEquals(0, dictionary.selectOccasionWord("morn", null, OccasionType.TIME, null, 0, 10).getTotalCount());
		// Found by a condition on score instead of a term; PLACE reads back as type "P", and the
		// worker is the one given to the update.
		found = dictionary.selectOccasionWord(null, "score >= 5", OccasionType.PLACE, "tno desc", 0, 10);
		assertArrayEquals(new String[] {"P"}, found.getType());
		assertArrayEquals(new String[] {"lee"}, found.getWorker());

		// Delete takes an array of tnos; afterwards even the search with no type filter finds
		// nothing.
		dictionary.deleteOccasionWord(new int[] {tno});
		assertEquals(0, dictionary.selectOccasionWord("morn", null, null, null, 0, 10).getTotalCount());
	}

	@Test
	public void sentimentWordsAndPredicates() throws Exception {
		// This overload passes no score, and the word is then matched by the condition 'intensity
		// = 1'.
		dictionary.insertSentimentWord("Cheap", SentimentType.POSITIVE, ClicheType.NO, "kim");
		// The overload with a score stores 4; NEGATIVE reads back as polarity 2.
		dictionary.insertSentimentWord("pricey", SentimentType.NEGATIVE, ClicheType.YES, 4, "kim");
		// 'ea' lies inside 'cheap', so the term need not be a prefix.
		WordResult positive = dictionary.selectSentimentWord("ea", "intensity = 1", SentimentType.POSITIVE, null, null, 0, 10);
		assertArrayEquals(new String[] {"cheap"}, positive.getWord());
		WordResult cliche = dictionary.selectSentimentWord("pric", null, null, ClicheType.YES, null, 0, 10);
		assertArrayEquals(new int[] {2}, cliche.getPolarity());
		assertArrayEquals(new int[] {4}, cliche.getScore());

		int cheap = positive.getTno()[0];
		// After this both words are NEGATIVE with cliche YES, so one filter returns them, ordered
		// by term.
		dictionary.updateSentimentWord(cheap, SentimentType.NEGATIVE, ClicheType.YES, 2);
		assertArrayEquals(new String[] {"cheap", "pricey"}, dictionary.selectSentimentWord(null, null, SentimentType.NEGATIVE, ClicheType.YES, "term", 0, 10).getWord());
		// This overload takes plain ints and a boolean for the cliche: polarity 1 puts the word
		// back under POSITIVE, with score 7.
		dictionary.updateSentimentWord(cheap, 1, 7, false);
		assertArrayEquals(new int[] {7}, dictionary.selectSentimentWord("cheap", null, SentimentType.POSITIVE, null, null, 0, 10).getScore());
		// Both words go in one call; the check after it rebuilds a raw 'tno in (...)' condition
		// from the same two numbers.
		dictionary.deleteSentiementWord(new int[] {cheap, cliche.getTno()[0]});
		assertEquals(0, dictionary.selectSentimentWord(null, "tno in (" + cheap + "," + cliche.getTno()[0] + ")", null, null, null, 0, 10).getTotalCount());

		// Predicates live on the engine itself, so the calls take the online engine's address from
		// ServiceDataManager.
		String address = context.getBean(ServiceDataManager.class).getOnlineEngineAddress();
		// One overload takes an array of addresses, the other a single address; the total of 2
		// below shows both added to the same list.
		EngineData.insertSentimentPredicate(new String[] {address}, "좋아하다", EngineData.POSITVE);
		EngineData.insertSentimentPredicate(address, "싫어하다", EngineData.NEGATIVE);
		// The term is the ending both predicates share, and the NEGATIVE filter keeps just one of
		// them.
		SentimentPredicate predicate = EngineData.selectSentimentPredicate(address, "하다", EngineData.NEGATIVE, 0, 10);
		assertArrayEquals(new String[] {"싫어하다"}, predicate.getPredicate());
		// Type 0 returns both predicates, so 0 acts as no filter here.
		assertEquals(2, EngineData.selectSentimentPredicate(address, null, 0, 0, 10).getTotal());
		// Adding a predicate already present must raise ISEClientException; reaching fail() means
		// the duplicate was accepted.
		try {
			EngineData.insertSentimentPredicate(address, "좋아하다", EngineData.POSITVE);
			fail();
		} catch (ISEClientException e) {
		}
		// Removal is by the predicate text, not by a number.
		EngineData.deleteSentimentPredicate(address, "좋아하다");
		assertEquals(1, EngineData.selectSentimentPredicate(address, null, 0, 0, 10).getTotal());
	}

	@Test
	public void stopWords() throws Exception {
		// Stop words are kept per group name, here 'stop'; the words are stored lowercased.
		dictionary.insertStopWord(new String[] {"Umm", "uhh"}, "stop");
		// The brand group takes an extra key, which selectBrandStopWord filters on below.
		dictionary.insertStopWord(new String[] {"acmeco"}, "brand", "acme");
		dictionary.insertTopicWord("gadget", false, "kim");
		int gadget = dictionary.selectTopicWord("gadget", 0, 1).getTno()[0];
		// Topic words become stop words by tno under the 'base' group; 999999 was never inserted,
		// and the 'base' read below holds only the one real word.
		dictionary.insertStopWord(new int[] {gadget, 999999}, "base", null);

		assertArrayEquals(new String[] {"uhh", "umm"}, dictionary.selectStopWord("u", "stop", 0, 10).getWord());
		assertArrayEquals(new String[] {"gadget"}, dictionary.selectStopWord(null, "base", 0, 10).getWord());
		assertArrayEquals(new String[] {"acmeco"}, dictionary.selectBrandStopWord(null, null, "acme", null, 0, 10).getWord());
		assertEquals(0, dictionary.selectBrandStopWord(null, null, "other", null, 0, 10).getTotalCount());
		// Ordering by value descending with a page size of 1 leaves 'umm' alone.
		assertArrayEquals(new String[] {"umm"}, dictionary.selectStopWord(null, null, "stop", null, "value desc", 0, 1).getWord());

		int umm = dictionary.selectStopWord("umm", "stop", 0, 1).getTno()[0];
		// Answers per tno, in input order: the 'base' topic word and the 'stop' word are both stop
		// words, while a tno 1000 higher is not.
		assertArrayEquals(new boolean[] {true, true, false}, dictionary.isTopicStopWord(new int[] {gadget, umm, gadget + 1000}));

		// Each delete names the same group as its insert; the int form removes by tno.
		dictionary.deleteStopWord(new String[] {"umm"}, "stop");
		dictionary.deleteStopWord(new int[] {gadget}, "base", null);
		dictionary.deleteStopWord(new String[] {"acmeco"}, "brand");
		// Both tnos now read false, so deletion undoes both ways of inserting.
		assertArrayEquals(new boolean[] {false, false}, dictionary.isTopicStopWord(new int[] {gadget, umm}));
		assertEquals(0, dictionary.selectBrandStopWord(null, null, "acme", null, 0, 10).getTotalCount());
	}

	@Test
	public void topicWords() throws Exception {
		// The seven-argument form takes a word, three category names, a score, the bulk flag and
		// the worker; the four-argument form after it takes a filter, a word, the flag and the
		// worker.
		dictionary.insertTopicWord("Widget", "product", "small", "gizmo", 3, false, "kim");
		dictionary.insertTopicWord("trendup", "doohickey", false, "kim");
		// With the flag true, the word argument is split on newlines and each line becomes its own
		// word, both under 'product' with score 1.
		dictionary.insertTopicWord(null, "thingamajig\nwhatsit", "product", null, null, 1, true, "kim");
		// The flag form returns whether a row was added: true the first time, false for the same
		// word again.
		assertTrue(dictionary.insertTopicWordFlag(null, "contraption", "product", null, null, 2, false, "kim"));
		assertFalse(dictionary.insertTopicWordFlag(null, "contraption", "product", null, null, 2, false, "kim"));
		// the trend-up filter names the same dictionary as no filter
		assertTrue(dictionary.insertTopicWordFlag("trendup", "gimmick", "toy", null, null, 2, false, "kim"));
		assertArrayEquals(new String[] {"gimmick"}, dictionary.selectTopicWord("gimmick", 0, 1).getWord());

		WordResult widget = dictionary.selectTopicWord("widget", 0, 10);
		assertArrayEquals(new String[] {"product"}, widget.getC1name());
		assertArrayEquals(new String[] {"gizmo"}, widget.getC3name());
		// Four words carry 'product': Widget, the two bulk words and contraption; gimmick is 'toy'
		// and doohickey has no category.
		assertEquals(4, dictionary.selectTopicWord(null, "c1name = 'product'", "term", 0, 10).getTotalCount());
		// The 'trendup' filter reads the same rows, so the extra score condition leaves just the
		// two bulk words.
		assertArrayEquals(new String[] {"thingamajig", "whatsit"}, dictionary.selectTopicWord("trendup", null, "c1name = 'product' and score = 1", "term", 0, 10).getWord());

		// The int form takes tno and score as ints; the next call is the string form, with tno and
		// score as text and the 'trendup' filter.
		dictionary.updateTopicWord(widget.getTno()[0], "device", "", "", 5, "lee");
		dictionary.updateTopicWord("trendup", Integer.toString(widget.getTno()[0]), "device", "large", "", "6", "lee");
		widget = dictionary.selectTopicWord("widget", 0, 10);
		// The second update wins: c2 'large' and score 6.
		assertArrayEquals(new String[] {"large"}, widget.getC2name());
		assertArrayEquals(new int[] {6}, widget.getScore());
		int doohickey = dictionary.selectTopicWord("doohickey", 0, 1).getTno()[0];
		// The array form updates rows index by index; the c1name 'x ' reads back as 'x', so values
		// are trimmed.
		dictionary.updateTopicWord(null, new String[] {"" + doohickey}, new String[] {"x "}, new String[] {"y"}, new String[] {"z"}, new String[] {"2"}, "lee");
		assertArrayEquals(new String[] {"x"}, dictionary.selectTopicWord("doohickey", 0, 1).getC1name());

		// Deletes by tno given as text; the second call does the same through the filter.
		dictionary.deleteTopicWord(new String[] {"" + doohickey});
		dictionary.deleteTopicWord("trendup", new String[] {"" + widget.getTno()[0]});
		// Widget moved to 'device' at the first update, so the three left with 'product' are the
		// bulk pair and contraption.
		assertEquals(3, dictionary.selectTopicWord(null, "c1name = 'product'", null, 0, 10).getTotalCount());
	}

	@Test
	public void brandTopicWords() throws Exception {
		dictionary.insertTopicWord("bcast", "bellwether", "brand", "a", null, 4, false, "kim");
		// 'bellwether' is already present, and the read below lists it once with score 4, so the
		// bulk insert skips a word already stored.
		dictionary.insertTopicWord("bcast", "bulk1\nbulk2\nbellwether", null, null, null, 1, true, "kim");
		dictionary.insertTopicWord("bcast", "loner", false, "kim");
		assertTrue(dictionary.insertTopicWordFlag("bcast", "flagged", "brand", null, null, 1, false, "kim"));
		// Ordered by tno, which follows insertion order; words given no category read back as
		// empty strings.
		WordResult all = dictionary.selectTopicWord("bcast", null, null, "tno", 0, 10);
		assertArrayEquals(new String[] {"bellwether", "bulk1", "bulk2", "loner", "flagged"}, all.getWord());
		assertArrayEquals(new String[] {"brand", "", "", "", "brand"}, all.getC1name());
		// The short insert and the flag insert also get score 1.
		assertArrayEquals(new int[] {4, 1, 1, 1, 1}, all.getScore());
		// the brand store finds a word by any part
		assertArrayEquals(new String[] {"loner"}, dictionary.selectTopicWord("bcast", "ner", null, null, 0, 10).getWord());
		assertArrayEquals(new String[] {"bulk1", "bulk2"}, dictionary.selectTopicWord("bcast", "bul", null, "tno", 0, 10).getWord());

		// In the tno order, index 0 is bellwether, 1 is bulk1 and 3 is loner, the rows changed
		// below.
		String bellwether = Integer.toString(all.getTno()[0]);
		dictionary.updateTopicWord("bcast", bellwether, "brand", "b", null, "9", "lee");
		dictionary.updateTopicWord("bcast", new String[] {Integer.toString(all.getTno()[3])}, new String[] {"solo"}, new String[] {""}, new String[] {""}, new String[] {"2"}, "lee");
		// 'score >= 2' keeps bellwether at 9 and loner at 2, highest first; loner's c2 was set to
		// an empty string.
		WordResult updated = dictionary.selectTopicWord("bcast", null, "score >= 2", "score desc", 0, 10);
		assertArrayEquals(new String[] {"bellwether", "loner"}, updated.getWord());
		assertArrayEquals(new String[] {"b", ""}, updated.getC2name());
		// Removing bellwether and bulk1 leaves bulk2, loner and flagged: three.
		dictionary.deleteTopicWord("bcast", new String[] {bellwether, Integer.toString(all.getTno()[1])});
		assertEquals(3, dictionary.selectTopicWord("bcast", null, null, null, 0, 10).getTotalCount());
		// a word with a quote is looked up as it is
		dictionary.insertTopicWord("bcast", "rock'n'roll", false, "kim");
		// The bulk list repeats the quoted word, so only bulk3 is added and the count goes from 3
		// to 5.
		dictionary.insertTopicWord("bcast", "rock'n'roll\nbulk3", null, null, null, 1, true, "kim");
		assertEquals(5, dictionary.selectTopicWord("bcast", null, null, null, 0, 10).getTotalCount());
		// A term that contains a quote still matches inside the word.
		assertArrayEquals(new String[] {"rock'n'roll"}, dictionary.selectTopicWord("bcast", "k'n", null, null, 0, 10).getWord());
	}

	@Test
	public void imageWords() throws Exception {
		dictionary.insertImageWord("sleek", "design", false, "kim");
		// Bulk insert of four names, 'sleek' already present.
		dictionary.insertImageWord("bulky\nsleek\nshiny\no'clock", "design", true, "kim");
		// Inserting words already present again leaves each once: the read below holds four words.
		dictionary.insertImageWord("sleek", "design", false, "kim");
		dictionary.insertImageWord("o'clock", "design", false, "kim");
		WordResult design = dictionary.selectImageWord(null, null, "design", "name", 0, 10);
		// Sorted by name, each stamped with today's date.
		assertArrayEquals(new String[] {"bulky", "o'clock", "shiny", "sleek"}, design.getWord());
		assertArrayEquals(new int[] {TODAY, TODAY, TODAY, TODAY}, design.getDaytime());
		// With no group filter, the inner part 'hin' finds 'shiny'.
		assertArrayEquals(new String[] {"shiny"}, dictionary.selectImageWord("hin", null, null, null, 0, 10).getWord());
		assertArrayEquals(new String[] {"o'clock"}, dictionary.selectImageWord("o'c", null, "design", null, 0, 10).getWord());

		// Index 0 of the name order is 'bulky'; the update moves it to group 'size' and records
		// the worker, which the condition on worker then finds.
		dictionary.updateImageWord(new String[] {Integer.toString(design.getTno()[0])}, new String[] {"size"}, "lee");
		WordResult size = dictionary.selectImageWord(null, "worker = 'lee'", "size", null, 0, 10);
		assertArrayEquals(new String[] {"bulky"}, size.getWord());
		// Delete takes one comma-separated string of tnos; these are the three still in 'design'.
		dictionary.deleteImageWord(design.getTno()[1] + "," + design.getTno()[2] + "," + design.getTno()[3]);
		assertEquals(0, dictionary.selectImageWord(null, null, "design", null, 0, 10).getTotalCount());
	}

	@Test
	public void oneCallAddsAWordToAnyDictionary() throws Exception {
		// The first argument picks the dictionary; the boolean says whether a word was added, so
		// the identical second call returns false.
		assertTrue(dictionary.insertDict("topic", "doodad", "product", null, null, 1, "kim"));
		assertFalse(dictionary.insertDict("topic", "doodad", "product", null, null, 1, "kim"));
		// 'bnow' writes into the store that 'bcast' reads, as the lookup below shows.
		assertTrue(dictionary.insertDict("bnow", "brandword", "brand", null, null, 1, "kim"));
		// For the occasion dictionary the type is the letter 'T', read back unchanged.
		assertTrue(dictionary.insertDict("tpo", "evening", "T", null, null, 2, "kim"));
		// For sentiment, polarity comes as text '1' and cliche as 'no'; a second insert of the
		// same word returns false even with a different polarity text.
		assertTrue(dictionary.insertDict("sentiment", "lovely", "1", "no", null, 0, "kim"));
		assertFalse(dictionary.insertDict("sentiment", "lovely", "x", "no", null, 0, "kim"));

		assertArrayEquals(new String[] {"product"}, dictionary.selectTopicWord("doodad", 0, 1).getC1name());
		assertArrayEquals(new String[] {"brandword"}, dictionary.selectTopicWord("bcast", "brandword", null, null, 0, 1).getWord());
		assertArrayEquals(new String[] {"T"}, dictionary.selectOccasionWord("evening", null, null, null, 0, 1).getType());
		assertArrayEquals(new int[] {1}, dictionary.selectSentimentWord("lovely", null, null, null, null, 0, 1).getPolarity());
	}

	@Test
	public void engineTables() throws Exception {
		String address = context.getBean(ServiceDataManager.class).getOnlineEngineAddress();
		// Raw table calls take the address, database file, table, a space-separated field list and
		// values in that order.
		Engine.insert(address, "test.db", "dyn", "name score", new String[] {"a", "3"});
		assertTrue(Engine.insertFlag(address, "test.db", "dyn", "name score", new String[] {"b", "5"}));
		// One bulk row carries a null value; that row still counts among the two updated below.
		Engine.insertBulk(address, "test.db", "dyn", "name score", new String[][] {{"c", "1"}, {"d", null}});

		// tno runs from 1 in insert order, so 'a' is 1 and 'b' is 2; 'score >= 3' keeps these two,
		// highest first.
		SelectResult sr = Engine.select(address, "test.db", "dyn", "tno name score", "where score >= 3 order by score desc", 0, 10);
		assertEquals(2, sr.getTotalCount());
		assertArrayEquals(new String[][] {{"2", "b", "5"}, {"1", "a", "3"}}, sr.getRecord());
		// Start 3 skips three of the four rows, so one is fetched.
		assertEquals(1, Engine.select(address, "test.db", "dyn", "name", null, 3, 10).getFetchCount());

		// update returns the number of rows changed.
		assertEquals(2, Engine.update(address, "test.db", "dyn", "score", new String[] {"0"}, "where name in ('c', 'd')"));
		// With just a query, execQuery returns the count as an int; with start and size it returns
		// records as text.
		assertEquals(2, Engine.execQuery(address, "test.db", "select count(*) from dyn where score = 0"));
		assertEquals("2", Engine.execQuery(address, "test.db", "select count(*) from dyn where score = 0", 0, 1).getRecord()[0][0]);
		// 'c' matches the like and 'a' the equality: 2.
		assertEquals(2, Engine.getRecordCount(address, "test.db", "dyn", "where name like 'c%' or name = 'a'"));
		// delete returns the rows removed; three remain, and a null condition counts them all.
		assertEquals(1, Engine.delete(address, "test.db", "dyn", "where name = 'a'"));
		assertEquals(3, Engine.getAllRecordCount(address, "test.db", "dyn", true));
		assertEquals(3, Engine.getRecordCount(address, "test.db", "dyn", null));
	}
}
