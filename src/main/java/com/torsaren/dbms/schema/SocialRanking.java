/*
 * Holds one keyword's position in a ranking with its article count and rank change. The change is
 * turned into an arrow image name and an unsigned number for display. The class does not extend
 * Schema, so it has no reflective toString.
 */
package com.torsaren.dbms.schema;

import java.text.DecimalFormat;

public class SocialRanking {

	/** 주제ID */
	private String  keywordID;
	/** 주제명 */
	private String  keyword;
	/** 순위 */
	private int keywordRank;
	/** 글의 수 */
	private int keywordCnt;
	/** 순위 변동*/
	private int updownRate;
	/** 글의 수에 ,를 붙임*/
	private String formedKeywordCnt;
	/** 순위 변동 값 */
	private String formedUpdownRate;
	/** 순위 변동 이미지 */
	private String imgUpdownRate;
	
	public String getKeywordID() {
		return keywordID;
	}
	public void setKeywordID(String keywordID) {
		this.keywordID = keywordID;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public int getKeywordCnt() {
		return keywordCnt;
	}
	public void setKeywordCnt(int keywordCnt) {
		this.keywordCnt = keywordCnt;
	}
	public int getKeywordRank() {
		return keywordRank;
	}
	public void setKeywordRank(int keywordRank) {
		this.keywordRank = keywordRank;
	}
	public int getUpdownRate() {
		return updownRate;
	}
	public void setUpdownRate(int updownRate) {
		this.updownRate = updownRate;
	}
	/**
	 * A new DecimalFormat is built per call; "#,###" groups thousands, e.g. 1234567 gives
	 * "1,234,567" and 0 gives "0".
	 */
	public String getFormedKeywordCnt() {
		DecimalFormat df = new DecimalFormat("#,###");
		return df.format(keywordCnt);
	}
	/**
	 * Zero change picks the flat arrow, a positive change the up arrow and a negative one the down
	 * arrow.
	 */
	public String getImgUpdownRate() {
		if( "".equals(updownRate) ) {
			return "arrow-rank-new.png";
		}
		else if( updownRate == 0 ) {
			return "arrow-zero.png";
		}
		else if ( updownRate > 0 ) {
			return "arrow-up.png";
		}
		else {
			return "arrow-down.png";
		}
	}
	public String getFormedUpdownRate() {
		if( "".equals(updownRate) ) {
			return "";
		}
		else if( updownRate == 0 ) {
			return "";
		}
		else {
			// Only the magnitude is returned, e.g. -3 gives "3"; the direction comes from
			// getImgUpdownRate.
			return Integer.toString(updownRate).replace("-", "");
		}
	}
}
