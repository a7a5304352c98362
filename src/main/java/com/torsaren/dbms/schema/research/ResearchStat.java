/*
 * Holds three counts for a research: messages, attendants and winners. They are set and read
 * through plain accessors with no derived values, and each stays 0 until it is set.
 */
package com.torsaren.dbms.schema.research;

import com.torsaren.dbms.schema.Schema;

/**
 * <li>리서치 관련 통계 정보
 */
public class ResearchStat extends Schema
{
    private int messageCount;
    private int attendantCount;
    private int winnerCount;

    public int getMessageCount()
    {
        return messageCount;
    }

    public void setMessageCount(int messageCount)
    {
        this.messageCount = messageCount;
    }

    public int getAttendantCount()
    {
        return attendantCount;
    }

    public void setAttendantCount(int attendantCount)
    {
        this.attendantCount = attendantCount;
    }

    public int getWinnerCount()
    {
        return winnerCount;
    }

    public void setWinnerCount(int winnerCount)
    {
        this.winnerCount = winnerCount;
    }
}
