/*
 * Marks an owner as own company or competitor by code "T" or "F", each with a Korean label; NONE
 * has an empty code and label.
 */
package com.torsaren.constant;

import com.torsaren.util.EnumUtil;

public enum OwnerType {
	OURCOMPANY("T", "자사"),
	COMPETITOR("F", "경쟁사"),
	NONE("", "");
	
	private String value;
	private String korean;
	
	OwnerType(String value, String korean) {
		this.value = value;
		this.korean = korean;
	}
	
	public String toString() {
		return value;
	}
	
	public String getKorean() {
		return korean;
	}
	
	/**
	 * Null or empty input returns NONE before EnumUtil is reached.
	 */
	public static OwnerType parse(String value) {
		if(value == null || value.equalsIgnoreCase("")) {
			return NONE;
		}
		return EnumUtil.parse(OwnerType.values(), value);
	}
}
