/*
 * Holds a trend series: a timeline of labels with total, neutral, positive and negative count
 * arrays that the getters describe as one-to-one with it, plus an overall total that is set
 * separately. The length and hasResult come from the timeline alone. Nothing here checks the count
 * arrays against that length or sums them into trendTotal.
 */
package com.torsaren.ise;

public class TrendResult {

    private String[] timeline;

    private int[] trendCount; //trend 전체 개수
    private int[] neutralCount; //중립
    private int[] positiveCount; //긍정
    private int[] negativeCount; //부정

    private int trendTotal;

    /**
     * 트랜드 부정 카운트 timeline 길이와 1:1
     */
    public int[] getNegativeCount() {
        return negativeCount;
    }

    /**
     * 트랜드 중립 카운트 timeline 길이와 1:1
     */
    public int[] getNeutralCount() {
        return neutralCount;
    }

    /**
     * 트랜드 긍정 카운트 timeline 길이와 1:1
     */
    public int[] getPositiveCount() {
        return positiveCount;
    }

    public String[] getTimeline() {
        return timeline;
    }

    /**
     * timeline 길이와 1:1
     */
    public int[] getTrendCount() {
        return trendCount;
    }

    /**
     * timeline 길이
     */
    public int getTimelineCount() {
        // Zero when the timeline is unset, so hasResult is false even if the count arrays were
        // set.
        return timeline == null ? 0 : timeline.length;
    }

    /**
     * 트랜드 전체 합계
     */
    public int getTrendTotal() {
        // Returns exactly what setTrendTotal stored; it is not computed from trendCount.
        return trendTotal;
    }

    public void setNegativeCount(int[] negativeCount) {
        this.negativeCount = negativeCount;
    }

    public void setNeutralCount(int[] neutralCount) {
        this.neutralCount = neutralCount;
    }

    public void setPositiveCount(int[] positiveCount) {
        this.positiveCount = positiveCount;
    }

    public void setTimeline(String[] timeline) {
        this.timeline = timeline;
    }

    public void setTrendCount(int[] trendCount) {
        this.trendCount = trendCount;
    }

    public void setTrendTotal(int trendTotal) {
        this.trendTotal = trendTotal;
    }

    public boolean hasResult() {
        return getTimelineCount() > 0;
    }
}
