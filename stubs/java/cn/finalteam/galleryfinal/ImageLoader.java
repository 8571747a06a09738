package cn.finalteam.galleryfinal;

/**
 * Stand-in for the photo picker's image loader type (the picker is not served). Nothing here
 * draws images, so the type asks for no members.
 */
public interface ImageLoader
{
}
