/*
 * Wraps two account requests, a login check by an external id and the registration of a new user.
 * Each starts an asynchronous Retrofit call and returns a fresh LiveData that the callback later
 * fills with the reply as a JsonObject, or with null. Null stands for both a failed request and a
 * reply without a body, so observers cannot tell these apart.
 */
package com.vallerel.urdushayari.editor.social.repositories;

import androidx.lifecycle.MutableLiveData;

import com.vallerel.urdushayari.editor.social.retrofit.ApiRequests;
import com.vallerel.urdushayari.editor.social.retrofit.RetrofitClient;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileRepository
{
    ApiRequests apiRequests;
    
    public ProfileRepository() {
        this.apiRequests = RetrofitClient.getRetrofitInstance().create(ApiRequests.class);
    }
    
    /**
     * firebaseId is sent as given, and the whole reply object is handed over, so reading its
     * fields is left to the observer.
     */
    public MutableLiveData<JsonObject> checkLoginLiveData(final String firebaseId) {
        final MutableLiveData<JsonObject> jsonObjectMutableLiveData = new MutableLiveData<>();
        this.apiRequests.checkLogin(firebaseId).enqueue(new Callback<JsonElement>() {
            public void onFailure(final Call<JsonElement> call, final Throwable t) {
                // Only the error message is logged here, without the request URL that the other
                // repositories add.
                Utility.logCat(t.getMessage());
                jsonObjectMutableLiveData.setValue(null);
            }
            
            public void onResponse(final Call<JsonElement> call, final Response<JsonElement> response) {
                Utility.logCat("OnResponse response : " + response);
                if (response.body() != null) {
                    final JsonObject asJsonObject = response.body().getAsJsonObject();
                    jsonObjectMutableLiveData.setValue(asJsonObject);
                    Utility.logCat(asJsonObject.toString());
                }
                else {
                    jsonObjectMutableLiveData.setValue(null);
                }
            }
        });
        return jsonObjectMutableLiveData;
    }
    
    /**
     * The caller's JsonObject is sent unchanged as the request body; the reply comes back whole as
     * a JsonObject, or null on failure or a missing body.
     */
    public MutableLiveData<JsonObject> registerUserLiveData(final JsonObject jsonObject) {
        final MutableLiveData<JsonObject> mutableLiveData = new MutableLiveData<>();
        this.apiRequests.registerUser(jsonObject).enqueue(new Callback<JsonElement>() {
            public void onFailure(final Call<JsonElement> call, final Throwable t) {
                Utility.logCat(t.getMessage());
                mutableLiveData.setValue(null);
            }
            
            public void onResponse(final Call<JsonElement> call, final Response<JsonElement> response) {
                Utility.logCat("OnResponse response : " + response);
                if (response.body() != null) {
                    final JsonObject asJsonObject = response.body().getAsJsonObject();
                    Utility.logCat(asJsonObject.toString());
                    // The same JsonObject instance is logged and then handed to observers, so a
                    // change an observer makes is also a change to this logged object.
                    mutableLiveData.setValue(asJsonObject);
                }
                else {
                    mutableLiveData.setValue(null);
                }
            }
        });
        return mutableLiveData;
    }
}
