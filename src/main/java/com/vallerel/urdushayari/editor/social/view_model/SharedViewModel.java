/*
 * Carries one-off events between screens that share this ViewModel: login state, profile changes,
 * feed refresh requests, an updated feed item and a bookmarked item. Each setter calls setValue,
 * so it must run on the main thread. Each getter returns the same LiveData instance, which
 * observers watch for the latest value.
 */
package com.vallerel.urdushayari.editor.social.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedDataItem;

public class SharedViewModel extends ViewModel {
    private final MutableLiveData<Integer> isLoginLogout = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isChangeProfileInfo = new MutableLiveData<>();
    /**
     * Holds an integer refresh request whose meaning is set by the callers.
     */
    private final MutableLiveData<Integer> refreshFeed = new MutableLiveData<>();
    private final MutableLiveData<FeedDataItem> feedItemLiveData = new MutableLiveData<>();
    private final MutableLiveData<FeedDataItem> bookMarkLiveData = new MutableLiveData<>();
    public void setFeedItemLiveData(FeedDataItem feedItem) {
        feedItemLiveData.setValue(feedItem);
    }

    public MutableLiveData<FeedDataItem> getFeedItemLiveData() {
        return feedItemLiveData;
    }
    public void setBookMarkLiveDataLiveData(FeedDataItem feedItem) {
        bookMarkLiveData.setValue(feedItem);
    }

    public MutableLiveData<FeedDataItem> getBookMarkLiveDataLiveData() {
        return bookMarkLiveData;
    }

    public void setRefreshFeed(int refreshFeed) {
        this.refreshFeed.setValue(refreshFeed);
    }

    public LiveData<Integer> getRefreshFeed() {
        return refreshFeed;
    }
    /**
     * Stores the login state as an integer, not a boolean.
     */
    public void setLoginObserver(int isLogin) {
        isLoginLogout.setValue(isLogin);
    }
    public LiveData<Integer> getIsLoginLogout() {
        return isLoginLogout;
    }
    public void setChangeProfileInfo(boolean isChangeProfileInfo) {
        this.isChangeProfileInfo.setValue(isChangeProfileInfo);
    }
    public LiveData<Boolean> isChangeProfileInfo() {
        return isChangeProfileInfo;
    }
}
