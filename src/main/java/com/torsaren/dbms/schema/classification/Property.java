/*
 * Holds a property's ID, name, rule text and creation date, plus the ID of its group; setters
 * store their arguments and getters return them unchanged, so each getter returns null until it is
 * set.
 */
package com.torsaren.dbms.schema.classification;

import com.torsaren.dbms.schema.Schema;

public class Property extends Schema {
	/**
	 * groupID is a String here, unlike the int groupID in Group and UserCategory.
	 */
	private String groupID;
	private String propertyID;
	private String propertyName;
	private String propertyRule;
	private String createDate;

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public void setPropertyID(String propertyID) {
		this.propertyID = propertyID;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public void setPropertyRule(String propertyRule) {
		this.propertyRule = propertyRule;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getPropertyID() {
		return propertyID;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public String getPropertyRule() {
		return propertyRule;
	}

	public String getGroupID() {
		return groupID;
	}
}
