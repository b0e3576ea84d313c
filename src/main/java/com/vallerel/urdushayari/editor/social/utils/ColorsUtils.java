package com.vallerel.urdushayari.editor.social.utils;

import android.content.Context;
import android.graphics.Color;

import com.vallerel.urdushayari.editor.social.modelclasses.ColorModel;

import java.util.ArrayList;

/**
 * The colour swatches of the text editor. The editor and the swatch lists share one list, so a
 * swatch's position is the same colour everywhere.
 */
public class ColorsUtils {
    private static final String[] COLORS = {
            "#FFFFFF", "#000000", "#9E9E9E", "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
            "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B",
            "#FFC107", "#FF9800", "#FF5722", "#795548"};
    public static ArrayList<ColorModel> arrayListColor = new ArrayList<>();

    static {
        for (String color : COLORS) {
            arrayListColor.add(new ColorModel(false, Color.parseColor(color), true));
        }
    }

    public static ArrayList<ColorModel> getColors(Context context) {
        return arrayListColor;
    }
}
