/*
 * Routes dictionary maintenance for occasion, sentiment, stop, topic and image words to EngineData
 * and Engine calls. Each call is given the data server address that belongs to its dictionary.
 * Those addresses are injected through the setters before use and are the only state the methods
 * share. Topic methods take a filter name: null, empty or "trendup" selects the plain topic
 * dictionary, while "bcast" switches to the topic_bcast database. Query methods that take word,
 * where and order either forward those fragments or build a clause from them, and enum arguments
 * are turned into the string or integer codes the engine calls take.
 */
package com.torsaren.service;

import com.torsaren.constant.ise.ClicheType;
import com.torsaren.constant.ise.OccasionType;
import com.torsaren.constant.ise.SentimentType;
import com.torsaren.dbms.mapper.DictionaryMapper;
import com.torsaren.exception.TrendUpException;
import com.torsaren.ise.Engine;
import com.torsaren.ise.EngineData;
import com.torsaren.ise.WordResult;
import com.torsaren.log.SystemLog;
import com.torsaren.util.CountUtil;
import com.torsaren.util.DateUtil;

import java.util.Date;
import java.util.HashSet;

import org.springframework.beans.factory.annotation.Autowired;

public class DictionaryDataManager {

	/**
	 * Filter names recognised by the topic methods; TOPIC_FILTER_TRENDUP, null and an empty string
	 * all pick the plain topic dictionary.
	 */
	public final static String TOPIC_FILTER_TRENDUP = "trendup";
	public final static String TOPIC_FILTER_BRAND = "bcast";
	/**
	 * Database and table names handed to the engine on the brand topic path; every brand call uses
	 * these same two names.
	 */
	private final static String DBF_BCAST_TOPIC = "topic_bcast";
	private final static String TBL_DATA = "dyn";

	private DictionaryMapper dictionaryMapper;
	
	// data server addresses
	private String stopDataAddr;
	private String sentimentDataAddr;
	private String occasionDataAddr;
	private String topicDataAddr;
	private String imageDataAddr;
	
	@Autowired
	public void setStopDataAddress(String configAddr) {
		// Unlike the other address setters, this one stores the value even when it is null or
		// empty, replacing any earlier address.
		stopDataAddr = configAddr;
	}
	
	@Autowired
	public void setOccasionDataAddress(String configAddr) {
		// A null or empty value is ignored, so an address set earlier is kept; the sentiment,
		// topic and image setters below follow the same rule.
		if (configAddr != null && !configAddr.isEmpty()) occasionDataAddr = configAddr;
	}
	
	@Autowired
	public void setSentimentDataAddress(String configAddr) {
		if (configAddr != null && !configAddr.isEmpty()) sentimentDataAddr = configAddr;
	}
	
	@Autowired
	public void setTopicDataAddress(String configAddr) {
		if (configAddr != null && !configAddr.isEmpty()) topicDataAddr = configAddr;
	}
	
	@Autowired
	public void setImageDataAddress(String configAddr) {
		if (configAddr != null && !configAddr.isEmpty()) imageDataAddr = configAddr;
	}
	
	@Autowired
	public void setDictionaryMapper(DictionaryMapper dictionaryMapper) {
		this.dictionaryMapper = dictionaryMapper;
	}
	
	public DictionaryMapper getDictionaryMapper() {
		return dictionaryMapper;
	}
	
	public String getTopicDataAddress() {
		return topicDataAddr;
	}
	
	// occasion dictionary
	
	public WordResult selectOccasionWord(String word, String where, OccasionType occType, 
			String order, int from, int count) throws Exception {
		// A null occType is sent to the engine as a null occasion code.
		String occasion = (occType == null) ? null : occType.getValue();
		return EngineData.selectOccasionWord(occasionDataAddr, word, where, occasion, order, 
				from, count);
	}
	
	public void insertOccasionWord(String word, OccasionType occType, int score, String worker) throws Exception {
		EngineData.insertOccasionWord(occasionDataAddr, word, occType.getValue(), score, worker);
	}
	
	public void updateOccasionWord(int tno, OccasionType occType, int score, String worker) throws Exception {
		EngineData.updateOccasionWord(occasionDataAddr, tno, occType.getValue(), score, worker);
	}
	
	public void deleteOccasionWord(int[] tno) throws Exception {
		EngineData.deleteOccasionWord(occasionDataAddr, tno);
	}
	
	// sentiment dictionary

	public WordResult selectSentimentWord(String word, String where, SentimentType senType, 
			ClicheType cliche, String order, int from, int count) throws Exception {
		// A null enum is sent as -1 in place of its code; for example, a null senType with a
		// ClicheType given sends nSentiment -1 and that cliche's value.
		int nCliche = (cliche == null) ? -1 : cliche.getValue();
		int nSentiment = (senType == null) ? -1 : senType.getPolarity();
		return EngineData.selectSentimentWord(sentimentDataAddr, word, where, 
				nSentiment, nCliche, order, from, count);
	}
	
	public void deleteSentiementWord(int[] tno) throws Exception {
		EngineData.deleteSentimentWord(sentimentDataAddr, tno);
	}
	
	public void insertSentimentWord(String sentiment, SentimentType senType, ClicheType cliche, 
			String userid) throws Exception {
		// This overload fixes intensity at 1 and sends cliche as its string value; both enums must
		// be non-null because their getters are called directly.
		EngineData.insertSentimentWord(sentimentDataAddr, sentiment, senType.getPolarity(), 1, 
				cliche.getStringValue(), userid);
	}
	
	public void insertSentimentWord(String sentiment, SentimentType senType, ClicheType cliche, 
			int intensity, String userid) throws Exception {
		EngineData.insertSentimentWord(sentimentDataAddr, sentiment, senType.getPolarity(), 
				intensity, cliche.getStringValue(), userid);
	}
	
	public void updateSentimentWord(int tno, SentimentType senType, ClicheType cliche, int intensity) 
			throws Exception {
		EngineData.updateSentimentWord(sentimentDataAddr, tno, senType.getPolarity(), intensity,
				cliche.getStringValue());
	}
	
	public void updateSentimentWord(int tno, int senType, int intensity, boolean cliche) throws Exception {
		// The boolean cliche flag is sent as the string "yes" or "no", in the slot where the other
		// overload sends ClicheType.getStringValue().
		EngineData.updateSentimentWord(sentimentDataAddr, tno, senType, intensity, cliche ? "yes" : "no");
	}
	
	// stop
	
	public void deleteStopWord(String[] word, String type) throws Exception {
		// The string-word forms pass a null brand; the int-tno forms forward the caller's third
		// argument in that slot.
		EngineData.deleteStopWord(stopDataAddr, word, type, null);
	}
	
	public void deleteStopWord(int[] tno, String type, String brand) throws Exception {
		EngineData.deleteStopWord(stopDataAddr, tno, type, brand);
	}
	
	public void insertStopWord(String[] word, String type) throws Exception {
		EngineData.insertStopWord(stopDataAddr, word, type, null);
	}
	
	public void insertStopWord(int[] tno, String type, String categories) throws Exception {
		EngineData.insertStopWord(stopDataAddr, tno, type, categories);
	}
	
	public void insertStopWord(String[] word, String type, String brand) throws Exception {
		EngineData.insertStopWord(stopDataAddr, word, type, brand);
	}
	
	public WordResult selectStopWord(String word, String type, int from, int count) throws Exception {
		// Short form with no where clause, brand or order.
		return EngineData.selectStopWord(stopDataAddr, word, null, type, null, null, from, count);
	}
	
	public WordResult selectStopWord(String word, String where, String type, String brand, 
			String order, int from, int count) throws Exception {
		return EngineData.selectStopWord(stopDataAddr, word, where, type, brand, order, from, count);
	}
	
	/**
	 * Queries the same tno list under the types "stop", "base" and "issue", each capped at
	 * tno.length rows, and merges every returned tno into one set; each input position is then
	 * flagged by set membership. For tno {5, 9, 12}, where 9 is found as "base" and 12 as "issue",
	 * the result is {false, true, true}. A tno repeated in the input gets the same flag at each
	 * position.
	 */
	public boolean[] isTopicStopWord(int[] tno) throws Exception {
		int length = tno.length;
		boolean isStop[] = new boolean[length];
		HashSet<Integer> hashSet = new HashSet<Integer>(length);
		String whereCluase = "tno in (" + CountUtil.arrayToString(tno) + ")";
		WordResult result = EngineData.selectStopWord(stopDataAddr, null, whereCluase, "stop", null, null, 0, length);
		for (int value : result.getTno())
			hashSet.add(value);
		
		result = EngineData.selectStopWord(stopDataAddr, null, whereCluase, "base", null, null, 0, length);
		for (int value : result.getTno())
			hashSet.add(value);
		
		result = EngineData.selectStopWord(stopDataAddr, null, whereCluase, "issue", null, null, 0, length);
		for (int value : result.getTno())
			hashSet.add(value);
		
		for (int i = 0; i < length; i++)
			isStop[i] = hashSet.contains(tno[i]);
		
		return isStop;
	}
	
	public WordResult selectBrandStopWord(String word, String where, String brand, 
			String order, int from, int count) throws Exception {
		// Brand stop words are the stop dictionary rows of type "brand", optionally narrowed by
		// brand.
		return EngineData.selectStopWord(stopDataAddr, word, where, "brand", brand, order, 
				from, count);
	}
	
	// topic dictionary
	
	public WordResult selectTopicWord(String word, int from, int count) throws Exception {
		return EngineData.selectTopicWord(topicDataAddr, word, null, null, from, count);
	}
	
	public WordResult selectTopicWord(String word, String where, String order, int from, int count) 
			throws Exception {
		return EngineData.selectTopicWord(topicDataAddr, word, where, order, from, count);
	}
	
	/**
	 * Null, empty or "trendup" filters query the plain topic dictionary; "bcast" builds a clause
	 * for the topic_bcast database; any other name throws TrendUpException.
	 */
	public WordResult selectTopicWord(String filter, String word, String where, String order,
			int from, int count) throws Exception {
		// check trend up
		if (filter == null || filter.isEmpty() || TOPIC_FILTER_TRENDUP.equals(filter))
			return selectTopicWord(word, where, order, from, count);
		else if (TOPIC_FILTER_BRAND.equals(filter)) {
			// brand
			String additional = null;
			
			// Single quotes in word are doubled so the search text stays inside its quoted
			// literal. Trace: word "ab'c", where "score > 3" and order "score desc" yield "where
			// name like '%ab''c%' and score > 3 order by score desc"; with only order given, the
			// clause is just "order by score desc".
			if (word != null && !word.isEmpty())
				additional = "where name like \'%".concat(word.replace("'", "''")) + "%\'";
			if (where != null && !where.isEmpty()) {
				if (additional == null)
					additional = "where ".concat(where);
				else
					additional = additional.concat(" and ").concat(where);
			}
			if (order != null && !order.isEmpty()) {
				if (additional == null)
					additional = "order by ".concat(order);
				else
					additional = additional.concat(" order by ").concat(order);
			}
			
			// additional stays null when word, where and order are all empty, and is passed to the
			// engine as null.
			return EngineData.selectTopicWord(topicDataAddr, DBF_BCAST_TOPIC, additional, from, count);
		}
		throw new TrendUpException("not supported filter name " + filter);
	}
	
	public void deleteTopicWord(String[] tno) throws Exception {
		EngineData.deleteTopicWord(topicDataAddr, tno);
	}
	
	/**
	 * Unlike selectTopicWord, a filter other than the trendup forms or "bcast" deletes nothing and
	 * throws nothing.
	 */
	public void deleteTopicWord(String filter, String[] tno) throws Exception {
		// check trend up
		if (filter == null || filter.isEmpty() || TOPIC_FILTER_TRENDUP.equals(filter))
			deleteTopicWord(tno);
		else if (TOPIC_FILTER_BRAND.equals(filter)) 
			EngineData.deleteTopicWord(topicDataAddr, DBF_BCAST_TOPIC, tno);
	}
	
	/**
	 * Returns the engine's flag result; every filter other than null, empty or "trendup" takes the
	 * brand path, not only "bcast".
	 */
	public boolean insertTopicWordFlag(String filter, String name, String major, String minor, 
			String similar, int score, boolean bApplyPhy, String userid) throws Exception {
		if (filter == null || filter.isEmpty() || TOPIC_FILTER_TRENDUP.equals(filter))
			return EngineData.insertTopicWordFlag(topicDataAddr, name, major, minor, similar, score, bApplyPhy, userid);
		else {
			// brand topic
			String dateTime = DateUtil.getDateTimeString(new Date());
			// The first eight characters of the timestamp string become the day value, stored
			// beside the full timestamp.
			String dayTime = dateTime.substring(0, 8);

			// Field names are space separated and must stay in the same order as values, which are
			// matched to them by position.
			String fields = "name c1name c2name c3name score daytime sectime worker";
			String values[] = new String[8];

			values[0] = name;
			values[1] = major;
			values[2] = minor;
			values[3] = similar;
			values[4] = String.valueOf(score);
			values[5] = dayTime;
			values[6] = dateTime;
			values[7] = userid;
			
			return Engine.insertFlag(topicDataAddr, DBF_BCAST_TOPIC, TBL_DATA, fields, values);
		}
	}
	
	/**
	 * Dispatches on the filter names "topic", "bnow", "tpo" and "sentiment" and reports the
	 * outcome as a boolean instead of throwing. Any exception is logged and yields false,
	 * including a NullPointerException from a null filter or a NumberFormatException from c1name.
	 * An unrecognised filter name inserts nothing and still returns true.
	 */
	public boolean insertDict(String filter, String name, String c1name, String c2name, String c3name, int score, 
			String userid) {
		try {
			if (filter.equals("topic")) // topic
				return EngineData.insertTopicWordFlag(topicDataAddr, name, c1name, c2name, c3name, score, 
						false, userid);
			else if (filter.equals("bnow")) {
				// brand topic
				String dateTime = DateUtil.getDateTimeString(new Date());
				String dayTime = dateTime.substring(0, 8);

				String fields = "name c1name c2name c3name score daytime sectime worker";
				String values[] = new String[8];

				values[0] = name;
				values[1] = c1name;
				values[2] = c2name;
				values[3] = c3name;
				values[4] = String.valueOf(score);
				values[5] = dayTime;
				values[6] = dateTime;
				values[7] = userid;
				
				// The literals "topic_bcast" and "dyn" equal DBF_BCAST_TOPIC and TBL_DATA; this
				// branch calls Engine.insert rather than insertFlag.
				Engine.insert(topicDataAddr, "topic_bcast", "dyn", fields, values);
			}
			else if (filter.equals("tpo")) {
				// occasion
				OccasionType otype = OccasionType.parse(c1name);
				// c1name carries the occasion name; when OccasionType.parse returns null, a null
				// type is inserted.
				String type = (otype == null) ? null : otype.getValue();
				EngineData.insertOccasionWord(occasionDataAddr, name, type, score, userid);
			} else if (filter.equals("sentiment")) {
				// sentiment
				SentimentType stype = SentimentType.parse(Integer.parseInt(c1name, 10));
				// c1name is read as a base-10 sentiment code and c2name is sent as the cliche
				// string; intensity is fixed at 1.
				EngineData.insertSentimentWord(sentimentDataAddr, name, stype.getPolarity(), 1, c2name, 
						userid);
			}
		} catch (Exception e) {
			SystemLog.error(e.toString());
			return false;
		}
		
		return true;
	}
	
	public void insertTopicWord(String name, boolean bApplyPhy, String userid) throws Exception {
		// The name-only insert leaves major, minor and similar null and uses score 1.
		EngineData.insertTopicWord(topicDataAddr, name, null, null, null, 1, bApplyPhy, userid);
	}
	
	public void insertTopicWord(String name, String major, String minor, String similar, 
			int score, boolean bApplyPhy, String userid) throws Exception {
		EngineData.insertTopicWord(topicDataAddr, name, major, minor, similar, score, bApplyPhy, userid);
	}
	
	public void insertTopicWord(String filter, String name, String major, String minor, String similar, 
			int score, boolean bApplyPhy, String userid) throws Exception {
		// check trend up
		if (filter == null || filter.isEmpty() || TOPIC_FILTER_TRENDUP.equals(filter))
			insertTopicWord(name, major, minor, similar, score, bApplyPhy, userid);
		else if (TOPIC_FILTER_BRAND.equals(filter)) {
			// The brand path takes score as a string and puts bApplyPhy last, an argument order
			// different from the plain call.
			EngineData.insertTopicWord(topicDataAddr, DBF_BCAST_TOPIC, name, major, minor, similar, String.valueOf(score), 
					userid, bApplyPhy);
		}
	}
	
	public void insertTopicWord(String filter, String name, boolean bApplyPhy, String userid) 
			throws Exception {
		// check trend up
		if (filter == null || filter.isEmpty() || TOPIC_FILTER_TRENDUP.equals(filter))
			insertTopicWord(name, bApplyPhy, userid);
		else if (TOPIC_FILTER_BRAND.equals(filter)) {
			// Score "1" matches the default that the plain name-only insert uses.
			EngineData.insertTopicWord(topicDataAddr, DBF_BCAST_TOPIC, name, null, null, null, "1", 
					userid, bApplyPhy);
		}
	}
	
	public void updateTopicWord(int tno, String major, String minor, String similar, 
			int score, String userid) throws Exception {
		EngineData.updateTopicWord(topicDataAddr, tno, major, minor, similar, score, userid);
	}
	
	public void updateTopicWord(String filter, String tno, String major, String minor, 
			String similar, String score, String userid) throws Exception {
		// check trend up
		if (filter == null || filter.isEmpty() || TOPIC_FILTER_TRENDUP.equals(filter)) {
			// Both strings are parsed here, so a non-numeric tno or score throws
			// NumberFormatException before any update; the brand path passes them unparsed.
			updateTopicWord(Integer.parseInt(tno), major, minor, similar, 
					Integer.parseInt(score), userid);
		} else if (TOPIC_FILTER_BRAND.equals(filter)) {
			EngineData.updateTopicWord(topicDataAddr, DBF_BCAST_TOPIC, tno, major, minor, 
					similar, score, userid);
		}
	}
	
	/**
	 * Batch form: major, minor, similar and score run parallel to tno and must be at least as
	 * long, and each text entry is trimmed before sending. Unlike the single-row form, any filter
	 * that is not null, empty or "trendup" goes to the brand database.
	 */
	public void updateTopicWord(String filter, String[] tno, String[] major, String[] minor, 
			String[] similar, String[] score, String userid) throws Exception {
		// check trend up
		if (filter == null || filter.isEmpty() || TOPIC_FILTER_TRENDUP.equals(filter)) {
			int count = tno.length;
			for (int i = 0; i < count; i++) {
				// Each row is a separate engine call, so an exception part way through leaves the
				// earlier rows already sent.
				EngineData.updateTopicWord(topicDataAddr, Integer.parseInt(tno[i]), 
						major[i].trim(), minor[i].trim(), similar[i].trim(), 
						Integer.parseInt(score[i]), userid);
			}
		} else {
			int count = tno.length;
			for (int i = 0; i < count; i++) {
				EngineData.updateTopicWord(topicDataAddr, DBF_BCAST_TOPIC, tno[i], 
						major[i].trim(), minor[i].trim(), similar[i].trim(), score[i], 
						userid);
			}
		}
	}
	
	public WordResult selectImageWord(String word, String where, String type, String order, 
			int from, int count) throws Exception {
		// The clause is built in a fixed order: type, then name search, then the caller's where,
		// wrapped in parentheses when joined, then ordering, which defaults to tno desc. Trace:
		// type "logo", word "a" and where "x=1" give "where type = 'logo' and name like '%a%' and
		// (x=1) order by tno desc"; with all of them empty, only " order by tno desc" is sent.
		StringBuilder builder = new StringBuilder();
		if (type != null && !type.isEmpty()) 
			builder.append("where type = '").append(type.replace("'", "''")).append("'");
		
		if (word != null && !word.isEmpty()) {
			if (builder.length() > 0) 
				builder.append(" and ");
			else
				builder.append("where ");
			builder.append("name like '%").append(word.replace("'", "''")).append("%'");
		}
		
		if (where != null && !where.isEmpty()) {
			if (builder.length() > 0)
				builder.append(" and (").append(where).append(")");
			else
				builder.append("where ").append(where);
		}
		
		if (order != null && !order.isEmpty())
			builder.append(" order by ").append(order);
		else
			builder.append(" order by tno desc");

		return EngineData.selectImageWord(imageDataAddr, builder.toString(), from, count);
	}
	
	public void insertImageWord(String name, String type, boolean bApplyPhy, String userid) 
			throws Exception {
		EngineData.insertImageWord(imageDataAddr, name, type, bApplyPhy, userid);
	}
	
	public void deleteImageWord(String tno) throws Exception {
		// tno is a comma-separated list such as "3, 7,12", which is trimmed and parsed to {3, 7,
		// 12}; a non-numeric token throws NumberFormatException before anything is deleted.
		String[] token = tno.split(",");
		int[] numbers = new int[token.length];
		for (int i = 0; i < token.length; i++)
			numbers[i] = Integer.parseInt(token[i].trim());
		String sql = "where tno in (" + CountUtil.arrayToString(numbers) + ")";
		EngineData.deleteImageWord(imageDataAddr, sql);
	}
	
	public void updateImageWord(String[] tno, String[] type, String userid) throws Exception {
		for (int i = 0; i < tno.length; i++) {
			// type runs parallel to tno and must be at least as long; each row is a separate
			// engine call.
			EngineData.updateImageWord(imageDataAddr, tno[i], type[i], userid);
		}
	}
	
}
