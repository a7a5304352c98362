/*
 * Tweet categories, each with a lowercase key, returned by both toString and getValue, and a
 * display label.
 */
package com.torsaren.constant;

public enum TweetType {
	ALL("total", "Total"), 
	MENTION("mention", "Mention"),
	RETWEET("retweet", "Retweet"),
	REPLY("reply", "Reply"),
	TWEET("tweet", "Tweet");

	private String value;
	private String label;
	
	TweetType(String value, String label) {
		this.value = value;
		this.label = label;
	}
	
	public String toString() {
		return value;
	}

	public String getValue() {
		return value;
	}
	
	public String getLabel() {
		return label;
	}

	/**
	 * Matches on the key, and an unknown or null key throws IllegalArgumentException.
	 */
	public static TweetType parse(String value) {
		for(TweetType one : TweetType.values()) {
			if(one.value.equals(value)) {
				return one;
			}
		}

		throw new IllegalArgumentException("unknown value " + value);
	}
	
	/**
	 * Leaves out ALL, returning only the four concrete kinds in a new array on each call.
	 */
	public static TweetType[] getAllTweetType() {
		return new TweetType[]{MENTION, RETWEET, REPLY, TWEET};
	}
}
