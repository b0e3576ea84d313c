/*
 * Pairs an int font value with a demo text string; both can be replaced through setters, and
 * neither is checked for range or null.
 */
package com.vallerel.urdushayari.editor.social.modelclasses;

public class FontModel {
    int fontName;
    String DemoText;

    public FontModel(int fontName, String demoText) {
        this.fontName = fontName;
        DemoText = demoText;
    }

    public int getFontName() {
        return fontName;
    }

    public void setFontName(int fontName) {
        this.fontName = fontName;
    }

    public String getDemoText() {
        return DemoText;
    }

    public void setDemoText(String demoText) {
        DemoText = demoText;
    }
}
