/*
 * Row for an account or hashtag tied to a domain, keeping site type, subtype, owner type and code
 * group as raw strings. The getters turn each code into its enum at read time, so the setters
 * accept any text and conversion happens only on access.
 */
package com.torsaren.dbms.schema.user;

import com.torsaren.constant.OwnerType;
import com.torsaren.constant.kpi.SiteCodeGroup;
import com.torsaren.constant.site.SiteSubType;
import com.torsaren.constant.site.SiteType;
import com.torsaren.dbms.schema.Schema;

/**
 * 도메인에서 관리하는 계정, 관심 계정, 관심 해시태그 (DOMAIN_SITE)
 */
public class DomainSite extends Schema {
	private int domainSiteID;
	private int domainID;
	private String siteType;
	private String siteSubType;
	private String siteID;
	private String siteName;
	private String userID;
	private String ownerType;
	private String codeGroup;
	private String facebookID;
	private String facebookPW;

	public int getDomainSiteID() {
		return domainSiteID;
	}

	public void setDomainSiteID(int domainSiteID) {
		this.domainSiteID = domainSiteID;
	}

	public int getDomainID() {
		return domainID;
	}

	public void setDomainID(int domainID) {
		this.domainID = domainID;
	}

	/**
	 * Only the site type getter checks for null before parsing; a missing code returns null
	 * without calling SiteType.parse.
	 */
	public SiteType getSiteType() {
		return siteType == null ? null : SiteType.parse(siteType);
	}

	public void setSiteType(String siteType) {
		this.siteType = siteType;
	}

	/**
	 * Unlike getSiteType, this passes the stored value to SiteSubType.parse even when it is null.
	 */
	public SiteSubType getSiteSubType() {
		return SiteSubType.parse(siteSubType);
	}

	public void setSiteSubType(String siteSubType) {
		this.siteSubType = siteSubType;
	}

	public String getSiteID() {
		return siteID;
	}

	public void setSiteID(String siteID) {
		this.siteID = siteID;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * Hands the raw owner code to OwnerType.parse unchecked, null included.
	 */
	public OwnerType getOwnerType() {
		return OwnerType.parse(ownerType);
	}

	public void setOwnerType(String ownerType) {
		this.ownerType = ownerType;
	}

	/**
	 * Maps the stored group code by exact text match: "0002" gives KPI_WATCHINGHASHTAG, and a code
	 * outside the two groups gives null.
	 */
	public SiteCodeGroup getCodeGroup() {
		return SiteCodeGroup.parse(codeGroup);
	}

	public void setCodeGroup(String codeGroup) {
		this.codeGroup = codeGroup;
	}

	public String getFacebookID() {
		return facebookID;
	}

	public void setFacebookID(String facebookID) {
		this.facebookID = facebookID;
	}

	public String getFacebookPW() {
		return facebookPW;
	}

	public void setFacebookPW(String facebookPW) {
		this.facebookPW = facebookPW;
	}
}
