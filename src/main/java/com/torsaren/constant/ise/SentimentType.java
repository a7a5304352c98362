/*
 * Wraps engine polarity ints; toString renders the int as a decimal string, and parse(int)
 * converts its argument the same way before matching, returning null for a polarity no constant
 * carries.
 */
package com.torsaren.constant.ise;

import com.torsaren.ise.EngineData;
import com.torsaren.util.EnumUtil;

public enum SentimentType {
	POSITIVE(EngineData.POSITVE),
	NEGATIVE(EngineData.NEGATIVE);

	private int polarity;

	SentimentType(int polarity) {
		this.polarity = polarity;
	}

	public String toString() {
		return String.valueOf(polarity);
	}

	public int getPolarity() {
		return polarity;
	}

	public static SentimentType parse(int polarity) {
		return EnumUtil.parse(SentimentType.values(), String.valueOf(polarity));
	}
}
