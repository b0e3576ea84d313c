/*
 * Wraps three comment requests for a status: fetching a page of comments, posting one and deleting
 * one. Each method starts an asynchronous Retrofit call and at once returns a new LiveData that
 * has no value yet, so callers must observe it rather than read it. The callback fills it later. A
 * failure or a reply without a body becomes null for the two data calls and false for delete, so a
 * network error and an HTTP error look the same to the observer. The only shared state is the
 * ApiRequests proxy built in the constructor.
 */
package com.vallerel.urdushayari.editor.social.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vallerel.urdushayari.editor.social.modelclasses.commentresponse.CommentDataItem;
import com.vallerel.urdushayari.editor.social.modelclasses.commentresponse.CommentResponse;
import com.vallerel.urdushayari.editor.social.retrofit.ApiRequests;
import com.vallerel.urdushayari.editor.social.retrofit.RetrofitClient;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentRepository
{
    /**
     * Proxy for the REST interface, built once per repository from the shared Retrofit instance
     * and used by every method here; it is package-private, so code in the same package can
     * replace it.
     */
    ApiRequests apiRequests;
    
    public CommentRepository() {
        this.apiRequests = RetrofitClient.getRetrofitInstance().create(ApiRequests.class);
    }
    
    public MutableLiveData<List<CommentDataItem>> getCommentsLiveData(final int statusId, final int offset) {
        final MutableLiveData<List<CommentDataItem>> commentsLiveData = new MutableLiveData<>();
        // The third argument fixes the page size at 50 comments per request; offset is passed
        // through unchanged, so stepping from page to page is up to the caller.
        this.apiRequests.getFeedComments(statusId, offset, 50).enqueue(new Callback<CommentResponse>() {
            public void onFailure(final Call<CommentResponse> call, final Throwable t) {
                Utility.logCat(t.getMessage() + " " + call.request().url());
                commentsLiveData.setValue(null);
            }
            
            public void onResponse(final Call<CommentResponse> call, final Response<CommentResponse> response) {
                Utility.logCat("OnResponse response : " + response);
                // Retrofit leaves body() null for non-2xx replies, so an HTTP error arrives here
                // and becomes null, the same as a network failure in onFailure.
                if (response.body() != null) {
                    commentsLiveData.setValue(response.body().getData());
                }
                else {
                    commentsLiveData.setValue(null);
                }
            }
        });
        return commentsLiveData;
    }
    
    public MutableLiveData<JsonElement> uploadComment(final int statusId, final JsonObject jsonObject) {
        final MutableLiveData<JsonElement> jsonElementLiveData = new MutableLiveData<>();
        this.apiRequests.uploadComment(statusId, jsonObject).enqueue(new Callback<JsonElement>() {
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
    
    public LiveData<Boolean> deleteCommentLiveData(final int commentId) {
        final MutableLiveData<Boolean> isDeleteLiveData = new MutableLiveData<>();
        this.apiRequests.deleteComment(commentId).enqueue(new Callback<JsonElement>() {
            public void onFailure(final Call<JsonElement> call, final Throwable t) {
                Utility.logCat(t.getMessage() + " " + call.request().url());
                isDeleteLiveData.setValue(false);
            }
            
            public void onResponse(final Call<JsonElement> call, final Response<JsonElement> response) {
                Utility.logCat("OnResponse response : " + response);
                if (response.body() != null) {
                    final JsonObject asJsonObject = response.body().getAsJsonObject();
                    // True only when the reply object has a "data" field equal to 1; for example
                    // {"data":1} gives true, while {"data":0} or a reply without "data" gives
                    // false.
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
