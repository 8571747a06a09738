/*
 * Holds the picker settings that a Builder is given and prints them in toString; build() hands
 * back the builder's single instance, so later setter calls still change it.
 */
package cn.finalteam.galleryfinal;

/**
 * Stand-in for the photo picker's function settings (the picker is not served): it keeps what the
 * builder is given.
 */
public class FunctionConfig
{
	boolean m_EnableCamera;
	boolean m_EnableEdit;
	boolean m_EnableCrop;
	boolean m_EnableRotate;
	boolean m_EnablePreview;
	boolean m_CropSquare;
	int m_CropWidth;
	int m_CropHeight;
	boolean m_ForceCrop;

	@Override
	public String toString()
	{
		return "camera " + m_EnableCamera + ", edit " + m_EnableEdit + ", crop " + m_EnableCrop + ", rotate " + m_EnableRotate
				+ ", preview " + m_EnablePreview + ", square " + m_CropSquare + ", " + m_CropWidth + "x" + m_CropHeight + ", force crop " + m_ForceCrop;
	}

	public static class Builder
	{
		private FunctionConfig m_Config = new FunctionConfig();

		public Builder setEnableCamera(boolean enable)
		{
			m_Config.m_EnableCamera = enable;
			return this;
		}

		public Builder setEnableEdit(boolean enable)
		{
			m_Config.m_EnableEdit = enable;
			return this;
		}

		public Builder setEnableCrop(boolean enable)
		{
			m_Config.m_EnableCrop = enable;
			return this;
		}

		public Builder setEnableRotate(boolean enable)
		{
			m_Config.m_EnableRotate = enable;
			return this;
		}

		public Builder setEnablePreview(boolean enable)
		{
			m_Config.m_EnablePreview = enable;
			return this;
		}

		public Builder setCropSquare(boolean square)
		{
			m_Config.m_CropSquare = square;
			return this;
		}

		public Builder setCropWidth(int width)
		{
			m_Config.m_CropWidth = width;
			return this;
		}

		public Builder setCropHeight(int height)
		{
			m_Config.m_CropHeight = height;
			return this;
		}

		public Builder setForceCrop(boolean force)
		{
			m_Config.m_ForceCrop = force;
			return this;
		}

		public FunctionConfig build()
		{
			return m_Config;
		}
	}
}
