/*
 * Ties a category ID, a default category ID, a group ID and a site ID together under its own
 * userCategoryID, with a sort order. ownerType and siteType are stored as raw strings and
 * converted when read. getOwnerType passes the stored value straight to OwnerType.parse, while
 * getSiteType checks for null first. Only categoryName has a fallback to "".
 */
package com.torsaren.dbms.schema.classification;

import com.torsaren.constant.OwnerType;
import com.torsaren.constant.site.SiteType;
import com.torsaren.dbms.schema.Schema;

public class UserCategory extends Schema{
	private int userCategoryID;
	private int domainID;
    private int defaultCategoryID;
	private int categoryID;
	private String categoryName;
	private int groupID;
	private String siteID;
	private int sortOrder;
	private String ownerType;
	private String siteType;

	public int getUserCategoryID() {
		return userCategoryID;
	}

	public void setUserCategoryID(int userCategoryID) {
		this.userCategoryID = userCategoryID;
	}

	public int getCategoryID() {
		return categoryID;
	}

	public void setCategoryID(int categoryID) {
		this.categoryID = categoryID;
	}

	public int getDefaultCategoryID() {
		return defaultCategoryID;
	}

	public void setDefaultCategoryID(int defaultCategoryID) {
		this.defaultCategoryID = defaultCategoryID;
	}

	public String getCategoryName() {
		return (categoryName == null)? "" : categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public int getGroupID() {
		return groupID;
	}

	/**
	 * Stores the value under groupID; the parameter name only differs in spelling.
	 */
	public void setGroupID(int group_id) {
		this.groupID = group_id;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setSiteType(String siteType) {
		this.siteType = siteType;
	}

	public int getDomainID() {
		return domainID;
	}

	public void setDomainID(int domainID) {
		this.domainID = domainID;
	}

	public OwnerType getOwnerType() {
		return OwnerType.parse(ownerType);
	}

	public void setOwnerType(String ownerType) {
		this.ownerType = ownerType;
	}

	public String getSiteID() {
		return siteID;
	}

	public void setSiteID(String siteID) {
		this.siteID = siteID;
	}

    /**
     * An unset siteType returns null without calling SiteType.parse, so callers must handle a null
     * result; any non-null string, including "", is passed to parse.
     */
    public SiteType getSiteType(){
        if(siteType != null) return SiteType.parse(siteType);

        return null;
    }

}
