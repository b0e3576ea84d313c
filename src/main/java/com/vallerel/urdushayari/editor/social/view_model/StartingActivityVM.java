/*
 * Turns a bottom-navigation tap into a fragment swap. onNavigationItemSelected maps the item id to
 * a newly built fragment, then commits a replace transaction into the container's fragment
 * container id, through the activity that hosts the container. The only state is the container
 * passed to the constructor.
 */
package com.vallerel.urdushayari.editor.social.view_model;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.my_views.ViewFragmentContainer;
import com.vallerel.urdushayari.editor.social.ui.fragment.ActivityFragment;
import com.vallerel.urdushayari.editor.social.ui.fragment.BookMarkFragment;
import com.vallerel.urdushayari.editor.social.ui.fragment.EditorFragment;
import com.vallerel.urdushayari.editor.social.ui.fragment.FeedFragment;
import com.vallerel.urdushayari.editor.social.ui.fragment.ProfileFragment;

/**
 * Switches the main screen's tabs: each bottom-navigation item puts its fragment into the
 * container's fragment container.
 */
public class StartingActivityVM {
    /**
     * Supplies both the context, which must be a FragmentActivity for the cast below, and the id
     * of the view the fragment goes into.
     */
    private final ViewFragmentContainer viewFragmentContainer;

    public StartingActivityVM(ViewFragmentContainer viewFragmentContainer) {
        this.viewFragmentContainer = viewFragmentContainer;
    }

    /** Returns true so that the tapped item shows as selected. */
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment fragment;
        int id = item.getItemId();
        // A fresh fragment is built on every selection, so tapping the tab already shown replaces
        // it with a new instance and its state is lost.
        if (id == R.id.action_feed) {
            fragment = new FeedFragment();
        } else if (id == R.id.action_activity) {
            fragment = new ActivityFragment();
        } else if (id == R.id.action_bookmark) {
            fragment = new BookMarkFragment();
        } else if (id == R.id.action_profile) {
            fragment = new ProfileFragment();
        } else {
            // Any id not matched above falls through to EditorFragment, so an unexpected item
            // still shows a screen rather than nothing.
            fragment = new EditorFragment();
        }
        ((FragmentActivity) viewFragmentContainer.getContext()).getSupportFragmentManager().beginTransaction()
                .replace(viewFragmentContainer.getFragmentContainer(), fragment)
                .commit();
        return true;
    }
}
