package com.enjoygame.sdk.third.fbv4;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the publisher SDK's Facebook part (not rebuilt here). Each call is logged under the
 * tag "Fb"; the feed and invite callbacks are kept for a run to answer as Facebook would.
 */
public class Fb
{
	private static Fb s_Instance;

	public FeedCallback m_FeedCallback;
	public InviteCallback m_InviteCallback;

	public interface FeedCallback
	{
		void onFeedResult(int resultCode);
	}

	public interface InviteCallback
	{
		void onInviteResut(int resultCode);
	}

	public static Fb getInstance()
	{
		if (s_Instance == null)
		{
			s_Instance = new Fb();
		}
		return s_Instance;
	}

	public void logPurchase(float amount)
	{
		Log.i("Fb", "logPurchase(" + amount + ")");
	}

	public void invite(String url, String imageUrl)
	{
		Log.i("Fb", "invite(" + url + ", " + imageUrl + ")");
	}

	public void feed(Map<String, String> info, FeedCallback callback)
	{
		Log.i("Fb", "feed(" + info + ")");
		m_FeedCallback = callback;
	}

	public void request(String message, InviteCallback callback)
	{
		Log.i("Fb", "request(" + message + ")");
		m_InviteCallback = callback;
	}
}
