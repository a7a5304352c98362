/*
 * String-coded enum; parse looks for a constant whose toString equals the given code and returns
 * null when nothing matches.
 */
package com.torsaren.constant.site;

import com.torsaren.util.EnumUtil;

public enum PublisherType {
	;

	private String value;

	PublisherType(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public String getValue() {
		return value;
	}

	public static PublisherType parse(String value) {
		return EnumUtil.parse(PublisherType.values(), value);
	}
}
