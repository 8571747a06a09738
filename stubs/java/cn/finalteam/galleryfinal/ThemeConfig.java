package cn.finalteam.galleryfinal;

/**
 * Stand-in for the photo picker's theme (the picker is not served): the default theme.
 */
public class ThemeConfig
{
	public static class Builder
	{
		/**
		 * GalleryFinal's builder also takes colour and icon settings; this one takes none.
		 */
		public ThemeConfig build()
		{
			return new ThemeConfig();
		}
	}
}
