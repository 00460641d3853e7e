/*
 * A plain holder: the fields stay 0, 0 and null until their setters are called, and nothing checks
 * the values given.
 */
package com.lanmero.bean;

/**
 * Carries one topic row. GetSubTopics sets the id, the parent id and the name.
 */
public class TopicBean
{
	int     topicId;
	int     parentid;
	String  topicName;

	public int getTopicId()
	{
		return topicId;
	}

	public void setTopicId(int topicId)
	{
		this.topicId = topicId;
	}

	public int getParentid()
	{
		return parentid;
	}

	public void setParentid(int parentid)
	{
		this.parentid = parentid;
	}

	public String getTopicName()
	{
		return topicName;
	}

	public void setTopicName(String topicName)
	{
		this.topicName = topicName;
	}
}
