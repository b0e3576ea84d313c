/*
 * Backs the new-post screen. It tracks whether the post button is enabled and whether an image is
 * attached, and uploads the image and then the status through FeedRepository.
 * setNewPostClickListener must run first, because it creates the repository and resets both flags
 * to false. uploadImageLiveData stores the generated file name, and uploadStatusLiveData later
 * reads it to decide the post subtype. caption is read from the public field, so it must be set
 * before a status is uploaded.
 */
package com.vallerel.urdushayari.editor.social.view_model;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallerel.urdushayari.editor.social.repositories.FeedRepository;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;

public class NewPostViewModel extends ViewModel {
    public ObservableField<Boolean> isPost =new ObservableField<Boolean>();
    public ObservableField<Boolean> isImageAttach =new ObservableField<Boolean>();
    public String caption;
    public String username;
    public String profilePath;
    public String uploadImageName;

    FeedRepository feedRepository;
    NewPostViewModel.NewPostClickListener newPostClickListener;
    public void setNewPostClickListener(NewPostViewModel.NewPostClickListener newPostClickListener) {
        this.feedRepository=new FeedRepository();
        this.newPostClickListener = newPostClickListener;
        isPost.set(false);
        isImageAttach.set(false);
    }
    public void onCaptionTextChanged(CharSequence s, int start, int before, int count) {
        // The button is enabled as soon as the text has at least one character, whitespace
        // included.
        isPost.set(s.length()>0);
    }
    public MutableLiveData<String> uploadImageLiveData(File imageFile){
        // A name such as "Image_12345.jpg" is built from the current time in milliseconds. It
        // stays in uploadImageName for the later status upload, and nothing in this class clears
        // it.
        uploadImageName = "Image_" + System.currentTimeMillis() + ".jpg";
        return feedRepository.uploadPostImage(uploadImageName,imageFile);
    }
    public MutableLiveData<JsonElement> uploadStatusLiveData(int userId){
        JsonObject postStatusObj = new JsonObject();
        postStatusObj.addProperty("userId", userId);
        // A null caption is sent as an empty status.
        postStatusObj.addProperty("status", caption == null ? "" : caption);
        postStatusObj.addProperty("type", "status");
        // Once any image upload has started, the post is sent as subType "image" with that file
        // name; otherwise it is sent as subType "post" with no filename.
        if (uploadImageName != null) {
            postStatusObj.addProperty("subType", "image");
            postStatusObj.addProperty("filename", uploadImageName);
        }else{
           postStatusObj.addProperty("subType", "post");
        }
        postStatusObj.addProperty("tag", "");
        postStatusObj.addProperty("hashTag", "");
        Utility.logCat(postStatusObj.toString());
        return feedRepository.uploadStatusLiveData(postStatusObj);
    }
    /**
     * Id 0 asks the listener to confirm leaving with "discord" when a caption is typed, and goes
     * straight back otherwise. Ids beyond 5 are ignored.
     */
    public void newPostClick(int viewId) {
        switch (viewId) {
            case 0:
                if (caption != null && !caption.isEmpty()) {
                    newPostClickListener.onAlertMessage("discord");
                } else {
                    newPostClickListener.onBack();
                }
                break;
            case 1:
                newPostClickListener.onNewPost();
                break;
            case 2:
                newPostClickListener.pickPhoto();
                break;
            case 3:
                newPostClickListener.capturePhoto();
                break;
            case 4:
                // Only the isPost reset depends on the caption. isImageAttach is always set to
                // false, and clearImage is always called.
                if(caption==null||caption.isEmpty())isPost.set(false);
                    isImageAttach.set(false);
                newPostClickListener.clearImage();
                break;
            case 5:
                newPostClickListener.showKeyBoard();
                break;
        }
    }

    public void setUserName(String userName) {
        this.username=userName;
    }
    public void setProfilePath(String profilePath) {
        this.profilePath=profilePath;
    }

    public interface NewPostClickListener {
        void onBack();
        void onNewPost();
        void pickPhoto();
        void capturePhoto();
        void clearImage();
        void showKeyBoard();
        void onAlertMessage(String message);
    }
}
