/*
 * Research kinds as one-letter codes; parse("E") returns EVENT by exact toString comparison, and
 * any other input, null included, returns null.
 */
package com.torsaren.constant.research;

import com.torsaren.util.EnumUtil;

public enum ResearchType {
	EVENT("E");

	private String value;

	ResearchType(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public String getValue() {
		return value;
	}

	public static ResearchType parse(String value) {
		return EnumUtil.parse(ResearchType.values(), value);
	}
}
