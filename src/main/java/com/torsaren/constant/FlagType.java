/*
 * Wraps one-letter flag codes. TRUE and ENABLE share "T", and FALSE and DISABLE share "F", so
 * toString and toChar cannot tell them apart; toBoolean sorts all six constants into true or
 * false.
 */
package com.torsaren.constant;

import com.torsaren.util.EnumUtil;

public enum FlagType {
	TRUE("T"),
	FALSE("F"),
	YES("Y"),
	NO("N"),
	ENABLE("T"),
	DISABLE("F");
			
	private String value;
	
	FlagType(String value) {
		this.value = value;
	}
	
	public String toString() {
		return value;
	}
	
	public String getVaue() {
		return value;
	}
	
	public static FlagType parse(String value) {
		return EnumUtil.parse(FlagType.values(), value);
	}
	
	/**
	 * Only the exact lowercase strings "on" and "off" are recognised; anything else, including
	 * null, gives null.
	 */
	public static FlagType parseOnOff(String value) {
		if("on".equals(value))
			return ENABLE;
		if("off".equals(value))
			return DISABLE;

		return null;
	}
	
	public char toChar() {
		return value.charAt(0);
	}
	
	public boolean toBoolean() {
		switch(this) {
			case TRUE:
			case YES:
			case ENABLE:
				return true;
			case FALSE:
			case NO:
			case DISABLE:
			default:
				return false; 
		}
	}
}
