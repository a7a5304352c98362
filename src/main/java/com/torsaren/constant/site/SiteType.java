/*
 * Lists the media source kinds, each holding a one-letter code, a home URL, a media type name, a
 * collection name, a brand topic name, a brand sentiment prefix and English and Korean labels.
 * Static helpers turn codes, media type names or collection names back into constants or arrays of
 * constants. The instance methods derive names from the stored fields. "B" and "R" both stand for
 * BLOG: parse accepts "B", and getPresentChar gives "B" back.
 */
package com.torsaren.constant.site;

import com.torsaren.util.EnumUtil;

import java.util.Arrays;
import java.util.Date;

public enum SiteType {
	ALL("A", "", "all", "ct_all_2", "bt_all", "", "전체 매체", "전체"),
	MEDIA("M", "", "massmedia", "ct_mm", "bt_mm", "media", "Mass Media", "매스미디어"),			// 매스미디어
	MEDIA2("N", "", "massmedia2", "ct_mm2", "bt_mm2", "media2", "Mass Media2", "매스미디어2"),			// 매스미디어
	TWITTER("T", "http://twitter.com/", "twitter", "ct_tt", "bt_tt", "twit", "Twitter", "트위터"),			// 트위터
	WEIBO("W", "", "weibo", "ct_wb", "bt_wb", "weibo", "Weibo", "웨이보"),
	FACEBOOK("F", "http://facebook.com/", "facebook", "ct_fb", "bt_fb", "fbook", "Facebook", "페이스북"),			// 페이스북
	BLOG("R", "", "blog", "ct_bg", "bt_bg", "blog", "Blog", "블로그"),			// 블로그
	COMMUNITY("C", "", "community", "ct_cm", "bt_cm", "comm", "Community", "커뮤니티"),			// 커뮤니티
	COMMUNITY2("D", "", "community2", "ct_cm2", "bt_cm2", "comm2", "Community2", "커뮤니티2"),
	INSTAGRAM("I", "", "instagram", "ct_in", "", "", "Instagram", "인스타그램"),
	HOMEPAGE("H", "", "homepage", "ct_hp", "bt_hp", "", "Homepage", "홈페이지");			// 홈페이지

	private final String value;
	private final String url;
	private final String mediaType;
	private final String collection;
	private final String brandTopic;
	private final String brandSentiment;
	private final String label;
	private final String labelKr;

	private SiteType(String value, String url, String mediaType, String collection, String brandTopic, String brandSentiment, String label, String labelKr) {
		this.value = value;
		this.url = url;
		this.mediaType = mediaType;
		this.collection = collection;
		this.brandTopic = brandTopic;
		this.brandSentiment = brandSentiment;
		this.label = label;
		this.labelKr = labelKr;
	}

	/**
	 * Returns the one-letter code, such as "T" for TWITTER, not the constant name.
	 */
	public String toString() {
		return value;
	}

	public String getValue() {
		return value;
	}

	public String getUrl() {
		if(url == null) {
			return "";
		}

		return url;
	}

	public String getMediaType() {
		return mediaType;
	}

	public String getLabel() {
		return label;
	}

	public String getLabelKr() {
		return labelKr;
	}

	public String getPresentChar() {
		// BLOG is stored as "R" but shown as "B", matching the "B" to "R" mapping in parse.
		if(value.equals("R")) {
			return "B";
		}

		return value;
	}

	public String getCollection() {
		return collection;
	}

	public String getBrandTopicCollection() {
		return brandTopic;
	}
	
	public static SiteType parse(String value) {
		// Maps "B" to BLOG's stored code before the lookup. A null value throws
		// NullPointerException here.
		if(value.equals("B")) {
			value = "R";
		}

		return EnumUtil.parse(SiteType.values(), value);
	}

	/**
	 * Matches the media type name ignoring case, so "Twitter" gives TWITTER. It throws
	 * IllegalArgumentException when no constant matches.
	 */
	public static SiteType parseByMediaType(String mediaType) {
		for (SiteType val : SiteType.values()) {
			if (val.getMediaType().equalsIgnoreCase(mediaType)) {
				return val;
			}
		}

		throw new IllegalArgumentException("unknown media type " + mediaType);
	}

	public static SiteType[] getSiteTypeListByMediaType(String mediaTypeList) {
		// Splits on runs of commas and whitespace. Matching is case-sensitive and unknown tokens
		// are dropped. For example, "twitter, facebook xyz" gives [TWITTER, FACEBOOK].
		String[] types = mediaTypeList.split("[\\s,]+");
		SiteType[] sites = new SiteType[types.length];
		int i = 0;

		for (String one: types) {
			for(SiteType val: SiteType.values()) {
				if (one.equals(val.mediaType)) {
					sites[i++] = val;
					break;
				}
			}
		}

		// Trims the array to the i entries that matched.
		return Arrays.copyOf(sites, i);
	}

	public static SiteType[] getSiteTypeListByCollection(String collections) {
		// The ALL collection name "ct_all_2" stands for every site type returned by
		// getAllSiteType.
		if (collections.equals(SiteType.ALL.getCollection())) {
			return getAllSiteType();
		}

		// Splits on whitespace only, so a comma-separated list matches nothing. For example,
		// "ct_tt ct_fb" gives [TWITTER, FACEBOOK].
		String[] temp = collections.split("[\\s]+");
		SiteType[] sites = new SiteType[temp.length];
		int i = 0;

		for (String one: temp) {
			for(SiteType val: SiteType.values()) {
				if (one.equals(val.collection)) {
					sites[i++] = val;
					break;
				}
			}
		}

		return Arrays.copyOf(sites, i);
	}

	public static String getLabelFromMediaType(String mediaType) {
		for (SiteType val : SiteType.values()) {
			if (val.getMediaType().equalsIgnoreCase(mediaType)) {
				return val.getLabel();
			}
		}

		throw new IllegalArgumentException("unknown media type " + mediaType);
	}

	public static SiteType[] parseList(String values) {
		// A null input returns null rather than an empty array.
		SiteType[] siteTypeList = null;

		if(values != null) {
			String[] valueList = values.trim().split("[,\\s]+");

			siteTypeList = new SiteType[valueList.length];

			int idx = 0;
			for(String value : valueList) {
				// Each token goes through parse, so "B" yields BLOG and the result keeps input
				// order and duplicates.
				siteTypeList[idx] = parse(value);

				idx++;
			}
		}

		return siteTypeList;
	}

	public String getTopicDBGroup() {
		// Replaces the first two characters of the brand topic with "tp", so "bt_tt" becomes
		// "tp_tt". INSTAGRAM's empty brand topic gives "".
		return brandTopic.isEmpty() ? "" : "tp" + brandTopic.substring(2);
	}

	public String getBrandSentimentDBFile() {
		// Two-digit year and two-digit month of the current date. TWITTER therefore gets
		// "twit.<yy><mm>.brand.topic".
		String now = String.format("%1$ty%1$tm", new Date());

		return String.format("%s.%s.brand.topic", brandSentiment, now);
	}

	public static SiteType[] getAllSiteType() {
		// The size is two less than the constant count because exactly ALL and WEIBO are skipped.
		// Skipping another constant needs this size changed too.
		SiteType[] sites = new SiteType[SiteType.values().length - 2];
		int i = 0;

		for (SiteType one : SiteType.values()) {
			if (one == SiteType.ALL || one == SiteType.WEIBO) continue;

			sites[i++] = one;
		}

		return sites;
	}

	/**
	 * INSTAGRAM is an SNS site per isSNS but not a short-text site.
	 */
	public boolean isShortTextSite() {
		return (this == SiteType.TWITTER) || (this == FACEBOOK) || (this == WEIBO);
	}
	
	public boolean isSNS() {
		return (this == SiteType.TWITTER) || (this == FACEBOOK) || (this == SiteType.WEIBO) || (this == SiteType.INSTAGRAM);
	}
}
