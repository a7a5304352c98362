package com.torsaren.ise;

import java.util.List;

public class SelectResult {

    int totalCount;
    int fetchCount;

    //요청한 out field 의 이름
    String[] fieldName;

    //fetchCount x out field count 의 배열
    //결과값을 스트링으로 끊은 값이다
    //x 축의 순서는 fieldName 과 동일하다
    String[][] record;

    //위의 record 와 동일한 요청 값이며 없을 경우 null
    List list;

    public void setFetchCount(int fetchCount) {
        this.fetchCount = fetchCount;
    }

    public void setFieldName(String[] fieldName) {
        this.fieldName = fieldName;
    }

    public void setRecord(String[][] record) {
        this.record = record;
    }

    public void setList(List list) {
        this.list = list;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * fetchCount is stored as set and is not derived from the length of record.
     */
    public int getFetchCount() {
        return fetchCount;
    }

    public String[] getFieldName() {
        return fieldName;
    }

    public String[][] getRecord() {
        return record;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List getList() {
        return list;
    }

    /**
     * Only fetchCount decides this, so it must be set even when record is filled.
     */
    public boolean hasRecord() {
        return fetchCount > 0;
    }
}
