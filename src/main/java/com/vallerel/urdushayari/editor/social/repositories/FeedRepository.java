/*
 * Sends the feed requests for posts: uploading a post image, posting a status, listing who liked a
 * status, liking or unliking, saving or unsaving, and deleting. Each method enqueues one Retrofit
 * call through the shared ApiRequests proxy. Every method except likeUnlikeStatus returns a fresh
 * LiveData that stays empty until the callback sets a result. Results come in three shapes: a
 * message string for the image upload, raw JSON or a list that is null on failure, and a Boolean
 * taken from a "data" field equal to 1. likeUnlikeStatus returns nothing, so its outcome is only
 * logged.
 */
package com.vallerel.urdushayari.editor.social.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vallerel.urdushayari.editor.social.modelclasses.likeduserresponse.LikedDataItem;
import com.vallerel.urdushayari.editor.social.modelclasses.likeduserresponse.LikedResponse;
import com.vallerel.urdushayari.editor.social.retrofit.ApiRequests;
import com.vallerel.urdushayari.editor.social.retrofit.RetrofitClient;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class FeedRepository
{
    /**
     * Created by the constructor from the shared Retrofit instance; every request in this class
     * goes through it.
     */
    ApiRequests apiRequests;
    
    public FeedRepository() {
        this.apiRequests = RetrofitClient.getRetrofitInstance().create(ApiRequests.class);
    }
    
    /**
     * The result is "uploaded" on success and otherwise a readable error text, never null from the
     * callbacks, so callers must compare against that exact word rather than test for null.
     */
    public MutableLiveData<String> uploadPostImage(final String fileName, final File file) {
        final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
        // The file is sent as a multipart part named "image" with fileName as its part filename,
        // and fileName is also passed as a separate argument to the call.
        final MultipartBody.Part formData = MultipartBody.Part.createFormData("image", fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
        this.apiRequests.updatePostImage(formData, fileName).enqueue(new Callback<ResponseBody>() {
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                Utility.logCat(t.getMessage() + " " + call.request().url());
                String message = t.getLocalizedMessage();
                // Maps known HTTP status codes to fixed texts; for example 401 gives "Unauthorised
                // User", while 404 falls to default and keeps the exception's own localized
                // message.
                if (t instanceof HttpException) {
                    switch (((HttpException)t).code()) {
                        default:
                            message = t.getLocalizedMessage();
                            break;
                        case 401: {
                            message = "Unauthorised User";
                            break;
                        }
                        case 500: {
                            message = "Internal Server Error";
                            break;
                        }
                        case 400: {
                            message = "Bad Request";
                            break;
                        }
                        case 408: {
                            message = "Connection timeout, please check you network connection and try again";
                            break;
                        }
                    }
                }
                else if (t instanceof JsonSyntaxException) {
                    message = "Something Went Wrong API is not responding properly!";
                }
                else {
                    message = "something went wrong";
                }
                messageLiveData.setValue(message);
            }
            
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.body() != null) {
                    String string = null;
                    try {
                        // OkHttp's string() reads and consumes the whole body and can be called
                        // only once, so the text is kept in a local for both the check and the log
                        // line.
                        string = response.body().string();
                        // Success is recognised only when this exact, case-sensitive phrase
                        // appears in the reply text; any other reply is a failed upload.
                        if (string.contains("Image uploaded successfully.")) {
                            messageLiveData.setValue("uploaded");
                        }
                        else {
                            messageLiveData.setValue("Failed to upload image");
                        }
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                        messageLiveData.setValue("Failed to upload image");
                    }
                    // Runs after either branch; string is still null here if reading the body
                    // threw.
                    Utility.logCat("response string > " + string);
                }
                else {
                    // A non-2xx reply leaves body() null, so it is reported with the same text as
                    // a rejected upload.
                    messageLiveData.setValue("Failed to upload image");
                }
            }
        });
        return messageLiveData;
    }
    
    /**
     * Passes the reply through as raw JSON for the caller to parse; null means either a network
     * failure or a reply without a body.
     */
    public MutableLiveData<JsonElement> uploadStatusLiveData(final JsonObject jsonObject) {
        final MutableLiveData<JsonElement> jsonElementLiveData = new MutableLiveData<>();
        this.apiRequests.uploadStatus(jsonObject).enqueue(new Callback<JsonElement>() {
            public void onFailure(final Call<JsonElement> call, final Throwable t) {
                Utility.logCat(t.getMessage() + " " + call.request().url());
                jsonElementLiveData.setValue(null);
            }
            
            public void onResponse(final Call<JsonElement> call, final Response<JsonElement> response) {
                Utility.logCat("OnResponse response : " + response);
                if (response.body() != null) {
                    jsonElementLiveData.setValue(response.body());
                }
                else {
                    jsonElementLiveData.setValue(null);
                }
            }
        });
        return jsonElementLiveData;
    }
    
    /**
     * The list is whatever the reply's getData() holds; null comes from a network failure or a
     * missing body, so observers should not treat null as an empty list of likers.
     */
    public MutableLiveData<List<LikedDataItem>> getLikedUserLiveData(final int statusId) {
        final MutableLiveData<List<LikedDataItem>> likedUsersLiveData = new MutableLiveData<>();
        this.apiRequests.getFeedLikedUsers(statusId).enqueue(new Callback<LikedResponse>() {
            public void onFailure(final Call<LikedResponse> call, final Throwable t) {
                Utility.logCat(t.getMessage() + " " + call.request().url());
                likedUsersLiveData.setValue(null);
            }
            
            public void onResponse(final Call<LikedResponse> call, final Response<LikedResponse> response) {
                Utility.logCat("OnResponse response : " + response);
                if (response.body() != null) {
                    likedUsersLiveData.setValue(response.body().getData());
                }
                else {
                    likedUsersLiveData.setValue(null);
                }
            }
        });
        return likedUsersLiveData;
    }
    
    /**
     * isLike chooses the request: likePost also sends createdBy, while unLikePost sends only
     * userId and statusId, so createdBy is ignored when unliking.
     */
    public void likeUnlikeStatus(final int statusId, final int userId, final int createdBy, final boolean isLike) {
        (isLike ? this.apiRequests.likePost(userId, statusId, createdBy) : this.apiRequests.unLikePost(userId, statusId)).enqueue(new Callback<JsonElement>() {
            public void onFailure(final Call<JsonElement> call, final Throwable t) {
                Utility.logCat(t.getMessage() + " " + call.request().url());
            }
            
            // Nothing is passed back to the caller; neither success nor failure is reported, so
            // any like state shown on screen must be updated by the caller itself.
            public void onResponse(final Call<JsonElement> call, final Response<JsonElement> response) {
                Utility.logCat("OnResponse response : " + response);
            }
        });
    }
    
    /**
     * Save and unsave send the same two ids in the order statusId, userId. Both share one result
     * handler, whose outcome the returned LiveData carries.
     */
    public LiveData<Boolean> saveUnSavePost(final int statusId, final int userId, final boolean isSave) {
        final MutableLiveData<Boolean> isStatusDone = new MutableLiveData<>();
        (isSave ? this.apiRequests.savePost(statusId, userId) : this.apiRequests.unSavePost(statusId, userId)).enqueue(new Callback<JsonElement>() {
            public void onFailure(final Call<JsonElement> call, final Throwable t) {
                Utility.logCat(t.getMessage() + " " + call.request().url());
                isStatusDone.setValue(false);
            }
            
            public void onResponse(final Call<JsonElement> call, final Response<JsonElement> response) {
                Utility.logCat("OnResponse response : " + response);
                if (response.body() != null) {
                    final JsonObject asJsonObject = response.body().getAsJsonObject();
                    // For example {"data":1} sets true and {"data":0} sets false; a reply without
                    // a "data" field also sets false.
                    isStatusDone.setValue(asJsonObject.has("data") && asJsonObject.get("data").getAsInt() == 1);
                }
                else {
                    isStatusDone.setValue(false);
                }
            }
        });
        return isStatusDone;
    }
    
    /**
     * Deletes a post. False covers network failure, an HTTP error, and a "data" value other than 1
     * or none.
     */
    public LiveData<Boolean> deletePostLiveData(final int statusId) {
        final MutableLiveData<Boolean> isDeleteLiveData = new MutableLiveData<>();
        this.apiRequests.deletePost(statusId).enqueue(new Callback<JsonElement>() {
            public void onFailure(final Call<JsonElement> call, final Throwable t) {
                Utility.logCat(t.getMessage() + " " + call.request().url());
                isDeleteLiveData.setValue(false);
            }
            
            public void onResponse(final Call<JsonElement> call, final Response<JsonElement> response) {
                Utility.logCat("OnResponse response : " + response);
                if (response.body() != null) {
                    final JsonObject asJsonObject = response.body().getAsJsonObject();
                    isDeleteLiveData.setValue(asJsonObject.has("data") && asJsonObject.get("data").getAsInt() == 1);
                }
                else {
                    isDeleteLiveData.setValue(false);
                }
            }
        });
        return isDeleteLiveData;
    }
}
