/*
 * Holds an int path, a title and an isImage flag for one background choice; after construction the
 * three values can only be read.
 */
package com.vallerel.urdushayari.editor.social.modelclasses;

public class ColorBG
{
    String Title;
    int path;
    boolean isImage;

    public boolean getImage() {
        return isImage;
    }

    public ColorBG(int path, String title, boolean isImage) {
        Title = title;
        this.path = path;
        this.isImage = isImage;
    }

    /**
     * Leaves isImage at its default false.
     */
    public ColorBG(int path, String title) {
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
