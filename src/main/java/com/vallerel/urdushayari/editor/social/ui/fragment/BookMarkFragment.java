/*
 * Lists the posts the logged-in user has bookmarked, in a pull-to-refresh RecyclerView.
 * checkInternetConnection picks a login prompt, an offline message or a getSavedFeed request from
 * the stored user id and the connection state. It runs from onCreateView and on every change of
 * the shared view model's login/logout LiveData. getFeedData's callbacks refill feedItemList in
 * place for FeedItemsAdapter, or show a message when nothing is saved. onFailure turns HTTP and
 * JSON errors into short toast texts. onRefresh repeats the checks but answers a logged-out or
 * offline pull with a toast only.
 */
package com.vallerel.urdushayari.editor.social.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallerel.urdushayari.editor.social.Adapters.FeedItemsAdapter;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.admanager.MyApplication;
import com.vallerel.urdushayari.editor.social.databinding.BookmarkFragmentBinding;
import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedResponse;
import com.vallerel.urdushayari.editor.social.retrofit.ApiRequests;
import com.vallerel.urdushayari.editor.social.retrofit.RetrofitClient;
import com.vallerel.urdushayari.editor.social.ui.activities.MainActivity;
import com.vallerel.urdushayari.editor.social.utils.ConnectionDetector;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.vallerel.urdushayari.editor.social.view_model.SharedViewModel;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class BookMarkFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    BookmarkFragmentBinding bookmarkFragmentBinding;
    SharedPrefs sharedPrefs;
    FeedItemsAdapter feedItemsAdapter;
    /**
     * Typed as Object so the List<?> from getData() can be added to it. It is shared with
     * FeedItemsAdapter and only cleared and refilled, never replaced.
     */
    private List<Object> feedItemList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        bookmarkFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.bookmark_fragment, container, false);
        // Objects.requireNonNull throws a NullPointerException if the fragment has no context yet.
        sharedPrefs = new SharedPrefs(Objects.requireNonNull(getContext()));
        feedItemList = new ArrayList<>();
        feedItemsAdapter = new FeedItemsAdapter(getContext(), feedItemList);
        bookmarkFragmentBinding.rvBookmark.setLayoutManager(new LinearLayoutManager(getContext()));
        bookmarkFragmentBinding.rvBookmark.setAdapter(feedItemsAdapter);
        bookmarkFragmentBinding.swipeRefresh.setOnRefreshListener(this);
        // First load. The observer in onViewCreated can run the same check again if the LiveData
        // already holds a value.
        checkInternetConnection();
        bookmarkFragmentBinding.tvBookmark.setOnClickListener(view -> {
            // Only a user id of exactly 0 makes the message switch MainActivity's bottom bar to
            // the profile item.
            if (sharedPrefs.getUserId()==0)
                MainActivity.setBottomItem(R.id.action_profile);
        });
        MyApplication.showNativeBanner(bookmarkFragmentBinding.nativecontainer);
        return bookmarkFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity()!=null){
            SharedViewModel sharedViewModel = new ViewModelProvider(getActivity()).get(SharedViewModel.class);
            // Observed while this view lives, so each login or logout change reloads
            // bookmarks or shows the login prompt.
            sharedViewModel.getIsLoginLogout().observe(getViewLifecycleOwner(),integer -> {
                checkInternetConnection();
            });
        }
    }

    private void checkInternetConnection(){
        // When offline the list keeps whatever visibility it had; only the message and its icon
        // are set.
        if (sharedPrefs.getUserId()>0){
            if (ConnectionDetector.isConnectingToInternet(getActivity()))
                getFeedData();
            else {
                bookmarkFragmentBinding.tvBookmark.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_no_internet,0,0);
                bookmarkFragmentBinding.tvBookmark.setText(R.string.no_internet_connection);
                bookmarkFragmentBinding.tvBookmark.setVisibility(View.VISIBLE);
            }
        }else {
            // INVISIBLE keeps the list's space; the next response sets it back to VISIBLE.
            bookmarkFragmentBinding.rvBookmark.setVisibility(View.INVISIBLE);
            bookmarkFragmentBinding.tvBookmark.setVisibility(View.VISIBLE);
            bookmarkFragmentBinding.tvBookmark.setText(getString(R.string.login_to_add_bookmark));
        }
    }

    private void getFeedData() {
        if (getActivity() != null) {
            bookmarkFragmentBinding.progressBar.setVisibility(View.VISIBLE);
            // Any earlier message is hidden while loading; onResponse shows it again only for an
            // empty result.
            bookmarkFragmentBinding.tvBookmark.setVisibility(View.GONE);
            ApiRequests request = RetrofitClient.getRetrofitInstance().create(ApiRequests.class);
            // Only the user id is sent. The reply arrives on the main thread through the callback
            // below.
            request.getSavedFeed(sharedPrefs.getUserId())
                    .enqueue(new Callback<FeedResponse>() {
                        @Override
                        public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                            Utility.logCat("OnResponse response : " + response);
                            // The tab was left before the reply came: nothing is shown any more.
                            if (getActivity() == null) return;
                            // Clears the spinner only when a pull started this request.
                            if (bookmarkFragmentBinding.swipeRefresh.isRefreshing())
                                bookmarkFragmentBinding.swipeRefresh.setRefreshing(false);
                            bookmarkFragmentBinding.progressBar.setVisibility(View.GONE);
                            bookmarkFragmentBinding.tvBookmark.setVisibility(View.GONE);
                            bookmarkFragmentBinding.rvBookmark.setVisibility(View.VISIBLE);
                            // A null body, which Retrofit gives for a non-2xx reply, only shows a
                            // toast; the list keeps its old items and stays visible.
                            if (response.body() != null) {
                                List<?> feedItems = response.body().getData();
                                // An empty or null list also empties feedItemList, and the message
                                // shows alone.
                                if (feedItems != null && feedItems.size() > 0) {
                                    feedItemList.clear();
                                    feedItemList.addAll(response.body().getData());
                                    feedItemsAdapter.notifyDataSetChanged();
                                } else {
                                    feedItemList.clear();
                                    feedItemsAdapter.notifyDataSetChanged();
                                    bookmarkFragmentBinding.tvBookmark.setText(getString(R.string.no_posts_bookmarked_yet));
                                    bookmarkFragmentBinding.tvBookmark.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Utility.showToast(getContext(), "Something went wrong");
                            }
                        }

                        @Override
                        public void onFailure(Call<FeedResponse> call, Throwable error) {
                            // Same guard as in onResponse: nothing is touched once the fragment
                            // has left its activity.
                            if (getActivity() == null) return;
                            if (bookmarkFragmentBinding.swipeRefresh.isRefreshing())
                                bookmarkFragmentBinding.swipeRefresh.setRefreshing(false);
                            bookmarkFragmentBinding.progressBar.setVisibility(View.GONE);
                            String message = error.getMessage();
                            Utility.logCat(message + " " + call.request().url());
                            // HttpException carries the status code. For example, code 401 becomes
                            // the text "Unauthorised User ", and an unlisted code such as 404
                            // falls back to the exception's localized message.
                            if (error instanceof HttpException) {
                                switch (((HttpException) error).code()) {
                                    case 400:
                                        message = "Bad Request";
                                        break;
                                    case 401:
                                        message = "Unauthorised User ";
                                        break;
                                    case 500:
                                        message = "Internal Server Error";
                                        break;
                                    case 408:
                                        message = "No Internet Connection";
                                        break;
                                    default:
                                        message = error.getLocalizedMessage();
                                        break;
                                }
                            } else if (error instanceof JsonSyntaxException) {
                                message = "Something Went Wrong API is not responding properly!";
                            } else {
                                message = "something went wrong";
                            }
                            // The raw message was only logged; the toast shows the mapped text.
                            Utility.showToast(getContext(), message);
                        }
                    });
        }
    }

    @Override
    public void onRefresh() {
        // Unlike checkInternetConnection, a logged-out refresh only shows a toast and stops the
        // spinner; the other views stay as they are.
        if (sharedPrefs.getUserId()>0){
            if (ConnectionDetector.isConnectingToInternet(getActivity()))
                getFeedData();
            else {
                // An offline pull only shows a toast and stops the spinner; tvBookmark keeps its
                // earlier text.
                Utility.showToast(getActivity(), "Please check your internet connection");
                bookmarkFragmentBinding.swipeRefresh.setRefreshing(false);
            }
        }else {
            Utility.showToast(getContext(),"Login First");
            bookmarkFragmentBinding.swipeRefresh.setRefreshing(false);
        }
    }
}
