package com.torsaren.util;

public class EnumUtil {

	/**
	 * value string(toString())으로 enum 상수를 찾는다. 없으면 null
	 */
	public static <T extends Enum<T>> T parse(T[] values, String value) {
		for (T one : values) {
			// With duplicate strings, the first declared constant wins.
			if (one.toString().equals(value)) {
				return one;
			}
		}
		return null;
	}
}
