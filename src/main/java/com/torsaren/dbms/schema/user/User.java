/*
 * User row with identity, contact details, company and domain ids, a level code, a login limit and
 * a status. Most fields pass straight through. The level code and status are strings stored by
 * their setters and handed out only as enums, parsed on each read.
 */
package com.torsaren.dbms.schema.user;

import com.torsaren.constant.FlagType;
import com.torsaren.constant.service.UserLevel;
import com.torsaren.dbms.schema.Schema;

/**
 * 사용자 (USERS)
 */
public class User extends Schema {
	private String userID;
	private String userName;
	private String password;
	private String department;
	private String cellPhone;
	private String email;
	/**
	 * companyID and domainID are ints and read 0 when a row leaves them unset.
	 */
	private int companyID;
	private int domainID;
	private String userLevelCD;
	private String externalConn;
	private int loginLimit;
	private String status;
	private String createUserID;
	private String createDate;

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getCompanyID() {
		return companyID;
	}

	public void setCompanyID(int companyID) {
		this.companyID = companyID;
	}

	public int getDomainID() {
		return domainID;
	}

	public void setDomainID(int domainID) {
		this.domainID = domainID;
	}

	/**
	 * Reads the code stored by setUserLevelCD, and no getter returns the raw code; "S" gives
	 * SUPER_USER and any other code, null included, gives null.
	 */
	public UserLevel getUserLevelType() {
		return UserLevel.parse(userLevelCD);
	}

	public void setUserLevelCD(String userLevelCD) {
		this.userLevelCD = userLevelCD;
	}

	public String getExternalConn() {
		return externalConn;
	}

	public void setExternalConn(String externalConn) {
		this.externalConn = externalConn;
	}

	/**
	 * Plain int, 0 until set; this class enforces no limit itself.
	 */
	public int getLoginLimit() {
		return loginLimit;
	}

	public void setLoginLimit(int loginLimit) {
		this.loginLimit = loginLimit;
	}

	/**
	 * Status is stored raw and returned only after FlagType.parse.
	 */
	public FlagType getStatus() {
		return FlagType.parse(status);
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreateUserID() {
		return createUserID;
	}

	public void setCreateUserID(String createUserID) {
		this.createUserID = createUserID;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
