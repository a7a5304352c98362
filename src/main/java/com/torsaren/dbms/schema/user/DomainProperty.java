/*
 * Name/value row belonging to one domain through domainID; unlike the ids, name and value have
 * package access, so same-package code can read them without the getters.
 */
package com.torsaren.dbms.schema.user;

import com.torsaren.dbms.schema.Schema;

/**
 * 도메인별 속성 (NAME: DomainPropertyType)
 */
public class DomainProperty extends Schema {
	private int id;
	private int domainID;
	String name;
	String value;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDomainID() {
		return domainID;
	}

	public void setDomainID(int domainID) {
		this.domainID = domainID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
