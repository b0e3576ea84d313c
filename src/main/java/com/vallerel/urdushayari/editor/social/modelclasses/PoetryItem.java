/*
 * Holds one poem string with a flag recording whether it came from the samples; both fields can be
 * read and replaced, and neither is null-checked.
 */
package com.vallerel.urdushayari.editor.social.modelclasses;

public class PoetryItem {
    String poem;
    boolean isFromSample;

    public PoetryItem(String poem, boolean isFromSample) {
        this.poem = poem;
        this.isFromSample = isFromSample;
    }

    public void setPoem(String poem) {
        this.poem = poem;
    }

    public boolean getFromSample() {
        return isFromSample;
    }

    public void setFromSample(boolean fromSample) {
        isFromSample = fromSample;
    }

    public String getPoem() {
        return poem;
    }
}
