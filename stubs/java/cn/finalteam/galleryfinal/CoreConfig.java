package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * Stand-in for the photo picker's core settings (the picker is not served): it keeps the image
 * loader and the function settings that the picker works with.
 */
public class CoreConfig
{
	ImageLoader m_ImageLoader;
	FunctionConfig m_FunctionConfig;

	public static class Builder
	{
		private CoreConfig m_Config = new CoreConfig();

		/**
		 * Drops context, theme and debug flag, which GalleryFinal's builder keeps.
		 */
		public Builder(Context context, ImageLoader imageLoader, ThemeConfig theme)
		{
			m_Config.m_ImageLoader = imageLoader;
		}

		public Builder setDebug(boolean debug)
		{
			return this;
		}

		public Builder setFunctionConfig(FunctionConfig functionConfig)
		{
			m_Config.m_FunctionConfig = functionConfig;
			return this;
		}

		public CoreConfig build()
		{
			return m_Config;
		}
	}
}
