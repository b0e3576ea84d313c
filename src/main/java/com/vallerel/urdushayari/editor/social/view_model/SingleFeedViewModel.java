/*
 * Holds the display values of one feed post for a data-binding layout, and passes numbered click
 * events from that layout on to a registered listener. setFeedData copies the values out of a
 * FeedDataItem and turns its creation time into a relative time string. singleFeedClickEvent maps
 * each code to a callback. A listener must be set before any click event arrives, because dispatch
 * calls it directly.
 */
package com.vallerel.urdushayari.editor.social.view_model;

import androidx.databinding.ObservableField;

import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedDataItem;
import com.vallerel.urdushayari.editor.social.utils.Utility;

public class SingleFeedViewModel extends androidx.lifecycle.ViewModel {
    SingleFeedClickListener singleFeedClickListener;

    public void setSingleFeedClickListener(SingleFeedClickListener singleFeedClickListener) {
        this.singleFeedClickListener = singleFeedClickListener;
    }

    /**
     * These are plain public fields, not observables, so later changes to them reach the layout
     * only when it rebinds.
     */
    public String profileImg, name, imagePath, status, datetime, totalLikes, totalComments;

    public int myLike, mySave;
    /**
     * loading is the only observable field and is never set here, so it stays null until a caller
     * sets it.
     */
    public ObservableField<Boolean> loading = new ObservableField<>();

    public void setFeedData(FeedDataItem feedData) {
        this.name = feedData.getName();
        this.status = feedData.getStatus();
        this.imagePath = feedData.getImagePath();
        this.profileImg = feedData.getProfilePic();
        this.myLike = feedData.getMyLike();
        this.mySave = feedData.getMySave();
        this.totalLikes = feedData.getTotalLikes();
        this.totalComments = feedData.getTotalComments();
        // If the time conversion throws for any reason, datetime falls back to an empty string and
        // the other fields are still filled.
        try {
            this.datetime = Utility.getServerTimeAgo(feedData.getCreatedOn());
        } catch (Exception e) {
            this.datetime = "";
        }
    }

    // Maps a click event code from the layout to the matching listener callback.
    public void singleFeedClickEvent(int v) {
        // A code outside 0–8 matches no case and triggers no callback.
        switch (v) {
            case 0:
                singleFeedClickListener.onBackClick();
                break;
            case 1:
                singleFeedClickListener.onProfileClick();
                break;
            case 2:
                singleFeedClickListener.onBookmarkClick();
                break;
            case 3:
                singleFeedClickListener.onMenuClick();
                break;
            case 4:
                singleFeedClickListener.onFullImageClick();
                break;
            case 5:
                singleFeedClickListener.onLikeClick();
                break;
            case 6:
                singleFeedClickListener.onCommentClick();
                break;
            case 7:
                singleFeedClickListener.onReShareClick();
                break;
            case 8:
                singleFeedClickListener.onShareClick();
                break;
        }
    }

    /**
     * The first nine methods follow the order of the switch cases 0–8.
     */
    public interface SingleFeedClickListener {
        void onBackClick();

        void onProfileClick();

        void onBookmarkClick();

        void onMenuClick();

        void onFullImageClick();

        void onLikeClick();

        void onCommentClick();

        void onReShareClick();

        void onShareClick();

        void onDeleteClick();
    }
}
