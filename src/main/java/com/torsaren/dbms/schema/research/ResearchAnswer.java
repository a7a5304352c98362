/*
 * Holds one user's answer to one question of a research, linked by research, question and log IDs
 * and tagged with the site it came from. Values are stored as given. Only site type and the
 * correct-answer flag become enums, and they are parsed on each read.
 */
package com.torsaren.dbms.schema.research;

import com.torsaren.constant.FlagType;
import com.torsaren.constant.site.SiteType;
import com.torsaren.dbms.schema.Schema;

/**
 * <li>사용자 설문지 답변 정보(RESEARCH_ANSWER)
 */
public class ResearchAnswer extends Schema
{
    private long researchLogID;
    private long researchID;
    private long researchQuestionID;
    private long answerNo;
    private String answer;
    private String siteType;
    private String siteID;
    private String createDate;
    private String isCorrectAnswer;

    public long getResearchLogID() {
        return researchLogID;
    }

    public void setResearchLogID(long researchLogID) {
        this.researchLogID = researchLogID;
    }

    public long getResearchID()
    {
        return this.researchID;
    }

    public void setResearchID(long researchID)
    {
        this.researchID = researchID;
    }

    public long getResearchQuestionID()
    {
        return this.researchQuestionID;
    }

    public void setResearchQuestionID(long researchQuestionID)
    {
        this.researchQuestionID = researchQuestionID;
    }

    public long getAnswerNo()
    {
        return this.answerNo;
    }

    public void setAnswerNo(long answerNo)
    {
        this.answerNo = answerNo;
    }

    public String getAnswer()
    {
        return this.answer;
    }

    public void setAnswer(String answer)
    {
        this.answer = answer;
    }

    public SiteType getSiteType()
    {
        // Uses the same parse-on-read pattern as Research, so setSiteType takes the string form.
        return SiteType.parse(this.siteType);
    }

    public void setSiteType(String siteType)
    {
        this.siteType = siteType;
    }

    public String getSiteID()
    {
        return siteID;
    }

    public void setSiteID(String siteID)
    {
        this.siteID = siteID;
    }

    public String getCreateDate()
    {
        return createDate;
    }

    public void setCreateDate(String createDate)
    {
        this.createDate = createDate;
    }

    public FlagType getIsCorrectAnswer()
    {
        // The raw flag string is parsed through FlagType on every call, so setIsCorrectAnswer
        // takes the string form, not a FlagType, and an unparsed value only shows up when it is
        // read.
        return FlagType.parse(this.isCorrectAnswer);
    }

    public void setIsCorrectAnswer(String isCorrectAnswer)
    {
        this.isCorrectAnswer = isCorrectAnswer;
    }
}
