package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view (the engine is not rebuilt here). Messages to the
 * game's scripts are logged under the tag "Unity" as gameObject.method(message).
 */
public class UnityPlayer extends FrameLayout
{
	public UnityPlayer(Context context)
	{
		super(context);
		Log.i("UnityPlayer", "UnityPlayer(" + context + ")");
	}

	public View getView()
	{
		return this;
	}

	public void configurationChanged(Configuration newConfig)
	{
		Log.i("UnityPlayer", "configurationChanged(" + newConfig + ")");
	}

	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		// Unity calls the named method on the named GameObject; here no script ever receives the
		// message.
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
