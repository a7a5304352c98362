/*
 * Holds a topic query result as parallel per-topic arrays (topic, category, frequency, score,
 * sentiment, relation, topic number) plus category group arrays and a total count. Frequencies are
 * formatted with thousands separators into a cached array that setFrequency clears. Relation is
 * also expressed as a percentage of the first frequency. The two trim methods build page copies:
 * per-topic arrays are cut to the same window, group arrays are copied whole, and totalCount is
 * carried over unchanged.
 */
package com.torsaren.ise;

import java.util.Arrays;

/**
 * 토픽 이슈 쿼리 결과입니다<br>
 */
public class TopicResult {

    /**
     * 토픽에 분류된 총 카운트
     */
    private int totalCount;

    /**
     * 토픽명
     */
    private String[] topic;

    /**
     * 카테고리 그룹명
     */
    private String[] categoryGroupName;

    /**
     * 카테고리명
     */
    private String[] category;

    /**
     * 포메팅된 토픽 빈도수
     */
    private String[] formedFrequency;

    /**
     * 토픽 빈도수
     */
    private int frequency[];

    /**
     * 토픽 스코어
     */
    private int score[];

    /**
     * 토픽 감성
     */
    private int sentiment[];

    /**
     * 토픽과의 연관도
     */
    private int relation[];

    /**
     * 토픽 번호
     */
    private int[] tno;

    /**
     * 카테고리 그룹 별 개수
     */
    private int[] categoryGroupCount;

    public String[] getCategory() {
        return category;
    }

    /**
     * 토픽 빈도수
     */
    public int[] getFrequency() {
        return frequency;
    }

    public int getFetchCount() {
        // The topic array defines the row count; no other per-topic array is checked against this
        // length.
        return topic == null ? 0 : topic.length;
    }

    /**
     * 토픽과의 연관도
     */
    public int[] getRelation() {
        return relation;
    }

    public int[] getScore() {
        return score;
    }

    public String[] getTopic() {
        return topic;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * 카테고리 그룹 별 개수
     */
    public int[] getCategoryGroupCount() {
        return categoryGroupCount;
    }

    /**
     * 카테고리 그룹 명
     */
    public String[] getCategoryGroupName() {
        return categoryGroupName;
    }

    /**
     * 토픽 빈도수 포메팅 (천 단위 구분, 결과는 캐시된다)
     */
    public String[] getFormedFrequency() {
        // Once built, the same cached array object is returned on every later call, so a caller
        // who edits it changes what later callers see.
        if (formedFrequency != null) {
            return formedFrequency;
        }
        if (frequency == null) {
            return null;
        }
        // Built in frequency order with "%,d" in the default locale; for example, 1234567 becomes
        // "1,234,567" in an English locale.
        formedFrequency = new String[frequency.length];
        int index = 0;
        for (int one : frequency) {
            formedFrequency[index] = String.format("%,d", one);
            index++;
        }
        return formedFrequency;
    }

    public int[] getSentiment() {
        return sentiment;
    }

    /**
     * 첫 번째 빈도수를 100 으로 둔 연관도 비율
     */
    public String[] getRelationRatio() {
        if (frequency == null) {
            return null;
        }
        // An empty frequency array yields an empty result, and a single entry yields just "100"
        // with no division.
        if (frequency.length == 0) {
            return new String[0];
        }
        if (frequency.length == 1) {
            return new String[]{"100"};
        }
        String[] ratio = new String[frequency.length];
        // Each later entry is frequency[i] * 100 / frequency[0] in float with two decimals; for
        // example, {200, 50, 300} gives "100", "25.00", "150.00". A zero first frequency gives
        // "Infinity" or "NaN" strings instead of throwing.
        int base = frequency[0];
        ratio[0] = "100";
        for (int index = 1; index < frequency.length; index++) {
            ratio[index] = String.format("%.2f", 100f * frequency[index] / base);
        }
        return ratio;
    }

    /**
     * 토픽 번호
     */
    public int[] getTno() {
        return tno;
    }

    public void setCategory(String[] category) {
        this.category = category;
    }

    public void setFrequency(int[] frequency) {
        // Clears the cached formatted strings so the next getFormedFrequency rebuilds them from
        // the new values instead of returning stale text.
        formedFrequency = null;
        this.frequency = frequency;
    }

    public void setSentiment(int[] sentiment) {
        this.sentiment = sentiment;
    }

    public void setRelation(int[] relation) {
        this.relation = relation;
    }

    public void setScore(int[] score) {
        this.score = score;
    }

    public void setCategoryGroupName(String[] categoryGroupName) {
        this.categoryGroupName = categoryGroupName;
    }

    public void setCategoryGroupCount(int[] categoryGroupCount) {
        this.categoryGroupCount = categoryGroupCount;
    }

    public void setTopic(String[] topic) {
        this.topic = topic;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTno(int[] tno) {
        this.tno = tno;
    }

    public boolean hasResult() {
        return getFetchCount() > 0;
    }

    /**
     * 리스트의 앞에서부터 size 개만 남긴 복사본을 만든다. 전체 카운트는 유지한다
     *
     * @param size 남길 개수
     * @return TopicResult
     */
    public TopicResult trim(int size) {
        TopicResult temp = new TopicResult();
        // totalCount is set first, so even the early return for a null topic array keeps it; group
        // arrays are skipped in that case.
        temp.totalCount = this.totalCount;
        if (topic == null) {
            return temp;
        }
        if (categoryGroupName != null) {
            // Category group arrays are not per-topic, so they are copied in full rather than
            // trimmed.
            temp.categoryGroupName = Arrays.copyOf(categoryGroupName, categoryGroupName.length);
        }
        if (categoryGroupCount != null) {
            temp.categoryGroupCount = Arrays.copyOf(categoryGroupCount, categoryGroupCount.length);
        }
        // Clamping to the fetch count stops Arrays.copyOf from padding the topic copy with nulls;
        // a negative size still throws NegativeArraySizeException.
        if (size > getFetchCount()) {
            size = getFetchCount();
        }
        // Every per-topic array is cut to the same size; for example, 10 topics with trim(3) keep
        // indexes 0 to 2 in each. An array shorter than size is padded with null or zero by
        // Arrays.copyOf.
        temp.topic = Arrays.copyOf(topic, size);
        if (category != null) {
            temp.category = Arrays.copyOf(category, size);
        }
        if (formedFrequency != null) {
            // Copied only if already built; otherwise the copy formats its own trimmed frequencies
            // when first asked.
            temp.formedFrequency = Arrays.copyOf(formedFrequency, size);
        }
        if (frequency != null) {
            temp.frequency = Arrays.copyOf(frequency, size);
        }
        if (score != null) {
            temp.score = Arrays.copyOf(score, size);
        }
        if (sentiment != null) {
            temp.sentiment = Arrays.copyOf(sentiment, size);
        }
        if (relation != null) {
            temp.relation = Arrays.copyOf(relation, size);
        }
        if (tno != null) {
            temp.tno = Arrays.copyOf(tno, size);
        }
        return temp;
    }

    /**
     * 리스트의 offset번째부터 size 개만 남긴 복사본을 만든다. 전체 카운트는 유지한다
     *
     * @param offset 시작위치
     * @param size   남길 개수
     * @return TopicResult
     */
    public TopicResult trim(int offset, int size) {
        if (offset == 0) {
            // An offset of zero is the same window as the single-argument form, so it delegates.
            return trim(size); //하단부를 지우면 됨
        }
        TopicResult temp = new TopicResult();
        temp.totalCount = this.totalCount;
        // An offset past the end returns only totalCount. An offset equal to the length passes
        // this check and yields empty arrays.
        if (topic == null || topic.length < offset) {
            return temp;
        }
        if (categoryGroupName != null) {
            temp.categoryGroupName = Arrays.copyOf(categoryGroupName, categoryGroupName.length);
        }
        if (categoryGroupCount != null) {
            temp.categoryGroupCount = Arrays.copyOf(categoryGroupCount, categoryGroupCount.length);
        }
        int from = offset;
        // The end is clamped to the topic length; for example, 25 topics with offset 20 and size
        // 10 copy indexes 20 to 24. A size so large that offset + size overflows makes the end
        // negative, and copyOfRange then throws IllegalArgumentException.
        int to = offset + size;
        if (topic.length < to) {
            to = topic.length;
        }
        temp.topic = Arrays.copyOfRange(topic, from, to);
        if (category != null) {
            temp.category = Arrays.copyOfRange(category, from, to);
        }
        if (formedFrequency != null) {
            temp.formedFrequency = Arrays.copyOfRange(formedFrequency, from, to);
        }
        if (frequency != null) {
            temp.frequency = Arrays.copyOfRange(frequency, from, to);
        }
        if (score != null) {
            temp.score = Arrays.copyOfRange(score, from, to);
        }
        if (sentiment != null) {
            temp.sentiment = Arrays.copyOfRange(sentiment, from, to);
        }
        if (relation != null) {
            temp.relation = Arrays.copyOfRange(relation, from, to);
        }
        if (tno != null) {
            temp.tno = Arrays.copyOfRange(tno, from, to);
        }
        return temp;
    }

    @Override
    public String toString() {
        // Prints one line per topic as "[index]topic=frequency", for example "[0]apple=12". When
        // frequency is set, it must be at least as long as the topic array, or indexing throws.
        if (topic == null) {
            return "no data";
        }
        StringBuilder out = new StringBuilder();
        for (int index = 0; index < topic.length; index++) {
            out.append('[');
            out.append(index);
            out.append(']');
            out.append(topic[index]);
            if (frequency != null) {
                out.append('=');
                out.append(frequency[index]);
            }
            out.append('\n');
        }
        return out.toString();
    }
}
