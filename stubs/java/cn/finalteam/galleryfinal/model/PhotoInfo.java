package cn.finalteam.galleryfinal.model;

/**
 * Stand-in for the photo picker's picked photo (the picker is not served).
 */
public class PhotoInfo
{
	private String m_PhotoPath;

	public PhotoInfo(String photoPath)
	{
		m_PhotoPath = photoPath;
	}

	public String getPhotoPath()
	{
		return m_PhotoPath;
	}
}
