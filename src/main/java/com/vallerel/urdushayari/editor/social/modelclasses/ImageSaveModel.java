/*
 * Carries the settings for saving an image: a file name, an int quality and whether PNG is chosen,
 * each readable and replaceable through its own getter and setter.
 */
package com.vallerel.urdushayari.editor.social.modelclasses;

public class ImageSaveModel
{
    String file_name;
    int quality;
    boolean isPngSelect;

    public ImageSaveModel(String file_name, int quality, boolean isPngSelect) {
        this.file_name = file_name;
        this.quality = quality;
        this.isPngSelect = isPngSelect;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public int getQuality() {
        return quality;
    }

    /**
     * No range is enforced, so any int is stored and handed on unchanged.
     */
    public void setQuality(int quality) {
        this.quality = quality;
    }

    public boolean getPngSelect() {
        return isPngSelect;
    }

    public void setPngSelect(boolean pngSelect) {
        isPngSelect = pngSelect;
    }
}
