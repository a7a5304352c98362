package com.torsaren.dbms.schema;

import com.torsaren.constant.ReputationType;
import com.torsaren.constant.site.SiteType;

/**
 * <ul>
 * <li>엔진분석결과를 반환하는 Object</li>
 * <li>보여주기용 Create object</li>
 * </ul>
 */
public class ClassifiedData extends Schema {
	private int categoryID;
	private String categoryName;
	/**
	 * The article ID is a long here, while Article keeps it as a String.
	 */
	private long articleID;
	private int reputationID;
	private int propertyID;
	/**
	 * The raw code is stored as given and is parsed on every call to getReputationType.
	 */
	private String reputationType; // REPUTATION_CODE
	private String siteID;
	private String createDate;
	private String siteType;
	private int score;
	private String context; // contains snippet

	/**
	 * @return the categoryID
	 */
	public int getCategoryID() {
		return categoryID;
	}

	/**
	 * @param categoryID
	 *            the categoryID to set
	 */
	public void setCategoryID(int categoryID) {
		this.categoryID = categoryID;
	}

	/**
	 * @return the articleID
	 */
	public long getArticleID() {
		return articleID;
	}

	/**
	 * @param articleID
	 *            the articleID to set
	 */
	public void setArticleID(long articleID) {
		this.articleID = articleID;
	}

	/**
	 * @return the reputationID
	 */
	public int getReputationID() {
		return reputationID;
	}

	/**
	 * @param reputationID
	 *            the reputationID to set
	 */
	public void setReputationID(int reputationID) {
		this.reputationID = reputationID;
	}

	/**
	 * @return the propertyID
	 */
	public int getPropertyID() {
		return propertyID;
	}

	/**
	 * @param propertyID
	 *            the propertyID to set
	 */
	public void setPropertyID(int propertyID) {
		this.propertyID = propertyID;
	}

	/**
	 * Returns the ReputationType parsed from the stored reputation code <br/>
	 * 
	 * @return the ReputationType
	 */
	public ReputationType getReputationType() {
		return ReputationType.Parse(this.reputationType);
	}

	/**
	 * Returns the label of the ReputationType
	 * 
	 * @return
	 */
	public String getReputationLabel() {
		// The label and the Korean name both read through getReputationType, so they reflect the
		// code stored at the time of the call.
		return getReputationType().getLabel();
	}

	/**
	 * @param reputationType
	 *            the reputationType to set
	 */
	public void setReputationType(String reputationType) {
		this.reputationType = reputationType;
	}

	/**
	 * Returns the Korean name of the ReputationType<br/>
	 * 
	 * @return
	 */
	public String getReputationName() {
		return getReputationType().getKorean();
	}

	/**
	 * @return the siteID
	 */
	public String getSiteID() {
		return siteID;
	}

	/**
	 * @param siteID
	 *            the siteID to set
	 */
	public void setSiteID(String siteID) {
		this.siteID = siteID;
	}

	/**
	 * @return the createDate
	 */
	public String getCreateDate() {
		return createDate;
	}

	/**
	 * @param createDate
	 *            the createDate to set
	 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
	 * @return the siteType
	 */
	public SiteType getSiteType() {
		// Unlike Article.getSiteType, a null siteType is passed straight to SiteType.parse.
		return SiteType.parse(this.siteType);
	}

	/**
	 * @param siteType
	 *            the siteType to set
	 */
	public void setSiteType(String siteType) {
		this.siteType = siteType;
	}

	/**
	 * @return the categoryName
	 */
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * @param categoryName
	 *            the categoryName to set
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * @return the score
	 */
	public int getScore() {
		return score;
	}

	/**
	 * @param score
	 *            the score to set
	 */
	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * @return the context
	 */
	public String getContext() {
		return context;
	}

	/**
	 * @param context
	 *            the context to set
	 */
	public void setContext(String context) {
		this.context = context;
	}

}
