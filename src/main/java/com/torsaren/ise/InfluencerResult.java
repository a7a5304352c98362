/*
 * Holds parallel influencer ID and score arrays with a separately set total count. The fetch count
 * and hasResult both come from the ID array alone.
 */
package com.torsaren.ise;

public class InfluencerResult {

    private String[] influencerID;
    private int[] score;
    private int totalCount;

    public void setInfluencerID(String[] id) {
        influencerID = id;
    }

    public void setScore(int[] score) {
        this.score = score;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String[] getInfluencerID() {
        return influencerID;
    }

    public int[] getScore() {
        return score;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getFetchCount() {
        // A null ID array counts as zero, so hasResult returns false rather than throwing on an
        // unset result.
        return influencerID == null ? 0 : influencerID.length;
    }

    public boolean hasResult() {
        return getFetchCount() > 0;
    }
}
