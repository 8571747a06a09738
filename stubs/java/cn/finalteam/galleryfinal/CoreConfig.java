package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * Stand-in for the photo picker's core settings (the picker is not served): it keeps what the
 * builder is given.
 */
public class CoreConfig
{
	Context m_Context;
	ImageLoader m_ImageLoader;
	ThemeConfig m_Theme;
	boolean m_Debug;
	FunctionConfig m_FunctionConfig;

	public static class Builder
	{
		private CoreConfig m_Config = new CoreConfig();

		public Builder(Context context, ImageLoader imageLoader, ThemeConfig theme)
		{
			m_Config.m_Context = context;
			m_Config.m_ImageLoader = imageLoader;
			m_Config.m_Theme = theme;
		}

		public Builder setDebug(boolean debug)
		{
			m_Config.m_Debug = debug;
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
