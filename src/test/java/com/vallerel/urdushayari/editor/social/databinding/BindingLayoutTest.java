/*
 * Checks, under Robolectric, that bookmark_fragment inflates through its generated binding class
 * with each field wired to the view of the same id. It also checks that the visibility binding
 * adapter maps true to VISIBLE and false to GONE.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.my_views.CustomViewBindings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutTest {

    @Test
    public void bookmarkLayoutInflatesThroughItsBindingImpl() {
        // A bare activity is enough here: it only supplies a themed context for the inflater.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BookmarkFragmentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.bookmark_fragment, new FrameLayout(activity), false);

        assertTrue(binding instanceof BookmarkFragmentBindingImpl);
        // The swipe-refresh layout is the layout's root, so the binding's root and its
        // swipeRefresh field are the same object.
        assertSame(binding.swipeRefresh, binding.getRoot());
        assertSame(binding.rvBookmark, binding.getRoot().findViewById(R.id.rv_bookmark));
        assertSame(binding.tvBookmark, binding.getRoot().findViewById(R.id.tv_bookmark));
        // getBinding finds the binding again from its root view alone, the way code holding only a
        // fragment's view reaches it.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void visibilityBindingShowsTheViewOnTrue() {
        View view = new View(RuntimeEnvironment.getApplication());
        CustomViewBindings.setVisibility(view, true);
        assertEquals(View.VISIBLE, view.getVisibility());
        CustomViewBindings.setVisibility(view, false);
        // False hides with GONE, not INVISIBLE, so the view also gives up its space in the layout.
        assertEquals(View.GONE, view.getVisibility());
    }
}
