/*
 * Declares the server endpoints as Retrofit calls on paths relative to the base URL, with ids
 * placed into paths by @Path and options sent as query parameters. Reads return Gson-mapped
 * response classes, while writes and deletes return a raw JsonElement or, for image uploads, the
 * unparsed ResponseBody. Each method returns an unexecuted Call, so the caller chooses execute or
 * enqueue.
 */
package com.vallerel.urdushayari.editor.social.retrofit;

import com.vallerel.urdushayari.editor.social.modelclasses.activityresponse.ActivityResponse;
import com.vallerel.urdushayari.editor.social.modelclasses.commentresponse.CommentResponse;
import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedResponse;
import com.vallerel.urdushayari.editor.social.modelclasses.likeduserresponse.LikedResponse;
import com.vallerel.urdushayari.editor.social.modelclasses.singlefeed.SingleFeedResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's server calls. Pages are numbered from 1.
 */
public interface ApiRequests {
    /**
     * Paged by page and pageSize; with pages counted from 1, page 2 with pageSize 20 asks for
     * posts 21 to 40.
     */
    @GET("feed/{userId}")
    Call<FeedResponse> getFeed(@Path("userId") int userId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("feed/{userId}/saved")
    Call<FeedResponse> getSavedFeed(@Path("userId") int userId);

    @GET("feed/{userId}/mine")
    Call<FeedResponse> getMyFeed(@Path("userId") int userId);

    @GET("status/{statusId}")
    Call<SingleFeedResponse> getSingleFeed(@Path("statusId") int statusId, @Query("userId") int userId);

    @GET("activity/{userId}")
    Call<ActivityResponse> getActivityLog(@Path("userId") int userId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("status/{statusId}/comments")
    Call<CommentResponse> getFeedComments(@Path("statusId") int statusId, @Query("page") int page, @Query("pageSize") int pageSize);

    @POST("status/{statusId}/comments")
    Call<JsonElement> uploadComment(@Path("statusId") int statusId, @Body JsonObject comment);

    @DELETE("comments/{commentId}")
    Call<JsonElement> deleteComment(@Path("commentId") int commentId);

    @GET("status/{statusId}/likes")
    Call<LikedResponse> getFeedLikedUsers(@Path("statusId") int statusId);

    /**
     * userId comes first here though the path puts the status before the user, so callers must
     * pass userId before statusId; createdBy goes in the query string.
     */
    @POST("status/{statusId}/likes/{userId}")
    Call<JsonElement> likePost(@Path("userId") int userId, @Path("statusId") int statusId, @Query("createdBy") int createdBy);

    @DELETE("status/{statusId}/likes/{userId}")
    Call<JsonElement> unLikePost(@Path("userId") int userId, @Path("statusId") int statusId);

    /**
     * Here statusId comes first, unlike likePost and unLikePost, though all three share the same
     * path shape.
     */
    @POST("status/{statusId}/saves/{userId}")
    Call<JsonElement> savePost(@Path("statusId") int statusId, @Path("userId") int userId);

    @DELETE("status/{statusId}/saves/{userId}")
    Call<JsonElement> unSavePost(@Path("statusId") int statusId, @Path("userId") int userId);

    @DELETE("status/{statusId}")
    Call<JsonElement> deletePost(@Path("statusId") int statusId);

    @POST("status")
    Call<JsonElement> uploadStatus(@Body JsonObject status);

    /**
     * Sends one multipart Part with no name in the annotation, so the MultipartBody.Part must
     * carry its own form name; fileName travels in the query string.
     */
    @Multipart
    @POST("media/FeedImages")
    Call<ResponseBody> updatePostImage(@Part MultipartBody.Part image, @Query("fileName") String fileName);

    @Multipart
    @POST("users/{userId}/photo")
    Call<ResponseBody> uploadProfileImage(@Path("userId") int userId, @Part MultipartBody.Part image, @Query("fileName") String fileName);

    @DELETE("users/{userId}/photo")
    Call<JsonElement> removeProfileImage(@Path("userId") int userId);

    @PUT("users/{userId}")
    Call<JsonElement> updateUserProfile(@Path("userId") int userId, @Body JsonObject profile);

    @GET("users/{userId}")
    Call<JsonElement> getUerDetail(@Path("userId") int userId);

    /**
     * Looks a user up by a Firebase uid string rather than the numeric id the other user calls
     * use.
     */
    @GET("users/login/{firebaseUid}")
    Call<JsonElement> checkLogin(@Path("firebaseUid") String firebaseUid);

    @POST("users")
    Call<JsonElement> registerUser(@Body JsonObject user);
}
