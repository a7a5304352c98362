/*
 * Holds one category's values in mutable fields that are filled through setters. Most String
 * getters return "" instead of null, so callers can compare or concatenate without null checks.
 * The status is stored as the raw string and read two ways: getStatus converts it through
 * FlagType.parse on each call, while getActive compares it directly with "T". getCategoryRule is a
 * second name for the synonym value.
 */
package com.torsaren.dbms.schema.classification;

import com.torsaren.constant.FlagType;
import com.torsaren.dbms.schema.Schema;

public class Category extends Schema{
	/**
	 * domainID, categoryID and reputationID are primitives, so a value that was never set reads as
	 * 0 rather than as absent.
	 */
	private int domainID;
	private int categoryID;
	private String categoryName;
    /**
     * Kept as the unconverted string, so setStatus accepts any text, and conversion happens only
     * when getStatus is read.
     */
    private String status;
	private String synonymName;
	private String exclusiveRule;
	private String exclusiveSiteID;
	private String exclusiveHashtag;
	private String exclusiveMentiontag;
	private String referenceRule;
	private int reputationID;
	private String createDate;
	private String userID;
    private String modeType;

	/**
	 * The positive and negative rules follow the same rule as the other rule strings: an unset
	 * value is returned as "".
	 */
	private String positiveRule;
	private String negativeRule;

	public int getDomainID() {
		return domainID;
	}

	public void setDomainID(int domainID) {
		this.domainID = domainID;
	}

	public int getCategoryID() {
		return categoryID;
	}

	public void setCategoryID(int categoryID) {
		this.categoryID = categoryID;
	}

	public String getCategoryName() {
		return (categoryName == null) ? "" : categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * Parses on every call instead of caching the result; whatever FlagType.parse does with null
	 * or unrecognised text applies here, because setStatus stores its argument unchecked.
	 */
	public FlagType getStatus() {
		return FlagType.parse(status);
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSynonymName() {
		return (synonymName == null) ? "" : synonymName;
	}

    /**
     * Returns exactly what getSynonymName returns, so an unset synonym gives "" here too, and
     * setSynonymName changes both.
     */
    public String getCategoryRule() {
        return getSynonymName();
    }

	public void setSynonymName(String synonymName) {
		this.synonymName = synonymName;
	}

	public int getReputationID() {
		return reputationID;
	}

	public void setReputationID(int reputationID) {
		this.reputationID = reputationID;
	}

	public String getCreateDate() {
		return (createDate == null) ? "" : createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getUserID() {
		return (userID == null) ? "" : userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getModeType() {
		return (modeType == null) ? "" : modeType;
	}

	public void setModeType(String modeType) {
		this.modeType = modeType;
	}

    /**
     * This is an exact, case-sensitive match that does not go through FlagType.parse: "T" gives
     * true, while "t", " T" or null give false.
     */
    public boolean getActive(){
        return "T".equals(status);
    }

    public String getExclusiveRule(){
        return (exclusiveRule == null) ? "" : exclusiveRule;
    }

    public void setExclusiveRule(String exclusiveRule){
        this.exclusiveRule = exclusiveRule;
    }

    public String getExclusiveSiteID(){
        return (exclusiveSiteID == null) ? "" : exclusiveSiteID;
    }

    public String getExclusiveHashtag(){
        return (exclusiveHashtag == null) ? "" : exclusiveHashtag;
    }

    public String getExclusiveMentiontag(){
        return (exclusiveMentiontag == null) ? "" : exclusiveMentiontag;
    }

    public void setExclusiveSiteID(String siteID){
        this.exclusiveSiteID = siteID;
    }

    public void setExclusiveHashtag(String hashTag){
        this.exclusiveHashtag = hashTag;
    }

    public void setExclusiveMentiontag(String mentionTag){
        this.exclusiveMentiontag = mentionTag;
    }

	public String getReferenceRule(){
		return (referenceRule == null) ? "" : referenceRule;
	}

	public void setReferenceRule(String referenceRule){
		this.referenceRule = referenceRule;
	}

	public String getPositiveRule() {
		return (positiveRule == null)? "":positiveRule;
	}

	public void setPositiveRule(String positiveRule) {
		this.positiveRule = positiveRule;
	}

	public String getNegativeRule() {
		return (negativeRule == null)? "":negativeRule;
	}

	public void setNegativeRule(String negativeRule) {
		this.negativeRule = negativeRule;
	}
}
