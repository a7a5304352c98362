/*
 * Part of the stand-in for the ISE engine (com.muhayu.ise.client), which can't be had.
 * It answers each engine function the project calls from the data given to the engine at that address:
 * articles put into the media databases with MYDB/INSERT, the MYDB tables and the DATLIB dictionaries.
 * It is not a search engine: words are found as lower-case substrings, topics are the words of the text.
 */
package com.muhayu.ise.client;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StandInEngine {
	private static final String DATLIB = "DATLIB";
	private static final List<String> MEDIA = Arrays.asList("media", "media2", "twit", "fbook", "insta", "blog", "comm", "comm2", "home");
	private static final Map<String, String> COLLECTION = new HashMap<String, String>();
	static {
		String[] code = {"ct_mm", "ct_mm2", "ct_tt", "ct_fb", "ct_in", "ct_bg", "ct_cm", "ct_cm2", "ct_hp"};
		for (int i = 0; i < code.length; i++) COLLECTION.put(code[i], MEDIA.get(i));
	}
	private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}]+");
	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
	private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("yyyyMMddHH");

	private final Store store;
	private final Map<String, Object> request;
	private final Map<String, Object> answer = new LinkedHashMap<String, Object>();

	private StandInEngine(Store store, Map<String, Object> request) {
		this.store = store;
		this.request = request;
	}

	/** the answer of one function: its parameters by name, in order */
	static Map<String, Object> call(String address, String family, String name, Map<String, Object> request) throws ISEServerException {
		Store store = Store.at(address);
		synchronized (store) {
			StandInEngine engine = new StandInEngine(store, request);
			engine.run(family + "/" + name);
			return engine.answer;
		}
	}

	private void run(String function) throws ISEServerException {
		switch (function) {
			case "TRENDUP/GET_ONLINE_SEARCH_RESULT": search(); break;
			case "TRENDUP/GET_COMPACT_SEARCH_RESULT": compactSearch(); break;
			case "TRENDUP/GET_ONLINE_SIMILAR_SEARCH_RESULT": similarSearch(); break;
			case "TRENDUP/GET_ONLINE_SIMILAR_SEARCH_TREND": trend(similar(documents()), false); break;
			case "TRENDUP/GET_ONLINE_TOPIC_TREND": trend(documents(), false); break;
			case "TRENDUP/GET_ONLINE_TOPIC_HOURLY_TREND": trend(documents(), true); break;
			case "TRENDUP/GET_DAILY_DOCUMENT_COUNT": documentCount(false); break;
			case "TRENDUP/GET_HOURLY_DOCUMENT_COUNT": documentCount(true); break;
			case "TRENDUP/GET_ONLINE_TOPIC_LIST":
			case "TRENDUP/GET_FASTER_TOPIC_LIST": topics(false); break;
			case "TRENDUP/EXPAND_TOPIC": topics(true); break;
			case "TRENDUP/GET_ONLINE_SENTIMENT_LIST":
			case "TRENDUP/GET_SENTIMENTAL_WORDS": dictionaryWords(dictionary("sentiment"), "polarity", "SENTIMENT"); break;
			case "TRENDUP/GET_ONLINE_OCCASION_LIST": dictionaryWords(ofType(dictionary("occasion"), "type", str("OCCASION")), "type", "CATEGORY"); break;
			case "TRENDUP/GET_ONLINE_IMAGE_LIST": dictionaryWords(ofType(store.table("IMAGE.LIB", "dyn"), "type", str("IMAGE")), "type", "CATEGORY"); break;
			case "TRENDUP/GET_ONLINE_HASHTAG_LIST": counted("hashtag", "HASHTAG", num("MAX_HASHTAG_COUNT", -1)); break;
			case "TRENDUP/GET_ONLINE_INFLUENCER_LIST": counted("writer", "INFLUENCER", -1); break;
			case "SNIPPET/SUMMARIZE": answer.put("SUMMARY", snippet(str("TEXT_BUFFER"), words(str("KEY_LIST")), num("MAXLEN", 0))); break;
			case "TRENDUP/HIGHLIGHT_BRAND_SENTIMENT":
			case "TRENDUP/HIGHLIGHT_CLASSIFY_QUERY": answer.put("HIGHLIGHT", snippet(str("TEXT_BUFFER"), ruleTerms(str("CLASSIFY_QUERY")), num("MAXLEN", 0))); break;
			case "TRENDUP/SIMULATE_SEARCH_QUERY": simulate(); break;
			case "TRENDUP/CHECK_BRAND_RULE_SYNTAX": checkRule(); break;
			case "TOKENIZER/SEGMENT_MORPHEME": morpheme(); break;
			case "TOKENIZER/DIFF_TOKEN_BUFFER": diff(); break;
			case "TRENDUP/EXTRACT_TOPIC_TEXT_BUFFER": extract("topic"); break;
			case "TRENDUP/EXTRACT_SENTIMENT_TEXT_BUFFER": extract("sentiment"); break;
			case "TRENDUP/EXTRACT_OCCASION_TEXT_BUFFER": extract("occasion"); break;
			case "MYDB/SELECT": mydbSelect(); break;
			case "MYDB/INSERT": mydbInsert(new String[][] {strs("VALUES")}); break;
			case "MYDB/INSERT_BULK": mydbInsert((String[][]) request.get("VALUES")); break;
			case "MYDB/UPDATE": mydbUpdate(); break;
			case "MYDB/DELETE": mydbDelete(); break;
			case "MYDB/EXEC_QUERY": mydbQuery(); break;
			case "MYDB/GET_RECORD_COUNT": answer.put("RECORD_COUNT", store.table(str("DBFILE"), str("TABLE_NAME")).size()); break;
			case "DATLIB/SELECT_STOP_TOPIC": selectStop(); break;
			case "DATLIB/INSERT_STOP_TOPIC": insertStop(); break;
			case "DATLIB/DELETE_STOP_TOPIC": deleteStop(); break;
			case "DATLIB/INSERT_TRENDUP_SENTIMENT": insertWord("sentiment", str("TEXT_BUFFER"), "polarity", "POLARITY", "intensity", "INTENSITY", "cliche", "CLICHE", "worker", "WORKER"); break;
			case "DATLIB/UPDATE_TRENDUP_SENTIMENT": updateWord("sentiment", "polarity", "POLARITY", "intensity", "INTENSITY", "cliche", "CLICHE"); break;
			case "DATLIB/SELECT_TRENDUP_SENTIMENT": selectWords("sentiment", "TNO", "tno", "TERM", "term", "POLARITY", "polarity", "INTENSITY", "intensity", "CLICHE", "cliche", "DAYTIME", "daytime"); break;
			case "DATLIB/INSERT_TRENDUP_OCCASION": insertWord("occasion", str("TEXT_BUFFER"), "type", "TYPE", "score", "SCORE", "worker", "WORKER"); break;
			case "DATLIB/UPDATE_TRENDUP_OCCASION": updateWord("occasion", "type", "TYPE", "score", "SCORE", "worker", "WORKER"); break;
			case "DATLIB/SELECT_TRENDUP_OCCASION": selectWords("occasion", "TNO", "tno", "TERM", "term", "TYPE", "type", "SCORE", "score", "DAYTIME", "daytime", "WORKER", "worker"); break;
			case "DATLIB/INSERT_TRENDUP_TOPIC": insertTopic(); break;
			case "DATLIB/UPDATE_TRENDUP_TOPIC": updateWord("topic", "c1name", "C1NAME", "c2name", "C2NAME", "c3name", "C3NAME", "score", "SCORE", "worker", "WORKER"); break;
			case "DATLIB/SELECT_TRENDUP_TOPIC": selectWords("topic", "TNO", "tno", "TERM", "term", "C1NAME", "c1name", "C2NAME", "c2name", "C3NAME", "c3name", "SCORE", "score", "DAYTIME", "daytime", "WORKER", "worker"); break;
			case "DATLIB/DELETE_TRENDUP_SENTIMENT": delete(dictionary("sentiment"), "tno", Integer.toString(num("TNO", 0))); break;
			case "DATLIB/DELETE_TRENDUP_OCCASION": delete(dictionary("occasion"), "tno", Integer.toString(num("TNO", 0))); break;
			case "DATLIB/DELETE_TRENDUP_TOPIC": delete(dictionary("topic"), "tno", Integer.toString(num("TNO", 0))); break;
			case "TRENDUP/INSERT_SENTIMENT_PREDICATE": insertPredicate(); break;
			case "TRENDUP/DELETE_SENTIMENT_PREDICATE": answer.put("RESULT", delete(dictionary("predicate"), "predicate", str("PREDICATE")) > 0 ? "OK" : "(E2011) no such predicate"); break;
			case "TRENDUP/SELECT_SENTIMENT_PREDICATE": selectWords("predicate", "PREDICATE", "predicate", "POLARITY", "polarity"); break;
			default: throw new ISEServerException("(E1001) unknown function " + function);
		}
	}

	// ---------------------------------------------------------------- request

	private String str(String name) {
		Object value = request.get(name);
		return value instanceof String && !((String) value).isEmpty() ? (String) value : null;
	}

	private String str(String name, String otherwise) {
		return str(name) == null ? otherwise : str(name);
	}

	private String[] strs(String name) {
		return (String[]) request.get(name);
	}

	private int num(String name, int otherwise) {
		Object value = request.get(name);
		return value instanceof Integer ? (Integer) value : otherwise;
	}

	private int offset() {
		return Math.max(0, num("FETCH_OFFSET", 0));
	}

	/** the page FETCH_OFFSET, FETCH_COUNT (all when not given) of the rows */
	private <T> List<T> page(List<T> rows) {
		int end = Math.min(rows.size(), offset() + num("FETCH_COUNT", rows.size()));
		return offset() < end ? rows.subList(offset(), end) : Collections.<T>emptyList();
	}

	private static String today() {
		return LocalDate.now().format(DAY);
	}

	private static List<String> words(String text) {
		List<String> words = new ArrayList<String>();
		if (text != null) {
			Matcher m = WORD.matcher(text.toLowerCase());
			while (m.find()) words.add(m.group());
		}
		return words;
	}

	private static List<String> ruleTerms(String rule) throws ISEServerException {
		List<String> terms = new ArrayList<String>();
		if (rule != null) Condition.parseRule(rule).terms(terms);
		return terms;
	}

	private static int occurrences(String text, String term) {
		int count = 0;
		for (int i = text.indexOf(term); i >= 0 && !term.isEmpty(); i = text.indexOf(term, i + term.length())) count++;
		return count;
	}

	private static String value(Map<String, String> row, String field) {
		String value = row.get(field);
		return value == null ? "" : value;
	}

	// ---------------------------------------------------------------- documents

	private List<Map<String, String>> databases() {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		Set<String> names = new LinkedHashSet<String>();
		String list = str("DBLIST");
		String group = str("DBGROUP");
		if (list == null && group == null) names.addAll(MEDIA);
		for (String one : (list != null ? list : group != null ? group : "").split("\\s+")) {
			if (one.startsWith("ct_all")) names.addAll(MEDIA);
			else if (!one.isEmpty()) names.add(COLLECTION.containsKey(one) ? COLLECTION.get(one) : one);
		}
		for (String one : names) rows.addAll(store.database(one));
		return rows;
	}

	/** the text a query is looked for in, by SEARCH_INDEX: title and body unless named */
	private static String indexed(Map<String, String> doc, String index) {
		if (index == null) return (value(doc, "title") + " " + value(doc, "body")).toLowerCase();
		StringBuilder text = new StringBuilder();
		for (String field : index.split("[\\s,]+")) text.append(' ').append(value(doc, field.equals("mentiontag") ? "mention" : field));
		return text.toString().toLowerCase();
	}

	/** a rule's keyword holds for a text; for the tag indexes it is a whole tag, # and @ aside */
	private static Predicate<String> has(String text, boolean tags) {
		if (!tags) return term -> text.contains(term);
		Set<String> tagSet = new LinkedHashSet<String>(Arrays.asList(text.split("[\\s,#@]+")));
		return term -> tagSet.contains(term.replaceAll("^[#@]+", ""));
	}

	private boolean matches(Condition rule, Map<String, String> doc, String index) {
		boolean tags = index != null && (index.equals("hashtag") || index.equals("mentiontag"));
		return rule.test(has(indexed(doc, index), tags), doc);
	}

	private static boolean inPeriod(Map<String, String> doc, String from, String to) {
		String date = value(doc, "create_date");
		return (from == null || date.compareTo(from) >= 0) && (to == null || date.substring(0, Math.min(date.length(), to.length())).compareTo(to) <= 0);
	}

	/** the documents of DBLIST in the period that meet every query of the request, latest first */
	private List<Map<String, String>> documents() throws ISEServerException {
		String index = str("SEARCH_INDEX");
		Condition search = str("SEARCH_QUERY") == null ? null : Condition.parseRule(str("SEARCH_QUERY"));
		Condition exclude = str("EXCLUDE_QUERY") == null ? null : Condition.parseRule(str("EXCLUDE_QUERY"));
		Condition hashtag = str("HASHTAG_QUERY") == null ? null : Condition.parseRule(str("HASHTAG_QUERY"));
		Condition select = str("SELECT_QUERY") == null ? null : Condition.parsePredicate(str("SELECT_QUERY"));
		Condition filter = str("FILTER_QUERY") == null ? null : Condition.parsePredicate(str("FILTER_QUERY"));
		String focus = str("FOCUS_TOPIC_NAME");
		String polarity = str("POLARITY");
		String sentiment = polarity == null ? null : Arrays.asList("neutral", "positive", "negative").indexOf(polarity) + "";
		List<Map<String, String>> docs = new ArrayList<Map<String, String>>();
		for (Map<String, String> doc : databases()) {
			if (!inPeriod(doc, str("PERIOD_FROM"), str("PERIOD_TO"))) continue;
			if (search != null && !matches(search, doc, index)) continue;
			if (exclude != null && matches(exclude, doc, null)) continue;
			if (hashtag != null && !matches(hashtag, doc, "hashtag")) continue;
			if (select != null && !select.test(null, doc)) continue;
			if (filter != null && !filter.test(null, doc)) continue;
			if (focus != null && !indexed(doc, null).contains(focus.toLowerCase())) continue;
			if (sentiment != null && !sentiment.equals("-1") && !sentiment.equals(value(doc, "sentiment"))) continue;
			docs.add(doc);
		}
		sort(docs, str("ORDER_BY", "time desc").replace("time", "create_date"), search, index);
		int max = num("MAX_DOCUMENT_COUNT", -1);
		return max >= 0 && docs.size() > max ? new ArrayList<Map<String, String>>(docs.subList(0, max)) : docs;
	}

	private int score(Condition rule, Map<String, String> doc, String index) {
		if (rule == null) return 0;
		List<String> terms = new ArrayList<String>();
		rule.terms(terms);
		int score = 0;
		for (String term : terms) score += occurrences(indexed(doc, index), term);
		return score;
	}

	private void sort(List<Map<String, String>> rows, String order, Condition rule, String index) {
		Comparator<Map<String, String>> by = null;
		for (String part : order.split("\\s*,\\s*")) {
			String[] key = part.trim().split("\\s+");
			Comparator<Map<String, String>> one = rule != null && key[0].equalsIgnoreCase("score")
					? Comparator.comparingInt(row -> score(rule, row, index))
					: (a, b) -> Condition.compare(value(a, key[0].toLowerCase()), value(b, key[0].toLowerCase()));
			if (key.length > 1 && key[1].equalsIgnoreCase("desc")) one = one.reversed();
			by = by == null ? one : by.thenComparing(one);
		}
		rows.sort(by);
	}

	// ---------------------------------------------------------------- searches

	private List<String> highlightTerms() throws ISEServerException {
		String summarize = str("SUMMARIZE", "");
		if (!summarize.contains("HIGHLIGHT") || summarize.contains("NO_HIGHLIGHT")) return null;
		List<String> terms = ruleTerms(str("HIGHLIGHT_QUERY", str("SEARCH_QUERY")));
		terms.addAll(words(str("HIGHLIGHT_WORD")));
		return terms;
	}

	/** SR: the page FETCH_OFFSET, FETCH_COUNT of the documents, TOTAL_COUNT of them all */
	private void result(List<Map<String, String>> docs, int[] score) throws ISEServerException {
		int offset = offset();
		List<Map<String, String>> page = page(docs);
		Set<String> fields = new LinkedHashSet<String>();
		for (Map<String, String> doc : page) fields.addAll(doc.keySet());
		String[] names = fields.toArray(new String[0]);
		List<String> terms = highlightTerms();
		String[][] record = new String[page.size()][names.length];
		int[] rowId = new int[page.size()], rowScore = new int[page.size()];
		for (int i = 0; i < page.size(); i++) {
			for (int j = 0; j < names.length; j++) {
				String text = value(page.get(i), names[j]);
				record[i][j] = terms != null && (names[j].equals("title") || names[j].equals("body")) ? mark(text, terms) : text;
			}
			rowId[i] = offset + i + 1;
			rowScore[i] = score == null ? 0 : score[offset + i];
		}
		answer.put("TOTAL_COUNT", docs.size());
		answer.put("ROWID", rowId);
		answer.put("FIELD_NAME", names);
		answer.put("RESULT", record);
		answer.put("SCORE", rowScore);
	}

	private void search() throws ISEServerException {
		List<Map<String, String>> docs = documents();
		Condition rule = str("SEARCH_QUERY") == null ? null : Condition.parseRule(str("SEARCH_QUERY"));
		int[] score = new int[docs.size()];
		for (int i = 0; i < score.length; i++) score[i] = score(rule, docs.get(i), str("SEARCH_INDEX"));
		result(docs, score);
	}

	/** the documents of PKEY_LIST in its order; COMPACT_LEVEL 1 folds documents of the same body into the first */
	private void compactSearch() throws ISEServerException {
		Map<String, Map<String, String>> byID = new HashMap<String, Map<String, String>>();
		for (Map<String, String> doc : databases()) byID.put(value(doc, "article_id"), doc);
		List<Map<String, String>> docs = new ArrayList<Map<String, String>>();
		Map<String, List<String>> clones = new LinkedHashMap<String, List<String>>();
		for (String id : str("PKEY_LIST", "").split("\\s+")) {
			Map<String, String> doc = byID.get(id);
			if (doc == null || docs.contains(doc)) continue;
			String key = num("COMPACT_LEVEL", 0) > 0 ? value(doc, "body") : id;
			if (clones.containsKey(key)) {
				clones.get(key).add(id);
			} else {
				clones.put(key, new ArrayList<String>());
				docs.add(doc);
			}
		}
		result(docs, null);
		int offset = offset();
		List<List<String>> all = new ArrayList<List<String>>(clones.values());
		int size = ((String[][]) answer.get("RESULT")).length;
		int[] count = new int[size];
		String[][] pkey = new String[size][];
		for (int i = 0; i < size; i++) {
			pkey[i] = all.get(offset + i).toArray(new String[0]);
			count[i] = pkey[i].length;
		}
		answer.put("CLONE_PKEY_COUNT", count);
		answer.put("CLONE_PKEY", pkey);
	}

	/**
	 * the documents similar to TEXT_BUFFER by at least THRESHOLD (%): the share of the text's words found in
	 * COMP_FIELD_NAME (title and body), a word counting the COMP_FIELD_WEIGHT of the best field it is in
	 */
	private List<Map<String, String>> similar(List<Map<String, String>> docs) {
		Set<String> wanted = new LinkedHashSet<String>();
		if (strs("TEXT_BUFFER") != null) for (String text : strs("TEXT_BUFFER")) wanted.addAll(words(text));
		String[] fields = strs("COMP_FIELD_NAME") == null ? new String[] {"title", "body"} : strs("COMP_FIELD_NAME");
		int[] weight = new int[fields.length];
		int best = 1;
		for (int f = 0; f < fields.length; f++) {
			int[] given = (int[]) request.get("COMP_FIELD_WEIGHT");
			weight[f] = given != null && f < given.length ? given[f] : 1;
			best = Math.max(best, weight[f]);
		}
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		for (Map<String, String> doc : docs) {
			int found = 0;
			for (String word : wanted) {
				int w = 0;
				for (int f = 0; f < fields.length; f++) if (words(doc.get(fields[f])).contains(word)) w = Math.max(w, weight[f]);
				found += w;
			}
			int similarity = wanted.isEmpty() ? 0 : found * 100 / (wanted.size() * best);
			if (similarity > 0 && similarity >= num("THRESHOLD", 0)) {
				Map<String, String> one = new LinkedHashMap<String, String>(doc);
				one.put("similarity", Integer.toString(similarity));
				result.add(one);
			}
		}
		return result;
	}

	private void similarSearch() throws ISEServerException {
		List<Map<String, String>> docs = similar(documents());
		docs.sort(Comparator.comparingInt((Map<String, String> doc) -> Integer.parseInt(doc.get("similarity"))).reversed());
		int[] score = new int[docs.size()];
		for (int i = 0; i < score.length; i++) score[i] = Integer.parseInt(docs.get(i).remove("similarity"));
		result(docs, score);
	}

	// ---------------------------------------------------------------- trends and counts

	/** the days (yyyyMMdd) or hours (yyyyMMddHH) from..to */
	private static List<String> timeline(String from, String to) {
		List<String> times = new ArrayList<String>();
		if (from.length() == 10 || to.length() == 10) {
			LocalDateTime t = LocalDateTime.parse((from + "00").substring(0, 10) + "00", DateTimeFormatter.ofPattern("yyyyMMddHHmm"));
			String last = to.length() == 8 ? to + "23" : to;
			for (; t.format(HOUR).compareTo(last) <= 0; t = t.plusHours(1)) times.add(t.format(HOUR));
		} else {
			for (LocalDate d = LocalDate.parse(from, DAY); d.format(DAY).compareTo(to) <= 0; d = d.plusDays(1)) times.add(d.format(DAY));
		}
		return times;
	}

	private static String prefix(Map<String, String> doc, int length) {
		String date = value(doc, "create_date");
		return date.substring(0, Math.min(length, date.length()));
	}

	/** TR: the documents per day (or hour) of the period, by their sentiment; no period: the days of the documents */
	private void trend(List<Map<String, String>> docs, boolean hourly) {
		String from = str("PERIOD_FROM"), to = str("PERIOD_TO");
		if (from == null || to == null) {
			List<String> dates = new ArrayList<String>();
			for (Map<String, String> doc : docs) dates.add(prefix(doc, 8));
			Collections.sort(dates);
			if (from == null) from = dates.isEmpty() ? today() : dates.get(0);
			if (to == null) to = dates.isEmpty() ? today() : dates.get(dates.size() - 1);
		}
		if (hourly && from.length() == 8) from = from + "00";
		List<String> times = timeline(from, to);
		int[][] count = new int[4][times.size()];
		for (Map<String, String> doc : docs) {
			int i = times.indexOf(prefix(doc, from.length()));
			if (i < 0) continue;
			count[0][i]++;
			String sentiment = value(doc, "sentiment");
			count[sentiment.equals("1") ? 1 : sentiment.equals("2") ? 2 : 3][i]++;
		}
		answer.put("TIMELINE", times.toArray(new String[0]));
		answer.put("TREND_TOTAL", count[0]);
		answer.put("TREND_POSITIVE", count[1]);
		answer.put("TREND_NEGATIVE", count[2]);
		answer.put("TREND_NEUTRAL", count[3]);
	}

	private void documentCount(boolean hourly) {
		String from = hourly ? str("TARGET_DAYTIME") + "00" : str("DAYTIME_FROM");
		String to = hourly ? str("TARGET_DAYTIME") + "23" : str("DAYTIME_TO");
		List<String> times = timeline(from, to);
		int[] count = new int[times.size()];
		int total = 0;
		for (Map<String, String> doc : databases()) {
			int i = times.indexOf(prefix(doc, from.length()));
			if (i >= 0) {
				count[i]++;
				total++;
			}
		}
		answer.put("TOTAL_DOCUMENT_COUNT", total);
		if (!"NO".equals(str("WITH_DAILY_COUNT"))) {
			answer.put("TIMELINE", times.toArray(new String[0]));
			answer.put(hourly ? "HOURLY_DOCUMENT_COUNT" : "DAILY_DOCUMENT_COUNT", count);
		}
	}

	// ---------------------------------------------------------------- word lists

	/** TP: names with their counts, most first, paged; the other columns by name */
	private void list(String nameParam, Map<String, Integer> count, int max, Map<String, Map<String, Object>> columns) {
		List<String> names = new ArrayList<String>(count.keySet());
		names.sort(Comparator.comparing((String name) -> -count.get(name)).thenComparing(Comparator.naturalOrder()));
		if (max >= 0 && names.size() > max) names = names.subList(0, max);
		List<String> page = page(names);
		int[] freq = new int[page.size()];
		for (int i = 0; i < freq.length; i++) freq[i] = count.get(page.get(i));
		answer.put("TOTAL_COUNT", names.size());
		answer.put(nameParam, page.toArray(new String[0]));
		answer.put("FREQ", freq);
		for (Map.Entry<String, Map<String, Object>> column : columns.entrySet()) {
			boolean number = column.getKey().equals("TNO") || column.getKey().equals("SENTIMENT");
			Object values = number ? new int[page.size()] : new String[page.size()];
			for (int i = 0; i < page.size(); i++) {
				Object v = column.getValue().get(page.get(i));
				if (number) ((int[]) values)[i] = v == null ? 0 : (Integer) v;
				else ((String[]) values)[i] = v == null ? "" : (String) v;
			}
			answer.put(column.getKey(), values);
		}
	}

	/** topics: the words of the documents, stop words and the searched word aside */
	private void topics(boolean expand) throws ISEServerException {
		Set<String> stop = new LinkedHashSet<String>();
		for (String kind : new String[] {"stop", "base", "issue"})
			for (Map<String, String> row : dictionary("stop." + kind)) stop.add(value(row, "value"));
		List<Map<String, String>> docs;
		if (expand) {
			// the words that occur with the keyword
			Condition keyword = Condition.parseRule(str("SEARCH_QUERY", ""));
			docs = new ArrayList<Map<String, String>>();
			for (Map<String, String> doc : databases()) if (matches(keyword, doc, null)) docs.add(doc);
			stop.addAll(ruleTerms(str("SEARCH_QUERY")));
		} else {
			docs = documents();
		}
		if (str("FOCUS_TOPIC_NAME") != null) stop.add(str("FOCUS_TOPIC_NAME").toLowerCase());
		Map<String, Map<String, String>> topic = new HashMap<String, Map<String, String>>();
		for (Map<String, String> row : dictionary("topic")) topic.put(value(row, "term"), row);
		Map<String, Integer> count = new HashMap<String, Integer>();
		for (Map<String, String> doc : docs)
			for (String word : words(indexed(doc, null)))
				if (word.length() > 1 && !stop.contains(word) && (str("CATEGORY") == null || topic.containsKey(word) && str("CATEGORY").equals(topic.get(word).get("c1name"))))
					count.merge(word, 1, Integer::sum);
		Map<String, Map<String, Object>> columns = new LinkedHashMap<String, Map<String, Object>>();
		columns.put("TNO", new HashMap<String, Object>());
		columns.put("CATEGORY", new HashMap<String, Object>());
		for (String word : count.keySet()) {
			columns.get("TNO").put(word, store.termNo(word));
			if (topic.containsKey(word)) columns.get("CATEGORY").put(word, value(topic.get(word), "c1name"));
		}
		list("TOPIC", count, num("MAX_TOPIC_COUNT", -1), columns);
	}

	private static List<Map<String, String>> ofType(List<Map<String, String>> rows, String field, String type) {
		if (type == null) return rows;
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows) if (type.equals(row.get(field))) result.add(row);
		return result;
	}

	/** the words of a dictionary found in the documents, with a column of the dictionary */
	private void dictionaryWords(List<Map<String, String>> dictionary, String field, String column) throws ISEServerException {
		List<String> texts = new ArrayList<String>();
		for (Map<String, String> doc : documents()) texts.add(indexed(doc, null));
		Map<String, Integer> count = new HashMap<String, Integer>();
		Map<String, Object> values = new HashMap<String, Object>();
		for (Map<String, String> row : dictionary) {
			String word = value(row, row.containsKey("term") ? "term" : "name").toLowerCase();
			int n = 0;
			for (String text : texts) n += occurrences(text, word);
			if (n == 0) continue;
			count.put(word, n);
			values.put(word, field.equals("polarity") ? (Object) Integer.valueOf(value(row, field)) : value(row, field));
		}
		list("TOPIC", count, -1, Collections.singletonMap(column, values));
	}

	/** hashtags (field hashtag) or writers (writer_id, else site_id) counted over the documents */
	private void counted(String what, String nameParam, int max) throws ISEServerException {
		Map<String, Integer> count = new HashMap<String, Integer>();
		for (Map<String, String> doc : documents()) {
			if (what.equals("writer")) count.merge(doc.get("writer_id") != null ? doc.get("writer_id") : value(doc, "site_id"), 1, Integer::sum);
			else for (String tag : value(doc, "hashtag").split("[\\s,#]+")) if (!tag.isEmpty()) count.merge(tag, 1, Integer::sum);
		}
		list(nameParam, count, max, Collections.<String, Map<String, Object>>emptyMap());
	}

	// ---------------------------------------------------------------- text tools

	/** the text with each term marked <b>...</b> */
	private static String mark(String text, List<String> terms) {
		List<String> sorted = new ArrayList<String>(new LinkedHashSet<String>(terms));
		sorted.removeIf(String::isEmpty);
		if (text == null || sorted.isEmpty()) return text;
		sorted.sort(Comparator.comparingInt(String::length).reversed());
		StringBuilder regex = new StringBuilder();
		for (String term : sorted) regex.append(regex.length() == 0 ? "" : "|").append(Pattern.quote(term));
		return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(text).replaceAll("<b>$0</b>");
	}

	/** at most maxLen characters from the first term (all of it when maxLen <= 0), terms marked */
	private static String snippet(String text, List<String> terms, int maxLen) {
		if (text == null) return "";
		if (maxLen > 0 && text.length() > maxLen) {
			int first = text.length();
			for (String term : terms) {
				int i = text.toLowerCase().indexOf(term);
				if (i >= 0) first = Math.min(first, i);
			}
			int start = first == text.length() ? 0 : Math.min(first, text.length() - maxLen);
			text = text.substring(start, start + maxLen);
		}
		return mark(text, terms);
	}

	private void simulate() throws ISEServerException {
		String text = str("TEXT_BUFFER", "");
		Condition rule = Condition.parseRule(str("SEARCH_QUERY", ""));
		if (rule.test(has(text.toLowerCase(), false), null)) answer.put("RESULT", mark(text, ruleTerms(str("SEARCH_QUERY"))));
	}

	private void checkRule() {
		String error = Condition.checkRule(str("BRAND_RULE", ""));
		answer.put("RESULT", error == null ? "OK" : "FAIL");
		if (error != null) answer.put("FAIL_MESSAGE", error);
	}

	private void morpheme() {
		List<String> token = new ArrayList<String>(), tag = new ArrayList<String>();
		List<Integer> offset = new ArrayList<Integer>();
		Matcher m = WORD.matcher(str("TEXT_BUFFER", ""));
		while (m.find()) {
			token.add(m.group());
			tag.add(m.group().matches("\\p{N}+") ? "SN" : m.group().matches("[A-Za-z]+") ? "SL" : "NNG");
			offset.add(m.start());
		}
		answer.put("TOKEN", token.toArray(new String[0]));
		answer.put("SYNTAG", tag.toArray(new String[0]));
		answer.put("WORD_OFFSET", offset.stream().mapToInt(Integer::intValue).toArray());
	}

	private void diff() {
		String before = str("TOKEN_BUFFER_BEFORE", ""), after = str("TOKEN_BUFFER_AFTER", "");
		answer.put("HIGHLIGHT_BEFORE", markMissing(before, words(after)));
		answer.put("HIGHLIGHT_AFTER", markMissing(after, words(before)));
	}

	/** the text with its words that are not in others marked */
	private static String markMissing(String text, List<String> others) {
		StringBuffer out = new StringBuffer();
		Matcher m = WORD.matcher(text);
		while (m.find()) m.appendReplacement(out, others.contains(m.group().toLowerCase()) ? "$0" : "<b>$0</b>");
		return m.appendTail(out).toString();
	}

	/** the dictionary words in TEXT_BUFFER; with SEARCH_QUERY only in a text it matches, near its words by PROXIMITY_LEVEL */
	private void extract(String kind) throws ISEServerException {
		String text = str("TEXT_BUFFER", "").toLowerCase();
		List<int[]> near = null;
		if (str("SEARCH_QUERY") != null) {
			if (!Condition.parseRule(str("SEARCH_QUERY")).test(has(text, false), null)) text = "";
			int proximity = num("PROXIMITY_LEVEL", -1);
			if (proximity >= 0) {
				near = new ArrayList<int[]>();
				List<int[]> spans = new ArrayList<int[]>();
				Matcher m = WORD.matcher(text);
				while (m.find()) spans.add(new int[] {m.start(), m.end()});
				for (String term : ruleTerms(str("SEARCH_QUERY")))
					for (int i = 0; i < spans.size(); i++)
						if (text.substring(spans.get(i)[0], spans.get(i)[1]).contains(term))
							near.add(new int[] {spans.get(Math.max(0, i - proximity))[0], spans.get(Math.min(spans.size() - 1, i + proximity))[1]});
			}
		}
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		List<Integer> offset = new ArrayList<Integer>();
		for (Map<String, String> row : dictionary(kind)) {
			int at = text.indexOf(value(row, "term"));
			while (at >= 0 && near != null && !inside(near, at)) at = text.indexOf(value(row, "term"), at + 1);
			if (at >= 0 && !value(row, "term").isEmpty()) {
				found.add(row);
				offset.add(at);
			}
		}
		answer.put("TOPIC_NAME", column(found, "term"));
		answer.put("TOPIC_NO", numbers(column(found, "tno")));
		if (kind.equals("topic")) {
			answer.put("TOPIC_CATEGORY", column(found, "c1name"));
			answer.put("TOPIC_WORD_OFFSET", offset.stream().mapToInt(Integer::intValue).toArray());
			List<Map<String, String>> stops = new ArrayList<Map<String, String>>();
			for (String stopKind : new String[] {"stop", "base", "issue"})
				for (Map<String, String> row : dictionary("stop." + stopKind))
					if (text.contains(value(row, "value"))) stops.add(row);
			answer.put("STOP_TOPIC_NAME", column(stops, "value"));
			answer.put("STOP_TOPIC_NO", numbers(column(stops, "tno")));
		} else if (kind.equals("sentiment")) {
			answer.put("TOPIC_POLARITY", numbers(column(found, "polarity")));
			answer.put("TOPIC_INTENSITY", numbers(column(found, "intensity")));
			answer.put("TOPIC_CLICHE", numbers(column(found, "cliche")));
		} else {
			answer.put("TOPIC_TYPE", column(found, "type"));
		}
	}

	private static boolean inside(List<int[]> spans, int at) {
		for (int[] span : spans) if (at >= span[0] && at < span[1]) return true;
		return false;
	}

	private static String[] column(List<Map<String, String>> rows, String field) {
		String[] values = new String[rows.size()];
		for (int i = 0; i < values.length; i++) values[i] = value(rows.get(i), field);
		return values;
	}

	private static int[] numbers(String[] values) {
		int[] numbers = new int[values.length];
		for (int i = 0; i < values.length; i++) numbers[i] = values[i].isEmpty() ? 0 : Integer.parseInt(values[i]);
		return numbers;
	}

	// ---------------------------------------------------------------- MYDB

	/** a WHERE_CLAUSE: [where] predicate [order by ...] */
	private List<Map<String, String>> where(List<Map<String, String>> rows, String clause) throws ISEServerException {
		clause = clause == null ? "" : clause.trim();
		String order = null;
		Matcher m = Pattern.compile("(?is)(.*?)\\s*\\border\\s+by\\s+(.*)").matcher(clause);
		if (m.matches()) {
			clause = m.group(1);
			order = m.group(2);
		}
		clause = clause.replaceFirst("(?i)^where\\s+", "");
		Condition condition = clause.isEmpty() ? null : Condition.parsePredicate(clause);
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows) if (condition == null || condition.test(null, row)) result.add(row);
		if (order != null) sort(result, order, null, null);
		return result;
	}

	/** SEL: the fields of the page FETCH_OFFSET, FETCH_COUNT of the rows */
	private void selected(List<Map<String, String>> rows, String[] fields) {
		List<Map<String, String>> page = page(rows);
		String[][] record = new String[page.size()][fields.length];
		for (int i = 0; i < record.length; i++)
			for (int j = 0; j < fields.length; j++) record[i][j] = value(page.get(i), fields[j].toLowerCase());
		answer.put("TOTAL_COUNT", rows.size());
		answer.put("FETCH_COUNT", record.length);
		answer.put("FIELD_NAME", fields);
		answer.put("RESULT", record);
	}

	private void mydbSelect() throws ISEServerException {
		selected(where(store.table(str("DBFILE"), str("TABLE_NAME")), str("WHERE_CLAUSE")), str("FETCH_FIELD_LIST", "").split("\\s+"));
	}

	private void mydbInsert(String[][] rows) {
		String[] fields = str("FIELD_LIST", "").split("\\s+");
		for (String[] row : rows) store.insert(str("DBFILE"), str("TABLE_NAME"), fields, row);
		answer.put("RESULT", "OK");
	}

	private void mydbUpdate() throws ISEServerException {
		String[] fields = str("FIELD_LIST", "").split("\\s+");
		List<Map<String, String>> rows = where(store.table(str("DBFILE"), str("TABLE_NAME")), str("WHERE_CLAUSE"));
		for (Map<String, String> row : rows)
			for (int i = 0; i < fields.length; i++) row.put(fields[i].toLowerCase(), strs("VALUES")[i]);
		answer.put("RESULT", "OK");
		answer.put("AFFECTED_COUNT", rows.size());
	}

	private void mydbDelete() throws ISEServerException {
		List<Map<String, String>> table = store.table(str("DBFILE"), str("TABLE_NAME"));
		List<Map<String, String>> rows = where(table, str("WHERE_CLAUSE"));
		table.removeAll(rows);
		answer.put("RESULT", "OK");
		answer.put("AFFECTED_COUNT", rows.size());
	}

	/** select count(...) | fields from table [where ...] */
	private void mydbQuery() throws ISEServerException {
		Matcher m = Pattern.compile("(?is)\\s*select\\s+(.+?)\\s+from\\s+(\\S+)\\s*(.*)").matcher(str("QUERY", ""));
		if (!m.matches()) throw new ISEServerException("(E3001) not a query the engine runs: " + str("QUERY"));
		List<Map<String, String>> rows = where(store.table(str("DBFILE"), m.group(2)), m.group(3));
		answer.put("AFFECTED_COUNT", rows.size());
		if (m.group(1).toLowerCase().startsWith("count(")) {
			Map<String, String> count = new HashMap<String, String>();
			count.put("count", Integer.toString(rows.size()));
			rows = Collections.singletonList(count);
			selected(rows, new String[] {"count"});
		} else {
			selected(rows, m.group(1).trim().split("[\\s,]+"));
		}
	}

	// ---------------------------------------------------------------- DATLIB dictionaries

	private List<Map<String, String>> dictionary(String kind) {
		return store.table(DATLIB, kind);
	}

	private static Map<String, String> find(List<Map<String, String>> rows, String field, String value) {
		for (Map<String, String> row : rows) if (value(row, field).equals(value)) return row;
		return null;
	}

	/** adds the word, numbered as the term, with the fields given by request name; a word that is there stays */
	private Map<String, String> insertWord(String kind, String word, String... fieldAndParam) {
		word = word == null ? "" : word.trim().toLowerCase();
		if (word.isEmpty() || find(dictionary(kind), "term", word) != null) return null;
		Map<String, String> row = store.insert(DATLIB, kind, new String[] {"tno", "term", "daytime"},
				new String[] {Integer.toString(store.termNo(word)), word, today()});
		set(row, fieldAndParam);
		return row;
	}

	private void set(Map<String, String> row, String... fieldAndParam) {
		for (int i = 0; i < fieldAndParam.length; i += 2) {
			Object value = request.get(fieldAndParam[i + 1]);
			if (value == null) continue;
			if (fieldAndParam[i].equals("cliche")) value = "yes".equals(value) ? "1" : "no".equals(value) ? "0" : value;
			row.put(fieldAndParam[i], value.toString());
		}
	}

	private void updateWord(String kind, String... fieldAndParam) {
		Map<String, String> row = find(dictionary(kind), "tno", Integer.toString(num("TNO", 0)));
		if (row != null) set(row, fieldAndParam);
	}

	private int delete(List<Map<String, String>> rows, String field, String value) {
		int before = rows.size();
		rows.removeIf(row -> value(row, field).equals(value));
		return before - rows.size();
	}

	private void insertTopic() {
		boolean added = false;
		for (String word : str("TEXT_BUFFER", "").split("yes".equals(str("BULK")) ? "[\\r\\n]+" : "$^")) {
			Map<String, String> row = insertWord("topic", word, "c1name", "C1NAME", "c2name", "C2NAME", "c3name", "C3NAME", "worker", "WORKER");
			if (row != null) row.put("score", Integer.toString(num("SCORE", 1)));
			added |= row != null;
		}
		answer.put("RESULT", new int[] {added ? 0 : 1});
	}

	private void insertPredicate() {
		Map<String, String> row = insertWord("predicate", str("PREDICATE"), "polarity", "POLARITY");
		if (row != null) row.put("predicate", row.get("term"));
		answer.put("RESULT", row != null ? "OK" : "(E5110) the predicate is there already");
	}

	/** FIND_TERM, SELECT_QUERY, ORDER_BY_QUERY and the page; the answer's names with their fields */
	private void selectWords(String kind, String... paramAndField) throws ISEServerException {
		String word = kind.startsWith("stop.") ? "value" : kind.equals("predicate") ? "predicate" : "term";
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : where(dictionary(kind), str("SELECT_QUERY")))
			if ((str("FIND_TERM") == null || value(row, word).contains(str("FIND_TERM").toLowerCase()))
					&& (str("CATEGORY") == null || str("CATEGORY").equals(row.get("category")))) rows.add(row);
		sort(rows, str("ORDER_BY_QUERY", "tno"), null, null);
		List<Map<String, String>> page = page(rows);
		answer.put("TOTAL_COUNT", rows.size());
		for (int i = 0; i < paramAndField.length; i += 2) {
			String[] values = column(page, paramAndField[i + 1]);
			boolean number = paramAndField[i + 1].matches("tno|polarity|intensity|cliche|score|daytime");
			answer.put(paramAndField[i], number ? numbers(values) : values);
		}
	}

	private void selectStop() throws ISEServerException {
		selectWords("stop." + str("TABLE_NAME"), "TOPIC", "value", "TNO", "tno", "DAYTIME", "daytime");
	}

	/** the stop word of TOPIC_NAME, or of the term numbered TOPIC_NO, in the list TABLE_NAME (for CATEGORY_LIST) */
	private String stopWord() throws ISEServerException {
		if (str("TOPIC_NAME") != null) return str("TOPIC_NAME").toLowerCase();
		String word = store.term(num("TOPIC_NO", 0));
		if (word == null) throw new ISEServerException("(E2011) no topic numbered " + num("TOPIC_NO", 0));
		return word;
	}

	private void insertStop() throws ISEServerException {
		String word = stopWord();
		List<Map<String, String>> rows = dictionary("stop." + str("TABLE_NAME"));
		for (Map<String, String> row : rows)
			if (value(row, "value").equals(word) && value(row, "category").equals(str("CATEGORY_LIST", ""))) return;
		store.insert(DATLIB, "stop." + str("TABLE_NAME"), new String[] {"tno", "value", "daytime", "category"},
				new String[] {Integer.toString(store.termNo(word)), word, today(), str("CATEGORY_LIST")});
	}

	private void deleteStop() throws ISEServerException {
		String word = stopWord();
		dictionary("stop." + str("TABLE_NAME")).removeIf(row -> value(row, "value").equals(word)
				&& (str("CATEGORY_LIST") == null || str("CATEGORY_LIST").equals(row.get("category"))));
	}
}
