/*
 * Static storage-path helpers that read from an Application stored by SetApplication; methods that
 * use it need that call first. GetGameDllDirPath picks the directory handed to native code: the
 * external Res/AssistObj/ folder if it holds Assembly-CSharp.dll, otherwise the same subfolder
 * under the internal files directory.
 */
package com.zenvorio.game;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class MonoJavaHelper
{
	/**
	 * Set from BaseGameActivity.onCreate before any path lookup.
	 */
	private static Application s_Application;
	
	public static void SetApplication(Application application)
	{
		s_Application = application;
	}
	
	public static String GetApplicaitonAbsPath()
	{
		return s_Application.getApplicationContext().getFilesDir().getAbsolutePath();
	}
	
	public static String GetPackageResourcePath()
	{
		return s_Application.getApplicationContext().getPackageResourcePath();
	}
	
	public static String GetSDCardPath()
	{
		return Environment.getExternalStorageDirectory().getPath();
	}
	
	public static String GetSDCardAbsPath()
	{
		// Returns null when external storage is not mounted, unlike GetSDCardPath, which always
		// returns the path.
		String sdcardPath = null;
		if(IsSDCardMounted())
		{
			sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		
		return sdcardPath;
	}

	private static boolean IsSDCardMounted()
	{
		String state = Environment.getExternalStorageState();
		
		return Environment.MEDIA_MOUNTED.equals(state);
	}
	
	public static String GetInnerStoragePath(Activity activity)
	{
		String path = activity.getApplicationContext().getFilesDir().getAbsolutePath();
		
		// The trailing slash lets callers append a file name directly.
		return path + "/";
	}
	
	public static String GetGameDllDirPath(Activity activity)
	{
		String path = "";
	    String sdStatus = Environment.getExternalStorageState();
	    
	    // Both branches build the same external path; the mount state only changes the log, and
	    // the file check below decides on the fallback.
	    if(Environment.MEDIA_MOUNTED.equals(sdStatus))
	    {//如果SD卡已挂载，那么获取SD路径
	    	path = Environment.getExternalStorageDirectory().getAbsolutePath();
	    	path += "/Android/data/" + s_Application.getPackageName() + "/files/Res/AssistObj/";
		   
		    Log.e("##MonoJavaHelper", "SD Card Path:" + path);	    	
	    }
	    else
	    {
	    	path = Environment.getExternalStorageDirectory().getAbsolutePath();
	    	path += "/Android/data/" + s_Application.getPackageName() + "/files/Res/AssistObj/";
		   
		    Log.e("MonoJavaHelper", "ExternalStorageState Not UseAble:" + sdStatus);	    	
	    }
		
	    // Fall back to internal storage when the game DLL is not on external storage
	    try
		{
		    // For package p, this checks
		    // <external>/Android/data/p/files/Res/AssistObj/Assembly-CSharp.dll; if it is absent,
		    // the result is <filesDir>/Res/AssistObj/. If an exception is thrown, the external
		    // path is kept.
		    String dllPath = path + "Assembly-CSharp.dll";
			File dllFile = new File(dllPath);
			if(!dllFile.exists())
			{
				path = activity.getApplicationContext().getFilesDir().getAbsolutePath();
				path += "/Res/AssistObj/";
			}
		}
		catch(Exception e)
		{
		}
		
		
		return path;
	}
}
