/*
 * Group row pairing an id string with a display name; both are plain fields with setters and
 * getters and no conversion.
 */
package com.torsaren.dbms.schema.classification;

import com.torsaren.dbms.schema.Schema;

public class PropertyGroup extends Schema {
	private String groupID;
	private String groupName;

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupID() {
		return groupID;
	}

	public String getGroupName() {
		return groupName;
	}
}
