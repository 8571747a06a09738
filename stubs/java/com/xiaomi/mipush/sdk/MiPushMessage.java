package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Stand-in for the push service's message (the push SDK is not served). A run fills the fields
 * that the service would.
 */
public class MiPushMessage implements Serializable
{
	public String m_Alias;
	public String m_Category;
	public String m_Content;
	public String m_Description;
	public String m_MessageId;
	public String m_Title;
	public String m_Topic;
	public int m_MessageType;
	public int m_NotifyId;
	public int m_NotifyType;
	public int m_PassThrough;

	public String getAlias()
	{
		return m_Alias;
	}

	public String getCategory()
	{
		return m_Category;
	}

	public String getContent()
	{
		return m_Content;
	}

	public String getDescription()
	{
		return m_Description;
	}

	public String getMessageId()
	{
		return m_MessageId;
	}

	public String getTitle()
	{
		return m_Title;
	}

	public String getTopic()
	{
		return m_Topic;
	}

	public int getMessageType()
	{
		return m_MessageType;
	}

	public int getNotifyId()
	{
		return m_NotifyId;
	}

	public int getNotifyType()
	{
		return m_NotifyType;
	}

	public int getPassThrough()
	{
		return m_PassThrough;
	}
}
