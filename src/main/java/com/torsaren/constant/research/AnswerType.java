/*
 * String-coded enum whose toString returns the code; parse returns the constant with an equal
 * code, or null when no code matches.
 */
package com.torsaren.constant.research;

import com.torsaren.util.EnumUtil;

public enum AnswerType {
	;

	private String value;

	AnswerType(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public String getValue() {
		return value;
	}

	public static AnswerType parse(String value) {
		return EnumUtil.parse(AnswerType.values(), value);
	}
}
