/*
 * Describes one device photo for the media picker: where it is, which album holds it, and how
 * often it has been picked.
 */
package com.vallerel.urdushayari.editor.social.mediapicker.model;

/**
 * A photo found on the device, with the number of times it has been picked.
 */
public class Image {
    String date;
    String albumName;
    String path;
    String width;
    String height;
    String sizeKb;
    /**
     * Not set by the constructor, so it starts at 0; setCount changes this shared object in place.
     */
    int count;

    public Image(String date, String albumName, String path, String width, String height, String sizeKb) {
        this.date = date;
        this.albumName = albumName;
        this.path = path;
        this.width = width;
        this.height = height;
        this.sizeKb = sizeKb;
    }

    public String getPath() {
        return path;
    }

    public String getAlbumName() {
        return albumName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
