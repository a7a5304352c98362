/*
 * Defines measurement units, each with a one-letter code, a display symbol and a lowercase type
 * name. Constants can be looked up by code or by type name, returning null when nothing matches.
 */
package com.torsaren.constant.alarm;

public enum UnitType {
	PERCENT( "S","%", "percent"),
	COUNT( "C", "건", "count" )
	;
	
	private String value;
	private String label;
	private String type;
	
	UnitType( String value, String label, String type ) {
		this.value = value;
		this.label = label;
		this.type = type;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public String getLabel() {
		return this.label;
	}
	
	public String getType() {
		return this.type;
	}
	
	/**
	 * Matches on the type name, so "count" gives COUNT.
	 */
	public static UnitType parseByType( String type ) {
		for( UnitType one : UnitType.values() ) {
			if( one.type.equals( type ) ) {
				return one;
			}
		}
		return null;
	}
	
	public static UnitType parse( String value ) {
		for( UnitType one : UnitType.values() ) {
			if( one.value.equals( value ) ) {
				return one;
			}
		}
		return null;
	}
	
	/**
	 * Returns the code, not the constant name, so string concatenation prints "C" for COUNT.
	 */
	@Override
	public String toString() {
		return this.value;
	}
}
