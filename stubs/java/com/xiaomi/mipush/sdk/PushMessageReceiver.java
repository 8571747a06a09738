package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.Serializable;

/**
 * Stand-in for the push service's receiver base (the push SDK is not served). The service
 * broadcasts ACTION_RECEIVE_MESSAGE with a MiPushMessage or a MiPushCommandMessage under
 * EXTRA_MESSAGE; onReceive hands it to the matching callback.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver
{
	public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
	public static final String EXTRA_MESSAGE = "message";

	/**
	 * Only the two callbacks below are reached here; the push SDK's receiver also calls
	 * onReceivePassThroughMessage, onNotificationMessageClicked and onNotificationMessageArrived.
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
		Log.i("PushMessageReceiver", "onReceive(" + message + ")");
		if (message instanceof MiPushMessage)
		{
			onReceiveMessage(context, (MiPushMessage) message);
		}
		else if (message instanceof MiPushCommandMessage)
		{
			onCommandResult(context, (MiPushCommandMessage) message);
		}
	}

	public void onReceiveMessage(Context context, MiPushMessage message)
	{
	}

	public void onCommandResult(Context context, MiPushCommandMessage message)
	{
	}
}
