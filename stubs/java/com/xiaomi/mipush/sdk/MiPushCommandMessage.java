/*
 * Holds a command result given to the constructor, read back through getters.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the push service's command result (the push SDK is not served).
 */
public class MiPushCommandMessage implements Serializable
{
	private String m_Command;
	private long m_ResultCode;
	private String m_Reason;
	private List<String> m_CommandArguments;

	public MiPushCommandMessage(String command, long resultCode, String reason, List<String> commandArguments)
	{
		m_Command = command;
		m_ResultCode = resultCode;
		m_Reason = reason;
		m_CommandArguments = commandArguments;
	}

	public String getCommand()
	{
		return m_Command;
	}

	public long getResultCode()
	{
		return m_ResultCode;
	}

	public String getReason()
	{
		return m_Reason;
	}

	public List<String> getCommandArguments()
	{
		return m_CommandArguments;
	}
}
