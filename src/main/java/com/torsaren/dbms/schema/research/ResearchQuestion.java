/*
 * Row object for one research question: its ordering number, its answer text fields and the ids of
 * its research and user. Three codes are stored by setters as raw strings but read back as enums:
 * question type, answer type and status, each parsed on every getter call. The answers and the
 * correct answer stay plain strings, and this class imposes no format on them.
 */
package com.torsaren.dbms.schema.research;

import com.torsaren.constant.FlagType;
import com.torsaren.constant.research.AnswerType;
import com.torsaren.constant.research.QuestionType;
import com.torsaren.dbms.schema.Schema;

/**
 * <li>설문지 질문 정보(RESEARCH_QUESTION)
 */
public class ResearchQuestion extends Schema
{
    private long researchQuestionID;
    private long researchID;
    private long parentResearchQuestionID;
    private int questionNo;
    private String questionType;
    private String question;
    private String answerType;
    private String answers;
    private String correctAnswer;
    private String userID;
    private String status;
    private String createDate;

    public long getResearchQuestionID()
    {
        return researchQuestionID;
    }

    public void setResearchQuestionID(long researchQuestionID)
    {
        this.researchQuestionID = researchQuestionID;
    }

    public long getResearchID()
    {
        return researchID;
    }

    public void setResearchID(long researchID)
    {
        this.researchID = researchID;
    }

    public long getParentResearchQuestionID()
    {
        return parentResearchQuestionID;
    }

    public void setParentResearchQuestionID(long parentResearchQuestionID)
    {
        this.parentResearchQuestionID = parentResearchQuestionID;
    }

    public int getQuestionNo()
    {
        return questionNo;
    }

    public void setQuestionNo(int questionNo)
    {
        this.questionNo = questionNo;
    }

    /**
     * Parsed from the stored code on each call: "I" gives INSTANCE, "B" gives BASIC, and any other
     * stored value, null included, gives null.
     */
    public QuestionType getQuestionType()
    {
        return QuestionType.parse(questionType);
    }

    public void setQuestionType(String questionType)
    {
        this.questionType = questionType;
    }

    public String getQuestion()
    {
        return question;
    }

    public void setQuestion(String question)
    {
        this.question = question;
    }

    /**
     * Returns null whenever the stored code equals no AnswerType constant's toString, since the
     * lookup is an exact match.
     */
    public AnswerType getAnswerType()
    {
        return AnswerType.parse(answerType);
    }

    public void setAnswerType(String answerType)
    {
        this.answerType = answerType;
    }

    public String getAnswers()
    {
        return answers;
    }

    public void setAnswers(String answers)
    {
        this.answers = answers;
    }

    public String getCorrectAnswer()
    {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer)
    {
        this.correctAnswer = correctAnswer;
    }

    public String getUserID()
    {
        return userID;
    }

    public void setUserID(String userID)
    {
        this.userID = userID;
    }

    /**
     * The raw status code can be read only through FlagType.parse, so code that needs the string
     * itself must keep it separately.
     */
    public FlagType getStatus()
    {
        return FlagType.parse(status);
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getCreateDate()
    {
        return createDate;
    }

    public void setCreateDate(String createDate)
    {
        this.createDate = createDate;
    }
}
