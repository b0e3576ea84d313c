/*
 * Groups bundled poems under an English category name and an Urdu title; all three values are set
 * once in the constructor and only read afterwards.
 */
package com.vallerel.urdushayari.editor.social.modelclasses;

import java.util.ArrayList;

/**
 * A named group of bundled poems (PoetryItem), with its name in Urdu.
 */
public class PoetryCategory {
    String categoryName;
    /**
     * Typed as Object, so callers must cast each entry.
     */
    ArrayList<Object> poetries;
    String categoryUrdu;

    public PoetryCategory(String categoryName, ArrayList<Object> poetries, String categoryUrdu) {
        this.categoryName = categoryName;
        this.poetries = poetries;
        this.categoryUrdu = categoryUrdu;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<Object> getPoetries() {
        return poetries;
    }

    public String getCategoryUrdu() {
        return categoryUrdu;
    }
}
