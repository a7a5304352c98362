/*
 * Maps each article attribute to its lowercase field key. Both getName and toString return that
 * key, so a constant can be put straight into a string and yields the key.
 */
package com.torsaren.constant;

public enum ArticleField {
	ARTICLE_ID("article_id"),
	CONTENT_ID("content_id"),
	SITE_ID("site_id"),
	WRITER_ID("writer_id"),
	TITLE("title"),
	BODY("body"),
	RETWEET("rt"),  // 리트윗여부
	REPLY_ID("reply_id"),
	REPLY_WRITER_ID("reply_writer_id"),
	REPLY("re"),  // 리플여부
	ADDRESS("address"),
	ADDRESS2("address2"),
	CREATE_DATE("create_date"),
	SITE_TYPE("site_type"),
	VIA_URL("via_url"),
	URL("url"),
	RETWEET_COUNT("rt_count"),
	FOLLOWER_COUNT("follower_count"),
	SITE_NAME("site_name"),
	PICTURE("picture"),
	SCREEN_NAME("screen_name"),
	SITE_CATEGORY("site_category"),
	SITE_SUB_CATEGORY("site_sub_category"),
	SENTIMENT("sentiment"),
	MENTION("mention"),
	SITE_SUB_TYPE("site_sub_type"),
	/**
	 * These combined keys are separate values of their own, distinct from the "rt" and "re" keys
	 * that RETWEET and REPLY carry.
	 */
	RETWEET_OR_REPLY("re_or_rt"),  // 리트윗여부 혹은 리플여부
	NOT_RETWEET_OR_REPLY("not_re_or_rt"),  // 리트윗여부 혹은 리플여부 아닌것
	DAYTIME_FIELD("daytime"),  // 형태소 분석후의 시간대 별 Field
	PUBLISHER_TYPE("publisher_type");

	private String name;
	
	ArticleField(String name) {
		this.name = name;		
	}
	
	public String getName() {
		return name;
	}
	
	public String toString() {
		return name;
	}
}
