/*
 * Holds one morpheme analysis as three independently set arrays: tokens, tags and word offsets.
 * The token count comes only from the token array.
 */
package com.torsaren.ise;

/**
 * 형태소 분석 결과입니다<br>
 */
public class MorphemeResult {

    /**
     * 원문
     */
    private String[] token;

    /**
     * 태그
     */
    private String[] synaxTag;

    /**
     * 단어 offset 값
     */
    private int wordOffset[];

    public void setSynaxTag(String[] synaxTag) {
        this.synaxTag = synaxTag;
    }

    public void setToken(String[] token) {
        this.token = token;
    }

    public void setWordOffset(int[] wordOffset) {
        this.wordOffset = wordOffset;
    }

    public String[] getSynaxTag() {
        return synaxTag;
    }

    public String[] getToken() {
        return token;
    }

    public int[] getWordOffset() {
        return wordOffset;
    }

    public int getTokenCount() {
        // Zero when tokens are unset; tag and offset lengths are not checked against this count.
        return token == null ? 0 : token.length;
    }
}
