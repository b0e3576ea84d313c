package com.vallerel.urdushayari.editor.social.my_views;

import android.content.Context;

/**
 * A screen that hosts the tab fragments: its context and the id of the container they go in.
 */
public interface ViewFragmentContainer {
    Context getContext();

    int getFragmentContainer();
}
