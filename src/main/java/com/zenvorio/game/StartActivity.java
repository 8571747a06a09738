/*
 * Launcher activity that, on each onCreate, deletes the cached Assembly-CSharp.dll when the
 * installed version code is higher than the one stored in the Zenvorio preferences, then opens
 * BaseGameActivity in a new task without animation. On later resumes it reads the zenvorio_restart
 * flag from those preferences. If the flag is set, it launches the game activity again; if not, it
 * finishes itself.
 */
package com.zenvorio.game;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;

public class StartActivity extends Activity
{
    private Handler m_Handler = new Handler();
    private static final String TAG = "ZenvorioStartActivity";
    /**
     * Skips the first onResume after onCreate, because onCreate has already launched the game
     * activity.
     */
    private boolean m_IsFirstResume = true;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // requestWindowFeature must come before any content is set, so it runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // The version check runs before the launch, so any old dll is gone before the game
        // activity starts.
        FirstStartCheck();
        StartGameActivity("OnCreate!!!");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (m_IsFirstResume)
        {
            Log.i(TAG,"");
            m_IsFirstResume = false;
            return;
        }
        // On Honeycomb and later, MODE_MULTI_PROCESS makes the preferences reload values written
        // by another process. Older versions use MODE_PRIVATE.
        SharedPreferences saveInfo = getSharedPreferences("Zenvorio", Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? Context.MODE_PRIVATE : Context.MODE_MULTI_PROCESS);
        boolean bRestart = saveInfo.getBoolean("zenvorio_restart", false);
        if (bRestart)
        {
            StartGameActivity("OnResume!!!");
        }
        else
        {
            finish();
        }
    }

    public void RestartGameActivity()
    {
    }

    private void StartGameActivity(String info)
    {
        Log.i("StartActivity", " StartGameActivity:" + info);
        // The target class is named by string, so this activity holds no compile-time reference to
        // it.
        ComponentName componentName = new ComponentName(this.getPackageName(), "com.zenvorio.game.BaseGameActivity");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.startActivity(intent);
        // Together with FLAG_ACTIVITY_NO_ANIMATION, this suppresses the transition between the two
        // activities.
        this.overridePendingTransition(0, 0);
    }

    private void FirstStartCheck()
    {
        SharedPreferences saveInfo = getSharedPreferences("Zenvorio", Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? Context.MODE_PRIVATE : Context.MODE_MULTI_PROCESS);
        // A missing stored version reads as 0. With a stored 0 and a current version of 5, the dll
        // is deleted and 5 is stored; a later start with 5 skips the deletion. If the package
        // lookup fails, the current version stays 0 and nothing is deleted.
        int iVersion = saveInfo.getInt("zenvorio_start_version", 0);
        int iCurVersion = 0;
        try
        {
            PackageManager pm = getPackageManager();
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            iCurVersion = info.versionCode;
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        Log.i(TAG, "Current Version:" + iCurVersion);
        // a newer install drops the cached game dll
        if (iCurVersion > iVersion)
        {
            DeleteOldDll();
            // The new version is stored even if the delete failed, so the deletion is tried once
            // per version.
            SharedPreferences.Editor ed = saveInfo.edit();
            ed.putInt("zenvorio_start_version", iCurVersion);
            ed.commit();
        }
    }

    private void DeleteOldDll()
    {
        MonoJavaHelper.SetApplication(this.getApplication());
        // The helper is given the application before the dll directory path is looked up.
        String pathStr = MonoJavaHelper.GetGameDllDirPath(this) + "Assembly-CSharp.dll";
        File file = new File(pathStr);
        if (file.exists())
        {
            boolean bDeleted = file.delete();
            if (bDeleted)
            {
                Log.i(TAG,"Delete Dll Finish...");
            }
            else
            {
                Log.i(TAG, "Delete Dll Failed...");
                Toast.makeText(this, "Out Dll Delete Failed", Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            Log.i(TAG, "No Dll Find...");
        }
    }

    private void StartPlaySplash()
    {
        // Resolves the layout by name at runtime, shows it, and launches the game activity after
        // one second.
        int layoutId = this.getResources().getIdentifier("splash_channel_img_layout", "layout",  this.getPackageName());
        this.setContentView(layoutId);
        m_Handler.postDelayed(new Runnable(){

            @Override
            public void run()
            {
                StartGameActivity("Splash");
            }},1000L);
    }
}
