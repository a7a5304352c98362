/*
 * Code-group identifiers whose toString yields the stored code; parse delegates the reverse lookup
 * to EnumUtil.
 */
package com.torsaren.constant;

import com.torsaren.util.EnumUtil;

public enum CodeGroup {
	TWITTERGROUP("TWITTERGROUP"),
	FACEBOOKGROUP("FACEBOOKGROUP"),
	ALARM_TYPE("ALARM_TYPE"),
	BRANDGROUP("0000"),
	SOCIALGROUP("0001"),
	KPI_TWITTERGROUP("0002"),
	KPI_FBOOKGROUP("0003"),
	SCRAP("0004"),
	/**
	 * The KPI_ constants from here reuse the codes "0000" to "0003" already held above, so
	 * toString gives the same text for, for example, BRANDGROUP and KPI_BRANDMONITORING.
	 */
	KPI_BRANDMONITORING("0000"),
	KPI_WATCHINGINFLUENCER("0001"),
	KPI_WATCHINGHASHTAG("0002"),
	KPI_AUTHENTICATION("0003");
	
	private String value;
	
	CodeGroup(String value) {
		this.value = value;
	}
	
	public String toString() {
		return value;
	}
	
	public static CodeGroup parse(String value) {
		return EnumUtil.parse(CodeGroup.values(), value);
	}	
}
