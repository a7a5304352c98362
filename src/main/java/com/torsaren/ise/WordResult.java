/*
 * Holds a word lookup result as parallel per-word arrays (number, word, three category names,
 * worker, score, daytime, cliche, polarity, type, offset) with a separately set total count, plus
 * a separate pair of stop-topic name and number arrays. Each setter stores the array reference it
 * is given. The fetch count and hasResult are driven by the word array only, so a result with
 * other arrays set but no words reads as empty.
 */
package com.torsaren.ise;

/**
 * 단어 검색 결과입니다<br>
 */
public class WordResult {

    /**
     * 전체 검색 건수
     */
    private int totalCount;
    /**
     * 단어의 고유번호
     */
    private int[] tno;
    /**
     * 조회된 단어
     */
    private String[] word;
    /**
     * 대분류 이름
     */
    private String[] c1name;
    /**
     * 중분류 이름
     */
    private String[] c2name;
    /**
     * 소분류 이름
     */
    private String[] c3name;
    /**
     * 작업자
     */
    private String[] worker;
    /**
     * 스코어
     */
    private int[] score;
    /**
     * 일시
     */
    private int[] daytime;
    /**
     * 상투어 구분
     */
    private int[] cliche;
    /**
     * 극성
     */
    private int[] polarity;
    /**
     * 조회된 단어의 성질(품사)
     */
    private String[] type;
    /**
     * 조회된 단어의 offset 값
     */
    private int[] offset;

    /**
     * 전체 검색 건수<br>
     */
    public int getTotalCount() {
        // Stored as set and independent of getFetchCount, which counts only the words actually
        // held.
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * 단어의 고유번호
     */
    public int[] getTno() {
        return tno;
    }

    public void setTno(int[] tno) {
        this.tno = tno;
    }

    /**
     * 조회된 단어
     */
    public String[] getWord() {
        return word;
    }

    public void setDaytime(int[] daytime) {
        this.daytime = daytime;
    }

    public void setWord(String[] word) {
        this.word = word;
    }

    /**
     * 대분류 분류명<br>
     */
    public String[] getC1name() {
        return c1name;
    }

    public void setC1name(String[] c1name) {
        this.c1name = c1name;
    }

    /**
     * 중분류 분류명<br>
     */
    public String[] getC2name() {
        return c2name;
    }

    public void setC2name(String[] c2name) {
        this.c2name = c2name;
    }

    /**
     * 소분류 분류명<br>
     */
    public String[] getC3name() {
        return c3name;
    }

    public void setC3name(String[] c3name) {
        this.c3name = c3name;
    }

    /**
     * 작업자<br>
     */
    public String[] getWorker() {
        return worker;
    }

    public void setWorker(String[] worker) {
        this.worker = worker;
    }

    /**
     * 스코어
     */
    public int[] getScore() {
        return score;
    }

    public void setScore(int[] score) {
        this.score = score;
    }

    /**
     * 일시
     */
    public int[] getDaytime() {
        return daytime;
    }

    public int[] getCliche() {
        return cliche;
    }

    /**
     * 극성
     */
    public int[] getPolarity() {
        return polarity;
    }

    public void setPolarity(int[] polarity) {
        this.polarity = polarity;
    }

    public void setCliche(int[] cliche) {
        this.cliche = cliche;
    }

    /**
     * 조회된 단어의 성질<br>
     */
    public String[] getType() {
        return type;
    }

    public void setType(String[] type) {
        this.type = type;
    }

    /**
     * offset 값<br>
     */
    public int[] getOffset() {
        return offset;
    }

    public void setOffset(int[] offset) {
        this.offset = offset;
    }

    /**
     * 조회 결과 존재 여부
     */
    public boolean hasResult() {
        // A null or zero-length word array means no result, which matches getFetchCount() > 0.
        return word != null && word.length != 0;
    }

    /**
     * 조회 리스트 길이
     */
    public int getFetchCount() {
        // Reading other per-word arrays up to this count assumes they were set with the same
        // length as the word array; no check enforces it.
        return word == null ? 0 : word.length;
    }

    /**
     * 금지어 명<br>
     */
    private String[] stopTopicName;

    /**
     * 금지어 토픽번호<br>
     */
    private int[] stopTopicNo;

    /**
     * Stop-topic names pair by index with getStopTopicNo, and their length is not tied to the word
     * arrays or the fetch count.
     */
    public String[] getStopTopicName() {
        return stopTopicName;
    }

    public void setStopTopicName(String[] stopTopicName) {
        this.stopTopicName = stopTopicName;
    }

    public int[] getStopTopicNo() {
        return stopTopicNo;
    }

    public void setStopTopicNo(int[] stopTopicNo) {
        this.stopTopicNo = stopTopicNo;
    }
}
