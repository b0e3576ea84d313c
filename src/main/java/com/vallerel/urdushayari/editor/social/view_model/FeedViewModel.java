package com.vallerel.urdushayari.editor.social.view_model;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the feed screen: the loading flag its progress bar follows, and the new-post click that
 * FeedFragment observes.
 */
public class FeedViewModel extends ViewModel {
    public ObservableField<Boolean> loading = new ObservableField<Boolean>();
    public MutableLiveData<Boolean> onNewPostClick = new MutableLiveData<>();

    /**
     * Click of the new-post button in feed_fragment. FeedFragment opens the post screen and sets
     * the value back to false.
     */
    public void onNewPostButtonClick() {
        onNewPostClick.setValue(true);
    }
}
