/*
 * Sort options for scraps; toString returns an SQL ORDER BY fragment. DAILYTITLE sorts by the
 * first eight characters of CREATE_DATE, newest first, then by title.
 */
package com.torsaren.constant;

public enum ScrapSortType {
	RECENT("CREATE_DATE DESC, ARTICLE_ID", "recent"),
	DAILYTITLE("SUBSTR(CREATE_DATE,1, 8) DESC, TITLE", "dailytitle");
	
	private String value;
	private String label;
	
	ScrapSortType(String value, String label) {
		this.value = value;
		this.label = label;
	}
	
	/**
	 * Any unknown or null label falls back to RECENT instead of failing.
	 */
	public static ScrapSortType parseByLabel(String label) {
		for(ScrapSortType one : ScrapSortType.values()) {
			if(one.label.equals(label)) {
				return one;
			}
		}
		return RECENT;
	}
	
	public String toString() {
		return value;
	}
}
