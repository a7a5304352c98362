/*
 * Part of the stand-in for the ISE engine (com.muhayu.ise.client), which can't be had.
 * The data of one engine address, in memory: tables of rows (field -> value) in named databases
 * (the media databases twit, fbook, media, ..., the MYDB files IMAGE.LIB and topic_bcast, and DATLIB for the
 * dictionaries), and the numbers (TNO) the engine gives its terms.
 */
package com.muhayu.ise.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
	private static final Map<String, Store> STORES = new HashMap<String, Store>();

	private final Map<String, List<Map<String, String>>> tables = new HashMap<String, List<Map<String, String>>>();
	private final Map<String, Integer> lastNo = new HashMap<String, Integer>();
	private final Map<String, Integer> termNo = new HashMap<String, Integer>();
	private final List<String> terms = new ArrayList<String>();

	/** the engine at an address; it starts empty */
	static synchronized Store at(String address) {
		Store store = STORES.get(address);
		if (store == null) {
			store = new Store();
			STORES.put(address, store);
		}
		return store;
	}

	/** the rows of a table (created empty when first named) */
	List<Map<String, String>> table(String dbfile, String table) {
		String key = dbfile + "/" + table;
		List<Map<String, String>> rows = tables.get(key);
		if (rows == null) {
			rows = new ArrayList<Map<String, String>>();
			tables.put(key, rows);
		}
		return rows;
	}

	/** every row of a database, whatever its table */
	List<Map<String, String>> database(String dbfile) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map.Entry<String, List<Map<String, String>>> one : tables.entrySet())
			if (one.getKey().startsWith(dbfile + "/")) rows.addAll(one.getValue());
		return rows;
	}

	/** adds a row; it is numbered (tno) in its table unless it has a number */
	Map<String, String> insert(String dbfile, String table, String[] fields, String[] values) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		for (int i = 0; i < fields.length; i++) row.put(fields[i].toLowerCase(), i < values.length ? values[i] : null);
		String key = dbfile + "/" + table;
		int no = lastNo.containsKey(key) ? lastNo.get(key) + 1 : 1;
		if (row.get("tno") == null) row.put("tno", Integer.toString(no));
		lastNo.put(key, Math.max(no, Integer.parseInt(row.get("tno"))));
		table(dbfile, table).add(row);
		return row;
	}

	/** the number of a term (lower case), the same wherever the engine shows it */
	int termNo(String term) {
		Integer no = termNo.get(term);
		if (no == null) {
			terms.add(term);
			no = terms.size();
			termNo.put(term, no);
		}
		return no;
	}

	/** the term of a number, or null */
	String term(int no) {
		return no > 0 && no <= terms.size() ? terms.get(no - 1) : null;
	}
}
