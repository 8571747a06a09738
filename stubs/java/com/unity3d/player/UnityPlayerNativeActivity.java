package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Unity engine's activity (the engine is not rebuilt here): it shows the player
 * view and hands configuration changes to it.
 */
public class UnityPlayerNativeActivity extends Activity
{
	protected UnityPlayer mUnityPlayer;

	/**
	 * Unity's activity also passes pause, resume and destroy to the player; this one does not.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.i("UnityPlayerNativeActivity", "onCreate(" + savedInstanceState + ")");
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}
}
