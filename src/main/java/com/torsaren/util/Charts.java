/*
 * Fixed palettes of six-hex-digit colour strings, with helpers that hand them out for charts.
 * Line, media and sentiment palettes hold two strings per entry, while pie and sentiment-chart
 * palettes hold one. The set builders cycle through a palette with wraparound, starting at index 0
 * or at a random index, so any requested size gets filled even past the palette length.
 */
package com.torsaren.util;

import java.util.Random;

public class Charts {

	public static final String[][] LINECHART_COLOR = {
		{"3399CC","3399FF"},{"FFFF00","727216"},{"006600","006633"},{"CC0000","CC0033"},{"9900CC","9900FF"}, 
		{"CC6600","CC6633"},{"66CC00","66CC33"},{"FF00CC","FF00FF"},{"0000CC","0000FF"},{"330000","330033"}, 
		{"996600","996633"},{"FF0000","FF0033"},{"CCCCCC","CCCCFF"},{"CCCC00","CCCC33"},{"990000","990033"}, 
		{"FFCC33","FFCC66"},{"666666","666699"},{"CCFF00","CCFF33"},{"CCFFCC","CCFFFF"},{"660000","660033"}
		};	
	
	public static final String[][] MEDIA_COLOR = {
		{"9900CC","9900FF"},{"33FFFF","33CCFF"},{"333399","330099"},{"00FF00","00CC00"},{"FF0000","FF0033"}		
	};

	public static final String[][] SENTIMENT_COLOR = {
		{"33CCFF","3399FF"},{"FF66CC","FF66FF"}
	};

	public static final String[] PIE_CHART_COLOR = {
		"EA3091","B81DE5","854EE7","4B90EF","4CC3EE",
		"81DD24", "BDDD24","DDC711","F19600","E64501", "CBCBCB"
	};
	
	public static final String[] SENTIMENT_CHART_COLOR = {
		"1ED4D7", "87ED20", "EAE821"		
	};	

	/**
	 * Builds a new Random on each call and returns the shared palette row itself, not a copy.
	 */
	public static String[] getRandomLineColor() {
		int index = (new Random()).nextInt(LINECHART_COLOR.length);
		return LINECHART_COLOR[index];
	}
	
	public static int getRandomIndexOfLineColor() {
		return (new Random()).nextInt(LINECHART_COLOR.length);
	}
	
	public static int getRandomIndexOfPieColor() {
		return (new Random()).nextInt(PIE_CHART_COLOR.length);
	}
	
	/**
	 * Wraps after the last of the 20 entries, so size 22 gives entries 0–19 and then 0 and 1; a
	 * negative size throws NegativeArraySizeException.
	 */
	public static String[][] getLineColorSet(int size) {
		String[][] colors = new String[size][];
		int index = 0, count = LINECHART_COLOR.length;
		for(int i= 0; i < size; ++i){
			colors[i] = LINECHART_COLOR[index++];
			index %= count;
		}
		return colors;
	}
	
	/**
	 * Cycles like getLineColorSet but from a random start, so start 18 gives 18, 19, 0, 1 and so
	 * on.
	 */
	public static String[][] getRandomLineColorSet(int size) {
		String[][] colors = new String[size][];
		int index = getRandomIndexOfLineColor();
		int count = LINECHART_COLOR.length;
		for(int i= 0; i < size; ++i){
			colors[i] = LINECHART_COLOR[index++];
			index %= count;
		}
		return colors;
	}
	
	public static String[] getPieColorSet(int size) {
		String[] colors = new String[size];
		int index = 0, count = PIE_CHART_COLOR.length;
		for(int i= 0; i < size; ++i) {
			colors[i] = PIE_CHART_COLOR[index++];
			index %= count;
		}
		return colors;
	}
	
	/**
	 * Doubles each backslash in the WebUtil.convert2Unicode result.
	 */
	public static String getChartEncodingValue(String value) {
		return WebUtil.convert2Unicode(value).replace("\\", "\\\\");
	}

}
