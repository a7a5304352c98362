/*
 * Sentiment classes, each with four forms: a one-letter code, an engine code, an English label and
 * a Korean name, with a lookup for most of them. ALL carries an empty engine code, and the other
 * engine codes are the digits "0" to "2".
 */
package com.torsaren.constant;

import com.torsaren.util.EnumUtil;

public enum ReputationType {
	ALL("ALL", "", "all", "전체감성"),
	POSITIVE("P", "1", "positive", "긍정"),
	NEGATIVE("N", "2", "negative", "부정"),
	NEUTRAL("E", "0", "neutral", "중립");
	
	private final String value;
	private final String engineValue;
	private final String label;
	private final String korean;
	
	ReputationType(String value, String engineValue, String label, String korean) {
		this.value = value;
		this.engineValue = engineValue;
		this.label = label;
		this.korean = korean;
	}
	
	public String toString() {
		return value;
	}
	
	public String getValue() {
		return value;
	}
	
	public String getLabel() {
		return label;
	}
	
	public String getEngineValue() {
		return engineValue;
	}
	
	public String getKorean() {
		return korean;
	}

	/**
	 * Null or empty gives null, a known label gives its constant, and anything else throws
	 * IllegalArgumentException.
	 */
	public static ReputationType parseByLabel(String label) {
		if(label == null || label.isEmpty()) {
			return null;
		}
		for(ReputationType one : ReputationType.values()) {
			if(one.label.equals(label)) {
				return one;
			}
		}

		throw new IllegalArgumentException("unknown label " + label);
	}
	
	/**
	 * This capitalised variant goes through EnumUtil, while parse below scans the codes itself.
	 */
	public static ReputationType Parse(String value) {
		return EnumUtil.parse(ReputationType.values(), value);
	}
	
	/**
	 * Null or empty gives null, and an unknown code throws IllegalArgumentException instead of
	 * falling back.
	 */
	public static ReputationType parse(String value) {
		if(value == null || value.isEmpty()) {
			return null;
		}
		for(ReputationType one : ReputationType.values()) {
			if(one.value.equals(value)) {
				return one;
			}
		}

		throw new IllegalArgumentException("unknown value " + value);
	}
	
	/**
	 * Has no empty check, so "" matches ALL through its empty engine code; null matches nothing
	 * and throws.
	 */
	public static ReputationType parseByEngineValue(String value) {
		for(ReputationType one : ReputationType.values()) {
			if(one.engineValue.equals(value)) {
				return one;
			}
		}

		throw new IllegalArgumentException("unknown engine value " + value);
	}
	
	/**
	 * Splits on runs of commas and whitespace after trimming. For example, " P, N E" becomes
	 * ["P","N","E"], and each part is parsed by EnumUtil into a three-entry array. Null input
	 * returns null, while "" still yields a one-element array holding "".
	 */
	public static ReputationType[] parseList(String values) {
		ReputationType[] typeList = null;
		if(values != null) {
			String[] valueList = values.trim().split("[,\\s]+");
			typeList = new ReputationType[valueList.length];
			int idx = 0;
			for(String value : valueList) {
				typeList[idx] = EnumUtil.parse(ReputationType.values(), value);
				++idx;
			}
		}
		
		return typeList;
	}
}
