package com.vallerel.urdushayari.editor.social.modelclasses;

/**
 * A share target: its icon (a drawable resource) and its title.
 */
public class ShareModel {
    int icon;
    String title;

    public ShareModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
