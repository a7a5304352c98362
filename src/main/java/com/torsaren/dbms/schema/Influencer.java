/*
 * Describes one social media account as an influencer: its site identity, profile text and a set
 * of activity counts. Counts can be copied in bulk from a CrawlSite through setCrawlSiteProperties
 * or set one by one. Like and post counts share storage with the listed and tweet counts. Several
 * string getters turn null into "", and Formed getters render counts with Schema's thousands
 * grouping.
 */
package com.torsaren.dbms.schema;

import com.torsaren.constant.site.SiteType;
import com.torsaren.util.DateUtil;

/**
 * @class public class Influencer extends Schema
 * @brief 인 플루 엔 서에 대한 정보를 저장하며, 소셜 미디어 서비스에서 사용된다.
 *
 */
public class Influencer extends Schema {
	
	/**
	 * Raw site code, parsed into a SiteType on every read rather than when set.
	 */
	private String siteType;
	private String codeID;
	private String createDate;
	private String dayTime;
	private String siteID;
	

	
	private long   siteCode;
	
	private long   score;
	private int    influencerID;
	private String picture;
	private String siteLink;
	private String bio;
	private String screenName;
	private String web;
	private String location;
	private String siteName;
	
	
	//=========================================================================
	// getFormed 변수 
	//=========================================================================
	
	public String getFormedFollowingCount()
	{
	  return getFormedNumber(getFollowingCount());
	}

	public String getFormedFollowerCount()
	{
	  return getFormedNumber(getFollowerCount());
	}

	public String getFormedTweetCount()
	{
	  return getFormedNumber(getTweetCount());
	}

	public String getFormedMentionCount()
	{
	  return getFormedNumber(getMentionCount());
	}

	public String getFormedRetweetCount()
	{
	  return getFormedNumber(getRetweetCount());
	}

	public String getFormedReplyCount()
	{
	  return getFormedNumber(getReplyCount());
	}

	public String  getFormedListedCount() {
		return getFormedNumber(getListedCount());
	}

	/**
	 * Reads listedCount because setLikeCount stores likes there, so a like count and a listed
	 * count cannot both be kept.
	 */
	public String  getFormedLikeCount() {
		return getFormedNumber(getListedCount());
	}
	
	/**
	 * Posts share tweetCount, so this returns the same text as getFormedTweetCount.
	 */
	public String getFormedPostsCount(){
		return getFormedTweetCount();
	}

	//=========================================================================
	//	데이터를 받아오는 함수(getter &setter)
	//=========================================================================
	
	
	public SiteType getSiteType() {
		return SiteType.parse(siteType);
	}
	
	/**
	 * Calls getMediaType on the parse result without a guard, whereas getSiteTypeStr catches any
	 * exception and returns "".
	 */
	public String getSiteTypeString()
	{
	  return SiteType.parse(siteType).getMediaType();
	}
	
	public void setSiteType(String siteType) {
		this.siteType = siteType;
	}
	
	/**
	 * A null codeID reads as "", as do createDate, dayTime and siteID.
	 */
	public String getCodeID() {
		return codeID == null? "" : codeID;
	}    
		  
	public void setCodeID(String codeID) {
		this.codeID = codeID;
	}
	
	public String getCreateDate() {		  
	  return createDate == null? "" : createDate; 
	}  
	  
	public void setCreateDate(String createDate) {
		this.createDate = createDate;	 
	}

	public String getDayTime() {		  
	  return dayTime == null? "" : dayTime; 
	}  
	  
	public void setDayTime(String dayTime) {
		this.dayTime = dayTime;	 
	}
		
	public String getSiteID() {
		return siteID == null? "" : siteID;
	}
	
	public void setSiteID(String siteID) {
		this.siteID = siteID;
	}

	public long getScore() {
		return score;
	}
	
	public void setScore(long score) {
		this.score = score;
	}
	
	public int getInfluencerID() {
		return influencerID;
	}
	
	public void setInfluencerID(int influencerID) {
		this.influencerID = influencerID;
	}
	
	/**
	 * Formats through DateUtil, starting from getCreateDate, so a null creation date reaches it as
	 * "".
	 */
	public String getFormedCreateDate() {
		return DateUtil.getFormedTime(getCreateDate());
	}
	
	// like/post 값은 listedCount/tweetCount 필드를 함께 사용한다
	public void setLikeCount(int count) {
		 this.listedCount = count;
	}
	
	public int getLikeCount() {
		return listedCount;
	}
	
	public void setPostCount(int count) {
		 this.tweetCount = count;
	}
	
	public int getPostCount() {
		return tweetCount;
	}
	
	
	/**
	 * Any exception from parsing or getMediaType yields "" instead of propagating.
	 */
	public String getSiteTypeStr() {
		String ret = "";
		try{
			ret = this.getSiteType().getMediaType();
		}catch(Exception e) {
			
		}
		
		return ret;
		
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setSiteLink(String siteLink) {
		this.siteLink = siteLink;
	}
	
	/**
	 * Null becomes "" and other values are trimmed; getBio repeats both steps, so the value read
	 * back is never null.
	 */
	public void setBio(String bio) {
		if(bio == null)
			this.bio = "";
		else
			this.bio = bio.trim();
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}
	
	public void setWeb(String web) {
		if(web == null)
			this.web = "";
		else
			this.web = web.trim();
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public void setTweetCount(int tweetCount) {
		this.tweetCount = tweetCount;
	}

	public int getFollowerCount() {
	  return followerCount;
	}
	  
	public void setFollowerCount(int follower) {
	  this.followerCount = follower;
	}
	  
	public int getFollowingCount() {
	  return followingCount;
	}
	  
	public void setFollowingCount(int following) {
	  this.followingCount = following;
	}
	  
	public int getListedCount() {
	  return listedCount;
	}
	
	public void setListedCount(int listed) {
	  this.listedCount = listed;
	}  
	
	public int getPositiveCount() {
	  return positiveCount;
	}
	  
	public void setPositiveCount(int positiveOpinion) {
	  this.positiveCount = positiveOpinion;
	}

	public int getNegativeCount() {
	  return negativeCount;
	}

	public void setNegativeCount(int negativeOpinion) {
	  this.negativeCount = negativeOpinion;
	}

	public int getReplyCount() {
	  return replyCount;
	}
	  
	public void setReplyCount(int reply) {
	  this.replyCount = reply;
	}

	public int getRetweetCount() {
	  return retweetCount;
	}
	  
	public void setRetweetCount(int retweet) {
	  this.retweetCount = retweet;
	}
	  
	public int getMentionCount() {
	  return mentionCount;
	}
	  
	public void setMentionCount(int mention) {
	  this.mentionCount = mention;
	}

	public String getPicture() {
		return picture;
	}


	/**
	 * For TWITTER the stored siteLink is ignored and the link is rebuilt from the site URL and
	 * siteID, e.g. URL "U" and siteID "abc" give "U/abc". Other sites return the stored link,
	 * which may be null.
	 */
	public String getSiteLink() {
		String link = this.siteLink;
  	  SiteType st = getSiteType(); 
  	  if(st == SiteType.TWITTER)
  		  link = st.getUrl() + "/" + this.siteID;

  	  return link;
	}
	
	public String getBio() {
		return bio == null? "" : bio.trim();
	}
	
	public String getScreenName() {
		return screenName;
	}
	
	public String getWeb() {
		return web == null? "" : web.trim();
	}

	public String getLocation() {
		return location;
	}
	public String getSiteName() {
		return siteName;
	}

	/**
	 * Count fields read and written by the getters and setters above; each defaults to 0 until
	 * set.
	 */
	private int followerCount;
	private int followingCount;
	private int listedCount;	
	
	private int tweetCount;	
	private int positiveCount;	
	private int negativeCount;
	private int replyCount;
	
	private int retweetCount;	
	private int mentionCount;
	
	/** 글의 개수 */
	public int getTweetCount() {
		return tweetCount;
	}

	public long getSiteCode() {
		return siteCode;
	}

	public void setSiteCode(long siteCode){
		this.siteCode = siteCode;
	}
	
	/**
	 * Copies identity, profile and the following, follower, listed and tweet counts from the crawl
	 * site, replacing whatever was there. Bio and web pass through their setters, so they are
	 * trimmed and null-safe. Score, influencerID, codeID, dayTime and the positive, negative,
	 * reply, retweet and mention counts are left unchanged. A null crawlSite throws
	 * NullPointerException.
	 */
	public void setCrawlSiteProperties(CrawlSite crawlSite) {
		this.siteID    = crawlSite.getSiteID();
		this.siteName  = crawlSite.getSiteName();
		this.siteType  = crawlSite.getSiteType();
		this.followingCount = crawlSite.getFollowing();
		this.followerCount  = crawlSite.getFollower();
		this.listedCount    = crawlSite.getListed();
		this.tweetCount     = crawlSite.getTweet();
		this.picture   = crawlSite.getPicture();
		this.setBio(crawlSite.getBio());
		this.setWeb(crawlSite.getWeb());
		this.location  = crawlSite.getLocation();
		this.siteLink  = crawlSite.getUrl();
		this.screenName= crawlSite.getScreenName();
		this.siteCode  = crawlSite.getSiteCode();
		this.createDate= crawlSite.getCreateDate();
	}
}
