package com.vallerel.urdushayari.editor.social.poetrycategory.methods;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the bundled text of one poetry category, the asset category/<key>.txt.
 */
public class LoadData {

    /**
     * Returns the whole file, or "" when it can't be read.
     */
    public String loadData(String key, Context context) {
        String tContents = "";
        try {
            InputStream stream = context.getAssets().open("category/" + key + ".txt");
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            tContents = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tContents;
    }
}
