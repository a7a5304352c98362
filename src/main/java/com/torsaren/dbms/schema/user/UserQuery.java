/*
 * Holds one user's chart query settings: a name, search, exclude, filter, select and hashtag
 * queries, and a modify date kept as a plain string. There is no constructor, so fields stay null
 * or 0 until set. Every Html getter routes through encodeHtml to produce a display copy with angle
 * brackets escaped.
 */
package com.torsaren.dbms.schema.user;

/**
 * 차트 분석을 위한 쿼리 설정값들
 * 
 * 
 */
public class UserQuery {

	private int queryID;
	private String name;
	private String searchQuery;
	private String excludeQuery;
	private String filterQuery;
	private String selectQuery;
	private String hashtagQuery;
	private String modifyDate;

	public void setExcludeQuery(String query) {
		excludeQuery = query;
	}

	public void setFilterQuery(String query) {
		filterQuery = query;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQueryID(int qid) {
		queryID = qid;
	}

	public void setSearchQuery(String query) {
		searchQuery = query;
	}

	public void setSelectQuery(String query) {
		selectQuery = query;
	}

	public void setHashtagQuery(String query) {
		hashtagQuery = query;
	}
	
	public void setModifyDate(String date) {
		modifyDate = date;
	}

	public String getExcludeQuery() {
		return excludeQuery;
	}

	public String getFilterQuery() {
		return filterQuery;
	}

	public String getHashtagQuery() {
		return hashtagQuery;
	}

	public int getQueryID() {
		return queryID;
	}

	public String getSearchQuery() {
		return searchQuery;
	}

	public String getSelectQuery() {
		return selectQuery;
	}

//////////////////////////////////////////////////////////////////
	private String encodeHtml(String str) {
		if(str == null) {
			return null;
		} else {
			return str.replace("<", "&lt;").replace(">", "&gt;");
		}
	}
	
	public String getSearchQueryHtml() {
		return encodeHtml(searchQuery);
	}
	
	public String getExcludeQueryHtml() {
		return encodeHtml(excludeQuery);
	}
	
	public String getFilterQueryHtml() {
		return encodeHtml(filterQuery);
	}
	
	public String getSelectQueryHtml() {
		return encodeHtml(selectQuery);
	}

	public String getHashtagQueryHtml() {
		return encodeHtml(hashtagQuery);
	}
	
	public String getName() {
		return name;
	}

	public String getModifyDate() {
		return modifyDate;
	}
}
