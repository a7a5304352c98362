/*
 * Holds one search result: a total hit count, per-row rank, score and clone arrays, field names,
 * and a record matrix of rows by fields. The fetch count and hasResult come from the record row
 * count, while getIndex turns a field name into the position of that name in the field list.
 */
package com.torsaren.ise;

/**
 * 데이터 검색 결과입니다<br>
 */
public class SearchResult {

    /**
     * 전체 검색 건수
     */
    private int totalCount;

    /**
     * 결과 내 순위
     */
    private int rowId[];

    /**
     * 검색 스코어
     */
    private int score[];

    /**
     * 복제문서 : 복제된 개수<br>
     */
    private int cloneCount[];

    /**
     * 복제문서 : 복제된 pkey<br>
     */
    private String[][] clonePkey;

    /**
     * field 명
     */
    private String[] fieldName;

    /**
     * field 값
     */
    private String[][] record;

    public void setFieldName(String[] fieldName) {
        this.fieldName = fieldName;
    }

    public void setRecord(String[][] record) {
        this.record = record;
    }

    public void setScore(int[] score) {
        this.score = score;
    }

    public void setRowId(int[] rowId) {
        this.rowId = rowId;
    }

    public void setCloneCount(int[] cloneCount) {
        this.cloneCount = cloneCount;
    }

    public void setClonePkey(String[][] clonePkey) {
        this.clonePkey = clonePkey;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getFetchCount() {
        // Counts fetched record rows, zero when record is unset; totalCount is stored separately
        // and is not derived from this.
        return record == null ? 0 : record.length;
    }

    public String[] getFieldName() {
        return fieldName;
    }

    public String[][] getRecord() {
        return record;
    }

    public int[] getRowId() {
        return rowId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean hasResult() {
        return getFetchCount() > 0;
    }

    /**
     * field 명으로 index 를 찾아줍니다
     *
     * @param name field 명
     * @return index, 없으면 -1
     */
    public int getIndex(String name) {
        // Linear scan that returns the first match, so a name listed twice resolves to the lower
        // index. The field names must be set, or this throws NullPointerException, and a null
        // entry before a match also throws. Example: fields {"title","date"} with name "date"
        // returns 1, and with "body" returns -1.
        for (int index = 0; index < fieldName.length; index++) {
            if (fieldName[index].equals(name)) {
                return index;
            }
        }
        return -1;
    }

    public int[] getScore() {
        return score;
    }

    public int[] getCloneCount() {
        return cloneCount;
    }

    public String[][] getClonePkey() {
        return clonePkey;
    }
}
