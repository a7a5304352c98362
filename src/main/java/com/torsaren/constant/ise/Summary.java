package com.torsaren.constant.ise;

import com.torsaren.util.EnumUtil;

/**
 * ISE SUMMARIZE codes
 */
public enum Summary {
	/**
	 * Codes equal the constant names, but parse matches the string, so renaming a constant alone
	 * keeps stored codes.
	 */
	ALL_HIGHLIGHT("ALL_HIGHLIGHT"),				// 요약, 하이라이트
	ALL_NO_HIGHLIGHT("ALL_NO_HIGHLIGHT"),		// 요약, 하이라이트 없음
	FULL_NO_HIGHLIGHT("FULL_NO_HIGHLIGHT");		// 본문 전체, 하이라이트 없음

	private String value;

	Summary(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public String getValue() {
		return value;
	}

	public static Summary parse(String value) {
		return EnumUtil.parse(Summary.values(), value);
	}
}
