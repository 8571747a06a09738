package com.adbert;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Adbert ad tracker (not rebuilt here): it logs the report.
 */
public class AdbertTrace
{
	public static void send(Context context, String gameId, String applyId)
	{
		Log.i("AdbertTrace", "send(" + gameId + ", " + applyId + ")");
	}
}
