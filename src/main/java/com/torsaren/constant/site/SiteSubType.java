/*
 * Defines two account kinds, user and page, each carrying a one-letter code, with parsing that
 * falls back to USER for blank input.
 */
package com.torsaren.constant.site;

import com.torsaren.util.EnumUtil;

public enum SiteSubType {
	USER("U"),					// 사용자 계정
	PAGE("P");					// 페이지 계정

	private String value;

	private SiteSubType(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public static SiteSubType parse(String value) {
		// A null, empty or whitespace-only value returns USER without calling EnumUtil.
		if(value == null || value.trim().equalsIgnoreCase("")) {
			return USER;
		}

		return EnumUtil.parse(SiteSubType.values(), value);
	}
}
