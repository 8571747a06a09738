/*
 * Wraps the GalleryFinal library so the player can take or pick one photo, force-cropped to a
 * 512x512 square, and sends the photo's file path to Unity as OnSelectPhotoResult. The constructor
 * configures GalleryFinal, so an instance must exist before either Select method runs. Failures
 * are only logged, so Unity receives nothing in that case.
 */
package com.zenvorio.game;

import android.app.Activity;
import android.util.Log;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.snowcold.photo.SimpleImageLoader;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public class PhotoSelecter
{
	private Activity m_Activity;
	
	public PhotoSelecter(Activity activity)
	{		
		m_Activity = activity;
		InitPhotoGallery();
	}
	
	private void InitPhotoGallery()
	{
		ThemeConfig theme = (new ThemeConfig.Builder()).build();
		
        // Cropping is forced and square at 512x512, so every returned image has gone through the
        // crop step; editing, rotation and preview are also enabled.
        FunctionConfig functionConfig = (new FunctionConfig.Builder()).setEnableCamera(true)
        		.setEnableEdit(true).setEnableCrop(true).setEnableRotate(true)
        		.setEnablePreview(true).setCropSquare(true).setCropWidth(512).setCropHeight(512).setForceCrop(true).build();

        ImageLoader imageloader = new SimpleImageLoader();
        CoreConfig coreconfig = (new CoreConfig.Builder(m_Activity, imageloader, theme)).setDebug(false)
        		.setFunctionConfig(functionConfig).build();
        
        // Configures GalleryFinal through its static init, so the settings apply to every later
        // open call.
        GalleryFinal.init(coreconfig);
	}
	
	public void SelectSingleFromCamera()
	{
		// Request code 11 is for the camera and 10 for the album, so the callback's requestCode
		// shows which path produced the result.
		GalleryFinal.openCamera(11, new GalleryFinal.OnHanlderResultCallback() {
			
			@Override
			public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) 
			{
				// Only the first entry is sent, which fits single selection.
				if(resultList != null)
				{
					Log.i("#PhotoSelect", "Select Photo Success:" + resultList.get(0).getPhotoPath());
					UnityPlayer.UnitySendMessage(Defines.MONO_SDK_HANDLER, Defines.Method_OnSelectPhotoResult, resultList.get(0).getPhotoPath() );
				}
			}
			
			@Override
			public void onHanlderFailure(int requestCode, String errorMsg) 
			{				
				Log.i("#PhotoSelect", "Select Photo Failed:" + errorMsg);
			}
		});
	}
	
	public void SelectSingleFromAlbum()
	{
		GalleryFinal.openGallerySingle(10, new GalleryFinal.OnHanlderResultCallback() {
			
			@Override
			public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) 
			{				
				if(resultList != null)
				{
					Log.i("#PhotoSelect", "Select Photo Success:" + resultList.get(0).getPhotoPath());
					// The path goes to the object named in MONO_SDK_HANDLER, the same target the
					// camera path uses.
					UnityPlayer.UnitySendMessage(Defines.MONO_SDK_HANDLER, Defines.Method_OnSelectPhotoResult, resultList.get(0).getPhotoPath() );
				}
			}
			
			@Override
			public void onHanlderFailure(int requestCode, String errorMsg) {			
				Log.i("#PhotoSelect", "Select Photo Failed:" + errorMsg);		
			}
		});
	}
	
}
