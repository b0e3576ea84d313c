/*
 * Backs the profile screen. It holds the logged-in user's display values, forwards login checks
 * and registration to ProfileRepository, and maps clicks to listener callbacks.
 * setProfileClickListener must run first, because it creates the repository that both LiveData
 * methods use. isLogin and loading are public bindable flags that this class never sets itself.
 */
package com.vallerel.urdushayari.editor.social.view_model;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallerel.urdushayari.editor.social.repositories.ProfileRepository;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.google.gson.JsonObject;

public class ProfileViewModel extends ViewModel {
    public ObservableField<Boolean> isLogin =new ObservableField<Boolean>();
    public ObservableField<Boolean> loading =new ObservableField<Boolean>();
    public String displayName;
    public String profileLink;
    public String email;
    public String dateOfBirth;
    public String gender;

    ProfileRepository profileRepository;
    ProfileViewModel.ProfileClickListener profileClickListener;
    public void setProfileClickListener(ProfileViewModel.ProfileClickListener profileClickListener) {
        this.profileClickListener = profileClickListener;
        profileRepository=new ProfileRepository();
    }

     /**
      * Returns the repository's LiveData for the given Firebase id directly.
      */
     public MutableLiveData<JsonObject> checkLoginLiveData(String firebaseId) {
        return profileRepository.checkLoginLiveData(firebaseId);
     }
    public MutableLiveData<JsonObject> registerUserLiveData(JsonObject userInfoObj) {
        return profileRepository.registerUserLiveData(userInfoObj);
    }

    /**
     * Ids 1 to 5 map to callbacks. Id 0 and any other id do nothing.
     */
    public void onViewClick(int viewId) {
        switch (viewId) {
            case 1:
                profileClickListener.loginWithFacebook();
                break;
            case 2:
                profileClickListener.loginWithGoogle();
                break;
            case 3:
                profileClickListener.logout();
                break;
            case 4:
                profileClickListener.editProfile();
                break;
            case 5:
                profileClickListener.fullProfileView();
                break;

        }
    }

    /**
     * The first argument is stored as displayName. A dob containing "T" is treated as a server
     * timestamp and converted by Utility.getDOBFromServerTime, and any other dob is kept as given.
     * A null dob leaves the previous dateOfBirth unchanged.
     */
    public void setLoggedUserValue(String firebaseKey, String profilePhoto, String emailId, String gender, String dob) {
        this.displayName=firebaseKey;
        this.profileLink=profilePhoto;
        this.email=emailId;
        this.gender=gender;
        if(dob!=null){
            if(dob.contains("T")){
                dateOfBirth = Utility.getDOBFromServerTime(dob);
            }else {
                dateOfBirth=dob;
            }
        }

    }

    public interface ProfileClickListener {

        void loginWithFacebook();
        void loginWithGoogle();
        void logout();
        void editProfile();
        void fullProfileView();
    }
}
