/*
 * Defines delivery channels, each with a one-letter code, a lowercase label and a Korean name, and
 * converts codes, labels or code lists back into constants. Single lookups scan every constant and
 * return null on no match.
 */
package com.torsaren.constant.alarm;

import com.torsaren.util.EnumUtil;

public enum CastType {	
	SMS( "S", "sms", "문자" ),
	MAIL( "M", "email", "이메일" ),
	MESSAGE( "E", "site" , "사이트" ),
	;
	
	private String value;
	private String label;
	private String korean;
	
	CastType( String value, String label, String korean ) {
		this.value = value;
		this.label = label;
		this.korean = korean;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public String getLabel() {
		return this.label;
	}
	
	public String getKorean() {
		return this.korean;
	}
	
	public static CastType parse( String value ) {
		for( CastType one : CastType.values() ) {
			if( one.value.equals( value ) ) {
				return one;
			}
		}
		return null;
	}
	
	/**
	 * Same linear scan as parse, but compares the label, so "email" gives MAIL.
	 */
	public static CastType parseByLabel( String label ) {
		for( CastType one : CastType.values() ) {
			if( one.label.equals( label ) ) {
				return one;
			}
		}
		return null;
	}
	
	@Override
	public String toString() {
		return this.value;
	}
	
	// 쉼표나 공백으로 구분된 값 목록을 CastType 배열로 변환한다.
	public static CastType[] parseList( String values ) {
		CastType[] castTypeList = null;
		if( values != null ) {
			// Example: " S, M " trims to "S, M" and splits into ["S","M"]; an empty string still
			// yields one empty token.
			String[] valueList = values.trim().split( "[,\\s]+");
			castTypeList = new CastType[valueList.length];
			int idx = 0;
			for( String value : valueList ) {
				// The array keeps the token count and order, one entry per token.
				castTypeList[ idx ] = EnumUtil.parse( values(), value );
				++idx;
			}
		}
		return castTypeList;
	}
}
