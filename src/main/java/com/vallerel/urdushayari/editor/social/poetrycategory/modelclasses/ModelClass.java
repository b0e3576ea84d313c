package com.vallerel.urdushayari.editor.social.poetrycategory.modelclasses;

/**
 * One row of CategoryFragment: a category (key, Urdu title, icon) in the grid, or a poem (text)
 * in a category's list.
 */
public class ModelClass {
    private String key;
    private String title;
    private int image;
    private String text;

    public ModelClass() {
    }

    public ModelClass(String key, String title, int image) {
        this.key = key;
        this.title = title;
        this.image = image;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
