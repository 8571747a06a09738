package com.snowcold.photo;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * The image loader that PhotoSelecter hands to the photo picker.
 */
public class SimpleImageLoader implements ImageLoader
{
}
