/*
 * Row object for a crawled account, holding its identity, classification and profile counters as
 * plain fields filled through setters. Most codes stay raw strings, but the publisher type becomes
 * an enum on every read. Several text getters replace null with an empty string, so callers can
 * test or join them without null checks. toInfluencer hands this object to a new Influencer.
 */
package com.torsaren.dbms.schema;

import com.torsaren.constant.site.PublisherType;

/**
 * 수집 대상 계정/사이트 (CRAWL_SITE)
 */
public class CrawlSite extends Schema {
	private long siteCode;
	private String siteID;
	private String siteName;
	private String screenName;
	private String siteType;
	private String siteSubType;
	private String publisherType;
	private String status;
	private String siteCategory;
	private String siteSubCategory;
	private String priority;
	private String isValidLang;
	private String url;
	private String picture;
	private String bio;
	private String web;
	private String location;
	/**
	 * The counters are ints and read 0 when never set.
	 */
	private int following;
	private int follower;
	private int listed;
	private int tweet;
	private String createDate;

	public long getSiteCode() {
		return siteCode;
	}

	public void setSiteCode(long siteCode) {
		this.siteCode = siteCode;
	}

	/**
	 * Returns "" for a missing ID. The same null-to-empty rule holds for the name, screen name,
	 * URL and picture getters, while the other string getters return null as stored.
	 */
	public String getSiteID() {
		return siteID == null ? "" : siteID;
	}

	public void setSiteID(String siteID) {
		this.siteID = siteID;
	}

	public String getSiteName() {
		return siteName == null ? "" : siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getScreenName() {
		return screenName == null ? "" : screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/** SiteType 의 값 */
	public String getSiteType() {
		return siteType;
	}

	public void setSiteType(String siteType) {
		this.siteType = siteType;
	}

	public String getSiteSubType() {
		return siteSubType;
	}

	public void setSiteSubType(String siteSubType) {
		this.siteSubType = siteSubType;
	}

	/**
	 * Parsed on each call rather than when set, so any string can be stored; a code that matches
	 * no PublisherType constant reads back as null.
	 */
	public PublisherType getPublisherType() {
		return PublisherType.parse(publisherType);
	}

	public void setPublisherType(String publisherType) {
		this.publisherType = publisherType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSiteCategory() {
		return siteCategory;
	}

	public void setSiteCategory(String siteCategory) {
		this.siteCategory = siteCategory;
	}

	public String getSiteSubCategory() {
		return siteSubCategory;
	}

	public void setSiteSubCategory(String siteSubCategory) {
		this.siteSubCategory = siteSubCategory;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getIsValidLang() {
		return isValidLang;
	}

	public void setIsValidLang(String isValidLang) {
		this.isValidLang = isValidLang;
	}

	public String getUrl() {
		return url == null ? "" : url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPicture() {
		return picture == null ? "" : picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	/**
	 * True only for a non-empty picture: null and "" both give false, because the check goes
	 * through getPicture.
	 */
	public boolean hasPicture() {
		return getPicture().length() > 0;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getFollowing() {
		return following;
	}

	public void setFollowing(int following) {
		this.following = following;
	}

	public int getFollower() {
		return follower;
	}

	public void setFollower(int follower) {
		this.follower = follower;
	}

	public int getListed() {
		return listed;
	}

	public void setListed(int listed) {
		this.listed = listed;
	}

	public int getTweet() {
		return tweet;
	}

	public void setTweet(int tweet) {
		this.tweet = tweet;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
	 * Creates a fresh Influencer on each call and passes this crawl site to its
	 * setCrawlSiteProperties before returning it.
	 */
	public Influencer toInfluencer() {
		Influencer influencer = new Influencer();
		influencer.setCrawlSiteProperties(this);
		return influencer;
	}
}
