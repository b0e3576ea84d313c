/*
 * Holds the bindable fields of the edit-profile screen and routes its clicks and profile changes.
 * setEditProfileClickListener must run first: it creates the Repository and sets
 * isUploadingProfilePhoto to false. Until then repository is null, and the three update, upload
 * and remove methods would throw a NullPointerException. onViewClick maps integer view ids to
 * listener callbacks. The data methods forward to Repository and return its LiveData unchanged.
 */
package com.vallerel.urdushayari.editor.social.view_model;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallerel.urdushayari.editor.social.repositories.Repository;
import com.google.gson.JsonObject;

import java.io.File;

public class EditProfileViewModel extends ViewModel {
    public ObservableField<String> name =new ObservableField<String>();
    public ObservableField<String> dateofbirth =new ObservableField<String>();
    public ObservableField<String> gender =new ObservableField<String>();
    public ObservableField<String> email =new ObservableField<String>();
    public ObservableField<String> profileLink =new ObservableField<String>();
    /**
     * Holds null until setEditProfileClickListener sets it to false.
     */
    public ObservableField<Boolean> isUploadingProfilePhoto =new ObservableField<Boolean>();

    EditProfileViewModel.EditProfileClickListener editProfileClickListener;
    Repository repository;

    public void setEditProfileClickListener(EditProfileViewModel.EditProfileClickListener editProfileClickListener) {
        this.editProfileClickListener = editProfileClickListener;
        repository = new Repository();
        isUploadingProfilePhoto.set(false);
    }

    /**
     * Ids 0 to 6 map to callbacks, and any other id is ignored. The name and email editors share
     * one callback: id 2 calls editNameEmail(false) and id 5 calls editNameEmail(true).
     */
    public void onViewClick(int viewId) {
        switch (viewId) {
            case 0:
                editProfileClickListener.onBack();
                break;
            case 1:
                editProfileClickListener.bottomSheetImagePicker();
                break;
            case 2:
                editProfileClickListener.editNameEmail(false);
                break;
            case 3:
                editProfileClickListener.editDateOfBirth();
                break;
            case 4:
                editProfileClickListener.setGender();
                break;
            case 5:
                editProfileClickListener.editNameEmail(true);
                break;
            case 6:
                editProfileClickListener.fullProfileView();
                break;
        }
    }
    /**
     * Returns nothing, so any result of the update is not exposed by this method.
     */
    public void updatedUserProfileLiveData(int userId,JsonObject profileInfo) {
         repository.updatedUserProfileLiveData(userId,profileInfo);
    }
    /**
     * Returns the repository's LiveData directly, so the caller observes the upload result there.
     */
    public  MutableLiveData<Boolean> uploadProfilePhotoLiveData(int userId, String fileName, File file){
       return repository.uploadProfileImage(userId,fileName,file);
    }
    public MutableLiveData<Boolean> removeProfileImageLiveData(int userId){
        return repository.removeProfileImageLiveData(userId);
    }

    public interface EditProfileClickListener {
        void onBack();
        void bottomSheetImagePicker();
        void editNameEmail(boolean isEmail);
        void editDateOfBirth();
        void setGender();
        void fullProfileView();

    }
}
