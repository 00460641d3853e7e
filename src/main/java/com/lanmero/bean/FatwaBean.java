/*
 * Holds one fatwa row as NewExternalDBHelper fills it: GetLatestFatwaRecord sets every field
 * except the keywords, while getSearchFatwaData sets only the question id and question name, so
 * the other fields stay at 0 or null.
 */
package com.lanmero.bean;

public class FatwaBean
{
	private int fatwaId;
	private int fatwaTopicQuestionId;
	/**
	 * Comes straight from the fatwa_img_name column, which getFatwaImage splits on commas, so it
	 * may hold several names.
	 */
	private String fatwaImageName;
	private String fatwaKeywords;
	private String fatwaDate;
	private String questionName;

	public String getQuestionName()
	{
		return questionName;
	}

	public void setQuestionName(String questionName)
	{
		this.questionName = questionName;
	}

	public int getFatwaTopicQuestionId()
	{
		return fatwaTopicQuestionId;
	}

	public void setFatwaTopicQuestionId(int fatwaTopicQuestionId)
	{
		this.fatwaTopicQuestionId = fatwaTopicQuestionId;
	}

	public int getFatwaId()
	{
		return fatwaId;
	}

	public void setFatwaId(int fatwaId)
	{
		this.fatwaId = fatwaId;
	}

	public String getFatwaImageName()
	{
		return fatwaImageName;
	}

	public void setFatwaImageName(String fatwaImageName)
	{
		this.fatwaImageName = fatwaImageName;
	}

	public String getFatwaKeywords()
	{
		return fatwaKeywords;
	}

	public void setFatwaKeywords(String fatwaKeywords)
	{
		this.fatwaKeywords = fatwaKeywords;
	}

	public String getFatwaDate()
	{
		return fatwaDate;
	}

	public void setFatwaDate(String fatwaDate)
	{
		this.fatwaDate = fatwaDate;
	}
}
