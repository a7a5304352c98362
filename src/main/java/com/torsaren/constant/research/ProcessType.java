/*
 * One-letter status code enum; parse("O") returns OPENED through a toString comparison, and any
 * other string, null included, returns null.
 */
package com.torsaren.constant.research;

import com.torsaren.util.EnumUtil;

public enum ProcessType {
	OPENED("O");

	private String value;

	ProcessType(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public String getValue() {
		return value;
	}

	public static ProcessType parse(String value) {
		return EnumUtil.parse(ProcessType.values(), value);
	}
}
