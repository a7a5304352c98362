package com.torsaren.dbms.schema.user;

import com.torsaren.util.DateUtil;

/**
 * APIClient 테이블 조회 및 저장
 * 
 *
 */
public class ApiClient {
	private String apiClientID;
	private int domainID;
	private String createDate;
	private String fromDate;
	private String toDate;
	private String action;
	
	/**
	 * @param apiClientID the apiClientID to set
	 */
	public void setApiClientID(String apiClientID) {
		this.apiClientID = apiClientID;
	}

	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
	 * @param domainID the domainID to set
	 */
	public void setDomainID(int domainID) {
		this.domainID = domainID;
	}
	
	/**
	 * @param toDate the toDate to set
	 */
	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	/**
	 * @param action the action to set
	 */
	public void setAction(String action) {
		// An empty string is stored as null, so isAllowedAction treats "" and null the same way:
		// no restriction.
		this.action = (action == null || action.isEmpty()) ? null : action;
	}

	/**
	 * @param fromDate the fromDate to set
	 */
	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	/**
	 * @return the apiClientID
	 */
	public String getApiClientID() {
		return apiClientID;
	}

	/**
	 * @return the createDate
	 */
	public String getCreateDate() {
		return createDate;
	}	

	/**
	 * @return the domainID
	 */
	public int getDomainID() {
		return domainID;
	}

	/**
	 * @return the action
	 */
	public String getAction() {
		return action;
	}

	/**
	 * @return the fromDate
	 */
	public String getFromDate() {
		return fromDate;
	}

	/**
	 * @return the toDate
	 */
	public String getToDate() {
		return toDate;
	}

	// ////////////////////////////////////////////////////////////////////////
	// 조회 결과의 메소드
	// ////////////////////////////////////////////////////////////////////////
	/**
	 * 생성된 날
	 * @return
	 */
	public String getFormedCreateDate() {
		return DateUtil.formatDate(createDate, "-");
	}
	
	/**
	 * return true if this APIClient can do the action
	 * @param action
	 * @return
	 */
	public boolean isAllowedAction(String action) {
		// No action list means this client may perform every action.
		if(this.action == null) {
			return true;
		}
		
		// Entries are split on any run of commas or whitespace, so "read, write" gives "read" and
		// "write". Matching is exact and case-sensitive. A leading separator yields an empty first
		// token, which matches only an empty action.
		String [] token = this.action.split("[\\s,]+");
		for(String one : token) {
			if(one.equals(action)) {
				return true;
			}
		}
		return false;
	}	
}
