/*
 * Holds the activity and handler that the SDK bridge runs against, and serves the parts of the
 * bridge that need no publisher SDK: clearing the restart flag in the Zenvorio preferences and
 * opening the photo picker on the two photo game events. setContext must run before
 * clearRestartState or a photo event, because both use m_Activity. The PhotoSelecter is built on
 * the first photo event and reused after that.
 */
package com.zenvorio.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;

/**
 * The part of the SDK bridge that does not depend on the publisher's SDK: the activity and handler
 * that the bridge works on, the restart flag and the photo events.
 */
public class BaseSDKManager
{
	protected Activity m_Activity;
	protected Handler m_Handler;
	private boolean m_SupportGotye = false;
	private PhotoSelecter m_PhotoSelecter;

	public void setContext(Activity activity, Handler handler)
	{
		m_Activity = activity;
		m_Handler = handler;
	}

	public void SetSupportGotye(boolean isSupport)
	{
		m_SupportGotye = isSupport;
	}

	/**
	 * Cleared once the game runs, so StartActivity does not start it again on its next resume.
	 */
	public void clearRestartState()
	{
		// MODE_MULTI_PROCESS from Honeycomb on makes a later getSharedPreferences call in another
		// process reload the file, so other processes see the change; older releases already
		// reloaded that way, so they use MODE_PRIVATE.
		SharedPreferences saveInfo = m_Activity.getSharedPreferences("Zenvorio", Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? Context.MODE_PRIVATE : Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor ed = saveInfo.edit();
		ed.putBoolean(Defines.KEY_RESTART_STATE, false);
		// commit writes synchronously, so the flag is on disk before this method returns.
		ed.commit();
	}

	public void onConfigurationChanged(Configuration newConfig)
	{
	}

	public void onNewIntent(Intent intent)
	{
	}

	public void onRestart()
	{
	}

	public void OnGameEvent(int event, String value)
	{
		// Events are matched by equality, so a value that combines two event codes matches
		// neither; the value argument is not read here.
		if(event == Defines.GameEvent_SelectPhotoFromAlbum)
		{
			GetPhotoSelecter().SelectSingleFromAlbum();
		}
		else if(event == Defines.GameEvent_SelectPhotoFromCamera)
		{
			GetPhotoSelecter().SelectSingleFromCamera();
		}
	}

	private PhotoSelecter GetPhotoSelecter()
	{
		if(m_PhotoSelecter == null)
		{
			m_PhotoSelecter = new PhotoSelecter(m_Activity);
		}
		return m_PhotoSelecter;
	}
}
