/*
 * Four-digit group codes kept as strings; parse compares exactly against toString, so "0001"
 * yields KPI_WATCHINGINFLUENCER but "1" yields null.
 */
package com.torsaren.constant.kpi;

import com.torsaren.util.EnumUtil;

/**
 * DOMAIN_SITE 의 코드 그룹 (CodeGroup.KPI_* 와 같은 코드)
 */
public enum SiteCodeGroup {
	KPI_WATCHINGINFLUENCER("0001"),
	KPI_WATCHINGHASHTAG("0002");

	private String value;

	SiteCodeGroup(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public static SiteCodeGroup parse(String value) {
		return EnumUtil.parse(SiteCodeGroup.values(), value);
	}
}
