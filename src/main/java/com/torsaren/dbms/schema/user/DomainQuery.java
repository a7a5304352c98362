/*
 * Holds one named set of analysis query strings (search, exclude, filter, select) tied to a domain
 * and a query ID. It is filled either through the no-argument constructor and setters or in one
 * step through the full constructor. The Html getters return display copies with angle brackets
 * turned into entities, leaving the stored values untouched.
 */
package com.torsaren.dbms.schema.user;

/**
 * 작업한 분석을 위한 질의를 저장
 * 
 * 
 */
public class DomainQuery {
	 
	private int queryID;
	private int domainID;
	private String name; 
	private String searchQuery;
	private String excludeQuery;
	private String filterQuery;
	private String selectQuery;
	
	/**
	 * Leaves queryID and domainID at 0 and every query string null until the setters are called.
	 */
	public DomainQuery() {		
	}
	
	/**
	 * All four query parameters are Strings, so passing them out of the search, exclude, filter,
	 * select order still compiles but stores them in the wrong fields.
	 */
	public DomainQuery(int queryID, int domainID, String name, String searchQuery, String excludeQuery, String filterQuery, String selectQuery) {
		this.queryID = queryID;
		this.domainID = domainID;
		this.name = name;
		this.searchQuery = searchQuery;
		this.excludeQuery = excludeQuery;
		this.filterQuery = filterQuery;
		this.selectQuery = selectQuery;
	}
	
	/**
	 * @param domainID the domainID to set
	 */
	public void setDomainID(int domainID) {
		this.domainID = domainID;
	}

	/**
	 * @param excludeQuery the excludeQuery to set
	 */
	public void setExcludeQuery(String excludeQuery) {
		this.excludeQuery = excludeQuery;
	}
	
	public void setFilterQuery(String filterQuery) {
		this.filterQuery = filterQuery;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	public void setQueryID(int queryID) {
		this.queryID = queryID;
	}

	/**
	 * @param searchQuery the searchQuery to set
	 */
	public void setSearchQuery(String searchQuery) {
		this.searchQuery = searchQuery;
	}

	/**
	 * @param selectQuery the selectQuery to set
	 */
	public void setSelectQuery(String selectQuery) {
		this.selectQuery = selectQuery;
	}

	public int getDomainID() {
		return domainID;
	}

	public String getExcludeQuery() {
		return excludeQuery;
	}
	
	public String getFilterQuery() {
		return filterQuery;
	}

	public String getName() {
		return name;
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
	
	///////////////////////////////////////////////////////////////////
	public String getSearchQueryHtml() {
		// Null passes through as null; otherwise only angle brackets are replaced, so "a<b"
		// becomes "a&lt;b" and other characters are unchanged.
		return (searchQuery == null) ? searchQuery : searchQuery.replace("<", "&lt;").replace(">", "&gt;");
	}
	
	public String getExcludeQueryHtml() {
		return (excludeQuery == null) ? excludeQuery : excludeQuery.replace("<", "&lt;").replace(">", "&gt;");
	}
	
	public String getSelectQueryHtml() {
		return (selectQuery == null) ? selectQuery : selectQuery.replace("<", "&lt;").replace(">", "&gt;");
	}
	
	public String getFilterQueryHtml() {
		return (filterQuery == null) ? filterQuery : filterQuery.replace("<", "&lt;").replace(">", "&gt;");
	}
}
