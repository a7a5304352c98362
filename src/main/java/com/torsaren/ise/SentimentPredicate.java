package com.torsaren.ise;

/**
 * 감성 서술어 결과
 */
public class SentimentPredicate {

    /**
     * 서술어
     */
    String[] predicate;

    /**
     * 서술어 별 극성
     */
    int[] polarity;

    /**
     * 서술어 전체 카운트<br>
     */
    int total;

    /**
     * 서술어
     */
    public String[] getPredicate() {
        return predicate;
    }

    public void setPolarity(int[] polarity) {
        this.polarity = polarity;
    }

    public void setPredicate(String[] predicate) {
        this.predicate = predicate;
    }

    /**
     * 서술어 별 극성<br>
     */
    public int[] getPolarity() {
        return polarity;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 서술어 전체 카운트<br>
     */
    public int getTotal() {
        return total;
    }

    /**
     * Counted from polarity, not predicate. total is a separate value set by the caller and may
     * differ.
     */
    public int getCount() {
        return polarity == null ? 0 : polarity.length;
    }
}
