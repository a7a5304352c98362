/*
 * Stores one group's settings as raw values set through setters. groupCD and ownerType are kept as
 * strings and converted to CodeGroup and OwnerType by each getter call, so the setter and getter
 * types differ. groupName, createDate, createUserID and userID read as "" when unset, while siteID
 * returns null as stored. Parent, default, depth and sort values are plain ints that read 0 until
 * set.
 */
package com.torsaren.dbms.schema.classification;

import com.torsaren.constant.CodeGroup;
import com.torsaren.constant.OwnerType;
import com.torsaren.dbms.schema.Schema;

public class Group extends Schema{
    private int groupID;
	private String groupName;
	private String groupCD;
	private int sortOrder;
	private String createDate;
	private String createUserID;
	private int groupDepth;
	/**
	 * parentGroupID and groupDepth are independent fields with no link kept between them here, so
	 * a caller that moves a group must update both.
	 */
	private int parentGroupID;
	private int defaultGroupID;
	private String userID;
	private String siteID;
	private String ownerType;

	/**
	 * This is the only String getter in this class with no fallback to "", so it can return null.
	 */
	public String getSiteID() {
		return siteID;
	}

	public void setSiteID(String siteID) {
		this.siteID = siteID;
	}

	public String getGroupName() {
    	return (groupName == null) ? "" : groupName;
	}

	public void setGroupName(String groupName) {
    	this.groupName = groupName;
	}

    public int getSortOrder() {
    	return sortOrder;
	}

    public void setSortOrder(int sortOrder) {
    	this.sortOrder = sortOrder;
	}

    public String getCreateDate() {
    	return (createDate == null) ? "" : createDate;
	}

    public void setCreateDate(String createDate) {
    	this.createDate = createDate;
	}

    public String getCreateUserID() {
   		return (createUserID == null) ? "" : createUserID;
	}

    public void setCreateUserID(String createUserID) {
    	this.createUserID = createUserID;
	}

    public int getGroupDepth() {
    	return groupDepth;
    }

    public void setGroupDepth(int groupDepth) {
    	this.groupDepth = groupDepth;
    }

    public int getParentGroupID() {
    	return parentGroupID;
	}

    public void setParentGroupID(int parentGroupID) {
    	this.parentGroupID = parentGroupID;
	}

    public int getDefaultGroupID() {
    	return defaultGroupID;
	}

    public void setDefaultGroupID(int defaultGroupID) {
    	this.defaultGroupID = defaultGroupID;
	}

    public String getUserID() {
    	return (userID == null)? "" : userID;
	}

    public void setUserID(String userID) {
    	this.userID = userID;
	}

    /**
     * Parses on each call, and setGroupCD stores any string unchecked, so any invalid code is met
     * by CodeGroup.parse here and not when it is set; getOwnerType works the same way with
     * OwnerType.parse.
     */
    public CodeGroup getGroupCD(){
    	return CodeGroup.parse(groupCD);
    }

    public void setGroupCD(String groupCD) {
    	this.groupCD = groupCD;
    }

    public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}

	public OwnerType getOwnerType() {
		return OwnerType.parse(ownerType);
	}

	public void setOwnerType(String ownerType) {
		this.ownerType = ownerType;
	}

}
