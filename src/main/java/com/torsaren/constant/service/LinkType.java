/*
 * Link kinds coded "N" and "V"; parse turns a stored code back into NEWS or VIDEO and returns null
 * for anything else.
 */
package com.torsaren.constant.service;

import com.torsaren.util.EnumUtil;

public enum LinkType {
	NEWS("N"),
	VIDEO("V");

	private String value;

	LinkType(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public String getValue() {
		return value;
	}

	public static LinkType parse(String value) {
		return EnumUtil.parse(LinkType.values(), value);
	}
}
