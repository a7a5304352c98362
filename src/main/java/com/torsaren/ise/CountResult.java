/*
 * Holds parallel label and count arrays with a separately set total count.
 */
package com.torsaren.ise;

public class CountResult {

    int totalCount;

    String[] label;
    int[] count;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setLabel(String[] label) {
        this.label = label;
    }

    public void setCount(int[] count) {
        this.count = count;
    }

    public int[] getCount() {
        return count;
    }

    public String[] getLabel() {
        return label;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Only the count array is checked, so a result with labels but a null or empty count array
     * reports no record.
     */
    public boolean hasRecord() {
        return count != null && count.length > 0;
    }

}
