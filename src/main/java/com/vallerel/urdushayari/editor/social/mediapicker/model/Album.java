package com.vallerel.urdushayari.editor.social.mediapicker.model;

import java.util.ArrayList;

/**
 * A device photo album: its name and its photos.
 */
public class Album {
    String name;
    ArrayList<Image> arrImage;

    public Album(String name, ArrayList<Image> arrImage) {
        this.name = name;
        this.arrImage = arrImage;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Image> getArrImage() {
        return arrImage;
    }
}
