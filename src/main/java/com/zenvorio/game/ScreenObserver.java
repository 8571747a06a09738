/*
 * Turns the system screen broadcasts into calls on one listener. startObserver registers a
 * receiver for screen on, screen off and user present, then reports the present screen state at
 * once, so the listener does not wait for the next change. Call shutdownObserver once for each
 * startObserver on the same context, because the receiver stays registered on that context until
 * it is removed.
 */
package com.zenvorio.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * Tells its listener when the screen goes on or off and when the user unlocks it.
 */
public class ScreenObserver
{
	private Context m_Context;
	private ScreenStateListener m_ScreenStateListener;
	/**
	 * One receiver object serves both registration and unregistration, since unregisterReceiver
	 * must be given the same instance that was registered.
	 */
	private BroadcastReceiver m_ScreenReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if(Intent.ACTION_SCREEN_ON.equals(action))
			{
				m_ScreenStateListener.onScreenOn();
			}
			else if(Intent.ACTION_SCREEN_OFF.equals(action))
			{
				m_ScreenStateListener.onScreenOff();
			}
			else if(Intent.ACTION_USER_PRESENT.equals(action))
			{
				m_ScreenStateListener.onUserPresent();
			}
		}
	};

	public interface ScreenStateListener
	{
		public void onScreenOn();

		public void onScreenOff();

		public void onUserPresent();
	}

	public ScreenObserver(Context context)
	{
		m_Context = context;
	}

	/**
	 * Registers for the screen broadcasts and reports the current screen state at once.
	 */
	public void startObserver(ScreenStateListener listener)
	{
		m_ScreenStateListener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		m_Context.registerReceiver(m_ScreenReceiver, filter);

		PowerManager pm = (PowerManager) m_Context.getSystemService(Context.POWER_SERVICE);
		// The first callback comes from the power manager's current state, not from a broadcast,
		// so it arrives even if the screen never changes.
		if(pm.isScreenOn())
		{
			m_ScreenStateListener.onScreenOn();
		}
		else
		{
			m_ScreenStateListener.onScreenOff();
		}
	}

	public void shutdownObserver()
	{
		m_Context.unregisterReceiver(m_ScreenReceiver);
	}
}
