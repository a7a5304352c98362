/*
 * Enum keyed by a string code that toString returns; parse finds the constant whose code equals
 * the input, and returns null when none does.
 */
package com.torsaren.constant.ise;

import com.torsaren.util.EnumUtil;

public enum ImageType {
	;

	private String value;

	ImageType(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public String getValue() {
		return value;
	}

	public static ImageType parse(String value) {
		return EnumUtil.parse(ImageType.values(), value);
	}
}
