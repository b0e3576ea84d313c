package com.vallerel.urdushayari.editor.social.view_model;

import androidx.lifecycle.ViewModel;

/**
 * Routes editor home clicks to the listener, so setEditorClickListener must be called first.
 */
public class EditorViewModel extends ViewModel {
    EditorViewModel.EditorClickListener editorClickListener;
    public void setEditorClickListener(EditorViewModel.EditorClickListener editorClickListener) {
        this.editorClickListener = editorClickListener;
    }

    /**
     * Ids 1 to 5 are the home buttons: choose poetry, Islamic quotes, custom text, edit images and
     * my creations. Id 0 and any other id do nothing.
     */
    public void onViewClick(int viewId) {
        switch (viewId) {
            case 1:
                editorClickListener.onChoosePoetry();
                break;
            case 2:
                editorClickListener.onIslamicQuotes();
                break;
            case 3:
                editorClickListener.onCustomText();
                break;
            case 4:
                editorClickListener.onEditImages();
                break;
            case 5:
                editorClickListener.onMyCreations();
                break;
        }
    }


    public interface EditorClickListener {

        void onChoosePoetry();
        void onEditImages();
        void onIslamicQuotes();
        void onCustomText();
        void onMyCreations();

    }
}
