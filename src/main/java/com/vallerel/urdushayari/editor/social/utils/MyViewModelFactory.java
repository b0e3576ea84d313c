/*
 * Gives ViewModelProvider the poetry ViewModel, built with the Application it needs.
 */
package com.vallerel.urdushayari.editor.social.utils;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.vallerel.urdushayari.editor.social.view_model.ViewModel;

/**
 * Builds the poetry ViewModel, which needs the Application to read the bundled files.
 */
public class MyViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public MyViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends androidx.lifecycle.ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked: any requested class gets this ViewModel, so the factory must
        // be used only to request that class.
        return (T) new ViewModel(application);
    }
}
