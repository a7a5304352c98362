/*
 * Describes Facebook page-insight categories for an analysis period. Each constant holds a request
 * key, a display label, the insight metrics it is built from, a flag read through addTotal, and a
 * Korean help text. parse and parseByLabel find a constant by key or by label, and two fixed
 * groupings return the activity and interaction sets. getKoreanGubun picks a translator by type
 * that turns breakdown names into Korean display names, passing through any name it does not
 * recognise.
 */
package com.torsaren.constant;

import com.torsaren.constant.kpi.InsightType;

/**
 * FacebookType
 * 기간 내 페이스북 활동
 */
public enum FacebookType {
	STORY("story", "스토리", new InsightType[]{InsightType.PAGE_STORY_ADDS_BY_STORY_TYPE}, true,
			"분석기간 동안 사용자들이 페이지에 대한 소식을 만든 횟수를 의미합니다. 페이지의 좋아요 수, 게시물의 소식, 언급과 사진 태그, 다른 사람의 게시물 내 페이지에 대한 소식 등 다양한 소식 유형을 확인 할 수 있습니다."),
	STORYTELLER("storyteller", "People Talking About This", new InsightType[]{InsightType.PAGE_STORYTELLERS_BY_STORY_TYPE}, true,
			"분석기간 동안 사용자들이 페이지와 관련하여 팬이 게시한 소식을 본 개별 사용자들의 수를 의미합니다. 페이지의 좋아요 수, 게시물의 소식, 언급과 사진 태그, 질문에 대한 답변 등 다양한 소식 유형을 확인 할 수 있습니다."),
	CONSUMPTION("consumption", "클릭", new InsightType[]{InsightType.PAGE_CONSUMPTIONS_BY_CONSUMPTION_TYPE}, true,
			"분석기간 동안 사용자들이 클릭한 페이지의 컨텐츠 수를 의미합니다. 클릭으로 책정되는 게시글 수는 페이지 내용에 대한 클릭 없이 생성된 '기타 클릭수' 는 제외되어 있습니다."),
	IMPRESSION("impression", "도달", new InsightType[]{InsightType.PAGE_IMPRESSIONS, InsightType.PAGE_IMPRESSIONS_PAID}, false,
			"분석기간 동안 사용자들이 유기적 채널, 광고 등을 통해 도달하여 몇 명이 페이지 관련 게시물을 보았는지를 나타냅니다. 사람들은 한 개 이상의 채널을 통해 게시물을 볼 수 있어, 중복된 데이터가 제공될 수도 있습니다."),
	NEGATIVE_FEEDBACK("negative", "Negative Feedback", new InsightType[]{InsightType.PAGE_NEGATIVE_FEEDBACK_BY_TYPE}, true,
			"분석기간 동안 사용자들의 페이지에 대한 부정적 반응을 유형별로 확인 할 수 있습니다."),
	POSITIVE_FEEDBACK("positive", "Positive Feedback", new InsightType[]{InsightType.PAGE_POSITIVE_FEEDBACK_BY_TYPE}, true,
			"분석기간 동안 사용자들의 페이지에 대한 긍정적 반응을 유형별로 확인 할 수 있습니다."),
	FAN("fan", "Fan", new InsightType[]{InsightType.PAGE_FAN_ADDS, InsightType.PAGE_FAN_REMOVES}, false,
			"분석기간 동안 증감된 팬 수의 현황을 확인 할 수 있습니다."),
	/**
	 * This is the only constant whose help text is empty.
	 */
	STORYTELLER_GENDER_AGE("storyteller_gender_age", "스토리텔러", new InsightType[]{InsightType.PAGE_STORYTELLERS_BY_AGE_GENDER}, true, "");
	private String value;
	private String label;
	/**
	 * IMPRESSION and FAN list two metrics each; every other constant lists one.
	 */
	private InsightType[] insight;
	/**
	 * Read only through addTotal; it is true for every constant except IMPRESSION and FAN.
	 */
	private boolean total;
	private String comment;
	
	FacebookType(String value, String label, InsightType[] insight, boolean total, String comment) {
		this.value = value;
		this.label = label;
		this.insight = insight;
		this.total = total;
		this.comment = comment;
	}

	public String toString() {
		return value;
	}
	
	public String getLabel() {
		return label;
	}
	
	public String getComment() {
		return comment;
	}
	
	public String getValue() {
		return value;
	}
	
	/**
	 * Returns the array held by the constant itself, so every caller shares it.
	 */
	public InsightType[] getInsight() {
		return insight;
	}
	
	public boolean addTotal() {
		return total;
	}
	
	/**
	 * Scans linearly with the stored key on the left of equals, so a null or unknown key returns
	 * null rather than throwing.
	 */
	public static FacebookType parse(String value) {
		for(FacebookType one : FacebookType.values()) {
			if(one.value.equals(value)) {
				return one;
			}
		}
		return null;
	}
	
	/**
	 * Unlike parse, this throws IllegalArgumentException when no label matches, and a null label
	 * also ends there. STORYTELLER must be looked up by its English label "People Talking About
	 * This".
	 */
	public static FacebookType parseByLabel(String label) {
		for(FacebookType one : FacebookType.values()) {
			if(one.label.equals(label)) {
					return one;
			}
		}

		throw new IllegalArgumentException("unknown value " + label);
	}
	
	/**
	 * Each call builds a new array, in the order story, impression, consumption.
	 */
	public static FacebookType[] getFacebookTypeForActivity() {
		return new FacebookType[]{STORY, IMPRESSION, CONSUMPTION};
	}
	
	/**
	 * Each call builds a new array with storyteller, negative feedback and fan.
	 */
	public static FacebookType[] getFacebookTypeForInteraction() {
		return new FacebookType[]{STORYTELLER, NEGATIVE_FEEDBACK, FAN};
	}
	
	/**
	 * STORY and STORYTELLER share one translator. IMPRESSION and FAN fall to the default, which
	 * returns the caller's own array untouched. The translated cases return a new array of the
	 * same length, aligned by index with the input. Every element must be non-null for those
	 * cases, because the translators call equals or startsWith on it.
	 */
	public static String[] getKoreanGubun(FacebookType type, String[] gubun) {
		switch(type) {
			case STORY:
			case STORYTELLER:
				return FacebookType.getStoryKoreanGubun(gubun);
			case NEGATIVE_FEEDBACK:
				return FacebookType.getNegativeFeedbackKoreanGubun(gubun);
			case POSITIVE_FEEDBACK:
				return FacebookType.getPositiveFeedbackKoreanGubun(gubun);
			case STORYTELLER_GENDER_AGE:
				return FacebookType.getFanGenderAgeKoreanGubun(gubun);
			case CONSUMPTION:
				return FacebookType.getConsumptionGubun(gubun);
			default: 
				return gubun;
		}
	}
	
	/**
	 * Exact, case-sensitive matches only; for example "hide_clicks" becomes "광고 숨기기", and an
	 * unlisted name is copied as is.
	 */
	private static String[] getNegativeFeedbackKoreanGubun(String[] gubun) {
		int size = gubun.length;
		String[] korean = new String[size];
		String tmpName = null;
		for(int i=0; i<size; i++) {
			tmpName = gubun[i];
			if(tmpName.equals("hide_clicks")) {
				korean[i] = "광고 숨기기";
			}
			else if(tmpName.equals("hide_all_clicks")) {
				korean[i] = "모든 소식 숨기기";
			}
			else if(tmpName.equals("unlike_page_clicks")) {
				korean[i] = "좋아요 취소";
			}
			else if(tmpName.equals("report_spam_clicks")) {
				korean[i] = "페이지 신고";
			}
			else if(tmpName.equals("xbutton_clicks")) {
				korean[i] = "닫기 클릭";
			}
			else {
				korean[i] = tmpName;
			}
		}
		return korean;
	}
	
	/**
	 * Turns "like", "comment" and "link" into Korean; any other name is kept unchanged at its
	 * index.
	 */
	private static String[] getPositiveFeedbackKoreanGubun(String[] gubun) {
		int size = gubun.length;
		String[] korean = new String[size];
		String tmpName = null;
		for(int i=0; i<size; i++) {
			tmpName = gubun[i];
			if(tmpName.equals("like")) {
				korean[i] = "좋아요";
			}
			else if(tmpName.equals("comment")) {
				korean[i] = "댓글";
			}
			else if(tmpName.equals("link")) {
				korean[i] = "공유";
			}
			else {
				korean[i] = tmpName;
			}
		}
		return korean;
	}
	
	/**
	 * Story type names are matched exactly, including the embedded spaces in "page post" and "user
	 * post".
	 */
	private static String[] getStoryKoreanGubun(String[] gubun) {
		int size = gubun.length;
		String[] korean = new String[size];
		String tmpName = null;
		for(int i=0; i<size; i++) {
			tmpName = gubun[i];
			if(tmpName.equals("fan")) {
				korean[i] = "팬";
			}
			else if(tmpName.equals("mention")) {
				korean[i] = "멘션";
			}
			else if(tmpName.equals("other")) {
				korean[i] = "기타";
			}
			else if(tmpName.equals("page post")) {
				korean[i] = "페이지 글";
			}
			else if(tmpName.equals("user post")) {
				korean[i] = "사용자 글";
			}
			else if(tmpName.equals("question")) {
				korean[i] = "질문";
			}
			else {
				korean[i] = tmpName;
			}			
		}
		return korean;
	}
	
	private static String[] getFanGenderKoreanGubun(String[] gubun) {
		int size = gubun.length;
		String[] korean = new String[size];
		String tmpName = null;
		for(int i=0; i<size; i++) {
			tmpName = gubun[i];
			if(tmpName.equals("F")) {
				korean[i] = "여성";
			}
			else if(tmpName.equals("M")) {
				korean[i] = "남성";
			}
			else if(tmpName.equals("U")) {
				korean[i] = "모름";
			}
			else {
				korean[i] = tmpName;
			}			
		}
		return korean;
	}
	
	/**
	 * Matches on the leading letter, but String.replace swaps every occurrence of it in the name,
	 * not just the first. In the U branch, "UNKNOWN" must be replaced before "U": for "U.UNKNOWN"
	 * this gives "U.-" and then "모름.-", whereas the reverse order would leave "모름NKNOWN".
	 */
	private static String[] getFanGenderAgeKoreanGubun(String[] gubun) {
		int size = gubun.length;
		String[] korean = new String[size];
		String tmpName = null;
		for(int i=0; i<size; i++) {
			tmpName = gubun[i];
			if(tmpName.startsWith("F")) {
				tmpName = tmpName.replace("F", "여성");
				korean[i] = tmpName;
			}
			else if(tmpName.startsWith("M")) {
				tmpName = tmpName.replace("M", "남성");
				korean[i] = tmpName;
			}
			else if(tmpName.startsWith("U")) {
				tmpName = tmpName.replace("UNKNOWN", "-");
				tmpName = tmpName.replace("U", "모름");
				korean[i] = tmpName;
			}
			else {
				korean[i] = tmpName;
			}			
		}
		return korean;
	}
	
	/**
	 * Click type names such as "link clicks" must match exactly, spaces included; anything else
	 * passes through unchanged.
	 */
	private static String[] getConsumptionGubun(String[] gubun) {
		int size = gubun.length;
		String[] korean = new String[size];
		String tmpName = null;
		for(int i=0; i<size; i++) {
			tmpName = gubun[i];
			if(tmpName.equals("link clicks")) {
				korean[i] = "링크클릭";
			}
			else if(tmpName.equals("other clicks")) {
				korean[i] = "기타클릭";
			}
			else if(tmpName.equals("photo view")) {
				korean[i] = "사진보기";
			}
			else if(tmpName.equals("video play")) {
				korean[i] = "동영상보기";
			}
			else {
				korean[i] = tmpName;
			}			
		}
		return korean;
	}
	
	
}
