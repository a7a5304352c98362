/*
 * Pairs each yes/no constant with an engine int code and a text; toString and parse work on the
 * text, so parse("yes") gives YES, while the int is read only through getValue.
 */
package com.torsaren.constant.ise;

import com.torsaren.ise.EngineData;
import com.torsaren.util.EnumUtil;

public enum ClicheType {
	YES(EngineData.YES, "yes"),
	NO(EngineData.NO, "no");

	private int value;
	private String stringValue;

	ClicheType(int value, String stringValue) {
		this.value = value;
		this.stringValue = stringValue;
	}

	public String toString() {
		return stringValue;
	}

	public int getValue() {
		return value;
	}

	public String getStringValue() {
		return stringValue;
	}

	public static ClicheType parse(String value) {
		return EnumUtil.parse(ClicheType.values(), value);
	}
}
