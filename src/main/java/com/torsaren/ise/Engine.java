/*
 * Wraps calls to an ISE engine at a given address: search, trend, topic, highlight, tokenizer and
 * table operations, with each reply unpacked into a result object. Every engine call runs in the
 * same order on a new ISENativeClient: set family and function name, put parameters, submit,
 * receive, then walk the returned parameters by index and copy the ones whose names it knows. Most
 * public methods only build parallel arrays of parameter names and values and pass them to a
 * shared helper (highlight, getSearchResult, getTrendResult, getTopicResult or
 * getInfluencerResult). Collection codes are turned into engine database lists by mediaListStr,
 * and many query methods first reject empty query sets through checkEmptyQuery. No state is kept
 * between calls; the class holds only constant parameter keys.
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
 * class Engine
 * 엔진과 연동하여 데이터를 처리하기 위한 Wrapper Class<br>
 */
public class Engine {

    /**
     * Version string. checkCategoryRuleSyntax and getMorpheme pass the literal "1.0" to setVersion
     * rather than this constant.
     */
    final static String VERSION = "1.0";

    //family & table name
    final static String TRENDUP_FAMILY = "TRENDUP";
    final static String TOPIC_FAMILY = "TOPIC";
    final static String SNIPPET_FAMILY = "SNIPPET";

    //parameter string collection
    final static String DBGROUP = "DBGROUP";
    /**
     * Key for the space-separated engine database list that mediaListStr builds from collection
     * codes; search, trend, topic and count calls all send it under this name.
     */
    final static String DBLIST = "DBLIST";
    final static String SUMMARIZE = "SUMMARIZE";
    final static String SELECT_QUERY = "SELECT_QUERY";
    final static String SEARCH_QUERY = "SEARCH_QUERY";
    final static String FILTER_QUERY = "FILTER_QUERY";
    final static String EXCLUDE_QUERY = "EXCLUDE_QUERY";
    final static String HASHTAG_QUERY = "HASHTAG_QUERY";
    final static String HIGHLIGHT_QUERY = "HIGHLIGHT_QUERY";
    final static String DATE_FIELD = "DATE_FIELD";
    final static String DATE_FROM = "DATE_FROM";
    final static String DATE_TO = "DATE_TO";
    final static String SENTIMENT_FIELD = "SENTIMENT_FIELD";
    final static String SEARCH_INDEX = "SEARCH_INDEX";
    final static String DAYTIME_FIELD = "DAYTIME_FIELD";
    final static String TIME_FIELD = "TIME_FIELD";
    final static String PERIOD_FROM = "PERIOD_FROM";
    final static String PERIOD_TO = "PERIOD_TO";
    final static String FETCH_OFFSET = "FETCH_OFFSET";
    final static String FETCH_COUNT = "FETCH_COUNT";
    /**
     * The Java name is shorter than the key on the wire: the engine receives MAX_DOCUMENT_COUNT,
     * and MAX_TOPIC below goes out as MAX_TOPIC_COUNT.
     */
    final static String MAX_DOCUMENT = "MAX_DOCUMENT_COUNT";
    final static String MAX_TOPIC = "MAX_TOPIC_COUNT";
    final static String ALLOW_PART_TOPIC = "ALLOW_PART_TOPIC";
    final static String ORDER_BY = "ORDER_BY";

    //결과 Name String Collection
    final static String TOTAL_COUNT = "TOTAL_COUNT";
    final static String TABLE_ID = "TABID";
    final static String ROW_ID = "ROWID";
    /**
     * Response keys that the parsers match against getParamName: FIELD_NAME carries the column
     * names as a 1D string array and RESULT the row matrix as a 2D string array, with row cells in
     * the same order as those names.
     */
    final static String FIELD_NAME = "FIELD_NAME";
    final static String RESULT = "RESULT";
    final static String TIMELINE = "TIMELINE";
    final static String TREND_TOTAL = "TREND_TOTAL";
    final static String TREND_NEUTRAL = "TREND_NEUTRAL";
    final static String TREND_POSITIVE = "TREND_POSITIVE";
    final static String TREND_NEGATIVE = "TREND_NEGATIVE";
    final static String TOPIC = "TOPIC";
    final static String CATEGORY = "CATEGORY";
    final static String FREQUENCY = "FREQ";
    final static String CO_FREQUENCY = "COFREQ";
    final static String SCORE = "SCORE";
    final static String RELATION = "RELATION";

    //snippet parameter string collection
    final static String KEY_LIST = "KEY_LIST";
    /**
     * Sent as the string "YES" or "NO", never as a boolean; the three-argument highlight always
     * sends "NO".
     */
    final static String USE_TOKENIZER = "USE_TOKENIZER";
    final static String TEXT_BUFFER = "TEXT_BUFFER";
    /**
     * The engine key is MAXLEN, so a search for the literal "MAX_LENGTH" in traffic finds nothing;
     * highlight sends it as an int parameter.
     */
    final static String MAX_LENGTH = "MAXLEN";
    final static String SUMMARY = "SUMMARY";

    //ISENativeClient return interface
    private static ISENativeClient getClient(String address) throws ISEClientException{
        // Builds a new client on each call, so no connection or parameter set is shared between
        // requests. The second constructor argument is passed as null.
        return new ISENativeClient(address,null);
    }

    //입력 값 오류 Exception
    private static void checkEmptyQuery(String searchQuery, String filterQuery, String selectQuery, String hashtagQuery){
        // 검색/필터/선택/해시태그 쿼리가 모두 비어 있으면 오류
        if (((searchQuery == null) || searchQuery.isEmpty()) &&
            ((filterQuery == null) || filterQuery.isEmpty()) &&
            ((selectQuery == null) || selectQuery.isEmpty()) &&
            ((hashtagQuery == null) || hashtagQuery.isEmpty())) {
            // Passes only if at least one of the four queries is non-null and non-empty; the
            // exclude query does not count. TrendUpException is thrown without a throws clause, so
            // it is unchecked and reaches callers that catch only the engine exceptions.
            throw new TrendUpException("empty query");
        }
    }

    /**
     * Builds a condition string on dateField from an optional date range, then ANDs it with
     * selectQuery. Returns null when no part applies, for example when dateField is empty and
     * selectQuery is empty.
     */
    static String getSelectQuery(String dateField, String dateFrom, String dateTo, String selectQuery) {
        String query = null;

        // A range needs a non-empty dateField; without one, dateFrom and dateTo are ignored and
        // only selectQuery can make up the result.
        if ((dateField != null) && !dateField.isEmpty()) {
            if ((dateFrom != null) && !dateFrom.isEmpty()) {
                if ((dateTo != null) && !dateTo.isEmpty()) {
                    // With field D, from 10 and to 20 the result is "(D >= 10) and (D <= 20)";
                    // %1$s reuses D, and the last plain %s still takes the third argument, dateTo.
                    // With from and to both 10 it is "D = 10".
                    if (dateFrom.equals(dateTo))
                        query = String.format("%s = %s", dateField, dateTo);
                    else
                        query = String.format("(%s >= %s) and (%1$s <= %s)", dateField, dateFrom, dateTo);
                }
                else
                    query = String.format("%s >= %s", dateField, dateFrom);
            }
            else if ((dateTo != null) && !dateTo.isEmpty()) {
                // Only an upper bound: D with to 20 gives "D <= 20"; only a lower bound gives "D
                // >= 10" in the else branch above.
                query = String.format("%s <= %s", dateField, dateTo);
            }
        }

        if ((selectQuery != null) && !selectQuery.isEmpty()) {
            // Each part is wrapped in parentheses before joining, so select "x or y" with range "D
            // = 10" gives "(D = 10) and (x or y)" and the or stays inside its group.
            query = (query == null) ? selectQuery : String.format("(%s) and (%s)",query,selectQuery);
        }

        return query;
    }

    // 감성 하이라이트
    public static void highlightSentiment(
            String address,
            SearchResult record,
            int idxBody,
            String keyword,
            int length) throws Exception{
        // Rewrites the body column of every row in place, one engine round trip per row, so the
        // cost grows with the row count. Nothing happens when the record has no result.
        if (record.hasResult()) {
            for (String[] row : record.getRecord()) {
                row[idxBody] = Engine.highlightBrandSentiment(address, row[idxBody], keyword, "PREDICATE", length);
            }
        }
    }

    // for Easy Use
    public static String highlightSentiment(
            String address,
            String body,
            String rule,
            int length) throws Exception {
        // Same brand-sentiment highlight for a single string, always with focus "PREDICATE"; the
        // rule is sent as CLASSIFY_QUERY.
        return Engine.highlightBrandSentiment(address, body, rule, "PREDICATE", length);
    }

    public static String highlight(
            String address,
            String body,
            String token) throws ISEClientException, UnsupportedEncodingException, IOException, ISEServerException {
        // Snippet summary with a fixed length of 350 and no tokenizer. An empty or null body or
        // token is left out of the request by the shared highlight helper rather than sent blank.
        String[] strVar = {TEXT_BUFFER, KEY_LIST, USE_TOKENIZER};
        String[] strValue = {body, token, "NO"};
        String[] intVar = {MAX_LENGTH};
        int[] intValue = {350};

        return highlight(address, SNIPPET_FAMILY, SUMMARIZE, strVar, strValue, intVar, intValue);
    }

    public static String highlight(
            String address,
            String body,
            String token,
            boolean tokenizer,
            int maxLength) throws Exception {

        String[] strVar = {TEXT_BUFFER, KEY_LIST, USE_TOKENIZER};
        // Same request as above, but the caller chooses tokenizer use and the length; the int
        // length is always sent, including zero or negative values.
        String[] strValue = {body, token, (tokenizer) ? "YES" : "NO"};
        String[] intVar = {MAX_LENGTH};
        int[] intValue = {maxLength};

        return highlight(address, SNIPPET_FAMILY, SUMMARIZE, strVar, strValue, intVar, intValue);
    }

    // 브랜드 용 하이라이트
    public static String highlightBrandSentiment(
            String address, String body,
            String rule, String focus, int length) throws Exception  {

        // Targets the HIGHLIGHT_BRAND_SENTIMENT function in TRENDUP_FAMILY; the rule travels as
        // CLASSIFY_QUERY and focus as FOCUS, and each is dropped if empty.
        String[] strVar = {TEXT_BUFFER, "CLASSIFY_QUERY", "FOCUS"};
        String[] strValue = {body, rule, focus};
        String[] intVar = {MAX_LENGTH};
        int[] intValue = {length};

        return highlight(address, TRENDUP_FAMILY, "HIGHLIGHT_BRAND_SENTIMENT", strVar, strValue, intVar, intValue);
    }

    public static String highlightRule(
            String address,
            String body,
            String rule,
            String positiveRule,
            String negativeRule,
            int maxLength) throws Exception {

        String[] strVar = {TEXT_BUFFER, "CLASSIFY_QUERY"};
        String[] strValue = {body, rule};
        String[] intVar = null;
        int[] intValue = null;

        // A length of zero or less sends no MAXLEN at all. Empty arrays, rather than null, are
        // passed because the shared highlight loops over intVar.length and would fail on null.
        if (maxLength > 0) {
            intVar = new String[] {MAX_LENGTH};
            intValue = new int[] {maxLength};
        }
        else {
            intVar = new String[]{};
            intValue = new int[]{};
        }

        return highlight(address, TRENDUP_FAMILY, "HIGHLIGHT_CLASSIFY_QUERY", strVar, strValue, intVar, intValue);
    }

    // 공통 하이라이트 호출
    //   HIGHLIGHT 또는 SUMMARY 결과 문자열을 반환, 없으면 빈 문자열
    public static String highlight(
            String address, String family, String name,
            String[] strVar,
            String[] strValue,
            String[] intVar,
            int[] intValue) throws ISEClientException, UnsupportedEncodingException, IOException, ISEServerException {

        // Generic request for any family and function. strValue must be at least as long as
        // strVar, and intValue at least as long as intVar, because both loops index the value
        // array by the name array's length.
        ISENativeClient ise = getClient(address);
        ise.setFamily(family);
        ise.setName(name);

        for(int i = 0; i < strVar.length; i++){
            // A null or empty string value leaves its parameter out entirely, so the engine
            // applies its own default rather than getting an empty string.
            if ((strValue[i] != null) && !strValue[i].isEmpty()) {
                ise.putParam(strVar[i],strValue[i]);
            }
        }

        // Int parameters are always sent, even zero or negative ones; only getTopicResult filters
        // these.
        for(int i = 0; i < intVar.length; i++){
            ise.putParam(intVar[i],intValue[i]);
        }

        // receive must follow submit, and the response parameters can only be read after receive.
        ise.submit();
        ise.receive();

        // Returns the first HIGHLIGHT or SUMMARY parameter in response order, whichever comes
        // first; any later one is ignored.
        for (int i = 0; i < ise.getParamCount(); i++) {
            final String param = ise.getParamName(i);
            if (param.equals("HIGHLIGHT"))
                return ise.getStringParam(i);
            else if (param.equals("SUMMARY"))
                return ise.getStringParam(i);
        }

        // Reached when the reply has neither key, so callers get "" and never null.
        return "";
    }

    public static SearchResult searchSimilar(
            String address,
            String collection,
            String summary,
            String search,
            String exclude,
            String select,
            String filter,
            String[] textBuffer,
            String[] fieldName,
            int[] fieldWeight,
            String from,
            String to,
            int threshold,
            int offset,
            int size) throws Exception {

        // textBuffer is required here and fails before any connection is made; getSimilarTrend
        // below does not make this check.
        if ((textBuffer == null) || (textBuffer.length == 0))
            throw new TrendUpException("empty text buffer parameter");

        // mediaListStr throws NullPointerException for a null collection, and unknown codes are
        // silently dropped, which can leave an empty database list.
        String dbfStr = ( mediaListStr(collection) );

        ISENativeClient ise = getClient(address);
        SearchResult result = new SearchResult();

        ise.setFamily(TRENDUP_FAMILY);
        ise.setName("GET_ONLINE_SIMILAR_SEARCH_RESULT");

        // DBLIST, SUMMARIZE and TEXT_BUFFER are always sent; the text buffer goes as a string
        // array parameter.
        ise.putParam(DBLIST, dbfStr);
        ise.putParam(SUMMARIZE,summary);
        ise.putParam(TEXT_BUFFER,textBuffer);

        // Each optional query or field list is sent only when non-empty, so an empty string means
        // "not set" rather than an empty condition.
        if ((search != null) && !search.isEmpty())
            ise.putParam(SEARCH_QUERY, search);
        if ((exclude != null) && !exclude.isEmpty())
            ise.putParam(EXCLUDE_QUERY, exclude);
        if ((select != null) && !select.isEmpty())
            ise.putParam(SELECT_QUERY, select);
        if ((filter != null) && !filter.isEmpty())
            ise.putParam(FILTER_QUERY, filter);
        if ((fieldName != null) && (fieldName.length != 0))
            ise.putParam("COMP_FIELD_NAME", fieldName);
        if ((fieldWeight != null) && (fieldWeight.length != 0))
            ise.putParam("COMP_FIELD_WEIGHT", fieldWeight);

        // Period bounds, threshold and paging are sent as given, without the empty checks applied
        // to the queries.
        ise.putParam(PERIOD_FROM,from);
        ise.putParam(PERIOD_TO,to);
        ise.putParam("THRESHOLD", threshold);
        ise.putParam(FETCH_OFFSET, offset);
        ise.putParam(FETCH_COUNT, size);
        ise.submit();
        ise.receive();

        int count = ise.getParamCount();

        // Copies total count, row ids, field names, record matrix and scores into the result;
        // parameters with other names are skipped, and a missing one leaves that part of the
        // result unset.
        for (int i =0; i < count; i++) {
            final String param = ise.getParamName(i);
            if (param.equals("TOTAL_COUNT")){
                result.setTotalCount(ise.getIntParam(i));
            }
            else if(param.equals("ROWID")) {
                result.setRowId(ise.getIntParam1D(i));
            }
            else if (param.equals(FIELD_NAME))
                result.setFieldName(ise.getStringParam1D(i));
            else if (param.equals(RESULT))
                result.setRecord( ise.getStringParam2D(i));
            else if (param.equals("SCORE"))
                result.setScore(ise.getIntParam1D(i));

        }
        return result;
    }

    public static SearchResult getCompactSearchResult(
            String address, String dbGroup,
            String summarize, String pkeyList,
            String highlightQuery, String highlightWord,
            int compactLevel, int offset, int size) throws ISEClientException, UnsupportedEncodingException, IOException, ISEServerException {
        // An empty primary key list returns an empty result without contacting the engine;
        // pkeyList must not be null, since isEmpty is called on it directly.
        if (pkeyList.isEmpty())
            return new SearchResult();

        ISENativeClient ise = getClient(address);
        // A receive timeout of "1200" is set for this call; the simple search, topic and
        // influencer helpers use the same value, while count and table calls use shorter ones.
        ise.setOption("TIMEOUT_RECEIVE", "1200");
        SearchResult result = new SearchResult();

        ise.setFamily(TRENDUP_FAMILY);
        ise.setName("GET_COMPACT_SEARCH_RESULT");

        String dbfStr = ( mediaListStr(dbGroup) );

        ise.putParam(DBLIST, dbfStr);
        ise.putParam(SUMMARIZE, summarize);
        // PKEY_LIST goes out as a single string as given; this method does not split or check its
        // format.
        ise.putParam("PKEY_LIST", pkeyList);

        if ((highlightQuery != null) && !highlightQuery.isEmpty())
            ise.putParam(HIGHLIGHT_QUERY, highlightQuery);
        if ((highlightWord != null) && !highlightWord.isEmpty())
            ise.putParam("HIGHLIGHT_WORD", highlightWord);

        // Compact level and paging are always sent as ints.
        ise.putParam("COMPACT_LEVEL", compactLevel);
        ise.putParam(FETCH_OFFSET,offset);
        ise.putParam(FETCH_COUNT,size);
        ise.submit();
        ise.receive();

        final int paramCount = ise.getParamCount();

        // Clone count and clone keys are recorded beside the usual fields, so callers can see
        // which rows the compact step merged. Row ids and scores are not read here.
        for (int i = 0; i < paramCount; i++) {
            final String param = ise.getParamName(i);

            if(param.equals(TOTAL_COUNT))
                result.setTotalCount(ise.getIntParam(i));
            else if (param.equals("CLONE_PKEY_COUNT"))
                result.setCloneCount(ise.getIntParam1D(i));
            else if (param.equals("CLONE_PKEY"))
                result.setClonePkey(ise.getStringParam2D(i));
            else if(param.equals(FIELD_NAME))
                result.setFieldName(ise.getStringParam1D(i));
            else if(param.equals(RESULT))
                result.setRecord(ise.getStringParam2D(i));
        }

        return result;
    }

    //for simply SearchResult Version
    private static SearchResult getSearchResult (
            String address,
            String family,
            String name,
            String[] strVar,
            String[] strValue,
            String[] intVar,
            int[] intValue) throws ISEClientException, UnsupportedEncodingException, IOException, ISEServerException {
        // Shared search helper: the same empty-skipping parameter loop as highlight, then the same
        // five response keys as searchSimilar. It always sets receive timeout "1200".
        ISENativeClient ise = getClient(address);
        ise.setOption("TIMEOUT_RECEIVE", "1200");
        SearchResult result = new SearchResult();

        ise.setFamily(family);
        ise.setName(name);

        // strValue must cover every index of strVar; a null or empty entry is left out of the
        // request.
        for(int i = 0; i < strVar.length; i++){
            if ((strValue[i] != null) && !strValue[i].isEmpty())
                ise.putParam(strVar[i],strValue[i]);
        }

        // Paging ints are sent unchanged; a size of 0 is passed through as 0.
        for(int i = 0; i < intVar.length; i++){
            ise.putParam(intVar[i],intValue[i]);
        }

        ise.submit();
        ise.receive();

        int count = ise.getParamCount();

        // Unknown response names are ignored, so new engine fields do not break parsing.
        for (int i = 0; i < count; i++) {
            final String param = ise.getParamName(i);

            if (param.equals("TOTAL_COUNT"))
                result.setTotalCount( ise.getIntParam(i));
            else if (param.equals("ROWID"))
                result.setRowId( ise.getIntParam1D(i));
            else if (param.equals(FIELD_NAME))
                result.setFieldName(ise.getStringParam1D(i));
            else if (param.equals(RESULT))
                result.setRecord(ise.getStringParam2D(i));
            else if (param.equals("SCORE"))
                result.setScore(ise.getIntParam1D(i));
        }

        return result;
    }

    // 검색 건수 구하기
    public static int getSearchTotalCount(
            String address,
            String collection,
            String summary,
            String searchIndex,
            String searchQuery,
            String excludeQuery,
            String selectQuery,
            String filterQuery,
            String from, String to
    ) throws Exception {

        // Needs at least one of search, filter or select; excludeQuery alone is rejected. This
        // variant also sends the creation date and daytime field names taken from ArticleField.
        checkEmptyQuery(searchQuery,filterQuery,selectQuery,null);

        final String dbfStr = mediaListStr( collection );
        final String[] strVar = {DBLIST, SUMMARIZE, PERIOD_FROM, PERIOD_TO, TIME_FIELD, DAYTIME_FIELD, SEARCH_INDEX, SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY };
        final String[] strValue = {dbfStr, summary, from, to, ArticleField.CREATE_DATE.getName(), ArticleField.DAYTIME_FIELD.getName(), searchIndex, searchQuery, excludeQuery, selectQuery, filterQuery };
        final String[] intVar = {FETCH_OFFSET,FETCH_COUNT};
        // A fetch count of 0 asks for no rows, so only TOTAL_COUNT is of use from the reply.
        final int[] intValue = {0,0};

        // If the engine returns no TOTAL_COUNT, the value comes from whatever SearchResult holds
        // by default.
        return (Engine.getSearchResult(address, TRENDUP_FAMILY,"GET_ONLINE_SEARCH_RESULT" ,strVar,strValue,intVar,intValue)).getTotalCount();
    }

    // 검색 호출
    public static SearchResult search(
            String address,
            String collection,
            String summary,
            String searchIndex,
            String searchQuery,
            String excludeQuery,
            String selectQuery,
            String filterQuery,
            String highlight, String from, String to, String order, int offset, int size ) throws Exception {

        // Rejects the call unless search, filter or select is non-empty; the hashtag query is not
        // accepted here.
        checkEmptyQuery(searchQuery,filterQuery,selectQuery,null);
        // Only a null order falls back to SortType.TIME_DESC; an empty order is later dropped from
        // the request, leaving the sort to the engine.
        if (order == null) {
            order = SortType.TIME_DESC.getValue();
        }
        final String dbfStr = mediaListStr( collection );
        final String[] strVar = {DBLIST, SUMMARIZE, PERIOD_FROM, PERIOD_TO, SEARCH_INDEX, SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY,HIGHLIGHT_QUERY, ORDER_BY};
        // Values are paired with names by position, so a new parameter must be added at the same
        // index in both arrays or every later value shifts to the wrong key.
        final String[] strValue = {dbfStr,summary,from,to,searchIndex,searchQuery,excludeQuery,selectQuery,filterQuery,highlight, order};
        final String[] intVar = {FETCH_OFFSET,FETCH_COUNT};
        final int[] intValue = {offset,size};

        return getSearchResult(address, TRENDUP_FAMILY,"GET_ONLINE_SEARCH_RESULT" ,strVar,strValue,intVar,intValue);
    }

    public static SearchResult search(
            String address,
            String collection,
            String summary,
            String searchIndex,
            String searchQuery,
            String excludeQuery,
            String selectQuery,
            String filterQuery,
            String hashtagQuery,
            String highlight,
            String weekFilter, String hourFilter,
            String from, String to,
            String order, int offset, int size ) throws Exception {

        // This overload also accepts a hashtag query alone as enough, and adds week and hour time
        // filters.
        checkEmptyQuery(searchQuery,filterQuery,selectQuery,hashtagQuery);
        String dbfStr = ( mediaListStr( collection ) );
        if (order == null) {
            order = SortType.TIME_DESC.getValue();
        }
        final String[] strVar = {DBLIST, SUMMARIZE, PERIOD_FROM, PERIOD_TO, "TIME_FILTER_WEEK", "TIME_FILTER_HOUR",
                SEARCH_INDEX, SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY,HASHTAG_QUERY,HIGHLIGHT_QUERY, ORDER_BY};
        final String[] strValue = {dbfStr, summary, from, to, weekFilter, hourFilter,
                searchIndex, searchQuery, excludeQuery, selectQuery, filterQuery, hashtagQuery, highlight, order};
        final String[] intVar = {FETCH_OFFSET,FETCH_COUNT};
        final int[] intValue = {offset,size};

        return getSearchResult(address, TRENDUP_FAMILY,"GET_ONLINE_SEARCH_RESULT" ,strVar,strValue,intVar,intValue);
    }

    //
    // 트랜드업 트랜드 가져오기
    //
    public static   TrendResult  getSimilarTrend (
            String address,
            String collection,
            String search,
            String exclude,
            String select,
            String filter,
            String[] textBuffer,
            String[] fieldName,
            int[] fieldWeight,
            String from,
            String to,
            int threshold ) throws Exception {

        // Trend counterpart of searchSimilar: same optional queries and comparison fields, but no
        // paging or summary, and the reply is read as a timeline with per-point totals split by
        // sentiment.
        TrendResult result = new TrendResult();
        ISENativeClient ise = getClient(address);

        ise.setFamily(TRENDUP_FAMILY);
        ise.setName("GET_ONLINE_SIMILAR_SEARCH_TREND");

        ise.putParam(DBLIST, mediaListStr(collection));
        // textBuffer is passed without a null or empty check, unlike searchSimilar.
        ise.putParam(TEXT_BUFFER,textBuffer);

        if ((search != null) && !search.isEmpty())
            ise.putParam(SEARCH_QUERY, search);
        if ((exclude != null) && !exclude.isEmpty())
            ise.putParam(EXCLUDE_QUERY, exclude);
        if ((select != null) && !select.isEmpty())
            ise.putParam(SELECT_QUERY, select);
        if ((filter != null) && !filter.isEmpty())
            ise.putParam(FILTER_QUERY, filter);
        if ((fieldName != null) && (fieldName.length != 0))
            ise.putParam("COMP_FIELD_NAME", fieldName);
        if ((fieldWeight != null) && (fieldWeight.length != 0))
            ise.putParam("COMP_FIELD_WEIGHT", fieldWeight);

        ise.putParam(PERIOD_FROM,from);
        ise.putParam(PERIOD_TO,to);
        ise.putParam("THRESHOLD", threshold);
        ise.submit();
        ise.receive();

        int count = ise.getParamCount();

        // Timeline entries and the four count arrays are set independently; a missing key leaves
        // that series unset.
        for(int i = 0; i < count; i++ ) {
            final String param = ise.getParamName(i);

            if (param.equals(TIMELINE))
                result.setTimeline(ise.getStringParam1D(i));
            else if (param.equals(TREND_TOTAL))
                result.setTrendCount(ise.getIntParam1D(i));
            else if (param.equals(TREND_NEUTRAL))
                result.setNeutralCount(ise.getIntParam1D(i));
            else if (param.equals(TREND_NEGATIVE))
                result.setNegativeCount(ise.getIntParam1D(i));
            else if (param.equals(TREND_POSITIVE))
                result.setPositiveCount(ise.getIntParam1D(i));
        }
        return result;
    }

    // 트렌드 가져오기
    public static TrendResult getTrendResult(
            String address, String module, String name, String[] strVar, String[] strValue)
        throws Exception {

        // Only string parameters are sent, each one only when non-empty; callers supply paired
        // arrays of equal length.
        TrendResult result = new TrendResult();
        ISENativeClient ise = getClient(address);

        String param = null;
        int count = 0;

        ise.setFamily(module);
        ise.setName(name);

        // strValue is indexed by strVar's length, so it must be at least as long.
        for (int i = 0; i < strVar.length; i++) {
            if ((strValue[i] != null) && !strValue[i].isEmpty())
                ise.putParam(strVar[i], strValue[i]);
        }
        ise.submit();
        ise.receive();

        count = ise.getParamCount();

        // Reads the same five trend keys as getSimilarTrend, matched by literal strings rather
        // than the class constants.
        for(int i = 0; i < count; i++ ) {
            param = ise.getParamName(i);

            if (param.equals("TIMELINE")) {
                result.setTimeline(ise.getStringParam1D(i));
            } else if (param.equals("TREND_TOTAL")) {
                result.setTrendCount(ise.getIntParam1D(i));
            } else if (param.equals("TREND_NEUTRAL")) {
                result.setNeutralCount(ise.getIntParam1D(i));
            } else if (param.equals("TREND_NEGATIVE")) {
                result.setNegativeCount(ise.getIntParam1D(i));
            } else if (param.equals("TREND_POSITIVE")) {
                result.setPositiveCount(ise.getIntParam1D(i));
            }
        }

        return result;
    }

    // 감성어 추출
    public static TopicResult getSenitmentWord(String address, String collection, String from, String to, String searchword, int offset, int size) throws Exception {
        // A null or empty search word throws a plain Exception before any request; the date field
        // arguments come from ArticleField.
        if ((searchword == null) || searchword.isEmpty())
            throw new Exception("empty query");

        final String dbfStr = ( mediaListStr(collection) );
        String[] strVar = {DBLIST, TIME_FIELD, DAYTIME_FIELD, PERIOD_FROM, PERIOD_TO, SEARCH_INDEX, SEARCH_QUERY};
        // The search index is fixed to the body field, so the word is looked for in article bodies
        // only.
        String[] strValue = {dbfStr,ArticleField.CREATE_DATE.getName(),ArticleField.DAYTIME_FIELD.getName(),from,to,ArticleField.BODY.getName(),searchword};
        String[] intVar = {FETCH_OFFSET,FETCH_COUNT};
        int[] intValue = {offset,size};
        return getTopicResult(address, TRENDUP_FAMILY, "GET_SENTIMENTAL_WORDS", strVar,strValue,intVar,intValue);
    }

    // 최고 인기 토픽 가져오기
    public static TopicResult getFasterTopicList(String address, String collection, String from, String to, String focusTopic, int offset, int size) throws Exception {
        // No query check is made; a null or empty focus topic simply leaves FOCUS_TOPIC_NAME out.
        final String dbfStr = ( mediaListStr(collection) );
        final String[] strVar = {DBLIST, PERIOD_FROM, PERIOD_TO, "FOCUS_TOPIC_NAME",};
        final String[] strValue =  {dbfStr,from,to,focusTopic};
        final String[] intVar = {FETCH_OFFSET,FETCH_COUNT};
        final int[] intValue = {offset,size};
        return getTopicResult(address, TRENDUP_FAMILY, "GET_FASTER_TOPIC_LIST", strVar,strValue,intVar,intValue);
    }

    // 관련 토픽 추출
    public static String[] getExpandTopicList(String address, String dbgroup, String keyword, int offset, int size) throws Exception {
        final String dbfStr = ( mediaListStr(dbgroup) );
        final String[] strVar = {DBLIST, SEARCH_QUERY};
        final String[] strValue = {dbfStr,keyword};
        final String[] intVar = {FETCH_OFFSET, FETCH_COUNT};
        final int[] intValue = {offset,size};
        // Only the topic names of the TopicResult are returned; counts and frequencies are
        // dropped.
        return getTopicResult(address, TRENDUP_FAMILY, "EXPAND_TOPIC", strVar, strValue, intVar, intValue).getTopic();
    }

    //
    // 브랜드 룰 문법 검사, 오류 시 ISEServerException
    //
    public static void checkCategoryRuleSyntax(String address,String rule) throws ISEClientException, UnsupportedEncodingException, IOException, ISEServerException{
        // Fails only when a RESULT parameter is present and not "OK"; the exception carries
        // FAIL_MESSAGE, or null if that key was absent. A reply with no RESULT passes as valid.
        String msg = null;
        boolean error = false;
        ISENativeClient ise = getClient(address);
        ise.setFamily(TRENDUP_FAMILY);
        ise.setName("CHECK_BRAND_RULE_SYNTAX");
        ise.setVersion("1.0");
        ise.putParam("BRAND_RULE",rule);

        ise.submit();
        ise.receive();

        int count = ise.getParamCount();

        // Both keys are read before deciding, so the order of FAIL_MESSAGE and RESULT in the reply
        // does not matter.
        for(int i = 0; i < count; i++ ) {
            final String name = ise.getParamName(i);

            if (name.equals("FAIL_MESSAGE"))
                msg = ise.getStringParam(i);
            else if (name.equals("RESULT"))
                error = !ise.getStringParam(i).equals("OK");
        }

        if (error)
            throw new ISEServerException(msg);
    }

    // 쿼리 하이라이트 시뮬레이션
    public static String simulateSearchQuery(String address, String text, String query) throws Exception {
        // Returns the first RESULT string, or null if the reply has none, unlike highlight, which
        // returns "".
        ISENativeClient ise = getClient(address);
        ise.setFamily(TRENDUP_FAMILY);
        ise.setName("SIMULATE_SEARCH_QUERY");
        ise.putParam(TEXT_BUFFER,text);
        ise.putParam(SEARCH_QUERY,query);
        ise.submit();
        ise.receive();

        for (int i = 0; i < ise.getParamCount(); i++)  {
            if (ise.getParamName(i).equals(RESULT))
                return ise.getStringParam(i);
        }

        return null;
    }

    // 형태소 분석하여 분석된 형태소목록 말뭉치를 담고 있는 VO를 반환
    public static MorphemeResult getMorpheme(String address, String text)
        throws ISEClientException, UnsupportedEncodingException, IOException, ISEServerException {

        // Fills three parallel arrays from the reply: tokens, syntax tags and word offsets, each
        // matched by its key name.
        ISENativeClient ise = getClient(address);
        MorphemeResult result = new MorphemeResult();

        ise.setFamily("TOKENIZER");
        ise.setName("SEGMENT_MORPHEME");
        ise.setVersion("1.0");
        ise.putParam(TEXT_BUFFER,text);
        ise.submit();
        ise.receive();

        int count = ise.getParamCount();

        for(int i = 0; i < count; i++ ) {
            final String name = ise.getParamName(i);

            if (name.equals("TOKEN"))
                result.setToken(ise.getStringParam1D(i));
            else if (name.equals("SYNTAG"))
                result.setSynaxTag(ise.getStringParam1D(i));
            else if (name.equals("WORD_OFFSET"))
                result.setWordOffset(ise.getIntParam1D(i));

        }
        return result;
    }

    // 두 토큰 버퍼를 비교하여 변경 전/후 하이라이트 문자열을 배열로 반환
    public static String[] diffTokenBuffer (String address, String before, String after) throws Exception {
        // Slot 0 holds the highlighted before-text and slot 1 the after-text; either stays null
        // when its key is missing from the reply.
        ISENativeClient ise = getClient(address);
        String[] result = new String[2];

        ise.setFamily("TOKENIZER");
        ise.setName("DIFF_TOKEN_BUFFER");
        ise.putParam("TOKEN_BUFFER_BEFORE", before);
        ise.putParam("TOKEN_BUFFER_AFTER", after);
        // LEVEL is always sent as 0.
        ise.putParam("LEVEL", 0);
        ise.submit();
        ise.receive();

        int count = ise.getParamCount();

        for (int i = 0; i < count; i++) {
            final String name = ise.getParamName(i);
            if (name.equals("HIGHLIGHT_BEFORE")) {
                result[0] = ise.getStringParam(i);
            }
            else if (name.equals("HIGHLIGHT_AFTER"))
                result[1] = ise.getStringParam(i);
        }

        return result;
    }

    //
    // 토픽 트렌드 추출 (from 길이가 10이면 시간별 트렌드)
    //
    public static TrendResult getTopicTrend(
            String address,
            String collection,
            String searchQuery,
            String excludeQuery,
            String selectQuery,
            String filterQuery, String from, String to) throws Exception {

        // Needs at least one of search, filter or select before any request.
        checkEmptyQuery(searchQuery,filterQuery,selectQuery,null);
        String dbfStr = ( mediaListStr(collection) );
        final String[] strVar = {DBLIST, SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY, PERIOD_FROM, PERIOD_TO};
        final String[] strValue = {dbfStr, searchQuery, excludeQuery, selectQuery, filterQuery, from, to};
        // The function is chosen by the length of from: a ten-character value selects the hourly
        // trend, any other length the plain trend. A null from throws NullPointerException here.
        String funcName = (from.length() == 10) ? "GET_ONLINE_TOPIC_HOURLY_TREND" : "GET_ONLINE_TOPIC_TREND";

        return getTrendResult(address, TRENDUP_FAMILY, funcName, strVar,strValue);
    }

    public static TrendResult getTopicTrend(
            String address,
            String collection,
            String searchQuery,
            String excludeQuery,
            String selectQuery,
            String filterQuery,
            String hashtagQuery,
            String basetime, String from, String to) throws Exception {

        // Accepts a hashtag query alone and adds BASETIME, but always calls the plain trend
        // function, whatever the length of from.
        checkEmptyQuery(searchQuery,filterQuery,selectQuery,hashtagQuery);
        String dbfStr = ( mediaListStr(collection) );
        final String[] strVar = {DBLIST, SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY, HASHTAG_QUERY, "BASETIME", PERIOD_FROM, PERIOD_TO};
        final String[] strValue = {dbfStr, searchQuery, excludeQuery, selectQuery, filterQuery, hashtagQuery, basetime, from, to};

        return getTrendResult(address, TRENDUP_FAMILY, "GET_ONLINE_TOPIC_TREND", strVar,strValue);
    }

    public static TrendResult getTopicHourlyTrend(
            String address,
            String collection,
            String searchQuery,
            String excludeQuery,
            String selectQuery,
            String filterQuery,
            String from, String to) throws Exception {

        // Always asks for the hourly trend, whatever the format of from.
        checkEmptyQuery(searchQuery,filterQuery,selectQuery,null);
        String dbfStr = ( mediaListStr(collection) );
        final String[] strVar = {DBLIST, SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY, PERIOD_FROM, PERIOD_TO};
        final String[] strValue = {dbfStr, searchQuery, excludeQuery, selectQuery, filterQuery, from, to};

        return getTrendResult(address, TRENDUP_FAMILY, "GET_ONLINE_TOPIC_HOURLY_TREND", strVar,strValue);
    }

    //공통 토픽 결과 추출이기때문에 각 토픽결과에 따라 변수정의가 되어야함.
    public static TopicResult getTopicResult(
            String address,
            String family,
            String name,
            String[] strVar,
            String[] strValue,
            String[] intVar,
            int[] intValue)throws Exception {

        // Shared topic helper for lists of topics, sentiments, occasions, images and hashtags.
        // Several reply keys feed the same setter, so the meaning of the topic and frequency
        // fields depends on which engine function was called.
        TopicResult result = new TopicResult();
        ISENativeClient ise = getClient(address);

        // Receive timeout "1200", the same as the search helper.
        ise.setOption("TIMEOUT_RECEIVE", "1200");
        ise.setFamily(family);
        ise.setName(name);

        // Empty or null string values are left out; strValue must be at least as long as strVar.
        for(int i = 0; i < strVar.length; i++){
            if ((strValue[i] != null) && !strValue[i].isEmpty())
                ise.putParam(strVar[i], strValue[i]);
        }

        for(int i = 0; i < intVar.length; i++){
            // Unlike the other helpers, a negative int is skipped, so callers can pass -1 to leave
            // a limit such as MAX_DOCUMENT or FETCH_COUNT to the engine default.
            if ( intValue[i] < 0 ) {
                continue;
            }
            ise.putParam(intVar[i], intValue[i]);
        }

        ise.submit();
        ise.receive();

        int count = ise.getParamCount();

        // TOPIC, TOPIC_NAME, WORD and HASHTAG all write the topic array. If a reply carries more
        // than one of them, the one that comes later in the reply overwrites the earlier.
        for(int i = 0; i < count; i++ ){
            final String param = ise.getParamName(i);
            if (param.equals(TOTAL_COUNT)) {
                result.setTotalCount(ise.getIntParam(i));
            }
            else if (param.equals("TOPIC")) {
                result.setTopic(ise.getStringParam1D(i));
            }
            else if (param.equals("FREQ")) {
                result.setFrequency(ise.getIntParam1D(i));
            }
            else if (param.equals("CATEGORY")) {
                result.setCategory(ise.getStringParam1D(i));
            }
            else if (param.equals("SENTIMENT")) {
                // SENTIMENT is read by its reported type: an INT32 reply fills the sentiment
                // scores, and any other type is read as strings into the topic array.
                if(ise.getParamType(i).equals("INT32")){
                    result.setSentiment(ise.getIntParam1D(i));
                }else{
                    result.setTopic(ise.getStringParam1D(i));
                }
            }
            else if (param.equals("POLARITY")) {
                result.setSentiment(ise.getIntParam1D(i));
            }
            else if (param.equals("COFREQ")) {
                // COFREQ is stored as frequency too, so a reply holding both FREQ and COFREQ keeps
                // whichever comes later.
                result.setFrequency(ise.getIntParam1D(i));
            }
            else if (param.equals("RELATION")) {
                result.setRelation(ise.getIntParam1D(i));
            }
            else if (param.equals("TOPIC_NAME")) {
                result.setTopic(ise.getStringParam1D(i));
            }
            else if (param.equals("WORD")) {
                result.setTopic(ise.getStringParam1D(i));
            }
            else if ( param.equals("HASHTAG") ) {
                result.setTopic(ise.getStringParam1D(i));
            }
            else if (param.equals("TNO")) {
                result.setTno(ise.getIntParam1D(i));
            }
            else if (param.equals("CATEGORY_GROUP_NAME")) {
                result.setCategoryGroupName(ise.getStringParam1D(i));
            }
            else if (param.equals("CATEGORY_GROUP_COUNT")) {
                result.setCategoryGroupCount(ise.getIntParam1D(i));
            }
        }
        return result;
    }

    //
    // 더 이상 사용하지 않는 버전 - 호출 시 NoSuchMethodError
    //
    public static TopicResult getTopicList (
            String address,
            String collection,
            String search,
            String exclude,
            String select,
            String filter,
            String category,
            String from, String to, int maxdoc, int limit, int offset, int size) {
        // Throws an Error rather than an exception, so catch (Exception e) blocks do not stop it.
        throw new NoSuchMethodError("Deprecated method. Please, use other one");
    }

    //
    // 용어들의 목록을 추출
    //
    public static TopicResult getTopicList (
            String address,
            String collection,
            String searchQuery,
            String excludeQuery,
            String selectQuery,
            String filterQuery,
            String category,
            String customFilter,
            String from, String to,
            String order, int maxdoc, int limit, int offset, int size) throws Exception {

        // Requires search, filter or select. category and customFilter are sent only when
        // non-empty.
        checkEmptyQuery(searchQuery,filterQuery,selectQuery,null);
        String dbfStr = ( mediaListStr(collection) );
        final String[] strVar  = {DBLIST, SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY, PERIOD_FROM, PERIOD_TO, "CATEGORY", "CUSTOM_FILTER"};
        final String[] strValue = {dbfStr,searchQuery,excludeQuery,selectQuery,filterQuery,from,to,category,customFilter};
        final String[] intVar = {MAX_DOCUMENT,MAX_TOPIC,FETCH_OFFSET,FETCH_COUNT};
        // Any negative value among maxdoc, limit, offset and size is omitted by getTopicResult
        // rather than sent.
        final int[] inValue = {maxdoc,limit,offset,size};

        return getTopicResult(address, TRENDUP_FAMILY, "GET_ONLINE_TOPIC_LIST", strVar,strValue,intVar,inValue);
    }


    public static TopicResult getTopicList (
            String address,
            String collection,
            String searchQuery,
            String excludeQuery,
            String selectQuery,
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
        int offset, int size ) throws Exception {

        // Accepts a hashtag query alone and adds taxonomy, week and hour filters.
        checkEmptyQuery(searchQuery, filterQuery, selectQuery, hashtagQuery);
        String dbfStr = ( mediaListStr(collection) );
        final String[] strVar  = {DBLIST, SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY, HASHTAG_QUERY, PERIOD_FROM, PERIOD_TO, "CATEGORY", "CUSTOM_FILTER",
                "TAXONOMY_FILTER", "TIME_FILTER_WEEK", "TIME_FILTER_HOUR"};
        final String[] strValue = {dbfStr, searchQuery, excludeQuery, selectQuery, filterQuery, hashtagQuery, from, to, category, customFilter,
                taxonomyFilter, weekFilter, hourFilter};
        // proximityLevel is first in the int list; a negative value is omitted, like the other
        // limits.
        final String[] intVar = {"PROXIMITY_LEVEL", MAX_DOCUMENT,MAX_TOPIC,FETCH_OFFSET,FETCH_COUNT};
        final int[] intValue = {proximityLevel, maxDocCount, maxTopicCount, offset, size};

        return getTopicResult(address, TRENDUP_FAMILY, "GET_ONLINE_TOPIC_LIST", strVar,strValue,intVar,intValue);
    }

    //
    // 감성 용어 추출 - 기본
    //
    public static TopicResult getSentimentTopicList (
            String address,
            String collection,
            String search,
            String exclude,
            String select,
            String filter,
            String sentiment,
            String from, String to, int offset, int size,
            int maxDocCount) throws Exception {

        //
        // POLARITY를 추가하여 sentiment 따른 문서에서 토픽 수집
        //

        checkEmptyQuery(search,filter,select,null);
        // The sentiment argument goes out as POLARITY and selects which documents the topics are
        // collected from; empty leaves it out.
        String dbfStr = ( mediaListStr(collection) );
        final String[] strVar  = {DBLIST, "POLARITY", SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY, PERIOD_FROM, PERIOD_TO};
        final String[] strValue = {dbfStr,sentiment,search,exclude,select,filter,from,to};
        final String[] intVar = {FETCH_OFFSET,FETCH_COUNT,MAX_DOCUMENT};
        final int[] inValue = {offset,size,maxDocCount};

        return Engine.getTopicResult(address, TRENDUP_FAMILY, "GET_ONLINE_SENTIMENT_LIST", strVar,strValue,intVar,inValue);
    }

    public static TopicResult getSentimentTopicList (
            String address,
            String collection,
            String searchQuery,
            String excludeQuery,
            String selectQuery,
            String filterQuery,
            String hashtagQuery,
            String sentiment,
            String weekFilter, String hourFilter,
            String from, String to,
            int proximityLevel,
            int offset, int size, int maxDocCount) throws Exception {

        // Same as the basic version, plus a hashtag query, time filters and proximity level.
        checkEmptyQuery(searchQuery, filterQuery, selectQuery, hashtagQuery);
        String dbfStr = ( mediaListStr(collection) );
        final String[] strVar  = {DBLIST, "POLARITY", SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY, HASHTAG_QUERY, "TIME_FILTER_WEEK", "TIME_FILTER_HOUR",
                PERIOD_FROM, PERIOD_TO};
        final String[] strValue = {dbfStr, sentiment, searchQuery, excludeQuery, selectQuery, filterQuery, hashtagQuery, weekFilter, hourFilter, from, to};
        // Positions in intVar and inValue must match; here proximity comes first and MAX_DOCUMENT
        // last.
        final String[] intVar  = {"PROXIMITY_LEVEL", FETCH_OFFSET,FETCH_COUNT,MAX_DOCUMENT};
        final int[] inValue = {proximityLevel, offset, size, maxDocCount};

        return Engine.getTopicResult(address, TRENDUP_FAMILY, "GET_ONLINE_SENTIMENT_LIST", strVar,strValue,intVar,inValue);
    }

    // Influencer
    public static InfluencerResult getInfluencerResult(
            String address,
            String family,
            String name,
            String[] strVar,
            String[] strValue,
            String[] intVar,
            int[] intValue) throws ISEClientException, UnsupportedEncodingException, IOException, ISEServerException {

        // Reads influencer ids, their FREQ values as scores and the total count; other keys are
        // ignored. Int parameters are sent even when negative.
        InfluencerResult result = new InfluencerResult();
        ISENativeClient ise = getClient(address);

        ise.setOption("TIMEOUT_RECEIVE", "1200");
        ise.setFamily(family);
        ise.setName(name);

        for (int i = 0; i < strVar.length; i++) {
            if ((strValue[i] != null) && !strValue[i].isEmpty())
                ise.putParam(strVar[i], strValue[i]);
        }

        // intValue must be at least as long as intVar; there is no filter on negative values here.
        for (int i = 0; i < intVar.length; i++) {
            ise.putParam(intVar[i], intValue[i]);
        }

        ise.submit();
        ise.receive();
        String param = null;

        int count = ise.getParamCount();

        // FREQ is stored as the score, so the returned scores are the engine's frequency values.
        for (int i =0; i < count; i++) {
            param = ise.getParamName(i);

            if (param.equals("INFLUENCER"))
                result.setInfluencerID(ise.getStringParam1D(i));
            else if (param.equals("FREQ"))
                result.setScore(ise.getIntParam1D(i));
            else if (param.equals(TOTAL_COUNT))
                result.setTotalCount(ise.getIntParam(i));
        }

        return result;
    }

    public static InfluencerResult getInfluencerList(
            String address,
            String collection,
            String rule,
            String exclusion,
            String select,
            String filter,
            String from, String to,
            int offset, int size, int maxDocCount) throws Exception {

        // The rule argument stands in as the search query for the empty check and is sent as
        // SEARCH_QUERY.
        checkEmptyQuery(rule,filter,select,null);
        String dbfStr = ( mediaListStr(collection) );
        // exclusion is sent as EXCLUDE_QUERY; empty values are left out.
        final String[] strVar  = {DBLIST, SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY, PERIOD_FROM, PERIOD_TO};
        final String[] strValue =  {dbfStr,rule,exclusion,select,filter,from,to};
        final String[] intVar = {FETCH_OFFSET,FETCH_COUNT,MAX_DOCUMENT};
        final int[] inValue = {offset,size,maxDocCount};

        return getInfluencerResult(address, TRENDUP_FAMILY, "GET_ONLINE_INFLUENCER_LIST", strVar,strValue,intVar,inValue);
    }


    //
    // 사건 추출 - 기본
    //
    public static TopicResult getOccasionList(
            String address,
            String collection,
            String occasion,
            String search,
            String exclude,
            String select,
            String filter,
            String from, String to,
            int offset, int size, int maxDocCount) throws Exception {

        // Requires search, filter or select; the occasion value itself does not satisfy the check.
        checkEmptyQuery(search,filter,select,null);
        String dbfStr = ( mediaListStr(collection) );
        // The occasion argument is sent under OCCASION and dropped when empty.
        final String[] strVar = {DBLIST, "OCCASION", SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY, PERIOD_FROM, PERIOD_TO};
        final String[] strValue = {dbfStr,occasion,search,exclude,select,filter,from,to};
        final String[] intVar = {FETCH_OFFSET,FETCH_COUNT,MAX_DOCUMENT};
        final int[] inValue = {offset,size,maxDocCount};

        return getTopicResult(address, TRENDUP_FAMILY, "GET_ONLINE_OCCASION_LIST", strVar,strValue,intVar,inValue);
    }

    public static TopicResult getOccasionList(
            String address,
            String collection,
            String occasion,
            String searchQuery,
            String excludeQuery,
            String selectQuery,
            String filterQuery,
            String hashtagQuery,
            String weekFilter, String hourFilter,
            String from, String to,
            int proximityLevel,
            int offset, int size, int maxDocCount) throws Exception {

        // Hashtag-capable overload with time filters and a proximity level, sent to the same
        // engine function.
        checkEmptyQuery(searchQuery, filterQuery, selectQuery, hashtagQuery);
        String dbfStr = ( mediaListStr(collection) );
        final String[] strVar = {DBLIST, "OCCASION", SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY, HASHTAG_QUERY, "TIME_FILTER_WEEK", "TIME_FILTER_HOUR",
                PERIOD_FROM, PERIOD_TO};
        final String[] strValue = {dbfStr, occasion, searchQuery, excludeQuery, selectQuery, filterQuery, hashtagQuery, weekFilter, hourFilter, from, to};
        final String[] intVar = {"PROXIMITY_LEVEL", FETCH_OFFSET,FETCH_COUNT,MAX_DOCUMENT};
        final int[] inValue = {proximityLevel, offset, size, maxDocCount};

        return getTopicResult(address, TRENDUP_FAMILY, "GET_ONLINE_OCCASION_LIST", strVar,strValue,intVar,inValue);
    }

    //
    // 이미지
    //
    public static TopicResult getImageList(String address, String collection,
                                           String image, String search, String exclude, String select, String filter,
                                           String from, String to, int offset, int size, int maxDocCount) throws  Exception {
        // Requires search, filter or select before the request.
        checkEmptyQuery(search,filter,select,null);
        String dbfStr = ( mediaListStr(collection) );
        // image is sent under the IMAGE key; all values are paired by position with the names.
        final String[] strVar = {DBLIST, "IMAGE", SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY,FILTER_QUERY,PERIOD_FROM,PERIOD_TO};
        final String[] strValue = {dbfStr, image, search,exclude,select,filter,from,to};
        final String[] intVar = {FETCH_OFFSET, FETCH_COUNT, MAX_DOCUMENT};
        final int[] inValue = {offset,size,maxDocCount};

        return getTopicResult(address, TRENDUP_FAMILY, "GET_ONLINE_IMAGE_LIST", strVar, strValue, intVar, inValue);
    }

    public static TopicResult getImageList(String address, String collection,
                                           String image,
                                           String searchQuery,
                                           String excludeQuery,
                                           String selectQuery,
                                           String filterQuery,
                                           String hashtagQuery,
                                           String weekFilter, String hourFilter,
                                           String from, String to,
                                           int proximityLevel,
                                           int offset, int size, int maxDocCount) throws  Exception {
        // Accepts a hashtag query alone; proximity is omitted when negative.
        checkEmptyQuery(searchQuery, filterQuery, selectQuery, hashtagQuery);
        String dbfStr = ( mediaListStr(collection) );
        final String[] strVar = {DBLIST, "IMAGE", SEARCH_QUERY, EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY, HASHTAG_QUERY, "TIME_FILTER_WEEK", "TIME_FILTER_HOUR",
                PERIOD_FROM, PERIOD_TO};
        final String[] strValue = {dbfStr, image, searchQuery, excludeQuery, selectQuery, filterQuery, hashtagQuery, weekFilter, hourFilter, from, to};
        final String[] intVar = {"PROXIMITY_LEVEL", FETCH_OFFSET, FETCH_COUNT, MAX_DOCUMENT};
        final int[] inValue = {proximityLevel, offset, size, maxDocCount};

        return getTopicResult(address, TRENDUP_FAMILY, "GET_ONLINE_IMAGE_LIST", strVar, strValue, intVar, inValue);
    }

    //
    // 해시태그 추출
    //
    public static TopicResult getHashTagList(String address, String collection, String searchQuery, String excludeQuery, String selectQuery, String filterQuery, String hashtagQuery,
                                             String weekFilter, String hourFilter,
                                             String from, String to,
                                             int offset, int size,
            int maxDocCount, int maxHashTagCount) throws  Exception {

        // Accepts any one of search, filter, select or hashtag queries.
        checkEmptyQuery(searchQuery, filterQuery, selectQuery, hashtagQuery);
        String dbfStr = ( mediaListStr(collection) );
        final String[] strVar = {DBLIST, SEARCH_QUERY,EXCLUDE_QUERY, SELECT_QUERY, FILTER_QUERY, HASHTAG_QUERY, "TIME_FILTER_WEEK", "TIME_FILTER_HOUR", PERIOD_FROM,PERIOD_TO};
        final String[] strValue = {dbfStr,searchQuery,excludeQuery,selectQuery,filterQuery,hashtagQuery,weekFilter,hourFilter,from,to};
        // MAX_HASHTAG_COUNT caps the hashtags returned; a negative value leaves it out.
        final String[] intVar = {FETCH_OFFSET, FETCH_COUNT, MAX_DOCUMENT, "MAX_HASHTAG_COUNT"};
        final int[] inValue = {offset,size,maxDocCount,maxHashTagCount};

        return getTopicResult(address, TRENDUP_FAMILY, "GET_ONLINE_HASHTAG_LIST", strVar, strValue, intVar, inValue);
    }

    //
    //토픽 추출, 감성어 추출, 문장 설명하는 단어들을 추출
    //
    public static WordResult extractTopic(String address, String text, String search, int proximity) throws Exception {
        // Text-buffer topic extraction; the reply fills word, number, category, offset and
        // stop-topic arrays in the WordResult.
        ISENativeClient ise = getClient(address);
        WordResult result = new WordResult();

        ise.setFamily(TRENDUP_FAMILY);
        ise.setName("EXTRACT_TOPIC_TEXT_BUFFER");
        ise.putParam(TEXT_BUFFER,text);

        // Proximity is sent only with a non-empty search and only when it is zero or more, so -1
        // turns it off.
        if ((search != null) && !search.isEmpty()) {
            ise.putParam(SEARCH_QUERY, search);
            if (proximity >= 0)
                ise.putParam("PROXIMITY_LEVEL", proximity);
        }
        ise.submit();
        ise.receive();

        int count = ise.getParamCount();

        // TOPIC_CATEGORY goes into the c1name field; each array is set only if its key is present.
        for(int i =0; i < count; i++){
            final String name = ise.getParamName(i);
            if (name.equals("TOPIC_NAME"))
                result.setWord(ise.getStringParam1D(i));
            else if ( name.equals("TOPIC_NO")) {
                result.setTno(ise.getIntParam1D(i));
            }
            else if ( name.equals("TOPIC_CATEGORY")) {
                result.setC1name(ise.getStringParam1D(i));
            }
            else if ( name.equals("TOPIC_WORD_OFFSET")) {
                result.setOffset(ise.getIntParam1D(i));
            }
            else if (name.equals("STOP_TOPIC_NAME")) {
                result.setStopTopicName(ise.getStringParam1D(i));
            }
            else if (name.equals("STOP_TOPIC_NO")) {
                result.setStopTopicNo(ise.getIntParam1D(i));
            }
        }

        return result;
    }

    public static WordResult extractSentiment(String address, String text, String search, int proximity) throws Exception {
        // Same request pattern as extractTopic, but the reply carries polarity, intensity and
        // cliche values per word.
        ISENativeClient ise = getClient(address);
        WordResult result = new WordResult();

        ise.setFamily(TRENDUP_FAMILY);
        ise.setName("EXTRACT_SENTIMENT_TEXT_BUFFER");
        ise.putParam(TEXT_BUFFER,text);

        if ((search != null) && !search.isEmpty()) {
            ise.putParam(SEARCH_QUERY, search);
            if (proximity >= 0)
                ise.putParam("PROXIMITY_LEVEL", proximity);
        }
        ise.submit();
        ise.receive();

        int count = ise.getParamCount();

        // TOPIC_INTENSITY is stored as the score.
        for (int i = 0; i < count; i++) {
            final String name = ise.getParamName(i);
            if (name.equals("TOPIC_NAME"))
                result.setWord(ise.getStringParam1D(i));
            else if (name.equals("TOPIC_NO"))
                result.setTno(ise.getIntParam1D(i));
            else if (name.equals("TOPIC_POLARITY"))
                result.setPolarity(ise.getIntParam1D(i));
            else if (name.equals("TOPIC_INTENSITY"))
                result.setScore(ise.getIntParam1D(i));
            else if (name.equals("TOPIC_CLICHE"))
                result.setCliche(ise.getIntParam1D(i));

        }
        return result;
    }

    public static WordResult extractOccasion(String address, String text, String search, int proximity) throws Exception {
        // Same pattern again; the reply carries each word's type as a string.
        ISENativeClient ise = getClient(address);
        WordResult result = new WordResult();

        ise.setFamily(TRENDUP_FAMILY);
        ise.setName("EXTRACT_OCCASION_TEXT_BUFFER");
        ise.putParam(TEXT_BUFFER,text);

        if ((search != null) && !search.isEmpty()) {
            ise.putParam(SEARCH_QUERY, search);
            if (proximity >= 0)
                ise.putParam("PROXIMITY_LEVEL", proximity);
        }

        ise.submit();
        ise.receive();

        int count = ise.getParamCount();

        // Only name, number and type are read.
        for(int i =0; i < count; i++){
            final String name = ise.getParamName(i);
            if (name.equals("TOPIC_NAME"))
                result.setWord(ise.getStringParam1D(i));
            else if (name.equals("TOPIC_NO"))
                result.setTno(ise.getIntParam1D(i));
            else if (name.equals("TOPIC_TYPE"))
                result.setType(ise.getStringParam1D(i));
        }

        return result;
    }

    //
    // 전체 도큐먼트 건수 가져 오기
    //

    // 전체 문서 수 추출
    public static int getTotalDocumentCount(String address, String collection, String from, String to) throws Exception {
        // Returns 0 when the reply has no TOTAL_DOCUMENT_COUNT; receive timeout "600".
        int total = 0;
        ISENativeClient ise = getClient(address);

        ise.setOption("TIMEOUT_RECEIVE", "600");
        ise.setFamily(TRENDUP_FAMILY);

        ise.setName("GET_DAILY_DOCUMENT_COUNT");
        ise.putParam(DBLIST,mediaListStr(collection));
        ise.putParam("DAYTIME_FROM", from);
        ise.putParam("DAYTIME_TO", to);
        // WITH_DAILY_COUNT "NO" asks for the total only; getDailyDocumentCount leaves this out to
        // get the per-day series.
        ise.putParam("WITH_DAILY_COUNT", "NO");
        ise.submit();
        ise.receive();

        String name = null;

        int count = ise.getParamCount();

        // Stops at the first TOTAL_DOCUMENT_COUNT, since nothing else is needed.
        for (int i = 0; i < count; i++) {
            name = ise.getParamName(i);
            if (name.equals("TOTAL_DOCUMENT_COUNT")) {
                total = ise.getIntParam(i);
                break;
            }
        }

        return total;
    }

    // 일별 전체 문서 수 추출
    public static TrendResult getDailyDocumentCount(String address, String collection, String from, String to) throws Exception {

        // Same engine function as the total count, but without WITH_DAILY_COUNT, and the reply is
        // read as a timeline of daily counts plus their total.
        ISENativeClient ise = getClient(address);

        TrendResult result = new TrendResult();
        ise.setOption("TIMEOUT_RECEIVE", "600");
        ise.setFamily(TRENDUP_FAMILY);

        ise.setName("GET_DAILY_DOCUMENT_COUNT");
        ise.putParam(DBLIST,mediaListStr(collection));
        ise.putParam("DAYTIME_FROM", from);
        ise.putParam("DAYTIME_TO", to);
        ise.submit();
        ise.receive();

        String name = null;

        int count = ise.getParamCount();

        // The daily counts go into the trend count array, and the grand total into trendTotal.
        for(int i = 0; i < count; i++) {
            name = ise.getParamName(i);
            if (name.equals("TOTAL_DOCUMENT_COUNT"))
                result.setTrendTotal(ise.getIntParam(i));
            else if (name.equals("DAILY_DOCUMENT_COUNT"))
                result.setTrendCount(ise.getIntParam1D(i));
            else if (name.equals("TIMELINE"))
                result.setTimeline(ise.getStringParam1D(i));
        }

        return result;
    }

    // 시간당 전체 문서 추출
    public static TrendResult getHourlyDocumentCount(String address, String collection, String daytime) throws Exception {

        // The hourly breakdown for one daytime value; timeline, hourly counts and total are read
        // as in the daily version.
        ISENativeClient ise = getClient(address);

        TrendResult result = new TrendResult();
        ise.setOption("TIMEOUT_RECEIVE", "600");
        ise.setFamily(TRENDUP_FAMILY);

        ise.setName("GET_HOURLY_DOCUMENT_COUNT");
        ise.putParam(DBLIST,mediaListStr(collection));
        // TARGET_DAYTIME is sent as given, without a check on its format.
        ise.putParam("TARGET_DAYTIME", daytime);
        ise.submit();
        ise.receive();

        int count = ise.getParamCount();

        for(int i = 0; i < count; i++) {
            String name = ise.getParamName(i);
            if (name.equals("TIMELINE"))
                result.setTimeline(ise.getStringParam1D(i));
            else if (name.equals("HOURLY_DOCUMENT_COUNT"))
                result.setTrendCount(ise.getIntParam1D(i));
            else if (name.equals("TOTAL_DOCUMENT_COUNT"))
                result.setTrendTotal(ise.getIntParam(i));
        }

        return result;
    }

    //
    // Miscellaneous DB Operations
    //
    //
    // 엔진으로 SQL문을 직접 수행하기 위한 SELECT 구문
    //
    public static SelectResult select(
            String address,
            String dbfile,
            String table,
            String fields,
            String where, int offset, int size) throws Exception {
        // Table read on the MYDB family with receive timeout "120"; fields is a single string of
        // field names passed through as is.
        SelectResult result = new SelectResult();
        ISENativeClient ise = getClient(address);

        ise.setOption("TIMEOUT_RECEIVE", "120");
        ise.setFamily("MYDB");
        ise.setName("SELECT");

        // A null where is sent as an empty clause, which the engine receives as no condition.
        if (where == null)
            where = "";

        ise.putParam("DBFILE", dbfile);
        ise.putParam("TABLE_NAME",table);
        ise.putParam("WHERE_CLAUSE",where);
        ise.putParam("FETCH_FIELD_LIST",fields);
        ise.putParam(FETCH_OFFSET,offset);
        ise.putParam(FETCH_COUNT,size);

        ise.submit();
        ise.receive();

        int count = ise.getParamCount();

        // FETCH_COUNT in the reply is the number of rows actually returned, stored apart from the
        // total count.
        for (int i = 0; i < count; i++) {
            String name = ise.getParamName(i);
            if (name.equals(TOTAL_COUNT))
                result.setTotalCount(ise.getIntParam(i));
            else if (name.equals("FETCH_COUNT"))
                result.setFetchCount(ise.getIntParam(i));
            else if (name.equals(FIELD_NAME))
                result.setFieldName(ise.getStringParam1D(i));
            else if (name.equals(RESULT))
                result.setRecord(ise.getStringParam2D(i));
        }
        return result;
    }

    //
    // 엔진으로 SQL문을 직접 수행하기 위한 INSERT 구문
    //
    public static void insert(String address, String dbfile, String table, String fields, String[] value) throws Exception {
        // Inserts one row; a RESULT other than "OK" is thrown as ISEServerException carrying the
        // engine's message.
        ISENativeClient ise = getClient(address);
        ise.setOption("TIMEOUT_RECEIVE", "120");
        ise.setFamily("MYDB");
        ise.setName("INSERT");

        ise.putParam("DBFILE",dbfile);
        ise.putParam("TABLE_NAME", table);
        ise.putParam("FIELD_LIST",fields);
        ise.putParam("VALUES",value);

        ise.submit();
        ise.receive();

        int count = ise.getParamCount();

        // A reply without RESULT is taken as success.
        for(int i = 0; i < count; i++) {
            if (ise.getParamName(i).equals("RESULT") && !ise.getStringParam(i).equals("OK"))
                throw new ISEServerException(ise.getStringParam(i));
        }
    }

    public static boolean insertFlag(String address, String dbfile, String table, String fields, String[] value) {
        // Same insert as above, but every failure, thrown or reported, becomes false, so callers
        // cannot tell a connection error from a rejected row.
        try {
            ISENativeClient ise = getClient(address);
            ise.setOption("TIMEOUT_RECEIVE", "120");
            ise.setFamily("MYDB");
            ise.setName("INSERT");


            ise.putParam("DBFILE",dbfile);
            ise.putParam("TABLE_NAME", table);
            ise.putParam("FIELD_LIST",fields);
            ise.putParam("VALUES",value);

            ise.submit();
            ise.receive();

            int count = ise.getParamCount();

            // Returns false on the first RESULT that is not "OK"; with no RESULT at all it returns
            // true.
            for(int i = 0; i < count; i++) {
                if (ise.getParamName(i).equals("RESULT") && !ise.getStringParam(i).equals("OK")) {
                    return false;
                }
            }

            return true;
        }catch(Exception e) {
            // The exception is printed and then swallowed.
            e.printStackTrace();
            return false;
        }
    }

    public static void insertBulk(String address, String dbfile, String table, String fields, String[][] value) throws Exception {

        // Bulk insert sends a 2D value array in one request, with a longer receive timeout of
        // "360".
        ISENativeClient ise = getClient(address);
        ise.setOption("TIMEOUT_RECEIVE", "360");
        ise.setFamily("MYDB");
        ise.setName("INSERT_BULK");

        ise.putParam("DBFILE",dbfile);
        ise.putParam("TABLE_NAME", table);
        ise.putParam("FIELD_LIST", fields);
        // Each inner array is one row, in the order of the fields list.
        ise.putParam("VALUES", value);
        ise.submit();
        ise.receive();

        int count = ise.getParamCount();

        for(int i = 0; i < count; i++) {
            if (ise.getParamName(i).equals("RESULT") && !ise.getStringParam(i).equals("OK")) {
                throw new ISEServerException(ise.getStringParam(i));
            }
        }
    }

    public static int update(String address, String dbfile, String table, String fields, String[] value, String where)  throws Exception {
        // Returns the engine's AFFECTED_COUNT, or 0 if the reply lacks it; a RESULT other than
        // "OK" throws first, whatever its position in the reply.
        ISENativeClient ise = getClient(address);
        ise.setOption("TIMEOUT_RECEIVE", "120");
        ise.setFamily("MYDB");
        ise.setName("UPDATE");

        ise.putParam("DBFILE", dbfile);
        ise.putParam("TABLE_NAME", table);
        ise.putParam("FIELD_LIST",fields);
        ise.putParam("VALUES",value);
        ise.putParam("WHERE_CLAUSE",where);

        ise.submit();
        ise.receive();

        int updateCount = 0;
        int count = ise.getParamCount();

        // RESULT is checked as the loop reaches it, so an AFFECTED_COUNT read earlier is dropped
        // when the throw happens.
        for (int i = 0; i  < count; i++) {
            String name = ise.getParamName(i);
            if (name.equals(RESULT)) {
                if(!ise.getStringParam(i).equals("OK"))
                    throw new ISEServerException(ise.getStringParam(i));
            }
            else if (name.equals("AFFECTED_COUNT"))
                updateCount = ise.getIntParam(i);
        }

        return updateCount;
    }

    public static int delete(String address, String dbfile, String table, String where) throws Exception {
        // Same contract as update: throws on a RESULT other than "OK", otherwise returns
        // AFFECTED_COUNT or 0.
        ISENativeClient ise = getClient(address);
        ise.setOption("TIMEOUT_RECEIVE", "120");
        ise.setFamily("MYDB");
        ise.setName("DELETE");

        ise.putParam("DBFILE", dbfile);
        ise.putParam("TABLE_NAME", table);
        ise.putParam("WHERE_CLAUSE",where);

        ise.submit();
        ise.receive();

        int deleteCount = 0;
        int count = ise.getParamCount();

        for(int i = 0; i < count; i++) {
            String name = ise.getParamName(i);
            if (name.equals(RESULT)) {
                if(!ise.getStringParam(i).equals("OK"))
                    throw new ISEServerException(ise.getStringParam(i));
            }
            else if (name.equals("AFFECTED_COUNT"))
                deleteCount = ise.getIntParam(i);
        }

        return deleteCount;
    }

    public static int execQuery(String address, String dbfile, String query) throws Exception  {

        // Runs a raw query and returns only AFFECTED_COUNT, or 0 when absent; no receive timeout
        // is set, unlike the other MYDB calls.
        ISENativeClient ise = getClient(address);
        ise.setFamily("MYDB");
        ise.setName("EXEC_QUERY");

        ise.putParam("DBFILE", dbfile);
        ise.putParam("QUERY", query);

        ise.submit();
        ise.receive();

        int count = ise.getParamCount();

        for (int i = 0; i < count; i++) {
            if (ise.getParamName(i).equals("AFFECTED_COUNT"))
                return ise.getIntParam(i);
        }
        return 0;
    }

    public static SelectResult execQuery(String address, String dbfile, String query, int offset, int size) throws Exception  {

        // Query variant with paging, returning rows in a SelectResult parsed like select; no
        // receive timeout is set.
        ISENativeClient ise = getClient(address);
        ise.setFamily("MYDB");

        ise.setName("EXEC_QUERY");
        ise.putParam("DBFILE", dbfile);
        ise.putParam("QUERY", query);
        ise.putParam(FETCH_OFFSET,offset);
        ise.putParam(FETCH_COUNT,size);

        ise.submit();
        ise.receive();

        SelectResult sr = new SelectResult();
        int count = ise.getParamCount();

        for(int i = 0; i < count; i++){
            String name = ise.getParamName(i);
            if(name.equals(TOTAL_COUNT))
                sr.setTotalCount(ise.getIntParam(i));
            else if(name.equals("FETCH_COUNT"))
                sr.setFetchCount(ise.getIntParam(i));
            else if(name.equals(FIELD_NAME))
                sr.setFieldName(ise.getStringParam1D(i));
            else if(name.equals(RESULT))
                sr.setRecord(ise.getStringParam2D(i));
        }
        return  sr;
    }

    // 테이블 전체 레코드 수 (allowEstimation이면 추정값 허용)
    public static int getAllRecordCount(String address, String dbfile, String table, boolean allowEstimation) throws Exception {
        // Returns RECORD_COUNT, or 0 if the reply lacks it.
        ISENativeClient ise = getClient(address);
        ise.setFamily("MYDB");
        ise.setName("GET_RECORD_COUNT");
        ise.putParam("DBFILE", dbfile);
        ise.putParam("TABLE_NAME", table);
        // The flag is inverted on the wire: allowEstimation true sends FORCE_EXACT "NO", false
        // sends "YES".
        ise.putParam("FORCE_EXACT", (allowEstimation) ? "NO" : "YES");
        ise.submit();
        ise.receive();

        int count = ise.getParamCount();

        for (int i = 0; i < count; i++) {
            String name = ise.getParamName(i);
            if (name.equals("RECORD_COUNT"))
                return ise.getIntParam(i);
        }
        return 0;
    }

    public static int getRecordCount(String address, String dbfile, String table, String where) throws Exception {
        // With no where clause this asks for an exact count of the whole table.
        if ((where == null) || where.isEmpty())
            return Engine.getAllRecordCount(address, dbfile, table, false);

        // where is appended verbatim and must carry its own keyword: table t with "where a = 1"
        // gives "select count(1) from t where a = 1".
        String query = String.format("select count(1) from %s %s", table, where);
        SelectResult sr = Engine.execQuery(address, dbfile, query, 0, 1);
        // Reads the single count cell; an empty result or a non-numeric cell throws.
        return Integer.parseInt(sr.getRecord()[0][0]);
    }

    // 공백으로 구분된 collection 코드를 엔진 DB 목록 문자열로 변환
    public static String mediaListStr( String collection ) {
		// Turns space-separated collection codes into engine database names joined by single
		// spaces, keeping input order and duplicates. Example: "ct_tt ct_bg" gives "twit blog";
		// "ct_all ct_in" gives "media twit fbook blog comm home insta".
		String[] tempArr = null;

        // Splits on a single space, so runs of spaces produce empty tokens; they match no code and
        // are skipped. A null collection throws NullPointerException.
        tempArr = collection.split(" ");
		String returnStr = "";

		// Unknown codes add nothing, so an input of only unknown codes, or "", returns "".
		for (int i = 0; i < tempArr.length; i++) {
			if ("ct_mm".equals( tempArr[i].trim() )) {
				// A separator is added only after the first name, so the result never starts with
				// a space.
				if ( returnStr.length() > 0 ) {
					returnStr += " ";
				}
				returnStr += "media";
			}
			else if ("ct_mm2".equals( tempArr[i].trim() )) {
				if ( returnStr.length() > 0 ) {
					returnStr += " ";
				}
				returnStr += "media2";
			}
			else if ("ct_tt".equals( tempArr[i].trim() )) {
				if ( returnStr.length() > 0 ) {
					returnStr += " ";
				}
				returnStr += "twit";
			}
			else if ("ct_fb".equals( tempArr[i].trim() )) {
				if ( returnStr.length() > 0 ) {
					returnStr += " ";
				}
				returnStr += "fbook";
			}
			else if ("ct_in".equals( tempArr[i].trim() )) {
				if ( returnStr.length() > 0 ) {
					returnStr += " ";
				}
				returnStr += "insta";
			}
			else if ("ct_bg".equals( tempArr[i].trim() )) {
				if ( returnStr.length() > 0 ) {
					returnStr += " ";
				}
				returnStr += "blog";
			}
			else if ("ct_cm".equals( tempArr[i].trim() )) {
				if ( returnStr.length() > 0 ) {
					returnStr += " ";
				}
				returnStr += "comm";
			}
            else if ("ct_cm2".equals( tempArr[i].trim() )) {
                if ( returnStr.length() > 0 ) {
                    returnStr += " ";
                }
                returnStr += "comm2";
            }
			else if ("ct_hp".equals( tempArr[i].trim() )) {
				if ( returnStr.length() > 0 ) {
					returnStr += " ";
				}
				returnStr += "home";
			}
            else if ("ct_all_2".equals( tempArr[i].trim() )) {
                if ( returnStr.length() > 0 ) {
                    returnStr += " ";
                }
                // ct_all_2 expands to seven names, including insta after fbook.
                returnStr += "media";
                returnStr += " ";
                returnStr += "twit";
                returnStr += " ";
                returnStr += "fbook";
                returnStr += " ";
                returnStr += "insta";
                returnStr += " ";
                returnStr += "blog";
                returnStr += " ";
                returnStr += "comm";
                returnStr += " ";
                returnStr += "home";
            }
			else if ("ct_all".equals( tempArr[i].trim() )) {
				if ( returnStr.length() > 0 ) {
					returnStr += " ";
				}
				// ct_all expands to the same names as ct_all_2 minus insta, six in all.
				returnStr += "media";
				returnStr += " ";
				returnStr += "twit";
				returnStr += " ";
				returnStr += "fbook";
				returnStr += " ";
				returnStr += "blog";
				returnStr += " ";
				returnStr += "comm";
				returnStr += " ";
				returnStr += "home";
			}
		}

		// Duplicates are not removed: "ct_mm ct_all" yields media twice.
		return returnStr;
	}
}
