/*
 * A launcher trampoline that starts BaseGameActivity only when the app's task holds just this
 * activity, then always finishes itself. If the app's task already holds other activities, nothing
 * new is started.
 */
package com.zenvorio.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

public class ProxyPlayerActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
        Log.i("SDKManager", "ProxyPlayerActivity Stop " + System.currentTimeMillis());
		super.onCreate(savedInstanceState);
		
		if(needStartApp())
		{
			Intent baseGameActivity = new Intent(this, BaseGameActivity.class);
			startActivity(baseGameActivity);			
		} 
		// Finishes whether or not the game was started, so this activity never stays in the back
		// stack.
		finish();  
	}
	
	@Override  
    public void onConfigurationChanged(Configuration newConfig) 
	{  
        super.onConfigurationChanged(null);
    }
	
	// Start the game only when no other activity of this app is already running in its task
	private boolean needStartApp() 
	{  
        boolean result = true;  
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);  
        // Checks up to 1024 tasks; only the first task whose base activity belongs to this package
        // decides the result.
        List<ActivityManager.RunningTaskInfo> appTask = activityManager.getRunningTasks(1024);  
        if (!appTask.isEmpty()) 
        {  
            String ourAppPackageName = getPackageName();  
            for (int i = 0, size = appTask.size(); i < size; i++)         
            {  
                ActivityManager.RunningTaskInfo task = appTask.get(i);  
                if (ourAppPackageName.equals(task.baseActivity.getPackageName())) 
                {  
                    // One activity means only this proxy is present, so the game starts. A task
                    // that holds the proxy plus BaseGameActivity has 2 and returns false. If no
                    // task matches, the result stays true.
                    if (task.numActivities == 1) 
                    {  
                        result = true;  
                    } 
                    else 
                    {  
                        result = false;  
                    }  
                    return result;  
                }  
            }  
        }  
        return result;  
    }  
	
	
};
