/*
 * Holds an int path, a thumbnail path, a title and an isImage flag for one image background; only
 * thumb_path can be changed after construction.
 */
package com.vallerel.urdushayari.editor.social.modelclasses;

public class ImageBG
{
    String Title;
    int path;
    boolean isImage;
    int thumb_path;

    public boolean getImage() {
        return isImage;
    }

    public int getThumb_path() {
        return thumb_path;
    }

    public void setThumb_path(int thumb_path) {
        this.thumb_path = thumb_path;
    }

    public ImageBG(int path, String title,  boolean isImage, int thumb_path) {
        Title = title;
        this.path = path;
        this.thumb_path = thumb_path;
        this.isImage = isImage;
    }

    /**
     * Leaves isImage false and thumb_path 0, so getThumb_path returns 0 for items built here.
     */
    public ImageBG(int path, String title) {
        this.path = path;
        Title = title;
    }

    public int getPath() {
        return path;
    }

    public String getTitle() {
        return Title;
    }
}
