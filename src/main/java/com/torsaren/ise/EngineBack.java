/*
 * Sends requests to a remote engine through ISENativeClient and turns the named parameters it
 * sends back into result objects or plain values. Every request follows the same sequence:
 * getClient builds a new client for the address, the caller sets a family and a function name,
 * puts named parameters, calls submit and then receive, and finally walks the response parameters
 * by index, keeping the names it recognizes. The helpers highlight, getSearchResult,
 * getTrendResult, getTopicResult and getInfluencerResult take parallel name and value arrays, so
 * most public overloads only build those arrays and delegate. checkEmptyQuery rejects query-driven
 * calls before any network traffic when every query argument is blank. The methods whose family is
 * MYDB run select, insert, update, delete and raw queries against a named dbfile, and the class
 * keeps no state between calls except its string constants.
 */
package com.torsaren.ise;

import com.muhayu.ise.client.ISEClientException;
import com.muhayu.ise.client.ISENativeClient;
import com.muhayu.ise.client.ISEServerException;
import com.torsaren.constant.ArticleField;
import com.torsaren.constant.service.SortType;
import com.torsaren.exception.TrendUpException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Every member is static and there is no instance state, so callers use the methods directly and
 * never need an object.
 */
public class EngineBack {
	
	/**
	 * The engine version string is sent with setVersion, but only by checkCategoryRuleSyntax and
	 * getMorpheme; the other requests set no version.
	 */
	static final String VERSION = "1.0";
	/**
	 * The family for most requests. getSimilarTrend, extractSentiment and extractOccasion pass the
	 * literal "TRENDUP" instead, which is the same value.
	 */
	static final String TRENDUP_FAMILY = "TRENDUP";
	static final String TOPIC_FAMILY = "TOPIC";
	/**
	 * The family used by the two keyword highlight overloads, which call the SUMMARIZE function.
	 */
	static final String SNIPPET_FAMILY = "SNIPPET";

	/**
	 * The request parameter that carries the collection argument in almost every TRENDUP call.
	 */
	static final String DBGROUP = "DBGROUP";
	// Highlighter parameters
	static final String SUMMARIZE = "SUMMARIZE";

	// Search parameters
	static final String SELECT_QUERY = "SELECT_QUERY";
	/**
	 * The string values of these constants, not the field names, go into each request as parameter
	 * keys. Changing a value changes what the engine receives; renaming a field does not.
	 */
	static final String SEARCH_QUERY = "SEARCH_QUERY";
	static final String FILTER_QUERY = "FILTER_QUERY";
	static final String EXCLUDE_QUERY = "EXCLUDE_QUERY";
	static final String HASHTAG_QUERY = "HASHTAG_QUERY";
	static final String HIGHLIGHT_QUERY = "HIGHLIGHT_QUERY";
	static final String DATE_FIELD = "DATE_FIELD";
	static final String DATE_FROM = "DATE_FROM";
	static final String DATE_TO = "DATE_TO";
	static final String SENTIMENT_FIELD = "SENTIMENT_FIELD";
	/**
	 * Used only by the search overloads and getSearchTotalCount, which pass it the searchIndex
	 * argument. getSenitmentWord passes the name of the body field here.
	 */
	static final String SEARCH_INDEX = "SEARCH_INDEX";

	/**
	 * This constant and TIME_FIELD are sent with values taken from ArticleField, in
	 * getSearchTotalCount and getSenitmentWord only.
	 */
	static final String DAYTIME_FIELD = "DAYTIME_FIELD";
	static final String TIME_FIELD = "TIME_FIELD";
	/**
	 * PERIOD_FROM and PERIOD_TO carry the from and to arguments, which the code forwards as
	 * strings without parsing them.
	 */
	static final String PERIOD_FROM = "PERIOD_FROM";
	static final String PERIOD_TO = "PERIOD_TO";
	/**
	 * FETCH_OFFSET and FETCH_COUNT page the results. getTopicResult drops either one when its
	 * value is negative; the other helpers always send both.
	 */
	static final String FETCH_OFFSET = "FETCH_OFFSET";
	/**
	 * execQuery also matches this name in the response and reads it as a scalar int into the fetch
	 * count.
	 */
	static final String FETCH_COUNT = "FETCH_COUNT";
	/**
	 * The key sent is "MAX_DOCUMENT_COUNT", which differs from the field name. MAX_TOPIC sends
	 * "MAX_TOPIC_COUNT" in the same way.
	 */
	static final String MAX_DOCUMENT = "MAX_DOCUMENT_COUNT";
	static final String MAX_TOPIC = "MAX_TOPIC_COUNT";
	static final String ALLOW_PART_TOPIC = "ALLOW_PART_TOPIC";
	/**
	 * The search overloads send this with SortType.TIME_DESC's value when the caller passes a null
	 * order.
	 */
	static final String ORDER_BY = "ORDER_BY";
	
	// Result of search
	static final String TOTAL_COUNT = "TOTAL_COUNT";
	static final String TABLE_ID = "TABID";
	/**
	 * Row ids come back as an int array, read with getIntParam1D.
	 */
	static final String ROW_ID = "ROWID";
	/**
	 * Column names come back as a one-dimensional string array, next to RESULT.
	 */
	static final String FIELD_NAME = "FIELD_NAME";
	/**
	 * As a search or select response, RESULT is a two-dimensional string array read with
	 * getStringParam2D. highlightSentiment indexes it as rows first, then columns. Several other
	 * calls read RESULT as a single status string and treat any value other than "OK" as an error.
	 */
	static final String RESULT = "RESULT";
	/**
	 * The timeline is read as a one-dimensional string array and stored next to the int arrays of
	 * the TREND_* names.
	 */
	static final String TIMELINE = "TIMELINE";

	/**
	 * The four trend names below are each read with getIntParam1D into a separate counter array of
	 * TrendResult.
	 */
	static final String TREND_TOTAL = "TREND_TOTAL";
	static final String TREND_NEUTRAL = "TREND_NEUTRAL";
	static final String TREND_POSITIVE = "TREND_POSITIVE";
	static final String TREND_NEGATIVE = "TREND_NEGATIVE";

	// Result of Topic
	static final String TOPIC = "TOPIC";
	static final String CATEGORY = "CATEGORY";
	/**
	 * The key is "FREQ". getInfluencerResult matches the same literal but stores it as a score
	 * rather than a frequency.
	 */
	static final String FREQUENCY = "FREQ";
	/**
	 * getTopicResult writes "COFREQ" into the same frequency slot as FREQ, so when both arrive the
	 * one that comes later in the response wins.
	 */
	static final String CO_FREQUENCY = "COFREQ";
	static final String SCORE = "SCORE";
	static final String RELATION = "RELATION";

	/**
	 * The first highlight overload spells out these keys and MAX_LENGTH as literals with the same
	 * values instead of using the constants.
	 */
	static final String KEY_LIST = "KEY_LIST";
	static final String USE_TOKENIZER = "USE_TOKENIZER";
	static final String TEXT_BUFFER = "TEXT_BUFFER";
	static final String MAX_LENGTH = "MAXLEN";

	static final String SUMMARY = "SUMMARY";

	/**
	 * Builds a new client on every call and passes null as the second constructor argument;
	 * nothing in this class caches or reuses a client.
	 */
	private static ISENativeClient getClient(String address) throws ISEClientException {
		return new ISENativeClient(address, null);
	}
	/**
	 * Throws only when all four arguments are null or empty; any single non-empty one lets the
	 * call through. For example, search "", filter null, select "a > 1" and hashtag null passes.
	 * Callers without a hashtag pass null, so they need one of the other three. The method
	 * declares no throws clause, so TrendUpException must be unchecked.
	 */
	private static void checkEmptyQuery(String searchQuery, String filterQuery, String selectQuery, String hashtagQuery) {
		if ((searchQuery == null) || searchQuery.isEmpty()) {
			if ((filterQuery == null) || filterQuery.isEmpty()) {
				if ((selectQuery == null) || selectQuery.isEmpty()) {
					if ((hashtagQuery == null) || hashtagQuery.isEmpty()) throw new TrendUpException("empty query");
				}
			}
		}
	}
	/**
	 * Builds a condition on dateField from optional bounds and ANDs it with selectQuery. With
	 * field "f", from "100" and to "200" the result is "(f >= 100) and (f <= 200)"; with only
	 * selectQuery "a=1" the result is just "a=1"; with nothing usable the result is null. Values
	 * are inserted as given, without quoting or escaping.
	 */
	static String getSelectQuery(String dateField, String dateFrom, String dateTo, String selectQuery) {
		String query = null;
		// When dateField is null or empty, both bounds are ignored even if they are set, and only
		// selectQuery can contribute.
		if ((dateField != null) && (!dateField.isEmpty())) {
			if (dateFrom != null && (!dateFrom.isEmpty())) {
				if (dateTo != null && (!dateTo.isEmpty())) {
					// Equal bounds collapse into one equality: from "100" and to "100" give "f =
					// 100".
					if (dateFrom.equals(dateTo)){
						query = String.format("%s = %s", dateField, dateTo);
					} else {
						// %1$s reuses the first argument, so the field name appears twice while
						// only three arguments are passed. The ordinary %s that follows still
						// takes the third argument, dateTo, because explicit indexes do not move
						// the ordinary sequence.
						query = String.format("(%s >= %s) and (%1$s <= %s)", dateField, dateFrom, dateTo);
					}
				} else {
					// Only a lower bound is set, which gives an open-ended "f >= 100".
					query = String.format("%s >= %s", dateField, dateFrom);
				}
			} else {
				// Only an upper bound is set, which gives "f <= 200". When neither bound is set,
				// query stays null.
				if (dateTo != null && (!dateTo.isEmpty())) {
					query = String.format("%s <= %s", dateField, dateTo);
				}
			}
		}
		
		if ((selectQuery != null) && (!selectQuery.isEmpty())) {
			// Both parts are wrapped in parentheses so that operators inside selectQuery cannot
			// bind to the date condition. For example, "f >= 100" and "a=1" give "(f >= 100) and
			// (a=1)".
			query = (query == null)? selectQuery : String.format("(%s) and (%s)", query, selectQuery);
		}
		
		return query;
	}

	/**
	 * Rewrites the idxBody column of every row in place, replacing it with the brand-sentiment
	 * highlight returned for the keyword rule with focus "PREDICATE". Each row costs one remote
	 * round trip, and idxBody must be a valid index in every row.
	 */
	public static void highlightSentiment(String address, SearchResult record, int idxBody, String keyword, int length) throws Exception {
		// An empty record is left untouched and no request is made.
		if (!record.hasResult()) return;

		for (String[] row : record.getRecord()) {
			row[idxBody] = highlightBrandSentiment(address, row[idxBody], keyword, "PREDICATE", length);
		}
	}
	
	/**
	 * The single-text form of the method above: the same HIGHLIGHT_BRAND_SENTIMENT call with focus
	 * "PREDICATE", returning the highlighted string.
	 */
	public static String highlightSentiment(String address, String body, String rule, int length) throws Exception {
		return highlightBrandSentiment(address, body, rule, "PREDICATE", length);
	}

	/**
	 * A fixed configuration: the tokenizer is off ("NO") and the maximum length is 350. An empty
	 * or null body or token is dropped by the generic highlight instead of being sent.
	 */
	public static String highlight(String address, String body, String token) throws ISEClientException, UnsupportedEncodingException,
			IOException, ISEServerException {
		String[] strVar = new String[] { "TEXT_BUFFER", "KEY_LIST", "USE_TOKENIZER" };
		String[] strValue = new String[] { body, token, "NO"};
		String[] intVar = new String[] { "MAXLEN" };
		int[] intValue = new int[] { 350 };
		return highlight(address, SNIPPET_FAMILY, SUMMARIZE, strVar, strValue, intVar, intValue);
	}
	
	/**
	 * The configurable form: the boolean tokenizer becomes "YES" or "NO", and maxLength is sent as
	 * MAXLEN whatever its sign.
	 */
	public static String highlight(String address, String body, String token, boolean tokenizer, int maxLength) throws Exception {
		String[] strVar = new String[] { TEXT_BUFFER, KEY_LIST, USE_TOKENIZER };
		String[] strValue = new String[] { body, token, (tokenizer)? "YES" : "NO"};
		String[] intVar = new String[] { MAX_LENGTH };
		int[] intValue = new int[] { maxLength};
		return highlight(address, SNIPPET_FAMILY, SUMMARIZE, strVar, strValue, intVar, intValue);
	}

	/**
	 * Calls the TRENDUP function HIGHLIGHT_BRAND_SENTIMENT and sends the rule under the key
	 * CLASSIFY_QUERY. A null or empty body, rule or focus is omitted, while length is always sent.
	 */
	public static String highlightBrandSentiment(String address, String body, String rule, String focus, int length) throws Exception {
		final String HIGHLIGHT_BRAND_SENTIMENT = "HIGHLIGHT_BRAND_SENTIMENT";
		String[] strVar = new String[] { TEXT_BUFFER, "CLASSIFY_QUERY", "FOCUS" };
		String[] strValue = new String[] { body, rule, focus};
		String[] intVar = new String[] { MAX_LENGTH };
		int[] intValue = new int[] { length};
		return highlight(address, TRENDUP_FAMILY, HIGHLIGHT_BRAND_SENTIMENT, strVar, strValue, intVar, intValue);
	}
	
	/**
	 * Calls HIGHLIGHT_CLASSIFY_QUERY with the body and the rule only.
	 */
	public static String highlightRule(String address, String body, String rule, String positiveRule, String negativeRule, int maxLength) throws Exception {
		String[] strVar = new String[] { TEXT_BUFFER, "CLASSIFY_QUERY" };
		String[] strValue = new String[] { body, rule};
		String[] intVar = null;
		int[] intValue = null;
		// A non-positive maxLength sends no MAXLEN at all. Empty arrays are used instead of null
		// because the generic highlight loops over intVar.length and would fail on null.
		if(maxLength>0){intVar = new String[] { MAX_LENGTH };intValue = new int[] { maxLength};}
		else{intVar = new String[] { };intValue = new int[] {};}
		String HIGHLIGHT_CLASSIFY_QUERY = "HIGHLIGHT_CLASSIFY_QUERY";
		return highlight(address, TRENDUP_FAMILY, HIGHLIGHT_CLASSIFY_QUERY, strVar, strValue, intVar, intValue);
	}
	

	/**
	 * The generic request for highlighting and summaries. strVar and strValue must have the same
	 * length, and so must intVar and intValue, because index i reads both arrays. The result is
	 * the first HIGHLIGHT or SUMMARY response parameter, or "" when neither is present.
	 */
	public static String highlight(String address, String family, String name, String[] strVar, String[] strValue, String[] intVar, 
			int[] intValue) throws ISEClientException, UnsupportedEncodingException,
			IOException, ISEServerException {
		ISENativeClient ise = getClient(address);
		ise.setFamily(family);
		ise.setName(name);

		for (int i = 0; i < strVar.length; i++) {
			// A null or empty string value leaves its key out of the request rather than sending a
			// blank; int values are never filtered.
			if ((strValue[i] != null) && (!strValue[i].isEmpty())) {
				ise.putParam(strVar[i], strValue[i]);
			}
		}

		for (int i = 0; i < intVar.length; i++) {
			ise.putParam(intVar[i], intValue[i]);
		}

		// submit must come before receive, and response parameters can only be read once receive
		// has completed.
		ise.submit();
		ise.receive();
		
		String param;
		// The loop returns on the first match, so if both HIGHLIGHT and SUMMARY come back,
		// whichever is earlier in the response is used.
		for (int i = 0; i < ise.getParamCount(); i++) {
			param = ise.getParamName(i);
			if (param.equals("HIGHLIGHT")) {
				return ise.getStringParam(i);
			} else if (param.equals("SUMMARY")) {
				return ise.getStringParam(i);
			}
		}
		// An empty string rather than null means "no highlight", so callers such as
		// highlightSentiment store "" into the row.
		return "";
	}
	
	// ===========================
	// Search - GET_ONLINE_SIMILAR_SEARCH_RESULT
	// ===========================

	public static SearchResult searchSimilar(String address, String collection, String summary, String search, String exclude,
			String select, String filter, String[] textBuffer, String[] fieldName, int[] fieldWeight, String from, String to,
			int threshold, int offset, int size) throws Exception {
		
		// A null or empty textBuffer is rejected before any connection is made. The query
		// arguments are not passed through checkEmptyQuery here.
		if ((textBuffer == null) || (textBuffer.length == 0)) throw new TrendUpException("empty text buffer parameter");

		ISENativeClient ise = getClient(address);
		SearchResult result = new SearchResult();
		ise.setFamily(TRENDUP_FAMILY);
		ise.setName("GET_ONLINE_SIMILAR_SEARCH_RESULT");
		// The collection, SUMMARIZE, TEXT_BUFFER and the period bounds go to putParam
		// unconditionally. Only the optional queries and field arrays below are guarded by null or
		// empty checks.
		ise.putParam(DBGROUP, collection);
		ise.putParam(SUMMARIZE, summary);
		ise.putParam(TEXT_BUFFER, textBuffer);
		if ((search != null) && (!search.isEmpty())) ise.putParam(SEARCH_QUERY, search);
		if ((exclude != null) && (!exclude.isEmpty())) ise.putParam(EXCLUDE_QUERY, exclude);
		if ((select != null) && (!select.isEmpty())) ise.putParam(SELECT_QUERY, select);
		if ((filter != null) && (!filter.isEmpty())) ise.putParam(FILTER_QUERY, filter);
		// COMP_FIELD_NAME and COMP_FIELD_WEIGHT are sent as arrays, each only when non-empty; the
		// code does not check that their lengths match.
		if ((fieldName != null) && (fieldName.length != 0)) ise.putParam("COMP_FIELD_NAME", fieldName);
		if ((fieldWeight != null) && (fieldWeight.length != 0)) ise.putParam("COMP_FIELD_WEIGHT", fieldWeight);
		ise.putParam(PERIOD_FROM, from);
		ise.putParam(PERIOD_TO, to);
		// The threshold, offset and size ints are always sent, including zero and negative values.
		ise.putParam("THRESHOLD", threshold);
		ise.putParam(FETCH_OFFSET, offset);
		ise.putParam(FETCH_COUNT, size);
		
		ise.submit();
		ise.receive();
		int count = ise.getParamCount();
		
		String param;
		// Response names that are not listed are ignored. When a name repeats, the later value
		// replaces the earlier one in the result.
		for (int i = 0; i < count; i++) {
			param = ise.getParamName(i);
			
			if (param.equals(TOTAL_COUNT)) {
				result.setTotalCount(ise.getIntParam(i));
			} else if (param.equals(ROW_ID)) {
				result.setRowId(ise.getIntParam1D(i));
			} else if (param.equals(FIELD_NAME)) {
				result.setFieldName(ise.getStringParam1D(i));
            } else if (param.equals(RESULT)) {
				result.setRecord(ise.getStringParam2D(i));
			} else if (param.equals(SCORE)) {
            	result.setScore(ise.getIntParam1D(i));
			}
		}
		return result;
	}

	
	// ===========================
	// Search - GET_COMPACT_SEARCH_RESULT
	// ===========================

	public static SearchResult getCompactSearchResult(String address,
			String dbGroup,
			String summarize,
			String pkeyList,
			String highlightQuery,
			String highlightWord,
			int compactLevel,
			int offset,
			int size
			)
					throws ISEClientException, UnsupportedEncodingException,
					IOException, ISEServerException {
		
		// An empty pkeyList returns a blank SearchResult without contacting the engine. A null
		// pkeyList throws NullPointerException here, because isEmpty is called directly.
		if(pkeyList.isEmpty()) return new SearchResult();

		ISENativeClient ise = getClient(address);
		// Sets a receive timeout of "1200", the same value used by getSearchResult, getTopicResult
		// and getInfluencerResult. The document-count and MYDB calls use smaller values.
		ise.setOption("TIMEOUT_RECEIVE", "1200");
		
		SearchResult result = new SearchResult();
		ise.setFamily(TRENDUP_FAMILY);
		ise.setName("GET_COMPACT_SEARCH_RESULT");
		ise.putParam(DBGROUP, dbGroup);
		ise.putParam(SUMMARIZE, summarize);
		ise.putParam("PKEY_LIST", pkeyList);
		if ((highlightQuery != null) && (!highlightQuery.isEmpty())) ise.putParam("HIGHLIGHT_QUERY", highlightQuery);
		if ((highlightWord != null) && (!highlightWord.isEmpty())) ise.putParam("HIGHLIGHT_WORD", highlightWord);
		// COMPACT_LEVEL, offset and size are always sent; only the two highlight inputs are
		// optional.
		ise.putParam("COMPACT_LEVEL", compactLevel);
		ise.putParam(FETCH_OFFSET, offset);
		ise.putParam(FETCH_COUNT, size);
		ise.submit();
		ise.receive();
		int count = ise.getParamCount();
		
		String param;
		for (int i = 0; i < count; i++) {
			param = ise.getParamName(i);
			
			if (param.equals("TOTAL_COUNT")) {
				result.setTotalCount(ise.getIntParam(i));
			} else if (param.equals("CLONE_PKEY_COUNT")) {
				result.setCloneCount(ise.getIntParam1D(i));
			} else if (param.equals("CLONE_PKEY")) {
				result.setClonePkey(ise.getStringParam2D(i));
			} else if (param.equals(FIELD_NAME)) {
				result.setFieldName(ise.getStringParam1D(i));
			} else if (param.equals(RESULT)) {
				result.setRecord(ise.getStringParam2D(i));
			}
		}
		return result;
	}
	
	/**
	 * The shared path for GET_ONLINE_SEARCH_RESULT callers. It skips blank string values, sends
	 * every int, and fills SearchResult with the total, row ids, field names, the record grid and
	 * the scores.
	 */
	private static SearchResult getSearchResult(String address, String family, String name, String[] strVar, String[] strValue, String[] intVar, 
			int[] intValue) throws ISEClientException, UnsupportedEncodingException, IOException,
			ISEServerException {

		ISENativeClient ise = getClient(address);
		ise.setOption("TIMEOUT_RECEIVE", "1200");
		SearchResult result = new SearchResult();
		ise.setFamily(family);
		ise.setName(name);
		for (int i = 0; i < strVar.length; i++) {
			if ((strValue[i] != null) && (!strValue[i].isEmpty())) {
				ise.putParam(strVar[i], strValue[i]);
			}
		}
		
		for (int i = 0; i < intVar.length; i++) {
			ise.putParam(intVar[i], intValue[i]);
		}
		
		ise.submit();
		ise.receive();
		
		String param;
		int count = ise.getParamCount();
		for (int i = 0; i < count; i++) {
			param = ise.getParamName(i);
			
			// TOTAL_COUNT is a scalar read with getIntParam, while ROW_ID and SCORE are int
			// arrays.
			if (param.equals(TOTAL_COUNT)) {
				result.setTotalCount(ise.getIntParam(i));
			} else if (param.equals(ROW_ID)) {
				result.setRowId(ise.getIntParam1D(i));
			} else if (param.equals(FIELD_NAME)) {
				result.setFieldName(ise.getStringParam1D(i));
            } else if (param.equals(RESULT)) {
				result.setRecord(ise.getStringParam2D(i));
			} else if (param.equals(SCORE)) {
            	result.setScore(ise.getIntParam1D(i));
			}
		}
		return result;
	}

	/**
	 * A count-only search: the offset and count are both 0, so the call asks for no rows and
	 * returns only getTotalCount.
	 */
	public static int getSearchTotalCount (
			String address, String collection, String summary, String searchIndex, 
			String searchQuery, String excludeQuery, String selectQuery, String filterQuery, 
			String from, String to
			) throws Exception {
		checkEmptyQuery(searchQuery, filterQuery, selectQuery, null);
		String[] strVar = new String[] { DBGROUP, SUMMARIZE, PERIOD_FROM, PERIOD_TO,  
				TIME_FIELD, DAYTIME_FIELD, SEARCH_INDEX, SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY };

		// CREATE_DATE and DAYTIME_FIELD from ArticleField fill TIME_FIELD and DAYTIME_FIELD. The
		// search overloads do not send these two keys.
		String[] strValue = new String[] { collection, summary, from, to, 
				ArticleField.CREATE_DATE.getName(), ArticleField.DAYTIME_FIELD.getName(), searchIndex, searchQuery, excludeQuery, selectQuery, filterQuery };

		String[] intVar = new String[] { FETCH_OFFSET, FETCH_COUNT };
		int[] intValue = new int[] { 0, 0};

		return getSearchResult(address, TRENDUP_FAMILY, "GET_ONLINE_SEARCH_RESULT", strVar, strValue, intVar, intValue).getTotalCount();
	}
	
	/**
	 * A null order becomes TIME_DESC, while an empty order string is dropped by getSearchResult.
	 * So "" sends no ORDER_BY at all, whereas null sends the default.
	 */
	public static SearchResult search (
			String address, String collection, String summary, String searchIndex, 
			String searchQuery, String excludeQuery, String selectQuery, String filterQuery, String highlight,
			String from, String to ,
			String order, int offset, int size
			) throws Exception {
		checkEmptyQuery(searchQuery, filterQuery, selectQuery, null);
		if(order==null){order=SortType.TIME_DESC.getValue();}

		
		// Position i in strVar pairs with position i in strValue. Adding a key means adding its
		// value at the same index, or the keys and values go out of step.
		String[] strVar = new String[] { DBGROUP, SUMMARIZE, PERIOD_FROM, PERIOD_TO, 
				SEARCH_INDEX, SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY, HIGHLIGHT_QUERY, ORDER_BY };

		String[] strValue = new String[] { collection, summary, from, to, 
				searchIndex, searchQuery, excludeQuery, selectQuery, filterQuery, highlight, order};

		String[] intVar = new String[] { FETCH_OFFSET, FETCH_COUNT };
		int[] intValue = new int[] { offset, size};

		return getSearchResult(address, TRENDUP_FAMILY, "GET_ONLINE_SEARCH_RESULT", strVar, strValue, intVar, intValue);
		
	}
	
	/**
	 * Adds hashtag, week and hour filters to the plain search. A non-empty hashtagQuery on its own
	 * is enough to pass checkEmptyQuery.
	 */
	public static SearchResult search (
			String address, String collection, String summary, String searchIndex, 
			String searchQuery, String excludeQuery, String selectQuery, String filterQuery, String hashtagQuery, String highlight,
			String weekFilter, String hourFilter,
			String from, String to ,
			String order, int offset, int size
			) throws Exception {

		checkEmptyQuery(searchQuery, filterQuery, selectQuery, hashtagQuery);
		if(order==null){order=SortType.TIME_DESC.getValue();}

		
		String[] strVar = new String[] { DBGROUP, SUMMARIZE, PERIOD_FROM, PERIOD_TO, "TIME_FILTER_WEEK", "TIME_FILTER_HOUR", 
				SEARCH_INDEX, SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY, HASHTAG_QUERY, HIGHLIGHT_QUERY, ORDER_BY };

		String[] strValue = new String[] { collection, summary, from, to, weekFilter, hourFilter,  
				searchIndex, searchQuery, excludeQuery, selectQuery, filterQuery, hashtagQuery, highlight, order};

		String[] intVar = new String[] { FETCH_OFFSET, FETCH_COUNT };
		int[] intValue = new int[] { offset, size};

		return getSearchResult(address, TRENDUP_FAMILY, "GET_ONLINE_SEARCH_RESULT", strVar, strValue, intVar, intValue);
		
	}

	// ===========================
	// Sentiment Trend - GET_ONLINE_SIMILAR_SEARCH_TREND
	// ===========================

	public static TrendResult getSimilarTrend (
			String address, String collection, String search, String exclude, String select, String filter, 
			String[] textBuffer, String[] fieldName, int[] fieldWeight,
			String from, String to ,
			int threshold
			) throws Exception {
		
		// Unlike searchSimilar, this method checks neither the queries nor textBuffer before
		// sending, and textBuffer goes to putParam even when it is null.
		TrendResult result = new TrendResult();
		
		ISENativeClient ise = getClient(address);
		ise.setFamily("TRENDUP");
		ise.setName("GET_ONLINE_SIMILAR_SEARCH_TREND");
		ise.putParam(DBGROUP, collection);
		ise.putParam(TEXT_BUFFER, textBuffer);
		if ((search != null) && (!search.isEmpty())) ise.putParam(SEARCH_QUERY, search);
		if ((exclude != null) && (!exclude.isEmpty())) ise.putParam(EXCLUDE_QUERY, exclude);
		if ((select != null) && (!select.isEmpty())) ise.putParam(SELECT_QUERY, select);
		if ((filter != null) && (!filter.isEmpty())) ise.putParam(FILTER_QUERY, filter);
		if ((fieldName != null) && (fieldName.length != 0)) ise.putParam("COMP_FIELD_NAME", fieldName);
		if ((fieldWeight != null) && (fieldWeight.length != 0)) ise.putParam("COMP_FIELD_WEIGHT", fieldWeight);
		ise.putParam(PERIOD_FROM, from);
		ise.putParam(PERIOD_TO, to);
		// No offset or count is sent; the trend covers the whole period for the given threshold.
		ise.putParam("THRESHOLD", threshold);
		
		ise.submit();
		ise.receive();
		int count = ise.getParamCount();
		
		String param;
		for (int i = 0; i < count; i++) {
			param = ise.getParamName(i);
			
			// The timeline and the four counter arrays are stored separately, and nothing here
			// checks that their lengths agree.
			if (param.equals(TIMELINE)) {
				result.setTimeline(ise.getStringParam1D(i));
			} else if (param.equals(TREND_TOTAL)) {
				result.setTrendCount(ise.getIntParam1D(i));
			} else if (param.equals(TREND_NEUTRAL)) {
				result.setNeutralCount(ise.getIntParam1D(i));
			} else if (param.equals(TREND_NEGATIVE)) {
				result.setNegativeCount(ise.getIntParam1D(i));
			} else if (param.equals(TREND_POSITIVE)) {
				result.setPositiveCount(ise.getIntParam1D(i));
			}
		}
		return result;
	}

	// ===========================
	// Trend - GET_X_TOPIC_TREND
	// ===========================

	public static TrendResult getTrendResult (String address, String module, String name,
			String[] strVar, String[] strValue
			) throws Exception {
		
		// Sends string parameters only, skipping blank values, and sets no receive timeout, unlike
		// the search and topic helpers.
		TrendResult result = new TrendResult();
		
		ISENativeClient ise = getClient(address);
		String param = null;
		int count = 0;
		
		ise.setFamily(module);
		ise.setName(name);
		for (int i = 0; i < strVar.length; i++) {
			if ((strValue[i] != null) && (!strValue[i].isEmpty())) {
				ise.putParam(strVar[i], strValue[i]);
			}
		}
		
		ise.submit();
		ise.receive();
		count = ise.getParamCount();
		
		for (int i = 0; i < count; i++) {
			param = ise.getParamName(i);
			
			// Any response name other than the timeline and the four TREND_* names is ignored.
			if (param.equals(TIMELINE)) {
				result.setTimeline(ise.getStringParam1D(i));
			} else if (param.equals(TREND_TOTAL)) {
				result.setTrendCount(ise.getIntParam1D(i));
			} else if (param.equals(TREND_NEUTRAL)) {
				result.setNeutralCount(ise.getIntParam1D(i));
			} else if (param.equals(TREND_NEGATIVE)) {
				result.setNegativeCount(ise.getIntParam1D(i));
			} else if (param.equals(TREND_POSITIVE)) {
				result.setPositiveCount(ise.getIntParam1D(i));
			}
		}
		return result;
	}
	
	// ===========================
	// Keyword Trend - GET_SENTIMENTAL_WORDS
	// ===========================

	public static TopicResult getSenitmentWord (
			String address, String collection, String from, String to ,
			String searchword
			, int offset, int size
			) throws Exception {
		// Throws a plain Exception, not TrendUpException, when searchword is null or empty, so
		// callers that catch only the unchecked type will not catch it.
		if (searchword==null||searchword.isEmpty()) throw new Exception("empty query");
		
		String[] strVar = new String[] { DBGROUP, TIME_FIELD, DAYTIME_FIELD, PERIOD_FROM, PERIOD_TO, SEARCH_INDEX, SEARCH_QUERY };
		// The search always runs against ArticleField.BODY, with CREATE_DATE and DAYTIME_FIELD as
		// the time fields.
		String[] strValue = new String[] { collection, ArticleField.CREATE_DATE.getName(), ArticleField.DAYTIME_FIELD.getName(), from, to,
				ArticleField.BODY.getName(), searchword};

		String[] intVar = new String[] { FETCH_OFFSET, FETCH_COUNT };
		int[] intValue = new int[] { offset, size};

		return getTopicResult(address, TRENDUP_FAMILY, "GET_SENTIMENTAL_WORDS", strVar, strValue, intVar, intValue);
	}
	
	public static TopicResult getFasterTopicList (
			String address, String collection, String from, String to ,
			String focusTopic, int offset, int size
			) throws Exception {
		
		// No query check is made here; an empty focusTopic is simply left out of the request.
		String[] strVar = new String[] { DBGROUP, PERIOD_FROM, PERIOD_TO, "FOCUS_TOPIC_NAME" };
		String[] strValue = new String[] { collection, from, to, focusTopic };
		
		String[] intVar = new String[] { FETCH_OFFSET, FETCH_COUNT };
		int[] intValue = new int[] { offset, size };

		return getTopicResult(address, TRENDUP_FAMILY, "GET_FASTER_TOPIC_LIST", strVar, strValue, intVar, intValue);
	}
	
	
	/**
	 * Returns only the topic strings. getTopicResult fills them from whichever of TOPIC, a
	 * non-INT32 SENTIMENT, TOPIC_NAME, WORD or HASHTAG arrives last.
	 */
	public static String[] getExpandTopicList (
			String address, String dbgroup, String keyword, int offset, int size
			) throws Exception {
		
		String[] strVar = new String[] { DBGROUP, SEARCH_QUERY};
		String[] strValue = new String[] { dbgroup, keyword };
		
		String[] intVar = new String[] { FETCH_OFFSET, FETCH_COUNT };
		int[] intValue = new int[] { offset, size };

		return getTopicResult(address, TRENDUP_FAMILY, "EXPAND_TOPIC", strVar, strValue, intVar, intValue).getTopic();
	}

	// ===========================
	// Tools
	// ===========================
	
	public static void checkCategoryRuleSyntax(String address, String rule) throws ISEClientException, UnsupportedEncodingException, IOException,
			ISEServerException {
		// Returns normally when RESULT is "OK". Otherwise it throws ISEServerException carrying
		// the FAIL_MESSAGE text, which is null if the engine sent no FAIL_MESSAGE.
		ISENativeClient ise = getClient(address);
		ise.setFamily(TRENDUP_FAMILY);
		ise.setName("CHECK_BRAND_RULE_SYNTAX");
		ise.setVersion(VERSION);

		ise.putParam("BRAND_RULE", rule);

		ise.submit();
		ise.receive();

		int count = ise.getParamCount();
		String message = null;
		boolean error = false;
		
		for (int i = 0; i < count; i++) {
			String param = ise.getParamName(i);
			
			if (param.equals("FAIL_MESSAGE")) {
				message = ise.getStringParam(i);
			} else if (param.equals(RESULT)) {
				// When no RESULT parameter comes back, error stays false and the rule is treated
				// as valid.
				error = !ise.getStringParam(i).equals("OK");
			}
		}
		
		if(error) throw new ISEServerException(message);
	}
	
	/**
	 * Returns the RESULT string, or null when it is absent, which differs from highlight's "" for
	 * the same case.
	 */
	public static String simulateSearchQuery(String address, String text, String query) throws Exception {
		ISENativeClient ise = getClient(address);
		ise.setFamily(TRENDUP_FAMILY);
		ise.setName("SIMULATE_SEARCH_QUERY");

		ise.putParam(TEXT_BUFFER, text);
		ise.putParam(SEARCH_QUERY, query);
		
		ise.submit();
		ise.receive();

		for (int i = 0; i < ise.getParamCount(); i++) {
			if (ise.getParamName(i).equals(RESULT)) return ise.getStringParam(i);
		}
		
		return null;
	}
	
	/**
	 * Calls the TOKENIZER family, sets the version, and stores the TOKEN and SYNTAG string arrays
	 * and the WORD_OFFSET int array as received.
	 */
	public static MorphemeResult getMorpheme(String address, String text) throws ISEClientException, UnsupportedEncodingException, IOException,
	ISEServerException {
		ISENativeClient ise = getClient(address);
		MorphemeResult result = new MorphemeResult();
		ise.setFamily("TOKENIZER");
		ise.setName("SEGMENT_MORPHEME");
		ise.setVersion(VERSION);
		
		ise.putParam(TEXT_BUFFER, text);
		ise.submit();
		ise.receive();
		
		int count = ise.getParamCount();
		for (int i = 0; i < count; i++) {
			String param = ise.getParamName(i);
			
			if (param.equals("TOKEN")) {
				result.setToken(ise.getStringParam1D(i));
			} else if (param.equals("SYNTAG")) {
				result.setSynaxTag(ise.getStringParam1D(i));
			} else if (param.equals("WORD_OFFSET")) {
				result.setWordOffset(ise.getIntParam1D(i));
			}
		}
		
		return result;
	}
	
	/**
	 * Returns a two-element array: index 0 holds HIGHLIGHT_BEFORE and index 1 holds
	 * HIGHLIGHT_AFTER. Either slot stays null when its name is missing from the response. LEVEL is
	 * always sent as 0.
	 */
	public static String[] diffTokenBuffer(String address, String before, String after) throws Exception {
		ISENativeClient ise = getClient(address);
		String[] result = new String[2];
		ise.setFamily("TOKENIZER");
		ise.setName("DIFF_TOKEN_BUFFER");

		ise.putParam("TOKEN_BUFFER_BEFORE", before);
		ise.putParam("TOKEN_BUFFER_AFTER", after);
		ise.putParam("LEVEL", 0);
		
		ise.submit();
		ise.receive();

		int count = ise.getParamCount();
		
		for (int i = 0; i < count; i++) {
			String param = ise.getParamName(i);
			
			if (param.equals("HIGHLIGHT_BEFORE")) {
				result[0] = ise.getStringParam(i);
			} else if (param.equals("HIGHLIGHT_AFTER")) {
				result[1] = ise.getStringParam(i);
			}
		}

		return result;
	
	}

	/**
	 * A null from throws NullPointerException at the length check. A 10-character from such as
	 * "0123456789" selects the hourly function; any other length, for example 8 characters,
	 * selects GET_ONLINE_TOPIC_TREND.
	 */
	public static TrendResult getTopicTrend (
			String address, String collection, String searchQuery, 
			String excludeQuery, String selectQuery, String filterQuery, 
			String from, String to ) throws Exception {

		checkEmptyQuery(searchQuery, filterQuery, selectQuery, null);
		
		String[] strVar = new String[] { DBGROUP, SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY, PERIOD_FROM, PERIOD_TO };
		String[] strValue = new String[] { collection, searchQuery, excludeQuery, selectQuery, filterQuery, from, to };
		
		// a 10-character period start selects the hourly trend
		String funcName = (from.length() == 10)? "GET_ONLINE_TOPIC_HOURLY_TREND" : "GET_ONLINE_TOPIC_TREND";
		return getTrendResult(address, TRENDUP_FAMILY, funcName, strVar, strValue);
	}
	/**
	 * This overload always calls GET_ONLINE_TOPIC_TREND whatever the length of from, and adds
	 * HASHTAG_QUERY and BASETIME, each omitted when blank.
	 */
	public static TrendResult getTopicTrend (
	String address, String collection, String searchQuery, 
	String excludeQuery, String selectQuery, String filterQuery, String hashtagQuery,
	String basetime,
	String from, String to ) throws Exception {

		checkEmptyQuery(searchQuery, filterQuery, selectQuery, hashtagQuery);
		
		String[] strVar = new String[] { 
				DBGROUP, SEARCH_QUERY, EXCLUDE_QUERY, 
				SELECT_QUERY, FILTER_QUERY, HASHTAG_QUERY, 
				"BASETIME",
				PERIOD_FROM, PERIOD_TO };
		String[] strValue = new String[] { 
				collection, searchQuery, excludeQuery, 
				selectQuery, filterQuery, hashtagQuery, 
				basetime,
				from, to };
		
		return getTrendResult(address, TRENDUP_FAMILY, "GET_ONLINE_TOPIC_TREND", strVar, strValue);
	}
	
	/**
	 * Always calls the hourly function, with the same keys as the first getTopicTrend overload.
	 */
	public static TrendResult getTopicHourlyTrend (
			String address, String collection, String searchQuery, 
			String excludeQuery, String selectQuery, String filterQuery, 
			String from, String to ) throws Exception {

		checkEmptyQuery(searchQuery, filterQuery, selectQuery, null);
		
		String[] strVar = new String[] { DBGROUP, SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY, PERIOD_FROM, PERIOD_TO };
		String[] strValue = new String[] { collection, searchQuery, excludeQuery, selectQuery, filterQuery, from, to };
		
		return getTrendResult(address, TRENDUP_FAMILY, "GET_ONLINE_TOPIC_HOURLY_TREND", strVar, strValue);
	}
	
	// ===========================
	// Data Mining - GET_X_LIST
	// ===========================

	public static TopicResult getTopicResult(String address, String family, String name,
			String[] strVar, String[] strValue,
			String[] intVar, int[] intValue
			) throws Exception {
		
		// Ints with negative values are left out while zero is sent, so callers can pass -1 to
		// omit a limit. getSearchResult and getInfluencerResult send every int instead.
		TopicResult result = new TopicResult();		
		ISENativeClient ise = getClient(address);
		ise.setOption("TIMEOUT_RECEIVE", "1200");
		ise.setFamily(family);
		ise.setName(name);
		for (int i = 0; i < strVar.length; i++) {
			if ((strValue[i] != null) && (!strValue[i].isEmpty())) ise.putParam(strVar[i], strValue[i]);
		}
		for (int i = 0; i < intVar.length; i++) {
			if(intValue[i]>=0) ise.putParam(intVar[i],intValue[i]);
		}
		ise.submit();
		ise.receive();
		
		String param = null;
		int count = ise.getParamCount();
		
		for (int i = 0; i < count; i++) {
			param = ise.getParamName(i);
			
			// Several names (TOPIC, SENTIMENT as strings, TOPIC_NAME, WORD, HASHTAG) all write to
			// the topic slot, so the last one in the response order wins. FREQ and COFREQ share
			// the frequency slot in the same way.
			if (param.equals(TOTAL_COUNT)) {
				result.setTotalCount(ise.getIntParam(i));
			} else if (param.equals(TOPIC)) {
				result.setTopic(ise.getStringParam1D(i));
			} else if (param.equals(FREQUENCY)) {
				result.setFrequency(ise.getIntParam1D(i));
			} else if (param.equals(CATEGORY)) {
				result.setCategory(ise.getStringParam1D(i));
			} else if (param.equals("SENTIMENT")) {
				// SENTIMENT can arrive with either type. When getParamType reports "INT32" it is
				// stored as sentiment values; otherwise the strings become topics. POLARITY always
				// fills the same sentiment slot.
				if (ise.getParamType(i).equals("INT32")) {
					result.setSentiment(ise.getIntParam1D(i));
				} else {
					result.setTopic(ise.getStringParam1D(i));
				}
			} else if (param.equals("POLARITY")) {
				result.setSentiment(ise.getIntParam1D(i));
			} else if (param.equals(CO_FREQUENCY)) {
				result.setFrequency(ise.getIntParam1D(i));
			} else if (param.equals(RELATION)) {
				result.setRelation(ise.getIntParam1D(i));
			} else if (param.equals("TOPIC_NAME")) {
				result.setTopic(ise.getStringParam1D(i));
			} else if (param.equals("WORD")){
				result.setTopic(ise.getStringParam1D(i));
			}else if (param.equals("HASHTAG")){
				result.setTopic(ise.getStringParam1D(i));
			}else if (param.equals("TNO")){
				result.setTno(ise.getIntParam1D(i));
			} else if (param.equals("CATEGORY_GROUP_NAME")) {
				result.setCategoryGroupName(ise.getStringParam1D(i));
			} else if (param.equals("CATEGORY_GROUP_COUNT")){
				result.setCategoryGroupCount(ise.getIntParam1D(i));
			}
		}
		return result;
	}

	/**
	 * Throws NoSuchMethodError at once, without contacting the engine. That is an Error, so catch
	 * (Exception) blocks do not intercept it.
	 */
	public static TopicResult getTopicList (
			String address, String collection, String search, String exclude, String select, 
			String filter, 
			String category, String from, String to, int maxdoc, int limit,
			int offset, int size
			) {

		throw new NoSuchMethodError("Deprecated method. Please, use other one");
	}
	/**
	 * maxdoc and limit are sent as MAX_DOCUMENT_COUNT and MAX_TOPIC_COUNT, and a negative value
	 * omits either one. Category and customFilter are optional strings.
	 */
	public static TopicResult getTopicList (
			String address, String collection, String searchQuery, String excludeQuery, String selectQuery, 
			String filterQuery, 
			String category, 
			String customFilter,
			String from, String to, 
			String order,
			int maxdoc, int limit,
			int offset, int size
			) throws Exception {

		checkEmptyQuery(searchQuery, filterQuery, selectQuery, null);
		
		String[] strVar = new String[] { 
				DBGROUP, SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY,
				PERIOD_FROM, PERIOD_TO, 
				CATEGORY, "CUSTOM_FILTER" };
		String[] strValue = new String[] { 
				collection, searchQuery, excludeQuery, selectQuery, filterQuery,
				from, to, 
				category, customFilter};
		
		String[] intVar = new String[] { MAX_DOCUMENT, MAX_TOPIC, FETCH_OFFSET, FETCH_COUNT };
		int[] intValue = new int[] { maxdoc, limit, offset, size};

		return getTopicResult(address, TRENDUP_FAMILY, "GET_ONLINE_TOPIC_LIST", strVar, strValue, intVar, intValue);
	}
	/**
	 * The fullest topic-list form adds hashtag, taxonomy, week and hour filters and
	 * PROXIMITY_LEVEL. Each negative int is dropped by getTopicResult, so -1 leaves that setting
	 * to the engine.
	 */
	public static TopicResult getTopicList (
			String address, String collection, String searchQuery, String excludeQuery, String selectQuery, 
			String filterQuery,
			String hashtagQuery,
			String category, 
			String customFilter,
			String taxonomyFilter,
			String weekFilter, String hourFilter,
			String from, String to, 
			String order,
			int proximityLevel,
			int maxDocCount, int maxTopicCount,
			int offset, int size
			) throws Exception {
		
		checkEmptyQuery(searchQuery, filterQuery, selectQuery, hashtagQuery);
		
		String[] strVar = new String[] { 
				DBGROUP, 
				SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, 
				FILTER_QUERY, HASHTAG_QUERY,
				PERIOD_FROM, PERIOD_TO, 
				CATEGORY, "CUSTOM_FILTER", 
				"TAXONOMY_FILTER",
				"TIME_FILTER_WEEK", "TIME_FILTER_HOUR"};
		String[] strValue = new String[] { 
				collection, 
				searchQuery, excludeQuery, selectQuery, filterQuery, hashtagQuery,
				from, to, 
				category, customFilter,
				taxonomyFilter,
				weekFilter, hourFilter};
		
		String[] intVar = new String[] { "PROXIMITY_LEVEL", MAX_DOCUMENT, MAX_TOPIC, FETCH_OFFSET, FETCH_COUNT };
		int[] intValue = new int[] { proximityLevel, maxDocCount, maxTopicCount, offset, size};

		return getTopicResult(address, TRENDUP_FAMILY, "GET_ONLINE_TOPIC_LIST", strVar, strValue, intVar, intValue);
	}
	/**
	 * The sentiment argument is sent under the key POLARITY, and is omitted when blank.
	 */
	public static TopicResult getSentimentTopicList (
			String address, String collection, String search, String exclude, String select,
			String filter,
			String sentiment,
			String from, String to,
			int offset, int size, int maxDocCount
			) throws Exception {

		checkEmptyQuery(search, filter, select, null);
		
		String[] strVar = new String[] { 
				DBGROUP, "POLARITY", SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY,
				FILTER_QUERY,
				PERIOD_FROM, PERIOD_TO};
		String[] strValue = new String[] { 
				collection, sentiment, search, exclude, select, 
				filter,
				from, to};

		String[] intVar = new String[] { FETCH_OFFSET, FETCH_COUNT, MAX_DOCUMENT };
		int[] intValue = new int[] { offset, size, maxDocCount};

		return getTopicResult(address, TRENDUP_FAMILY, "GET_ONLINE_SENTIMENT_LIST", strVar, strValue, intVar, intValue);
	}
	/**
	 * Like the form above, plus hashtag, week and hour filters and PROXIMITY_LEVEL, which is
	 * omitted when negative.
	 */
	public static TopicResult getSentimentTopicList (
			String address, String collection, String searchQuery, String excludeQuery, String selectQuery,
			String filterQuery, String hashtagQuery,
			String sentiment,
			String weekFilter, String hourFilter, 
			String from, String to, 
			int proximityLevel,
			int offset, int size, int maxDocCount
			) throws Exception {

		checkEmptyQuery(searchQuery, filterQuery, selectQuery, hashtagQuery);
		
		String[] strVar = new String[] { 
				DBGROUP, "POLARITY", 
				SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY,
				FILTER_QUERY, HASHTAG_QUERY,
				"TIME_FILTER_WEEK", "TIME_FILTER_HOUR",
				PERIOD_FROM, PERIOD_TO};
		String[] strValue = new String[] { 
				collection, sentiment, 
				searchQuery, excludeQuery, selectQuery,
				filterQuery, hashtagQuery,
				weekFilter, hourFilter,
				from, to};

		String[] intVar = new String[] { "PROXIMITY_LEVEL", FETCH_OFFSET, FETCH_COUNT, MAX_DOCUMENT };
		int[] intValue = new int[] { proximityLevel, offset, size, maxDocCount};

		return getTopicResult(address, TRENDUP_FAMILY, "GET_ONLINE_SENTIMENT_LIST", strVar, strValue, intVar, intValue);
	}

	// ===========================
	// Data Mining - GET_X_LIST
	// ===========================
	
	public static InfluencerResult getInfluencerResult(String address, String family, String name,
			String[] strVar, String[] strValue,
			String[] intVar, int[] intValue
			) throws ISEClientException, UnsupportedEncodingException,
			IOException, ISEServerException {
		
		// Sends every int, even a negative one, because this helper has no sign check. It returns
		// influencer ids, their FREQ values stored as scores, and the total.
		InfluencerResult result = new InfluencerResult();		
		ISENativeClient ise = getClient(address);
		ise.setOption("TIMEOUT_RECEIVE", "1200");
		ise.setFamily(family);
		ise.setName(name);
		for (int i = 0; i < strVar.length; i++) {
			if ((strValue[i] != null) && (!strValue[i].isEmpty())) ise.putParam(strVar[i], strValue[i]);
		}
		for (int i = 0; i < intVar.length; i++) {
			ise.putParam(intVar[i],intValue[i]);
		}
		ise.submit();
		ise.receive();
		
		String param = null;
		int count = ise.getParamCount();
		
		for (int i = 0; i < count; i++) {
			param = ise.getParamName(i);
			
			if (param.equals("INFLUENCER")) {
				result.setInfluencerID(ise.getStringParam1D(i));
			} else if (param.equals("FREQ")) {
				result.setScore(ise.getIntParam1D(i));
			} else if (param.equals("TOTAL_COUNT")) {
				result.setTotalCount(ise.getIntParam(i));
			}
		}
		return result;
	}
	
	/**
	 * The rule argument is sent as SEARCH_QUERY and counts as the search query in the empty check.
	 */
	public static InfluencerResult getInfluencerList (
			String address, String collection, String rule, String exclusion, String select, 
			String filter, 
			String from, String to,
			int offset, int size, int maxDocCount
			) throws Exception {

		checkEmptyQuery(rule, filter, select, null);
		
		String[] strVar = new String[] { 
				DBGROUP, SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY,
				PERIOD_FROM, PERIOD_TO};
		String[] strValue = new String[] { 
				collection, rule, exclusion, select, 
				filter,
				from, to};
		
		String[] intVar = new String[] { FETCH_OFFSET, FETCH_COUNT, MAX_DOCUMENT };
		int[] intValue = new int[] { offset, size, maxDocCount};

		return getInfluencerResult(address, TRENDUP_FAMILY, "GET_ONLINE_INFLUENCER_LIST", strVar, strValue, intVar, intValue);
	}
	
	// ===========================
	// Data Mining - GET_X_LIST
	// ===========================

	public static TopicResult getOccasionList (
			String address, 
			String collection,
			String occasion, 
			String search, 
			String exclude,
			String select, 
			String filter, 
			String from, String to,
			int offset, int size, int maxDocCount
			) throws Exception {
		
		// The occasion argument is sent under the key OCCASION. Offset, size and maxDocCount are
		// dropped only when negative.
		checkEmptyQuery(search, filter, select, null);
		
		String[] strVar = new String[] { 
				DBGROUP, "OCCASION", SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY,
				FILTER_QUERY,
				PERIOD_FROM, PERIOD_TO};
		String[] strValue = new String[] { 
				collection, occasion, search, exclude, select, 
				filter, 
				from, to};

		String[] intVar = new String[] { FETCH_OFFSET, FETCH_COUNT, MAX_DOCUMENT };
		int[] intValue = new int[] { offset, size, maxDocCount};

		return getTopicResult(address, TRENDUP_FAMILY, "GET_ONLINE_OCCASION_LIST", strVar, strValue, intVar, intValue);
	}
	
	/**
	 * Like the form above, plus hashtag, week and hour filters and PROXIMITY_LEVEL. A hashtag
	 * alone satisfies the empty-query check.
	 */
	public static TopicResult getOccasionList (
			String address, String collection, String occasion, 
			String searchQuery, String excludeQuery, String selectQuery,
			String filterQuery, String hashtagQuery, 
			String weekFilter, String hourFilter,
			String from, String to, 
			int proximityLevel,
			int offset, int size, int maxDocCount
			) throws Exception {
		
		checkEmptyQuery(searchQuery, filterQuery, selectQuery, hashtagQuery);
		
		String[] strVar = new String[] { 
				DBGROUP, "OCCASION", 
				SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY,
				FILTER_QUERY, HASHTAG_QUERY, 
				"TIME_FILTER_WEEK", "TIME_FILTER_HOUR",
				PERIOD_FROM, PERIOD_TO};
		String[] strValue = new String[] { 
				collection, occasion,
				searchQuery, excludeQuery, selectQuery, 
				filterQuery, hashtagQuery,
				weekFilter, hourFilter,
				from, to};

		String[] intVar = new String[] { "PROXIMITY_LEVEL", FETCH_OFFSET, FETCH_COUNT, MAX_DOCUMENT };
		int[] intValue = new int[] { proximityLevel, offset, size, maxDocCount};

		return getTopicResult(address, TRENDUP_FAMILY, "GET_ONLINE_OCCASION_LIST", strVar, strValue, intVar, intValue);
	}

	/**
	 * The same request shape as getOccasionList, with the image argument under the key IMAGE and
	 * GET_ONLINE_IMAGE_LIST as the function.
	 */
	public static TopicResult getImageList (
			String address, 
			String collection,
			String image, 
			String search, 
			String exclude,
			String select, 
			String filter, 
			String from, String to,
			int offset, int size, int maxDocCount
			) throws Exception {
		
		checkEmptyQuery(search, filter, select, null);
		
		String[] strVar = new String[] { 
				DBGROUP, "IMAGE", SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY,
				FILTER_QUERY,
				PERIOD_FROM, PERIOD_TO};
		String[] strValue = new String[] { 
				collection, image, search, exclude, select, 
				filter, 
				from, to};

		String[] intVar = new String[] { FETCH_OFFSET, FETCH_COUNT, MAX_DOCUMENT };
		int[] intValue = new int[] { offset, size, maxDocCount};

		return getTopicResult(address, TRENDUP_FAMILY, "GET_ONLINE_IMAGE_LIST", strVar, strValue, intVar, intValue);
	}
	
	/**
	 * Adds hashtag, week and hour filters and a proximity level; negative ints are left out of the
	 * request.
	 */
	public static TopicResult getImageList (
			String address, String collection, String image, 
			String searchQuery, String excludeQuery, String selectQuery,
			String filterQuery, String hashtagQuery, 
			String weekFilter, String hourFilter,
			String from, String to, 
			int proximityLevel,
			int offset, int size, int maxDocCount
			) throws Exception {
		
		checkEmptyQuery(searchQuery, filterQuery, selectQuery, hashtagQuery);
		
		String[] strVar = new String[] { 
				DBGROUP, "IMAGE", 
				SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY,
				FILTER_QUERY, HASHTAG_QUERY, 
				"TIME_FILTER_WEEK", "TIME_FILTER_HOUR",
				PERIOD_FROM, PERIOD_TO};
		String[] strValue = new String[] { 
				collection, image,
				searchQuery, excludeQuery, selectQuery, 
				filterQuery, hashtagQuery,
				weekFilter, hourFilter,
				from, to};

		String[] intVar = new String[] { "PROXIMITY_LEVEL", FETCH_OFFSET, FETCH_COUNT, MAX_DOCUMENT };
		int[] intValue = new int[] { proximityLevel, offset, size, maxDocCount};

		return getTopicResult(address, TRENDUP_FAMILY, "GET_ONLINE_IMAGE_LIST", strVar, strValue, intVar, intValue);
	}

	/**
	 * MAX_HASHTAG_COUNT carries maxHashTagCount next to the document limit; either one is omitted
	 * when negative.
	 */
	public static TopicResult getHashTagList (
			String address, String collection, 
			String searchQuery, String excludeQuery, String selectQuery,
			String filterQuery, String hashtagQuery, 
			String weekFilter, String hourFilter,
			String from, String to, 
			int offset, int size, int maxDocCount, int maxHashTagCount
			) throws Exception {
		
		checkEmptyQuery(searchQuery, filterQuery, selectQuery, hashtagQuery);
		
		String[] strVar = new String[] { 
				DBGROUP, 
				SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY,
				FILTER_QUERY, HASHTAG_QUERY, 
				"TIME_FILTER_WEEK", "TIME_FILTER_HOUR",
				PERIOD_FROM, PERIOD_TO};
		String[] strValue = new String[] { 
				collection, 
				searchQuery, excludeQuery, selectQuery, 
				filterQuery, hashtagQuery,
				weekFilter, hourFilter,
				from, to};

		String[] intVar = new String[] { FETCH_OFFSET, FETCH_COUNT, MAX_DOCUMENT, "MAX_HASHTAG_COUNT" };
		int[] intValue = new int[] { offset, size, maxDocCount, maxHashTagCount};

		return getTopicResult(address, TRENDUP_FAMILY, "GET_ONLINE_HASHTAG_LIST", strVar, strValue, intVar, intValue);
	}



	// ====================================
	// Topic Extraction - EXTRACT_TOPIC_TEXT_BUFFER
	// ====================================
	
	public static WordResult extractTopic(String address, String text, String search, int proximity
			) throws Exception {

		// The text is always sent. SEARCH_QUERY is added only for a non-empty search, and
		// PROXIMITY_LEVEL only inside that branch when it is not negative. So search "" with
		// proximity 3 sends neither.
		ISENativeClient ise = getClient(address);
		WordResult result = new WordResult();
		ise.setFamily(TRENDUP_FAMILY);
		ise.setName("EXTRACT_TOPIC_TEXT_BUFFER");
		
		ise.putParam(TEXT_BUFFER, text);
		if ((search != null) && (!search.isEmpty())) {
			ise.putParam(SEARCH_QUERY, search);
			if (proximity >= 0) ise.putParam("PROXIMITY_LEVEL", proximity);
		}
		
		ise.submit();
		ise.receive();

		int count = ise.getParamCount();
		
		String param;
		for (int i = 0; i < count; i++) {
			param = ise.getParamName(i);
			
			// Topics and stop topics go into separate fields of WordResult; TOPIC_CATEGORY is
			// stored through setC1name.
			if (param.equals("TOPIC_NAME")) {
				result.setWord(ise.getStringParam1D(i));
			} else if (param.equals("TOPIC_NO")) {
				result.setTno(ise.getIntParam1D(i));
			} else if (param.equals("TOPIC_CATEGORY")) {
				result.setC1name(ise.getStringParam1D(i));
			} else if (param.equals("TOPIC_WORD_OFFSET")) {
				result.setOffset(ise.getIntParam1D(i));
			} else if (param.equals("STOP_TOPIC_NAME")) {
				result.setStopTopicName(ise.getStringParam1D(i));
			} else if (param.equals("STOP_TOPIC_NO")) {
				result.setStopTopicNo(ise.getIntParam1D(i));
			}
		}
		return result;
	}

	public static WordResult extractSentiment(String address, String text, String search, int proximity
			) throws Exception {
		
		// The request follows extractTopic, but the response keeps polarity, intensity as score,
		// and cliche values for each topic.
		ISENativeClient ise = getClient(address);
		WordResult result = new WordResult();
		ise.setFamily("TRENDUP");
		ise.setName("EXTRACT_SENTIMENT_TEXT_BUFFER");
		
		ise.putParam(TEXT_BUFFER, text);
		if ((search != null) && (!search.isEmpty())) {
			ise.putParam(SEARCH_QUERY, search);
			if (proximity >= 0) ise.putParam("PROXIMITY_LEVEL", proximity);
		}
		
		ise.submit();
		ise.receive();

		int count = ise.getParamCount();
		
		String param;
		for (int i = 0; i < count; i++) {
			param = ise.getParamName(i);
			
			if (param.equals("TOPIC_NAME")) {
				result.setWord(ise.getStringParam1D(i));
			} else if (param.equals("TOPIC_NO")) {
				result.setTno(ise.getIntParam1D(i));
			} else if (param.equals("TOPIC_POLARITY")) {
				result.setPolarity(ise.getIntParam1D(i));
			} else if (param.equals("TOPIC_INTENSITY")) {
				result.setScore(ise.getIntParam1D(i));
			} else if (param.equals("TOPIC_CLICHE")) {
				result.setCliche(ise.getIntParam1D(i));
			}
		}
		return result;
	}
	
	public static WordResult extractOccasion(String address, String text, String search, int proximity
	) throws Exception {

		// Keeps topic names, numbers and TOPIC_TYPE strings. The search and proximity rules are
		// the same as in extractTopic.
		ISENativeClient ise = getClient(address);
		WordResult result = new WordResult();
		ise.setFamily("TRENDUP");
		ise.setName("EXTRACT_OCCASION_TEXT_BUFFER");
		
		ise.putParam(TEXT_BUFFER, text);
		if ((search != null) && (!search.isEmpty())) {
			ise.putParam(SEARCH_QUERY, search);
			if (proximity >= 0) ise.putParam("PROXIMITY_LEVEL", proximity);
		}
		
		ise.submit();
		ise.receive();

		int count = ise.getParamCount();
		
		String param;
		for (int i = 0; i < count; i++) {
			param = ise.getParamName(i);
			
			if (param.equals("TOPIC_NAME")) {
				result.setWord(ise.getStringParam1D(i));
			} else if (param.equals("TOPIC_NO")) {
				result.setTno(ise.getIntParam1D(i));
			} else if (param.equals("TOPIC_TYPE")) {
				result.setType(ise.getStringParam1D(i));
			}
		}
		return result;
	}
	// ====================================
	// Utility
	// ====================================
	
	public static int getTotalDocumentCount(String address, String collection, String from, String to) throws Exception {
		// WITH_DAILY_COUNT "NO" asks for the total only. The loop stops at the first
		// TOTAL_DOCUMENT_COUNT; if none arrives the method returns 0, which looks the same as an
		// empty collection.
		int total = 0;
		
		ISENativeClient ise = getClient(address);
		ise.setOption("TIMEOUT_RECEIVE", "600");
		ise.setFamily(TRENDUP_FAMILY);
		ise.setName("GET_DAILY_DOCUMENT_COUNT");
		ise.putParam(DBGROUP, collection);
		ise.putParam("DAYTIME_FROM", from);
		ise.putParam("DAYTIME_TO", to);
		ise.putParam("WITH_DAILY_COUNT", "NO");

		ise.submit();
		ise.receive();

		String name = null;
		int count = ise.getParamCount();
		for (int i = 0; i < count; i++) {
			name = ise.getParamName(i);
			if (name.equals("TOTAL_DOCUMENT_COUNT")) {
				total = ise.getIntParam(i);
				break;
			}
		}
		
		return total;
	}
	
	public static TrendResult getDailyDocumentCount(String address, String collection, String from, String to) throws Exception {
		// The same GET_DAILY_DOCUMENT_COUNT function as above, without WITH_DAILY_COUNT. It
		// collects the daily counts as the trend array, the timeline, and the total through
		// setTrendTotal.
		ISENativeClient ise = getClient(address);
		TrendResult result = new TrendResult();
		ise.setOption("TIMEOUT_RECEIVE", "600");
		ise.setFamily(TRENDUP_FAMILY);
		ise.setName("GET_DAILY_DOCUMENT_COUNT");
		ise.putParam(DBGROUP, collection);
		ise.putParam("DAYTIME_FROM", from);
		ise.putParam("DAYTIME_TO", to);

		ise.submit();
		ise.receive();

		String name = null;
		int count = ise.getParamCount();
		for (int i = 0; i < count; i++) {
			name = ise.getParamName(i);
			if (name.equals("TOTAL_DOCUMENT_COUNT")) {
				result.setTrendTotal(ise.getIntParam(i));			
			} else if (name.equals("DAILY_DOCUMENT_COUNT")) {
				result.setTrendCount(ise.getIntParam1D(i));			
			} else if (name.equals(TIMELINE)) {
				result.setTimeline(ise.getStringParam1D(i));			
			}
		}
		return result;
	}
	
	public static TrendResult getHourlyDocumentCount(String address, String collection, String daytime) throws Exception {
		// Asks for one day's hourly counts through TARGET_DAYTIME and fills the timeline, the
		// hourly counts and the total.
		ISENativeClient ise = getClient(address);
		TrendResult result = new TrendResult();
		ise.setOption("TIMEOUT_RECEIVE", "600");
		ise.setFamily(TRENDUP_FAMILY);
		ise.setName("GET_HOURLY_DOCUMENT_COUNT");
		ise.putParam(DBGROUP, collection);
		ise.putParam("TARGET_DAYTIME", daytime);

		ise.submit();
		ise.receive();

		int count = ise.getParamCount();
		for (int i = 0; i < count; i++) {
			String name = ise.getParamName(i);
			if (name.equals(TIMELINE)) {
				result.setTimeline(ise.getStringParam1D(i));			
			} else if (name.equals("HOURLY_DOCUMENT_COUNT")) {
				result.setTrendCount(ise.getIntParam1D(i));			
			} else if (name.equals("TOTAL_DOCUMENT_COUNT")) {
				result.setTrendTotal(ise.getIntParam(i));			
			}
		}
		
		return result;
	}

	public static SelectResult select(String address, String dbfile, String table, String fields,
			String where, int offset, int size) throws Exception {
		// Calls SELECT in the MYDB family with a timeout of "120". The fields argument is sent as
		// FETCH_FIELD_LIST and the rows come back as the RESULT grid.
		SelectResult result = new SelectResult();
		
		ISENativeClient ise = getClient(address);
		ise.setOption("TIMEOUT_RECEIVE", "120");
		ise.setFamily("MYDB");
		ise.setName("SELECT");
		
		// A null where becomes "", so WHERE_CLAUSE is always sent, here as an empty clause.
		if(where==null) where = "";
		ise.putParam("DBFILE", dbfile);
		ise.putParam("TABLE_NAME", table);
		ise.putParam("WHERE_CLAUSE", where);
		ise.putParam("FETCH_FIELD_LIST", fields);

        ise.putParam(FETCH_OFFSET, offset);
        ise.putParam(FETCH_COUNT, size);
		
		ise.submit();
		ise.receive();
		
		int count = ise.getParamCount();
		for (int i = 0; i < count; i++) {
			String name = ise.getParamName(i);
			
			if (name.equals("TOTAL_COUNT")) {
				result.setTotalCount(ise.getIntParam(i));
			} else if (name.equals("FETCH_COUNT")) {
				result.setFetchCount(ise.getIntParam(i));
			} else if (name.equals(FIELD_NAME)) {
				result.setFieldName(ise.getStringParam1D(i));
			} else if (name.equals(RESULT)) {
				result.setRecord(ise.getStringParam2D(i));
			}
		}
		return result;
	}

	public static void insert(String address, String dbfile, String table, String fields, String[] value) throws Exception {
		// A RESULT other than "OK" throws ISEServerException with that text as its message. A
		// missing RESULT counts as success.
		ISENativeClient ise = getClient(address);
		ise.setOption("TIMEOUT_RECEIVE", "120");
		ise.setFamily("MYDB");
		ise.setName("INSERT");

		ise.putParam("DBFILE", dbfile);
		ise.putParam("TABLE_NAME", table);
		ise.putParam("FIELD_LIST", fields);
		ise.putParam("VALUES", value);
		
		ise.submit();
		ise.receive();
		
		int count = ise.getParamCount();
		for (int i = 0; i < count; i++) {
			String name = ise.getParamName(i);
			
			if (name.equals(RESULT) && !ise.getStringParam(i).equals("OK")) throw new ISEServerException(ise.getStringParam(i));
		}
	}

	public static void insertBulk(String address, String dbfile, String table, String fields, String[][] value) throws Exception {
		// The bulk form sends a two-dimensional VALUES array and waits with a timeout of "360"
		// instead of "120"; failure is handled as in insert.
		ISENativeClient ise = getClient(address);
		ise.setOption("TIMEOUT_RECEIVE", "360");
		ise.setFamily("MYDB");
		ise.setName("INSERT_BULK");

		ise.putParam("DBFILE", dbfile);
		ise.putParam("TABLE_NAME", table);
		ise.putParam("FIELD_LIST", fields);
		ise.putParam("VALUES", value);
		
		ise.submit();
		ise.receive();
		
		int count = ise.getParamCount();
		for (int i = 0; i < count; i++) {
			String name = ise.getParamName(i);
			
			if (name.equals(RESULT) && !ise.getStringParam(i).equals("OK")) throw new ISEServerException(ise.getStringParam(i));
		}
	}

	public static int update(String address, String dbfile, String table, String fields, String[] value, String where) throws Exception  {
		// Returns AFFECTED_COUNT, or 0 when it is absent. A RESULT other than "OK" throws at
		// whatever point it appears in the response, even after the count has been read.
		ISENativeClient ise = getClient(address);
		ise.setOption("TIMEOUT_RECEIVE", "120");
		ise.setFamily("MYDB");
		ise.setName("UPDATE");

		ise.putParam("DBFILE", dbfile);
		ise.putParam("TABLE_NAME", table);
		ise.putParam("FIELD_LIST", fields);
		ise.putParam("VALUES", value);
		ise.putParam("WHERE_CLAUSE", where);
		
		ise.submit();
		ise.receive();
		
		int updateCount = 0, count = ise.getParamCount();
		for (int i = 0; i < count; i++) {
			String name = ise.getParamName(i);
			
			if (name.equals(RESULT)) {
				if (!ise.getStringParam(i).equals("OK")) {
					throw new ISEServerException(ise.getStringParam(i));
				}
			} else if (name.equals("AFFECTED_COUNT")) {
				updateCount = ise.getIntParam(i);
			}
		}
		return updateCount;
	}
	
	public static int delete(String address, String dbfile, String table, String where) throws Exception {
		// Handled the same way as update, but with no fields or values; the where argument is sent
		// exactly as given.
		ISENativeClient ise = getClient(address);
		ise.setOption("TIMEOUT_RECEIVE", "120");
		ise.setFamily("MYDB");
		ise.setName("DELETE");

		ise.putParam("DBFILE", dbfile);
		ise.putParam("TABLE_NAME", table);
		ise.putParam("WHERE_CLAUSE", where);
		
		ise.submit();
		ise.receive();
		
		int deleteCount = 0, count = ise.getParamCount();
		for (int i = 0; i < count; i++) {
			String name = ise.getParamName(i);
			
			if (name.equals(RESULT)) {
				if (!ise.getStringParam(i).equals("OK")) {
					throw new ISEServerException(ise.getStringParam(i));
				}
			} else if (name.equals("AFFECTED_COUNT")) {
				deleteCount = ise.getIntParam(i);
			}
		}
		return deleteCount;
	}
	
	public static int execQuery(String address, String dbfile, String query) throws Exception {
		// No receive timeout is set here. Returns the first AFFECTED_COUNT, or 0 when none
		// arrives.
		ISENativeClient ise = getClient(address);
		ise.setFamily("MYDB");
		ise.setName("EXEC_QUERY");
	
		ise.putParam("DBFILE", dbfile);
		ise.putParam("QUERY", query);

		ise.submit();
		ise.receive();
		
		int count = ise.getParamCount();
		for (int i = 0; i < count; i++) {
			String name = ise.getParamName(i);
			
			if (name.equals("AFFECTED_COUNT")) return ise.getIntParam(i);
		}
		return 0;
	}
	
	public static SelectResult execQuery(String address, String dbfile, String query, int offset, int size) throws Exception {
		// The paged form of execQuery returns the field names, the rows, the total and the fetched
		// count instead of an affected-row count.
		ISENativeClient ise = getClient(address);
		ise.setFamily("MYDB");
		ise.setName("EXEC_QUERY");
	
		ise.putParam("DBFILE", dbfile);
		ise.putParam("QUERY", query);
		ise.putParam(FETCH_OFFSET, offset);
		ise.putParam(FETCH_COUNT, size);

		ise.submit();
		ise.receive();
		
		SelectResult sr = new SelectResult();
		int count = ise.getParamCount();
		
		for (int i = 0; i < count; i++) {
			String name = ise.getParamName(i);
			
			if (name.equals("TOTAL_COUNT")) {
				sr.setTotalCount(ise.getIntParam(i));
			} else if (name.equals(FETCH_COUNT)) {
				sr.setFetchCount(ise.getIntParam(i));
			} else if (name.equals(FIELD_NAME)) {
				sr.setFieldName(ise.getStringParam1D(i));
			} else if (name.equals(RESULT)) {
				sr.setRecord(ise.getStringParam2D(i));
			}
		}
		return sr;
	}
	
	public static int getAllRecordCount(String address, String dbfile, String table, boolean allowEstimation) throws Exception {
		// The flag is inverted on the wire: allowEstimation true sends FORCE_EXACT "NO", and false
		// sends "YES". Returns 0 when RECORD_COUNT is missing.
		ISENativeClient ise = getClient(address);
		ise.setFamily("MYDB");
		ise.setName("GET_RECORD_COUNT");
	
		ise.putParam("DBFILE", dbfile);
		ise.putParam("TABLE_NAME", table);
		ise.putParam("FORCE_EXACT", allowEstimation? "NO" : "YES");

		ise.submit();
		ise.receive();
		
		int count = ise.getParamCount();
		for (int i = 0; i < count; i++) {
			String name = ise.getParamName(i);
			
			if (name.equals("RECORD_COUNT")) return ise.getIntParam(i);
		}
		return 0;
	}
	
	public static int getRecordCount(String address, String dbfile, String table, String where) throws Exception {
		// The where argument is appended after the table name as given, so it must contain its own
		// "where" keyword. For example, table "t" and "where a = 1" give "select count(1) from t
		// where a = 1".
		if ((where != null) && (!where.isEmpty())) {
			String query = String.format("select count(1) from %s %s", table, where);
			SelectResult sr = execQuery(address, dbfile, query, 0, 1);
			// Reads the single cell of the first row and parses it as an int. The query asks for
			// offset 0 and size 1, so only one row is fetched.
			return Integer.parseInt(sr.getRecord()[0][0]);
		} else {
			// A blank where asks for the whole table through getAllRecordCount with
			// allowEstimation false, which means an exact count.
			return getAllRecordCount(address, dbfile, table, false);
		}
	}
}
