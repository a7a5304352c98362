/*
 * Sort codes, some containing a space, as in "time desc"; parse needs that exact text, so "time
 * desc" or "TIME DESC" returns null.
 */
package com.torsaren.constant.service;

import com.torsaren.util.EnumUtil;

public enum SortType {
	ASC("asc"),
	DESC("desc"),
	TIME_DESC("time desc"),
	TWEET("tweet"),
	FOLLOWER("follower"),
	FOLLOWING("following"),
	INFLUENCE("influence");

	private String value;

	SortType(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public String getValue() {
		return value;
	}

	public static SortType parse(String value) {
		return EnumUtil.parse(SortType.values(), value);
	}
}
