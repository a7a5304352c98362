/*
 * Question kinds stored as one-letter codes; parse("I") gives INSTANCE, parse("B") gives BASIC,
 * and anything else gives null because matching is exact.
 */
package com.torsaren.constant.research;

import com.torsaren.util.EnumUtil;

public enum QuestionType {
	INSTANCE("I"),		// 리서치별 질문
	BASIC("B");			// 기본 질문

	private String value;

	QuestionType(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public String getValue() {
		return value;
	}

	public static QuestionType parse(String value) {
		return EnumUtil.parse(QuestionType.values(), value);
	}
}
