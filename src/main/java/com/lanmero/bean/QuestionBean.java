/*
 * Holds one question row, which NewExternalDBHelper fills in two shapes: GetQuestions sets id,
 * topic id and name, and GetClickedIdImagesQuranHadeesBean sets id, image name, topic name and
 * topic id, so the fields each one skips stay null.
 */
package com.lanmero.bean;

public class QuestionBean
{
	/**
	 * These fields are package-private, so any class in com.lanmero.bean can read and write them
	 * without the accessors.
	 */
	int     questionId;
	String  questionImageName;
	String  questionTopicName;
	String  questionName;

	public String getQuestionName() {
		return questionName;
	}

	public void setQuestionName(String questionName) {
		this.questionName = questionName;
	}

	int     questionTopicId;

	public int getQuestionId()
	{
		return questionId;
	}

	public void setQuestionId(int questionId)
	{
		this.questionId = questionId;
	}

	public String getQuestionImageName()
	{
		return questionImageName;
	}

	public void setQuestionImageName(String questionImageName)
	{
		this.questionImageName = questionImageName;
	}

	public String getQuestionTopicName()
	{
		return questionTopicName;
	}

	public void setQuestionTopicName(String questionTopicName)
	{
		this.questionTopicName = questionTopicName;
	}

	public int getQuestionTopicId()
	{
		return questionTopicId;
	}

	public void setQuestionTopicId(int questionTopicId)
	{
		this.questionTopicId = questionTopicId;
	}

	/**
	 * questionName is left out of this text.
	 */
	@Override
	public String toString()
	{
		return "QuestionBean [questionId=" + questionId + ", questionImageName=" + questionImageName
				+ ", questionTopicName=" + questionTopicName + ", questionTopicId=" + questionTopicId
				+ "]";
	}
}
