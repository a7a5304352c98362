/*
 * Each constant carries a lowercase metric name, and toString returns that name, so a constant can
 * stand wherever the name string is written. parse matches by exact, case-sensitive equality:
 * parse("page_fan_adds") gives PAGE_FAN_ADDS, while "PAGE_FAN_ADDS" gives null.
 */
package com.torsaren.constant.kpi;

import com.torsaren.util.EnumUtil;

/**
 * 페이스북 페이지 인사이트 항목
 */
public enum InsightType {
	PAGE_STORY_ADDS_BY_STORY_TYPE("page_story_adds_by_story_type"),
	PAGE_STORYTELLERS_BY_STORY_TYPE("page_storytellers_by_story_type"),
	PAGE_STORYTELLERS_BY_AGE_GENDER("page_storytellers_by_age_gender"),
	PAGE_CONSUMPTIONS_BY_CONSUMPTION_TYPE("page_consumptions_by_consumption_type"),
	PAGE_IMPRESSIONS("page_impressions"),
	PAGE_IMPRESSIONS_PAID("page_impressions_paid"),
	PAGE_NEGATIVE_FEEDBACK_BY_TYPE("page_negative_feedback_by_type"),
	PAGE_POSITIVE_FEEDBACK_BY_TYPE("page_positive_feedback_by_type"),
	PAGE_FAN_ADDS("page_fan_adds"),
	PAGE_FAN_REMOVES("page_fan_removes");

	private String value;

	InsightType(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public static InsightType parse(String value) {
		return EnumUtil.parse(InsightType.values(), value);
	}
}
