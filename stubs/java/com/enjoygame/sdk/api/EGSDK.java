package com.enjoygame.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the publisher's SDK (sign-in, billing, user centre; not rebuilt here). Each call is
 * logged under the tag "EGSDK". The callbacks it is handed are kept, so a run answers them as the
 * sign-in screen would: no account signs in here, and nothing is ever paid.
 */
public class EGSDK
{
	private static EGSDK s_Instance;

	public LoginCallback m_LoginCallback;
	public BindindCallback m_BindindCallback;

	public interface LoginCallback
	{
		void onLoginResult(int code, UserInfo userInfo);
	}

	public interface PayCallback
	{
		void onPayResult(int result);
	}

	public interface BindindCallback
	{
		void onBindResult(int code, UserInfo userInfo);
	}

	public static class UserInfo
	{
		public String uid;
		public String account;
		public String token;
		public boolean accountBound;
		public boolean emailBound;
	}

	public static EGSDK getInstance()
	{
		if (s_Instance == null)
		{
			s_Instance = new EGSDK();
		}
		return s_Instance;
	}

	private static void log(String call)
	{
		Log.i("EGSDK", call);
	}

	public void init(Activity activity, String appId, String appKey, String channel, Bundle savedInstanceState)
	{
		log("init(" + appId + ", " + appKey + ", channel " + channel + ")");
	}

	public void onCreate(Bundle savedInstanceState)
	{
		log("onCreate(" + savedInstanceState + ")");
	}

	public void addActivity(Activity activity)
	{
		log("addActivity(" + activity.getClass().getSimpleName() + ")");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		log("onActivityResult(" + requestCode + ", " + resultCode + ", " + data + ")");
	}

	public void onSaveInstanceState(Bundle outState)
	{
		log("onSaveInstanceState(" + outState + ")");
	}

	public void onPause()
	{
		log("onPause()");
	}

	public void onResume()
	{
		log("onResume()");
	}

	public void onStart()
	{
		log("onStart()");
	}

	public void onStop()
	{
		log("onStop()");
	}

	public void destroy()
	{
		log("destroy()");
	}

	public void setLoginCallback(LoginCallback callback)
	{
		log("setLoginCallback()");
		m_LoginCallback = callback;
	}

	public void login()
	{
		log("login()");
	}

	/**
	 * Signs the current account out: the kept login callback hears code 3.
	 */
	public void switchAccount()
	{
		log("switchAccount()");
		m_LoginCallback.onLoginResult(3, null);
	}

	/**
	 * Nothing is paid here: the callback hears 2 (failed) at once.
	 */
	public void pay(Map<String, String> order, PayCallback callback)
	{
		log("pay(" + order + ")");
		callback.onPayResult(2);
	}

	public void bindingUser(String kind, BindindCallback callback)
	{
		log("bindingUser(" + kind + ")");
		m_BindindCallback = callback;
	}

	public void openUCenter()
	{
		log("openUCenter()");
	}

	public void achievementUnlock(String achievementId)
	{
		log("achievementUnlock(" + achievementId + ")");
	}

	public void doShowAchievements()
	{
		log("doShowAchievements()");
	}
}
