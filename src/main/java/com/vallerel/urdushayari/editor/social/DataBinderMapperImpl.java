/*
 * Connects each layout resource of this module to the binding class generated for it, so the data
 * binding framework can build the right binding for an inflated view. A static table turns the
 * resource ID into a small local constant, and getDataBinder switches on that constant. It checks
 * that the view's tag names the expected layout variant and then constructs the matching
 * BindingImpl. getLayoutId runs the reverse direction, from a tag string back to a resource ID,
 * and convertBrIdToString turns a binding variable ID into its name. collectDependencies hands the
 * framework the mappers of two libraries, so layouts that are not in these tables can be resolved
 * elsewhere.
 */
package com.vallerel.urdushayari.editor.social;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallerel.urdushayari.editor.social.databinding.ActivityFragmentBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.ActivityMainBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.ActivityMyCreationBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.ActivityOtherUserBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.ActivityStartingScreenBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.BookmarkFragmentBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.EditorFragmentBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.FeedFragmentBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.FragmentCategoryBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.FragmentEditProfileBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.FragmentFeedLikedUsersBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.FragmentNewPostBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.FragmentPremiumBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.FragmentShareBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.FragmentSingleFeedBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.FragmentTrendingBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.LayoutBottomSheetCommentsBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.LayoutCommentItemBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.LayoutFeedItemBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.LayoutFullImageviewBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.LayoutLikedUserItemBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.LayoutNotificationItemBindingImpl;
import com.vallerel.urdushayari.editor.social.databinding.ProfileFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local constants run densely from 1 to 23 and none is 0, because SparseIntArray.get
     * returns 0 for a missing key. A result of 0 can therefore only mean "not a layout of this
     * module". Adding a layout needs a new unused positive constant, an entry in both lookup
     * tables and a matching switch case in getDataBinder.
     */
    private static final int LAYOUT_ACTIVITYFRAGMENT = 1;

    private static final int LAYOUT_ACTIVITYMAIN = 2;

    private static final int LAYOUT_ACTIVITYMYCREATION = 3;

    private static final int LAYOUT_ACTIVITYOTHERUSER = 4;

    private static final int LAYOUT_ACTIVITYSTARTINGSCREEN = 5;

    private static final int LAYOUT_BOOKMARKFRAGMENT = 6;

    private static final int LAYOUT_EDITORFRAGMENT = 7;

    private static final int LAYOUT_FEEDFRAGMENT = 8;

    private static final int LAYOUT_FRAGMENTCATEGORY = 9;

    private static final int LAYOUT_FRAGMENTEDITPROFILE = 10;

    private static final int LAYOUT_FRAGMENTFEEDLIKEDUSERS = 11;

    private static final int LAYOUT_FRAGMENTNEWPOST = 12;

    private static final int LAYOUT_FRAGMENTPREMIUM = 13;

    private static final int LAYOUT_FRAGMENTSHARE = 14;

    private static final int LAYOUT_FRAGMENTSINGLEFEED = 15;

    private static final int LAYOUT_FRAGMENTTRENDING = 16;

    private static final int LAYOUT_LAYOUTBOTTOMSHEETCOMMENTS = 17;

    private static final int LAYOUT_LAYOUTCOMMENTITEM = 18;

    private static final int LAYOUT_LAYOUTFEEDITEM = 19;

    private static final int LAYOUT_LAYOUTFULLIMAGEVIEW = 20;

    private static final int LAYOUT_LAYOUTLIKEDUSERITEM = 21;

    private static final int LAYOUT_LAYOUTNOTIFICATIONITEM = 22;

    private static final int LAYOUT_PROFILEFRAGMENT = 23;

    /**
     * Keyed by the R.layout resource ID, with the local constant as value, and sized up front for
     * the 23 entries put into it below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

    static {
        // The static block runs once, when the class is first initialised, before any
        // getDataBinder call can read the table. A second put with the same resource ID would
        // silently replace the earlier mapping rather than add a new one.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment, LAYOUT_ACTIVITYFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_creation, LAYOUT_ACTIVITYMYCREATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_user, LAYOUT_ACTIVITYOTHERUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_starting_screen, LAYOUT_ACTIVITYSTARTINGSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_fragment, LAYOUT_BOOKMARKFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_fragment, LAYOUT_EDITORFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_fragment, LAYOUT_FEEDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_liked_users, LAYOUT_FRAGMENTFEEDLIKEDUSERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_post, LAYOUT_FRAGMENTNEWPOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium, LAYOUT_FRAGMENTPREMIUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_feed, LAYOUT_FRAGMENTSINGLEFEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trending, LAYOUT_FRAGMENTTRENDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_sheet_comments, LAYOUT_LAYOUTBOTTOMSHEETCOMMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_item, LAYOUT_LAYOUTCOMMENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_item, LAYOUT_LAYOUTFEEDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_full_imageview, LAYOUT_LAYOUTFULLIMAGEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_liked_user_item, LAYOUT_LAYOUTLIKEDUSERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_notification_item, LAYOUT_LAYOUTNOTIFICATIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
    }

    /**
     * Returns null for layouts this module does not own, so the caller can fall back to the
     * dependency mappers. For an owned layout it returns a new binding or throws. Trace: layoutId
     * R.layout.feed_fragment gives 8. The tag must then equal "layout/feed_fragment_0", and the
     * result is a new FeedFragmentBindingImpl built on that view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Skips every tag check for unknown layouts, so a view from another module is never
        // rejected here because of its tag.
        if(localizedLayoutId > 0) {
            // The tag identifies which variant of the layout the view came from. It is read only
            // after the layout is known to belong to this module.
            final Object tag = view.getTag();
            // A known layout with no tag cannot be matched to any variant. It fails with an
            // exception instead of returning null, so a mismatch is not mistaken for "not my
            // layout".
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch covers all 23 constants the lookup can return. Each case accepts exactly
            // one tag, the layout name with the suffix _0, so any other variant suffix is
            // rejected.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYFRAGMENT: {
                    if("layout/activity_fragment_0".equals(tag)) {
                        return new ActivityFragmentBindingImpl(component, view);
                    }
                    // The message carries the received tag, so a wrong or stale tag shows up in
                    // the exception text. Every later case follows the same accept-or-throw shape.
                    throw new IllegalArgumentException("The tag for activity_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMYCREATION: {
                    if("layout/activity_my_creation_0".equals(tag)) {
                        return new ActivityMyCreationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_creation is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYOTHERUSER: {
                    if("layout/activity_other_user_0".equals(tag)) {
                        return new ActivityOtherUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_other_user is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSTARTINGSCREEN: {
                    if("layout/activity_starting_screen_0".equals(tag)) {
                        return new ActivityStartingScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_starting_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_BOOKMARKFRAGMENT: {
                    if("layout/bookmark_fragment_0".equals(tag)) {
                        return new BookmarkFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bookmark_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_EDITORFRAGMENT: {
                    if("layout/editor_fragment_0".equals(tag)) {
                        return new EditorFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for editor_fragment is invalid. Received: " + tag);
                }
                // Example of the shared shape: constant 8 accepts only "layout/feed_fragment_0". A
                // view tagged with any other string, even one naming a different known layout,
                // throws here rather than falling through to another case.
                case  LAYOUT_FEEDFRAGMENT: {
                    if("layout/feed_fragment_0".equals(tag)) {
                        return new FeedFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for feed_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCATEGORY: {
                    if("layout/fragment_category_0".equals(tag)) {
                        return new FragmentCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEDITPROFILE: {
                    if("layout/fragment_edit_profile_0".equals(tag)) {
                        return new FragmentEditProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFEEDLIKEDUSERS: {
                    if("layout/fragment_feed_liked_users_0".equals(tag)) {
                        return new FragmentFeedLikedUsersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_feed_liked_users is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNEWPOST: {
                    if("layout/fragment_new_post_0".equals(tag)) {
                        return new FragmentNewPostBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_post is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPREMIUM: {
                    if("layout/fragment_premium_0".equals(tag)) {
                        return new FragmentPremiumBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_premium is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSHARE: {
                    if("layout/fragment_share_0".equals(tag)) {
                        return new FragmentShareBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSINGLEFEED: {
                    if("layout/fragment_single_feed_0".equals(tag)) {
                        return new FragmentSingleFeedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_single_feed is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTRENDING: {
                    if("layout/fragment_trending_0".equals(tag)) {
                        return new FragmentTrendingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_trending is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTBOTTOMSHEETCOMMENTS: {
                    if("layout/layout_bottom_sheet_comments_0".equals(tag)) {
                        return new LayoutBottomSheetCommentsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_bottom_sheet_comments is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOMMENTITEM: {
                    if("layout/layout_comment_item_0".equals(tag)) {
                        return new LayoutCommentItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_comment_item is invalid. Received: " + tag);
                }
                // Item layouts such as this one go through the same path as screen layouts. Each
                // inflation yields a fresh binding object, because no instance is cached or reused
                // in this method.
                case  LAYOUT_LAYOUTFEEDITEM: {
                    if("layout/layout_feed_item_0".equals(tag)) {
                        return new LayoutFeedItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_feed_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTFULLIMAGEVIEW: {
                    if("layout/layout_full_imageview_0".equals(tag)) {
                        return new LayoutFullImageviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_full_imageview is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTLIKEDUSERITEM: {
                    if("layout/layout_liked_user_item_0".equals(tag)) {
                        return new LayoutLikedUserItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_liked_user_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTNOTIFICATIONITEM: {
                    if("layout/layout_notification_item_0".equals(tag)) {
                        return new LayoutNotificationItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_notification_item is invalid. Received: " + tag);
                }
                // Last case, for constant 23, which is the highest value the lookup table holds.
                case  LAYOUT_PROFILEFRAGMENT: {
                    if("layout/profile_fragment_0".equals(tag)) {
                        return new ProfileFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the lookup gave 0. Every constant from 1 to 23 has a case that either
        // returns or throws, so no owned layout ends here.
        return null;
    }

    /**
     * Overload for layouts given as several root views. It returns null for a null or empty array.
     * For an owned layout it only checks that the first view has a tag and still returns null,
     * because no case builds a binding here; every path returns null or throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is inspected. Tags on the other root views are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a tag string to its R.layout resource ID. Both a null tag and an unknown
     * tag give 0, the same "not found" value the SparseIntArray uses. Example:
     * "layout/profile_fragment_0" gives R.layout.profile_fragment.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for an absent key. The null check must come before unboxing, or
        // an unknown tag would throw a NullPointerException instead of returning 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the variable name for a binding ID, or null when the ID is not in the table, since
     * SparseArray.get returns null for missing keys. Example: 3 gives "feedItem" and 0 gives
     * "_all".
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new list, and new mapper instances, on every call, with capacity 2 for the two
     * mappers it adds. The base adapters mapper comes first and the bottom navigation library's
     * mapper second.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.etebarian.meowbottomnavigation.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class: its static block runs only when the class is first used, on the first
     * convertBrIdToString call. Loading the outer mapper does not build this table.
     */
    private static class InnerBrLookup {
        /**
         * Sized for the seven IDs 0 to 6 put below, so filling it needs no growth.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(7);

        static {
            // ID 0 is mapped to "_all". All other names follow in consecutive IDs up to 6.
            sKeys.put(0, "_all");
            sKeys.put(1, "activityItem");
            sKeys.put(2, "commentItem");
            sKeys.put(3, "feedItem");
            sKeys.put(4, "likedItem");
            // "viewModel" and "viewmodel" are separate entries with IDs 5 and 6, because names are
            // case-sensitive. A binding using one spelling does not match a variable declared with
            // the other.
            sKeys.put(5, "viewModel");
            sKeys.put(6, "viewmodel");
        }
    }

    /**
     * Holder for the tag-to-resource map, also built only on first use, here by getLayoutId. Its
     * keys must match the strings compared in getDataBinder, and its values must match the keys of
     * INTERNAL_LAYOUT_ID_LOOKUP, or the two directions of lookup disagree.
     */
    private static class InnerLayoutIdLookup {
        /**
         * With the default load factor of 0.75, a requested capacity of 23 is rounded up to a
         * table of 32 with a resize threshold of 24. All 23 entries therefore fit without
         * rehashing.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

        static {
            // Each tag string here pairs with exactly one resource ID, one entry per layout. That
            // keeps getLayoutId the inverse of the tag check in getDataBinder for all 23 layouts.
            sKeys.put("layout/activity_fragment_0", R.layout.activity_fragment);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_my_creation_0", R.layout.activity_my_creation);
            sKeys.put("layout/activity_other_user_0", R.layout.activity_other_user);
            sKeys.put("layout/activity_starting_screen_0", R.layout.activity_starting_screen);
            sKeys.put("layout/bookmark_fragment_0", R.layout.bookmark_fragment);
            sKeys.put("layout/editor_fragment_0", R.layout.editor_fragment);
            sKeys.put("layout/feed_fragment_0", R.layout.feed_fragment);
            sKeys.put("layout/fragment_category_0", R.layout.fragment_category);
            sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
            sKeys.put("layout/fragment_feed_liked_users_0", R.layout.fragment_feed_liked_users);
            sKeys.put("layout/fragment_new_post_0", R.layout.fragment_new_post);
            sKeys.put("layout/fragment_premium_0", R.layout.fragment_premium);
            sKeys.put("layout/fragment_share_0", R.layout.fragment_share);
            sKeys.put("layout/fragment_single_feed_0", R.layout.fragment_single_feed);
            sKeys.put("layout/fragment_trending_0", R.layout.fragment_trending);
            sKeys.put("layout/layout_bottom_sheet_comments_0", R.layout.layout_bottom_sheet_comments);
            sKeys.put("layout/layout_comment_item_0", R.layout.layout_comment_item);
            sKeys.put("layout/layout_feed_item_0", R.layout.layout_feed_item);
            sKeys.put("layout/layout_full_imageview_0", R.layout.layout_full_imageview);
            sKeys.put("layout/layout_liked_user_item_0", R.layout.layout_liked_user_item);
            sKeys.put("layout/layout_notification_item_0", R.layout.layout_notification_item);
            sKeys.put("layout/profile_fragment_0", R.layout.profile_fragment);
        }
    }
}
