/*
 * Single-letter codes; parse matches the input against each constant's toString, so parse("P")
 * gives PLACE and an unknown code gives null.
 */
package com.torsaren.constant.ise;

import com.torsaren.util.EnumUtil;

/**
 * TPO (Time, Place, Occasion)
 */
public enum OccasionType {
	TIME("T"),
	PLACE("P"),
	OCCASION("O");

	private String value;

	OccasionType(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public String getValue() {
		return value;
	}

	public static OccasionType parse(String value) {
		return EnumUtil.parse(OccasionType.values(), value);
	}
}
