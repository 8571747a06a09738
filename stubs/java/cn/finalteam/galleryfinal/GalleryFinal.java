package cn.finalteam.galleryfinal;

import android.util.Log;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Stand-in for the photo picker (not served; its screens are not rebuilt here). Each call is
 * logged under the tag "GalleryFinal"; an open request keeps its code and callback, so a run
 * answers it as the picker would.
 */
public class GalleryFinal
{
	public static CoreConfig s_CoreConfig;
	public static int s_RequestCode;
	public static OnHanlderResultCallback s_Callback;

	public interface OnHanlderResultCallback
	{
		void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

		void onHanlderFailure(int requestCode, String errorMsg);
	}

	public static void init(CoreConfig coreConfig)
	{
		Log.i("GalleryFinal", "init(" + coreConfig.m_ImageLoader.getClass().getSimpleName() + ", " + coreConfig.m_FunctionConfig + ")");
		s_CoreConfig = coreConfig;
	}

	public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback)
	{
		Log.i("GalleryFinal", "openGallerySingle(" + requestCode + ")");
		s_RequestCode = requestCode;
		s_Callback = callback;
	}

	public static void openCamera(int requestCode, OnHanlderResultCallback callback)
	{
		Log.i("GalleryFinal", "openCamera(" + requestCode + ")");
		s_RequestCode = requestCode;
		s_Callback = callback;
	}
}
