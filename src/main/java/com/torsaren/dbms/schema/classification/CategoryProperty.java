/*
 * Links a category to a property within a domain and carries both names; values are only stored
 * and returned. Unlike Category, its String getters return null when unset, and the int IDs read
 * as 0.
 */
package com.torsaren.dbms.schema.classification;

import com.torsaren.dbms.schema.Schema;

public class CategoryProperty extends Schema {
	/**
	 * The category-property and property IDs are Strings, as in Property, while the category and
	 * domain IDs are ints, as in Category.
	 */
	private String categoryPropertyID;
	private int domainID;
	private int categoryID;
	private String propertyID;
	private String categoryName;
	private String propertyName;

	public void setCategoryID(int categoryID) {
		this.categoryID = categoryID;
	}

	public void setCategoryPropertyID(String categoryPropertyID) {
		this.categoryPropertyID = categoryPropertyID;
	}

	public void setPropertyID(String propertyID) {
		this.propertyID = propertyID;
	}

	public void setDomainID(int domainID){
		this.domainID = domainID;
	}

	public void setCategoryName(String categoryName){
		this.categoryName = categoryName;
	}

	public void setPropertyName(String propertyName){
		this.propertyName = propertyName;
	}

	public int getCategoryID() {
		return categoryID;
	}

	public String getCategoryPropertyID() {
		return categoryPropertyID;
	}

	public String getPropertyID() {
		return propertyID;
	}

	public String getCategoryName(){
		return categoryName;
	}

	public String getPropertyName(){
		return propertyName;
	}

	public int getDomainID(){
		return domainID;
	}
}
