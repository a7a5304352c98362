/*
 * Lowercase statistic names used as codes; parse compares exactly, so parse("winner") gives WINNER
 * while parse("Winner") gives null.
 */
package com.torsaren.constant.research;

import com.torsaren.util.EnumUtil;

public enum StatisticsType {
	ATTENDANT("attendant"),
	MESSAGE("message"),
	WINNER("winner");

	private String value;

	StatisticsType(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public String getValue() {
		return value;
	}

	public static StatisticsType parse(String value) {
		return EnumUtil.parse(StatisticsType.values(), value);
	}
}
