/*
 * Displays one feed post with its comments and handles the user's actions on it. onCreateView
 * requires a positive "status_id" argument; it starts an asynchronous fetch and turns on the view
 * model's loading flag. The Retrofit callback later fills feedDataItem, the comment list and the
 * view model. The view model forwards taps through SingleFeedClickListener to the click methods
 * here, which read and change feedDataItem in place and call FeedRepository for changes on the
 * server. onResume hides the host activity's top bar and bottom navigation through its static
 * binding, and onStop shows them again.
 */
package com.vallerel.urdushayari.editor.social.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallerel.urdushayari.editor.social.Adapters.CommentAdapter;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.databinding.FragmentSingleFeedBinding;
import com.vallerel.urdushayari.editor.social.modelclasses.commentresponse.CommentDataItem;
import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedDataItem;
import com.vallerel.urdushayari.editor.social.modelclasses.singlefeed.SingleFeedResponse;
import com.vallerel.urdushayari.editor.social.repositories.FeedRepository;
import com.vallerel.urdushayari.editor.social.retrofit.ApiRequests;
import com.vallerel.urdushayari.editor.social.retrofit.RetrofitClient;
import com.vallerel.urdushayari.editor.social.ui.activities.MainActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.OtherUserActivity;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.vallerel.urdushayari.editor.social.view_model.SingleFeedViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleFeedFragment extends Fragment implements SingleFeedViewModel.SingleFeedClickListener, CommentAdapter.CommentListener {
    FragmentSingleFeedBinding fragmentSingleFeedBinding;
    SingleFeedViewModel singleFeedViewModel;
    private String userName;
    /**
     * Holds an empty FeedDataItem until the fetch succeeds, so a click handled before then sees
     * default field values.
     */
    private FeedDataItem feedDataItem;
    List<CommentDataItem> commentList;
    /**
     * The post id from the arguments, used for the fetch, bookmarking and liking. Deletion uses
     * the loaded item's own status id instead.
     */
    int statusId;
    FeedRepository feedRepository;
    SharedPrefs sharedPrefs;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentSingleFeedBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_single_feed, container, false);
        singleFeedViewModel = new ViewModelProvider(this).get(SingleFeedViewModel.class);
        singleFeedViewModel.setSingleFeedClickListener(this);
        sharedPrefs = new SharedPrefs(getContext());
        feedRepository = new FeedRepository();
        fragmentSingleFeedBinding.setViewModel(singleFeedViewModel);
        Bundle bundle = getArguments();
        // getInt returns 0 for a missing key, so a missing id fails the same test as an id of 0 or
        // less and leads to the error toast.
        if (bundle != null && bundle.getInt("status_id") > 0) {
            statusId = bundle.getInt("status_id");
            userName = bundle.getString("user_name");
            fragmentSingleFeedBinding.title.setText(userName);
            feedDataItem = new FeedDataItem();
            getPostData();
            // enqueue runs the call in the background, and Retrofit delivers callbacks on the
            // Android main thread. The response therefore cannot clear this flag before it is set
            // here.
            singleFeedViewModel.loading.set(true);
        } else {
            Utility.showToast(getContext(), "Something went wrong");
            // On bad arguments this pops the fragment off the back stack instead of closing the
            // activity.
            getActivity().getSupportFragmentManager().popBackStack();
        }
        return fragmentSingleFeedBinding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();

        if (MainActivity.binding != null) {
            MainActivity.binding.constraintLayout.setVisibility(View.GONE);
            MainActivity.binding.bottomNavigation.setVisibility(View.GONE);
        }
    }

    private void getPostData() {
        ApiRequests apiRequests = RetrofitClient.getRetrofitInstance().create(ApiRequests.class);
        // Requests the post by its id and sends the current user's id along with it.
        apiRequests.getSingleFeed(statusId, sharedPrefs.getUserId()).enqueue(new Callback<SingleFeedResponse>() {
            @Override
            public void onResponse(Call<SingleFeedResponse> call, Response<SingleFeedResponse> response) {
                singleFeedViewModel.loading.set(false);
                if (response.body() != null) {
                    SingleFeedResponse singleFeedResponse = response.body();
                    // Only the first element of the data list is used. A null body and an empty
                    // list both end in the same "deleted this post" toast.
                    if (singleFeedResponse.getData().size() > 0) {
                        feedDataItem = singleFeedResponse.getData().get(0);
                        // A null image path hides the attachment view. The share handlers below
                        // also treat an empty path as having no image.
                        if (feedDataItem.getImagePath() != null) {
                            fragmentSingleFeedBinding.ivAttachImage.setVisibility(View.VISIBLE);
                        } else {
                            fragmentSingleFeedBinding.ivAttachImage.setVisibility(View.GONE);
                        }
                        singleFeedViewModel.setFeedData(feedDataItem);
                        commentList = singleFeedResponse.getComments();
                        // A new adapter is built on each response, with this fragment as its
                        // CommentListener.
                        CommentAdapter commentAdapter = new CommentAdapter(commentList, getContext(), SingleFeedFragment.this);
                        fragmentSingleFeedBinding.rvComment.setAdapter(commentAdapter);
                        fragmentSingleFeedBinding.rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
                        // Sets the view model on the binding again after setFeedData has loaded
                        // the post into it.
                        fragmentSingleFeedBinding.setViewModel(singleFeedViewModel);
                    } else {
                        Utility.showToast(getContext(), userName + " deleted this post");
                    }

                } else {
                    Utility.showToast(getContext(), userName + " deleted this post");
                }
            }

            @Override
            public void onFailure(Call<SingleFeedResponse> call, Throwable t) {
                // The spinner stops and the user is told, unless this screen has been left.
                singleFeedViewModel.loading.set(false);
                // Logs the failed request's URL together with the error message.
                Utility.logCat(call.request().url() + "," + t.getMessage());
                if (getContext() != null) {
                    Utility.showToast(getContext(), "Something went wrong");
                }
            }
        });
    }


    @Override
    public void onMenuClick() {
        // After the user confirms, this screen is popped first and then deletion is requested with
        // the loaded post's status id. The toast is the only feedback given.
        AlertDialog alert = new AlertDialog.Builder(getContext())
                .setMessage("Do you really want to delete this post?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    Utility.showToast(getContext(), "deleting post...");
                    onBackClick();
                    feedRepository.deletePostLiveData(feedDataItem.getStatusID());
                })
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .create();
        alert.show();
    }

    @Override
    public void onBackClick() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onBookmarkClick() {
        // A mySave value of 0 means not bookmarked. The icon and the local flag flip right after
        // the request is sent, without waiting for the server.
        if (feedDataItem.getMySave() == 0) {
            feedRepository.saveUnSavePost(statusId, sharedPrefs.getUserId(), true);
            fragmentSingleFeedBinding.ivBookmark.setImageResource(R.drawable.ic_bottom_bookmark);
            feedDataItem.setMySave(1);
        } else {
            feedRepository.saveUnSavePost(statusId, sharedPrefs.getUserId(), false);
            fragmentSingleFeedBinding.ivBookmark.setImageResource(R.drawable.ic_feed_unsave);
            feedDataItem.setMySave(0);
        }
    }

    @Override
    public void onDeleteClick() {
        AlertDialog alert = new AlertDialog.Builder(getContext())
                .setMessage("Do you really want to delete this post?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    Utility.showToast(getContext(), "deleting post...");
                    feedRepository.deletePostLiveData(feedDataItem.getStatusID());
                })
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .create();
        alert.show();
    }

    @Override
    public void onLikeClick() {
        // Likes need a signed-in user (id above zero); otherwise a sign-in alert is shown.
        if (sharedPrefs.getUserId() > 0) {
            if (feedDataItem.getMyLike() == 0) {
                feedRepository.likeUnlikeStatus(statusId, sharedPrefs.getUserId(), feedDataItem.getUserId(), true);
                feedDataItem.setMyLike(1);
                // The like count is stored as a string and is parsed, changed and written back, so
                // "7" becomes "8" here and "8" becomes "7" in the branch below. A non-numeric
                // count would throw NumberFormatException.
                feedDataItem.setTotalLikes(String.valueOf(Integer.parseInt(feedDataItem.getTotalLikes()) + 1));

                fragmentSingleFeedBinding.tvHeart.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                fragmentSingleFeedBinding.tvHeart.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_feed_like, 0, 0, 0);
            } else {
                feedRepository.likeUnlikeStatus(statusId, sharedPrefs.getUserId(), feedDataItem.getUserId(), false);
                feedDataItem.setMyLike(0);
                feedDataItem.setTotalLikes(String.valueOf(Integer.parseInt(feedDataItem.getTotalLikes()) - 1));
                fragmentSingleFeedBinding.tvHeart.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_feed_heart_white, 0, 0, 0);
                fragmentSingleFeedBinding.tvHeart.setTextColor(Color.WHITE);
            }
            // Shows the updated count in both branches.
            fragmentSingleFeedBinding.tvHeart.setText(feedDataItem.getTotalLikes());
        } else {
            Utility.signInAlert(getContext());
        }
    }

    @Override
    public void onCommentClick() {
        BottomCommentDialog bottomCommentDialog = new BottomCommentDialog();
        Bundle bundle = new Bundle();
        // The whole post is passed to the comment dialog as a Serializable, so the dialog works on
        // a copy made from the arguments.
        bundle.putSerializable("feed_item", feedDataItem);
        bottomCommentDialog.setArguments(bundle);
        bottomCommentDialog.show(getActivity().getSupportFragmentManager(), "TAG");
    }


    @Override
    public void onReShareClick() {
        // A text-only post (null or empty image path) opens NewPostFragment prefilled with the
        // post text. A post with an image goes to Utility.shareFeedImage with the flag set to
        // true.
        if (feedDataItem.getImagePath() == null || feedDataItem.getImagePath().isEmpty()) {
            NewPostFragment newPostFragment = new NewPostFragment();
            FragmentTransaction newPostFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            Bundle bundle = new Bundle();
            bundle.putString("caption", feedDataItem.getStatus());
            newPostFragment.setArguments(bundle);
            // Uses add together with addToBackStack, so this fragment stays underneath and back
            // returns to it.
            newPostFragmentTransaction.add(R.id.framelayout, newPostFragment);
            newPostFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            newPostFragmentTransaction.addToBackStack("New Post Fragment");
            newPostFragmentTransaction.commit();
        } else {
            Utility.shareFeedImage(getContext(), feedDataItem.getImagePath(), feedDataItem.getStatus(), true);
        }
    }

    @Override
    public void onShareClick() {
        // The same null-or-empty test chooses between sharing plain text and sharing the image,
        // here with the flag set to false.
        if (feedDataItem.getImagePath() == null || feedDataItem.getImagePath().isEmpty()) {
            Utility.shareText(getContext(), feedDataItem.getStatus());
        } else {
            Utility.shareFeedImage(getContext(), feedDataItem.getImagePath(), feedDataItem.getStatus(), false);
        }
    }

    @Override
    public void onProfileClick() {
        // Tapping your own profile does nothing; only another user's profile opens
        // OtherUserActivity.
        if (sharedPrefs.getUserId() != feedDataItem.getUserId()) {
            Intent intent = new Intent(getContext(), OtherUserActivity.class);
            intent.putExtra("user_id", feedDataItem.getUserId());
            intent.putExtra("user_name", feedDataItem.getName());
            startActivity(intent);
        }

    }

    @Override
    public void onFullImageClick() {
        // Passes the remote image path as the second argument, with no File.
        Utility.fullImageDialog(getContext(), null, feedDataItem.getImagePath(), null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Restores the bar and the bottom navigation that onResume hid, if the host binding still
        // exists.
        if (MainActivity.binding != null) {
            MainActivity.binding.constraintLayout.setVisibility(View.VISIBLE);
            MainActivity.binding.bottomNavigation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCommentDelete(int position) {
    }
}
