/*
 * Carries a hashtag with its display name, site and owner codes, article count and an attached
 * influencer list. Site and owner stay as raw strings and become enum values only when read. The
 * search link is rebuilt from the tag on each call.
 */
package com.torsaren.dbms.schema;

import com.torsaren.constant.OwnerType;
import com.torsaren.constant.site.SiteType;

import java.net.URLEncoder;
import java.util.List;

/**
 * Hashtag Information
 *
 */
public class HashTag extends Schema {
	/**#hash태그*/
	private String hashTag;	
	/** hashTag 한글명 */
	private String hashTagName;	
	/* hashTag 매체 정보 */
	private String siteType;
	/** 관리 계정 정보*/ 
	private String ownerType;
	/** Influencer 정보 */
	private List<Influencer> influencerList;
	/** 글의 개수 */
	private int tweetCount;

	public void setInfluencer(List<Influencer> influencerList){
		this.influencerList = influencerList;
	}

	public List<Influencer> getInfluencer(){
		return this.influencerList;
	}

	/**
	 * A list that was never set counts as 0 influencers instead of throwing.
	 */
	public int getInfluencerCount() {
		return influencerList == null? 0 : influencerList.size();
	}


	/**#hash 태그 */
	public String getHashTag() {
		return hashTag;
	}
	public void setHashTag(String hashTag) {
		this.hashTag = hashTag;
	}

	/**#hash태그 한글명 */
	public String getHashTagName() {
		return hashTagName;
	}
	public void setHashTagName(String hashTagName) {
		this.hashTagName = hashTagName;
	}

	/** 매체정보 */
	public SiteType getSiteType() {
		return SiteType.parse(siteType);
	}
	public void setSiteType(String siteType) {
		this.siteType = siteType;
	}

	/** 관리 계정 여부 */
	public OwnerType getOwnerType() {
		return OwnerType.parse(ownerType);
	}
	public void setOwnerType(String ownerType) {
		this.ownerType = ownerType;
	}

	/** hashTag Article count */
	public int getTweetCount() {
		return tweetCount;
	}
	public void setTweetCount(int tweetCount) {
		this.tweetCount = tweetCount;
	}

	/** hash Tag 링크 */
	public String getHashTagLink() {
		// The tag is prefixed with '#' and form-encoded as UTF-8, so '#' becomes "%23" and spaces
		// become '+'; if encoding throws, the empty string is returned.
		String hashTagLink = "";
		try{
			hashTagLink = "http://twitter.com/#!/search/" + URLEncoder.encode("#"+hashTag,"utf-8");
		}catch (Exception e) {

		}
		return hashTagLink;
	}

	
}
