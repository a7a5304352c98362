/*
 * User level codes; parse("S") returns SUPER_USER by exact toString comparison, and every other
 * code, or null, returns null.
 */
package com.torsaren.constant.service;

import com.torsaren.util.EnumUtil;

public enum UserLevel {
	SUPER_USER("S");

	private String value;

	UserLevel(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public String getValue() {
		return value;
	}

	public static UserLevel parse(String value) {
		return EnumUtil.parse(UserLevel.values(), value);
	}
}
