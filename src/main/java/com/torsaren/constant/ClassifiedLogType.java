/*
 * Log kinds, each held as a one-letter code that toString returns; parse hands a code to the
 * shared EnumUtil helper to get the constant back.
 */
package com.torsaren.constant;

import com.torsaren.util.EnumUtil;

public enum ClassifiedLogType {
	IN("I"),
	OUT("O"),
	COPY("C"),
	DELETE("D");
	
	private String value;
	
	ClassifiedLogType(String value) {
		this.value = value;
	}
	
	public String toString() {
		return value;
	}
	
	public static ClassifiedLogType parse(String value) {
		return EnumUtil.parse(ClassifiedLogType.values(), value);
	}
	
}
