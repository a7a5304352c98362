/*
 * Defines alarm kinds, each with a string code and a Korean display label; parse scans every
 * constant linearly and returns null when no code matches, including null input.
 */
package com.torsaren.constant.alarm;

public enum AlarmType {
	WHEN_CLASSIFIED("0001", "글 등록 시"),
	WHEN_SOMEONE_WRITTEN("0005", "특정인 글 등록 시"),
	DIFF_ONEDAY("0003", "전일 대비 증가"), 

	;
	
	private String value;
	private String label;
	
	AlarmType( String value, String label ) {
		this.value = value;
		this.label = label;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public String getLabel() {
		return this.label;
	}
	
	/**
	 * equals is called on the constant's code, so a null argument simply matches nothing.
	 */
	public static AlarmType parse( String value ) {
		for( AlarmType one : AlarmType.values() ) {
			if( one.value.equals( value ) ) {
				return one;
			}
		}
		return null;
	}
	
	@Override
	public String toString() {
		return this.value;
	}
}
