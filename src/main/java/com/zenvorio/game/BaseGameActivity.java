/*
 * Hosts the Unity player as the game's main activity and forwards each lifecycle callback to the
 * shared SDKManager, which it keeps in a static field so other code can reach it. onCreate sets
 * the application and the native DLL directory before super.onCreate, then wires up SDKManager and
 * a ScreenObserver that reports screen events back to this class. The screen on/off counter and a
 * top-activity check decide when onPause or onScreenOff opens GamePauseActivity. After a
 * configuration change, the next onResume posts a resize of the Unity view, found by reflection,
 * back to the display size captured on the first resume.
 */
package com.zenvorio.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.lang.reflect.Field;

public class BaseGameActivity extends UnityPlayerNativeActivity implements ScreenObserver.ScreenStateListener
{
	private static final String TAG = "BaseGameActivity";
	/**
	 * Created on the thread that builds the activity; shared with SDKManager and used to defer the
	 * view resize until after onResume returns.
	 */
	private Handler m_Handler = new Handler();
	/**
	 * Static so getSdkManager works without an instance; it stays null until the first onCreate,
	 * so every lifecycle override depends on onCreate having run.
	 */
	private static SDKManager s_SDKManager;
	/**
	 * Counts creations for the whole process and is never decremented, so any value above 1 marks
	 * a repeated creation, which is only logged.
	 */
	private static int s_ActivityCreateCount = 0;
	private ScreenObserver m_ScreenObserver;	
	/**
	 * A value of -1 means the size has not been captured yet; onResume checks the sign so the
	 * capture happens only once.
	 */
	private int m_ScreenDefaultWidth  = -1;
	
	private int m_ScreenDefaultHeight = -1;
	
	/**
	 * Set by onConfigurationChanged and cleared by the next onResume, so the resize is posted once
	 * per change.
	 */
	private boolean m_NeedPostConfigurationChanged = false;
	
	/**
	 * Takes three values: 0 at start or after a pause screen opens, -1 after screen on, and 1
	 * after the first screen off that follows it. A screen off seen while the value is 0 therefore
	 * never opens the pause screen.
	 */
	private int m_ScreenOffCount = 0;
	static
	{
		Log.i("##BaseGameActivity", "## Begin Load Lib jni-helper");
		// Runs once when the class loads, so the native method below is bound before onCreate
		// calls it.
		System.loadLibrary("jni-helper");	
	}
	
	/**
	 * Receives the directory chosen by MonoJavaHelper.GetGameDllDirPath; onCreate ignores the
	 * returned string.
	 */
	public native String SetGameDllDirPathJNI(String pGameDllDirPath);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		Log.i("SnowCold", "## SDK BaseGameActivity onCreate " + System.currentTimeMillis());
		
		// Must come before GetGameDllDirPath, which reads the package name from the stored
		// application.
		MonoJavaHelper.SetApplication(this.getApplication());
		SetGameDllDirPathJNI(MonoJavaHelper.GetGameDllDirPath(this));
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		super.onCreate(savedInstanceState);
		s_ActivityCreateCount++;
		
		if(s_ActivityCreateCount > 1)
		{
			for(int i = 0 ; i < 3 ; ++i)
			{
				Log.e(TAG, "### ERROR: Activity Dulipte Create:" + s_ActivityCreateCount);
			}
		}
		
		
		s_SDKManager = SDKManager.Instance();
		s_SDKManager.setContext(this,m_Handler);
		// Runs after setContext and before the SDK's own onCreate, so the
		// SDKManager.SetSupportGotye flag is set first.
		LaunchIM();
		s_SDKManager.onCreate(savedInstanceState);	
		
		
		m_ScreenObserver = new ScreenObserver(this);
		m_ScreenObserver.startObserver(this);
	}
	
	
	public static SDKManager getSdkManager()
	{
		return s_SDKManager;
	}
	
	/**
	 * Sets SDKManager.SetSupportGotye from the YvImSdkAppId meta-data entry. A missing metaData
	 * bundle or a missing entry makes toString throw a NullPointerException, which the catch turns
	 * into false.
	 */
	private void LaunchIM()
	{
		try
		{
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			Object value = appInfo.metaData.get("YvImSdkAppId");
			Log.i("IM", "MainActivity " + value.toString());
			s_SDKManager.SetSupportGotye(true);
		}
		catch(Exception e)
		{
			s_SDKManager.SetSupportGotye(false);
			Log.e("IM", "LaunchIM Fail");
		}
		catch(Throwable t)
		{
			s_SDKManager.SetSupportGotye(false);
			Log.e("IM", "LaunchIM Fail");
		}
		
	}
	
	private void InitGetui()
	{
	}
	
	
	@Override  
	public void onConfigurationChanged(Configuration newConfig) 
	{  
       super.onConfigurationChanged(newConfig);  	   
       s_SDKManager.onConfigurationChanged(newConfig);
       // The view is not resized here; the flag defers the resize to onResume.
       m_NeedPostConfigurationChanged = true;
   }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		s_SDKManager.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override 
	public void onSaveInstanceState(Bundle outState) 
	{ 
		super.onSaveInstanceState(outState);
		s_SDKManager.onSaveInstanceState(outState);
	}
	
	@Override
	public void onPause()
	{
		Log.i(TAG, "## onPause");
		super.onPause();
		
		s_SDKManager.onPause();
		
		OpenPauseActivity();		
	}

	@Override
	public void onResume()
	{
		Log.i(TAG, "## onResume");
		super.onResume();
		
		s_SDKManager.onResume();
		s_SDKManager.clearRestartState();
		// Paired with the false written in onStop, so the stored flag is true only between resume
		// and stop.
		writeBaseGameActivityStatus(true);
		
		// Captured only on the first resume, so later rotations reuse the original size, e.g.
		// 1080x1920 if the first resume was in portrait.
		if(m_ScreenDefaultWidth < 0)
		{
			InitScreenDefaultSize();
		}
		
		if(m_NeedPostConfigurationChanged)
		{
			m_NeedPostConfigurationChanged = false;
			m_Handler.post(new Runnable()
			{
				public void run()
				{
					ConfigureUnityPlayerView(getResources().getConfiguration());
					DebugCurrentViewInfo();
				}
			});
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		s_SDKManager.onStop();
		writeBaseGameActivityStatus(false);
	}	

	@Override
	public void onStart()
	{		
		super.onStart();
		s_SDKManager.onStart();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();		
		s_SDKManager.onDestroy();
	}
	
	@Override
	public void onRestart()
	{
		super.onRestart();
		s_SDKManager.onRestart();
	}
	
	@Override
	public void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);
		s_SDKManager.onNewIntent(intent);
	}
	
	public void writeBaseGameActivityStatus(boolean aliveStatus)
	{
		// MODE_MULTI_PROCESS is used from API 11 on so that readers in other processes see this
		// flag; commit writes synchronously before returning.
		SharedPreferences sharePreferToReadCacheFile = getSharedPreferences("Zenvorio", Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? Context.MODE_PRIVATE : Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor sharePreferEditorToModify = sharePreferToReadCacheFile.edit();
		sharePreferEditorToModify.putBoolean(Defines.KEY_IS_BASE_GAME_ACTIVITY_ALIVE, aliveStatus);
		sharePreferEditorToModify.commit();
	}
	
	private void ConfigureUnityPlayerView(Configuration newConfig)
	{
		Log.i(TAG, "Try ConfigureUnityPlayerView.");
		UnityPlayer pUnityPlayer = GetUnityPlayer();
		if(pUnityPlayer == null)
		{
			Log.e(TAG, "UnityPlayer Is Null");
			return;
		}
		
		int originWidth  = pUnityPlayer.getView().getLayoutParams().width;
		int originHeight = pUnityPlayer.getView().getLayoutParams().height;
			
		// Only called from the runnable posted in onResume, which runs after
		// InitScreenDefaultSize, so these fields hold real pixel sizes and not -1.
		pUnityPlayer.getView().getLayoutParams().width  = m_ScreenDefaultWidth;
	    pUnityPlayer.getView().getLayoutParams().height = m_ScreenDefaultHeight  ;
		
	    // Called after the layout params are changed, so the player handles the new configuration
	    // with the forced size.
	    pUnityPlayer.configurationChanged(newConfig);
	    Log.i(TAG, "ConfigureUnityPlayerView Old Width:" + originWidth + " Height:" + originHeight);
	    Log.i(TAG, "ConfigureUnityPlayerView Setting Width:" + m_ScreenDefaultWidth + " Height:" +  m_ScreenDefaultHeight);			   	   
	    
	}
	
	private void DebugCurrentViewInfo()
	{
		UnityPlayer pUnityPlayer = GetUnityPlayer();
		if(pUnityPlayer == null)
		{
			return;
		}
		
		int newWidth  = pUnityPlayer.getView().getLayoutParams().width;
		int newHeight = pUnityPlayer.getView().getLayoutParams().height;
		
		Log.i(TAG, "ConfigureUnityPlayerView new Width:" + newWidth + " Height:" + newHeight);			   
		
		
		
		// Logs the layout params next to the measured view size, which can differ until layout
		// runs again.
		Log.i(TAG, "ConfigureUnityPlayerView Surface Width:" + pUnityPlayer.getView().getWidth() + " Height:" + pUnityPlayer.getView().getHeight());			  
	}
	
	// Reads the superclass's private UnityPlayer field by reflection
	private UnityPlayer GetUnityPlayer()
	{
		// Uses the direct superclass of the runtime class; for a BaseGameActivity instance that is
		// UnityPlayerNativeActivity. getDeclaredFields includes private fields.
		Field[] curFields = this.getClass().getSuperclass().getDeclaredFields();
		
	    Field fieldToGet = GetUnityPlayerField(curFields);
		
		if(fieldToGet == null)
		{
			Log.e(TAG, "UnityPlayer Field Is Null");
			return null;
		}
		
		UnityPlayer pUnityPlayer = null;
		try 
		{
			// Any failure is printed and null is returned, which both callers treat as having no
			// player and skip the work.
			pUnityPlayer = (UnityPlayer)fieldToGet.get(this);
		} 
		catch (IllegalArgumentException e) 
		{			
			e.printStackTrace();
		} 
		catch (IllegalAccessException e) 
		{						
			e.printStackTrace();
		}
		
		return pUnityPlayer;
	}
	
	private Field GetUnityPlayerField(Field[] fields)
	{
		
		
		// Returns the first field whose name matches exactly, or null if none does.
		for(int i = 0 ; i < fields.length ; ++i)
		{
			if(fields[i].getName().equals("mUnityPlayer"))
			{
				return fields[i];
			}
		}
		
		return null;
	}
	
	private void InitScreenDefaultSize()
	{
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
        
        m_ScreenDefaultWidth  = dm.widthPixels;
        m_ScreenDefaultHeight = dm.heightPixels;
	}

	private void OpenPauseActivity()
	{
		if(isTopActivity(this))
		{
			// For example, screen on sets the counter to -1 and screen off sets it to 1 and calls
			// here, which opens the pause screen and resets the counter to 0; a later onPause then
			// sees 0 and only logs.
			if(m_ScreenOffCount > 0 && GamePauseActivity.INSTANCE_COUNT == 0)
			{
				Log.i(TAG, "Open PauseActivity Success");
				m_ScreenOffCount = 0;
				Intent i = new Intent(this, GamePauseActivity.class);	
				this.startActivity(i);
			}
			else
			{
				Log.i(TAG, "OpenPauseActivity Failed :" + m_ScreenOffCount + " GamePauseActivity:" + GamePauseActivity.INSTANCE_COUNT);
			}
		}
	}
	
	@Override
	public void onScreenOn() 
	{		
		// Arms onScreenOff so the next screen off can open the pause screen.
		m_ScreenOffCount = -1;		
		Log.i(TAG, "# onScreenOn");   
	}

	@Override
	public void onScreenOff() 
	{		
		// Only the first screen off after a screen on acts; a repeated off sees 1 or 0 and only
		// logs.
		if(m_ScreenOffCount  < 0)
		{
			m_ScreenOffCount = 1;
			OpenPauseActivity();
		}
		Log.i(TAG, "OnScreenOff:" + m_ScreenOffCount);
	}

	@Override
	public void onUserPresent() 
	{
	}

	private boolean isTopActivity(Activity activity)
    {
		 // Looks only at the most recent task and matches by substring of the simple name, so any
		 // top class name containing "BaseGameActivity" counts.
		 ComponentName cn = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity;
		 Log.i("SnowCold", "TopActivity Name:" + cn.getClassName());
		 Log.i("SnowCold", "Activity Name:" + activity.getClass().getSimpleName());
		 return cn.getClassName().contains(activity.getClass().getSimpleName());
    }
	
}
