/*
 * Handles profile requests for one user id: removing and uploading the profile image, updating
 * profile fields and reading the user's details. Each method starts an asynchronous Retrofit call
 * through the ApiRequests proxy made in the constructor and returns a new LiveData that the
 * callback later fills. The four calls read their replies in different ways: a flag in the first
 * element of an array, a whole object, a success phrase in plain text, and the first entry of a
 * "Data" array. A failure, a missing body or, where caught, a malformed reply becomes false or
 * null.
 */
package com.vallerel.urdushayari.editor.social.repositories;

import androidx.lifecycle.MutableLiveData;

import com.vallerel.urdushayari.editor.social.retrofit.ApiRequests;
import com.vallerel.urdushayari.editor.social.retrofit.RetrofitClient;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Repository
{
    ApiRequests apiRequests;
    
    public Repository() {
        this.apiRequests = RetrofitClient.getRetrofitInstance().create(ApiRequests.class);
    }
    
    /**
     * The reply is read as an array whose first object carries an "r" field. For example [{"r":1}]
     * gives true, while [{"r":0}] gives false. An empty array, a missing "r" or an object reply
     * throws, and the catch also turns these into false.
     */
    public MutableLiveData<Boolean> removeProfileImageLiveData(final int userId) {
        final MutableLiveData<Boolean> isRemovedLiveData = new MutableLiveData<>();
        this.apiRequests.removeProfileImage(userId).enqueue(new Callback<JsonElement>() {
            public void onFailure(final Call<JsonElement> call, final Throwable t) {
                Utility.logCat(t.getMessage() + " " + call.request().url());
                isRemovedLiveData.setValue(false);
            }
            
            public void onResponse(final Call<JsonElement> call, final Response<JsonElement> response) {
                Utility.logCat("OnResponse response : " + response);
                if (response.body() != null) {
                    try {
                        final JsonObject asJsonObject = response.body().getAsJsonArray().get(0).getAsJsonObject();
                        isRemovedLiveData.setValue(asJsonObject.get("r").getAsInt() == 1);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        isRemovedLiveData.setValue(false);
                    }
                }
                else {
                    isRemovedLiveData.setValue(false);
                }
            }
        });
        return isRemovedLiveData;
    }
    
    /**
     * The caller's JsonObject is sent as the update body for userId, and the reply object comes
     * back whole; null covers both a network failure and a reply without a body.
     */
    public MutableLiveData<JsonObject> updatedUserProfileLiveData(final int userId, final JsonObject jsonObject) {
        final MutableLiveData<JsonObject> profileLiveData = new MutableLiveData<>();
        this.apiRequests.updateUserProfile(userId, jsonObject).enqueue(new Callback<JsonElement>() {
            public void onFailure(final Call<JsonElement> call, final Throwable t) {
                Utility.logCat(t.getMessage() + " " + call.request().url());
                profileLiveData.setValue(null);
            }
            
            public void onResponse(final Call<JsonElement> call, final Response<JsonElement> response) {
                Utility.logCat("OnResponse response : " + response);
                if (response.body() != null) {
                    profileLiveData.setValue(response.body().getAsJsonObject());
                }
                else {
                    profileLiveData.setValue(null);
                }
            }
        });
        return profileLiveData;
    }
    
    public MutableLiveData<Boolean> uploadProfileImage(final int userId, final String fileName, final File file) {
        final MutableLiveData<Boolean> booleanMutableLiveData = new MutableLiveData<>();
        // Same multipart shape as the post image upload: one part named "image" carrying the file,
        // with fileName also sent as its own argument.
        final MultipartBody.Part formData = MultipartBody.Part.createFormData("image", fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
        this.apiRequests.uploadProfileImage(userId, formData, fileName).enqueue(new Callback<ResponseBody>() {
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                Utility.logCat(t.getMessage() + " " + call.request().url());
                booleanMutableLiveData.setValue(false);
            }
            
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.body() != null) {
                    String string = null;
                    try {
                        string = response.body().string();
                        // Success is recognised only by this exact, case-sensitive phrase in the
                        // reply text; its wording differs from the phrase the post image upload
                        // checks, so the two checks cannot share one string.
                        if (string.contains("Image Updated Successfully.")) {
                            booleanMutableLiveData.setValue(true);
                        } else {
                            booleanMutableLiveData.setValue(false);
                        }
                    }
                    catch (IOException ex) {
                        // The read error is not printed here; only the log line below, with string
                        // still null, records it.
                        booleanMutableLiveData.setValue(false);
                    }
                    Utility.logCat("response string > " + string);
                }
                else {
                    booleanMutableLiveData.setValue(false);
                }
            }
        });
        return booleanMutableLiveData;
    }
    
    /**
     * Gives the first user object in the reply's "Data" array; if the array holds several entries,
     * only the first reaches the observer.
     */
    public MutableLiveData<JsonObject> getUserInfoLiveData(final int userId) {
        final MutableLiveData<JsonObject> userInfoLiveData = new MutableLiveData<>();
        this.apiRequests.getUerDetail(userId).enqueue(new Callback<JsonElement>() {
            public void onFailure(final Call<JsonElement> call, final Throwable t) {
                Utility.logCat(t.getMessage() + " " + call.request().url());
                userInfoLiveData.setValue(null);
            }
            
            public void onResponse(final Call<JsonElement> call, final Response<JsonElement> response) {
                Utility.logCat("OnResponse response : " + response);
                if (response.body() != null) {
                    // A reply that is no object, or has no "Data" array or an empty one, throws
                    // here; the catch turns each of them into null.
                    try {
                        userInfoLiveData.setValue(response.body().getAsJsonObject().get("Data").getAsJsonArray().get(0).getAsJsonObject());
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        userInfoLiveData.setValue(null);
                    }
                }
                else {
                    userInfoLiveData.setValue(null);
                }
            }
        });
        return userInfoLiveData;
    }
}
