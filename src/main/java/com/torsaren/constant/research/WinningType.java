/*
 * Winning states coded as ints whose decimal string is the toString, so parse takes text:
 * parse("1") yields WINNER and parse("2") yields null.
 */
package com.torsaren.constant.research;

import com.torsaren.util.EnumUtil;

public enum WinningType {
	NONE(0),
	WINNER(1);

	private int value;

	WinningType(int value) {
		this.value = value;
	}

	public String toString() {
		return String.valueOf(value);
	}

	public int getValue() {
		return value;
	}

	public static WinningType parse(String value) {
		return EnumUtil.parse(WinningType.values(), value);
	}
}
