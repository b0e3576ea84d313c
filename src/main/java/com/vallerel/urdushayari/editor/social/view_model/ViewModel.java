package com.vallerel.urdushayari.editor.social.view_model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

/**
 * Shared by the category screen and its fragments: the back-press exchange, the title, and the
 * bundled poetry and Islamic categories.
 */
public class ViewModel extends AndroidViewModel {
    /** The activity posts here when Back is pressed. */
    private final MutableLiveData<Boolean> backpressed = new MutableLiveData<>();
    /** The fragment answers here: true when it left the Back press to the activity. */
    private final MutableLiveData<Boolean> backpressedINfo = new MutableLiveData<>();
    private final MutableLiveData<String> txttitle = new MutableLiveData<>();

    public ViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getBackpressed() {
        return backpressed;
    }

    public MutableLiveData<Boolean> getBackpressedINfo() {
        return backpressedINfo;
    }

    public MutableLiveData<String> getTxttitle() {
        return txttitle;
    }

    public ArrayList<Object> getPoetriesData(Application application) {
        return MainRepository.getInstance(application).getPoetryCategories();
    }

    public ArrayList<Object> getIslamicData(Application application) {
        return MainRepository.getInstance(application).getIslamicCategories();
    }
}
