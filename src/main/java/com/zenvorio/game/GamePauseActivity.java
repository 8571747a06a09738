/*
 * Sits in front of the game while the screen is off or locked and closes itself once the device is
 * usable again. Its static INSTANCE_COUNT lets BaseGameActivity avoid opening a second copy. Three
 * triggers lead to FinishSelf: onResume, screen on while unlocked, and user present with the
 * screen on. FinishSelf finishes at most once and only while this activity is on top, each trigger
 * using its own delay.
 */
package com.zenvorio.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class GamePauseActivity extends Activity implements ScreenObserver.ScreenStateListener
{
	private Handler m_Handler = new Handler();
			
	private ScreenObserver m_ScreenObserver ;
	
	/**
	 * Incremented in onCreate and decremented in onDestroy; BaseGameActivity opens a pause screen
	 * only while this is 0.
	 */
	public static int INSTANCE_COUNT = 0;
	/**
	 * Makes FinishSelf act only for the first trigger it accepts.
	 */
	private boolean m_HasFinish = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	
		
		 INSTANCE_COUNT++;
		super.onCreate(savedInstanceState);
		
		// No content view is set, so the window shows only the fullscreen, title-less background.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);					
		
		m_ScreenObserver = new ScreenObserver(this);
		m_ScreenObserver.startObserver(this);
	}
	
	@Override
	protected void onDestroy() 
	{
		INSTANCE_COUNT--;
		ShutdownObserver();		
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);   //获取电源管理器对象
        // Finishes here only if the screen is on and the keyguard is not showing; otherwise it
        // waits for onScreenOn or onUserPresent.
        if(pm.isScreenOn() && !isScreenLocked(this))
        {
        	Log.i("GamePauseActivity", "GamePauseActivity onResume Finish");
        	FinishSelf(100);
        }
        else
        {
        	Log.i("GamePauseActivity", "GamePauseActivity onResume Finish Failed, Screen:" + pm.isScreenOn() + " Locked:" + isScreenLocked(this));
        }
	}
	
	private void ShutdownObserver()
	{
		if(m_ScreenObserver != null)
		{
			// Nulling the field makes a second call a no-op; both FinishSelf and onDestroy call
			// this method.
			m_ScreenObserver.shutdownObserver();	        	
			m_ScreenObserver = null;
		}
	}
	/** 
	 * <p>判断是否锁屏状态 
	 */  
	public static final boolean isScreenLocked(Context c) {   
	    android.app.KeyguardManager mKeyguardManager = (KeyguardManager) c   
	            .getSystemService(Context.KEYGUARD_SERVICE);   
	    // True while the keyguard restricts input, which is the meaning of "locked" here.
	    return mKeyguardManager.inKeyguardRestrictedInputMode();   
	} 	 
	

	@Override
	public void onScreenOn() 
	{
		
		if(!isScreenLocked(this))
        {
        	Log.i("GamePauseActivity", "GamePauseActivity onScreenOn Finish");
        	FinishSelf(10);
        }
        else
        {
        	Log.i("GamePauseActivity", "GamePauseActivity onScreenOn Finish Failed, Screen:" + " Locked:" + isScreenLocked(this));
        }
	}
	
	private void FinishSelf(int delayTime)
	{
		// Delays are in milliseconds: 10 on screen on, 100 on resume and 500 on user present. If
		// this activity is not on top, m_HasFinish stays false so a later trigger can try again.
		if(!m_HasFinish && isTopActivity(this))
		{
			m_HasFinish = true;
			// Stops observing before the delay so no further screen events arrive while the finish
			// is pending.
			ShutdownObserver();
			m_Handler.postDelayed(new Runnable() {					
				@Override
				public void run() {
					finish();							
				}
			}, delayTime);
		}	
	}

	@Override
	public void onScreenOff() 
	{
		
		
	}

	@Override
	public void onUserPresent() 
	{
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);   //获取电源管理器对象
        // Only the screen is checked here, because a user-present event follows an unlock.
        if(pm.isScreenOn())
        {
        	Log.i("GamePauseActivity", "GamePauseActivity onUserPresent Finish");
        	FinishSelf(500);
        }
        else
        {
        	Log.i("GamePauseActivity", "GamePauseActivity onUserPresent Finish Failed, Screen:" + pm.isScreenOn() + " Locked:" + isScreenLocked(this));
        }
	}
	
	private boolean isTopActivity(Activity activity)
    {
		 ComponentName cn = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity;
		 Log.i("SnowCold", "TopActivity Name:" + cn.getClassName());
		 Log.i("SnowCold", "Activity Name:" + activity.getClass().getSimpleName());
		 return cn.getClassName().contains(activity.getClass().getSimpleName());
    }
};
