/*
 * Shows another user's profile and their posts. onCreate needs a positive user_id extra, otherwise
 * it shows a toast and finishes. The profile arrives from Repository as LiveData of a JSON object
 * and fills ProfileViewModel; only then are the post list and its adapter created and the posts
 * requested through Retrofit, so the callback finds the list in place. The loading flag starts
 * true and is cleared once the profile answer arrives.
 */
package com.vallerel.urdushayari.editor.social.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallerel.urdushayari.editor.social.Adapters.FeedItemsAdapter;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.databinding.ActivityOtherUserBinding;
import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedResponse;
import com.vallerel.urdushayari.editor.social.repositories.Repository;
import com.vallerel.urdushayari.editor.social.retrofit.ApiRequests;
import com.vallerel.urdushayari.editor.social.retrofit.RetrofitClient;
import com.vallerel.urdushayari.editor.social.ui.fragment.PhotoFullPopupWindow;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.vallerel.urdushayari.editor.social.view_model.ProfileViewModel;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class OtherUserActivity extends AppCompatActivity {

    ActivityOtherUserBinding activityOtherUserBinding;
    private List<Object> feedItemList;
    FeedItemsAdapter feedItemsAdapter;
    int userId;
    ProfileViewModel profileViewModel;
    Repository repository;

    @Override
    public boolean onSupportNavigateUp() {
        // Toolbar up closes this screen and returns to whatever started it.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityOtherUserBinding = DataBindingUtil.setContentView(this, R.layout.activity_other_user);
        // Kept by ViewModelProviders across rotation, unlike the Repository, which is new on each
        // onCreate.
        profileViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        repository = new Repository();
        // These flags are set before the binding receives the view model, so the first layout pass
        // already reads them.
        profileViewModel.isLogin.set(true);
        profileViewModel.loading.set(true);
        activityOtherUserBinding.setViewModel(profileViewModel);

        Bundle data = getIntent().getExtras();
        // getInt gives 0 for a missing key, so a missing, zero or negative id goes to
        // exitWithError.
        if (data != null && data.getInt("user_id") > 0) {
            userId = data.getInt("user_id");

            activityOtherUserBinding.toolbar.setTitle(data.getString("user_name"));
            setSupportActionBar(activityOtherUserBinding.toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            getUserInfo();

            activityOtherUserBinding.ivProfile.setOnClickListener(v -> {
                // The full-size popup opens only when the view model holds a non-empty profile
                // link; otherwise taps do nothing.
                if (profileViewModel.profileLink != null && !profileViewModel.profileLink.isEmpty()) {
                    new PhotoFullPopupWindow(OtherUserActivity.this, activityOtherUserBinding.ivProfile, profileViewModel.profileLink, null);
                }
            });

        } else {
            exitWithError();
        }
    }

    private void getUserInfo() {

        // Observed with this activity as owner, so updates stop when it is destroyed. Each
        // non-null emission refreshes the view model, builds a new list and adapter, and starts a
        // new post request; null closes the screen.
        repository.getUserInfoLiveData(userId).observe(this, data -> {
            if (data != null) {

                // Each field falls back to an empty string when the key is absent or JSON null, so
                // setLoggedUserValue gets no nulls from here.
                String firstName = "";
                if (data.has("FirstName") && !data.get("FirstName").isJsonNull()) {
                    firstName = data.get("FirstName").getAsString();
                }
                String profileLink = "";
                if (data.has("profile_img") && !data.get("profile_img").isJsonNull()) {
                    profileLink = data.get("profile_img").getAsString();
                }

                String email = "";
                if (data.has("email") && !data.get("email").isJsonNull()) {
                    email = data.get("email").getAsString();
                }
                String gender = "";
                if (data.has("gender") && !data.get("gender").isJsonNull()) {
                    gender = data.get("gender").getAsString();
                }
                String dob = "";
                if (data.has("dob") && !data.get("dob").isJsonNull()) {
                    dob = data.get("dob").getAsString();
                }

                profileViewModel.setLoggedUserValue(firstName, profileLink, email, gender, dob);

                // Setting the view model again makes the binding re-read the values just stored.
                activityOtherUserBinding.setViewModel(profileViewModel);

                // The list must exist before getMyPosts, whose callback fills it in place.
                feedItemList = new ArrayList<>();
                feedItemsAdapter = new FeedItemsAdapter(OtherUserActivity.this, (ArrayList<Object>) feedItemList);
                activityOtherUserBinding.rvFeed.setLayoutManager(new LinearLayoutManager(this));
                activityOtherUserBinding.rvFeed.setAdapter(feedItemsAdapter);
                getMyPosts();

            } else {
                exitWithError();
            }
            // Cleared on both paths, including just before the screen closes.
            profileViewModel.loading.set(false);
        });
    }

    // Loads the posts of the shown user
    private void getMyPosts() {
        // Requests getMyFeed for userId asynchronously; on Android, Retrofit runs the callbacks on
        // the main thread, so they can touch the adapter and show toasts.
        ApiRequests apiService = RetrofitClient.getRetrofitInstance().create(ApiRequests.class);
        Call<FeedResponse> call = apiService.getMyFeed(userId);
        call.enqueue(new Callback<FeedResponse>() {

            @Override
            public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {

                Utility.logCat("OnResponse response : " + response);

                // A null body, as on a non-2xx status where Retrofit puts the content in
                // errorBody, gives a generic toast and leaves the list unchanged.
                if (response.body() != null) {
                    FeedResponse feedList = response.body();

                    // Clearing and refilling the same list instance the adapter holds keeps both
                    // in step before notifyDataSetChanged.
                    feedItemList.clear();
                    feedItemList.addAll(feedList.getData());
                    feedItemsAdapter.notifyDataSetChanged();

                } else {
                    Utility.showToast(OtherUserActivity.this, "Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<FeedResponse> call, Throwable t) {
                Utility.logCat(t.getMessage() + " " + call.request().url());
                String errorMsg = "something went wrong";
                // Status codes 401, 400, 500 and 408 each get fixed text and any other code uses
                // the exception's message. JSON parse errors get their own text, and all other
                // failures keep the default.
                if (t instanceof HttpException) {
                    int code = ((HttpException) t).code();
                    switch (code) {
                        case 401:
                            errorMsg = "Unauthorised User ";
                            break;
                        case 400:
                            errorMsg = "Bad Request";
                            break;
                        case 500:
                            errorMsg = "Internal Server Error";
                            break;
                        case 408:
                            errorMsg = "No Internet Connection";
                            break;
                        default:
                            errorMsg = t.getLocalizedMessage();
                            break;
                    }
                } else if (t instanceof JsonSyntaxException) {
                    errorMsg = "Something Went Wrong API is not responding properly!";
                }
                Utility.showToast(OtherUserActivity.this, errorMsg);
            }
        });
    }

    /**
     * Used both for a bad user id and for a profile that could not be loaded.
     */
    private void exitWithError() {
        Utility.showToast(this, "Something went wrong, please try later");
        finish();
    }
}
