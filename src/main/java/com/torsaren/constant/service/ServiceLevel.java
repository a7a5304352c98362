/*
 * String-coded enum; toString returns the code and parse returns the constant with an equal code,
 * or null when there is none.
 */
package com.torsaren.constant.service;

import com.torsaren.util.EnumUtil;

public enum ServiceLevel {
	;

	private String value;

	ServiceLevel(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public String getValue() {
		return value;
	}

	public static ServiceLevel parse(String value) {
		return EnumUtil.parse(ServiceLevel.values(), value);
	}
}
