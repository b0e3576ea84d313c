/*
 * Turns a mixed list of posts and native ads into RecyclerView rows and handles the actions wired
 * on a post row. RecyclerView asks getItemViewType for each position, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder then fills the row and re-attaches its click
 * listeners to the item now at that position. Like, bookmark and delete send their request through
 * FeedRepository and change the FeedDataItem or the list at once, without waiting for a reply.
 * Opening a post, resharing a text post and commenting go through the host's fragment manager, so
 * on those paths the context is cast to AppCompatActivity.
 */
package com.vallerel.urdushayari.editor.social.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.databinding.LayoutFeedItemBinding;
import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedDataItem;
import com.vallerel.urdushayari.editor.social.repositories.FeedRepository;
import com.vallerel.urdushayari.editor.social.ui.activities.OtherUserActivity;
import com.vallerel.urdushayari.editor.social.ui.fragment.BottomCommentDialog;
import com.vallerel.urdushayari.editor.social.ui.fragment.NewPostFragment;
import com.vallerel.urdushayari.editor.social.ui.fragment.SingleFeedFragment;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

/**
 * Feed posts with native ads mixed in: every FeedDataItem is a post row, any other entry a
 * NativeAd row. A post row does for its post what SingleFeedFragment does for one post: a tap
 * opens it, and like, bookmark, comment, share, reshare, the menu (delete), the author and the
 * full-screen image work from the row. The context must be an AppCompatActivity containing
 * R.id.framelayout.
 */
public class FeedItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and checked again in onCreateViewHolder and
     * onBindViewHolder; the two only need to differ.
     */
    private static final int FEED_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_AD_VIEW_TYPE = 1;

    private final Context context;
    /**
     * Held by reference, not copied, so removing a deleted post here also changes the caller's
     * list; entries are FeedDataItem posts or NativeAd objects.
     */
    List<Object> dataItems;
    /**
     * Created once per adapter and shared by every row's listeners; getUserId drives the sign-in
     * check in onLikeClick and the own-avatar check in openAuthor.
     */
    SharedPrefs sharedPrefs;
    FeedRepository feedRepository;

    public FeedItemsAdapter(Context context, List<Object> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
        sharedPrefs = new SharedPrefs(context);
        feedRepository = new FeedRepository();
    }

    /**
     * Any entry that is not a FeedDataItem counts as an ad, so a post at index 3 gives 0 and an ad
     * there gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataItems.get(position) instanceof FeedDataItem) {
            return FEED_ITEM_VIEW_TYPE;
        }
        return NATIVE_AD_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ad rows use a plainly inflated view and post rows a data-binding layout; the holder
        // class chosen here must match the cast in onBindViewHolder.
        if (viewType == NATIVE_AD_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_native_ad_view, parent, false);
            return new NativeAdViewHolder(view);
        }
        LayoutFeedItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_feed_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // An ad row only hands its NativeAd to the TemplateView; no listeners are set on it.
        if (getItemViewType(position) == NATIVE_AD_VIEW_TYPE) {
            ((NativeAdViewHolder) viewHolder).template.setNativeAd((NativeAd) dataItems.get(position));
            return;
        }
        LayoutFeedItemBinding binding = ((ViewHolder) viewHolder).feedItemBinding;
        FeedDataItem feedDataItem = (FeedDataItem) dataItems.get(position);
        // Hands the item to the layout's feedItem variable; the time, image visibility and like
        // state are then set directly below.
        binding.setFeedItem(feedDataItem);

        // As in SingleFeedViewModel, a time that cannot be read is left blank.
        try {
            binding.tvTime.setText(Utility.getServerTimeAgo(feedDataItem.getCreatedOn()));
        } catch (Exception e) {
            binding.tvTime.setText("");
        }
        // A null or empty image path marks a text post; the same test picks the branch in
        // onReShareClick and onShareClick.
        boolean isTextPost = feedDataItem.getImagePath() == null || feedDataItem.getImagePath().isEmpty();
        binding.ivAttachImage.setVisibility(isTextPost ? View.GONE : View.VISIBLE);
        showLike(binding, feedDataItem);

        // Listeners are set on every bind, not once in the holder, because a recycled holder must
        // act on the item it shows now, not the one it held before.
        binding.getRoot().setOnClickListener(view -> openPost(feedDataItem));
        binding.ivUser.setOnClickListener(view -> openAuthor(feedDataItem));
        binding.ivAttachImage.setOnClickListener(view -> Utility.fullImageDialog(context, null, feedDataItem.getImagePath(), null));
        binding.tvHeart.setOnClickListener(view -> onLikeClick(binding, feedDataItem));
        binding.ivBookmark.setOnClickListener(view -> onBookmarkClick(binding, feedDataItem));
        binding.tvComment.setOnClickListener(view -> onCommentClick(feedDataItem));
        binding.tvReShare.setOnClickListener(view -> onReShareClick(feedDataItem));
        binding.tvShare.setOnClickListener(view -> onShareClick(feedDataItem));
        binding.ivMenu.setOnClickListener(view -> onMenuClick(feedDataItem));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        if (dataItems != null) {
            return dataItems.size();
        } else
            return 0;
    }

    /**
     * Draws the heart only from the item's own fields, so onLikeClick can change the item and call
     * this again instead of rebinding the row.
     */
    private void showLike(LayoutFeedItemBinding binding, FeedDataItem feedDataItem) {
        if (feedDataItem.getMyLike() == 1) {
            binding.tvHeart.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            binding.tvHeart.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_feed_like, 0, 0, 0);
        } else {
            // The row's own text colour, where SingleFeedFragment's dark screen uses white.
            binding.tvHeart.setTextColor(binding.tvComment.getTextColors());
            binding.tvHeart.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_feed_heart_white, 0, 0, 0);
        }
        // totalLikes is a String, so it is shown as stored, with no formatting.
        binding.tvHeart.setText(feedDataItem.getTotalLikes());
    }

    private void onLikeClick(LayoutFeedItemBinding binding, FeedDataItem feedDataItem) {
        // A user id above zero counts as signed in; otherwise only the sign-in alert appears and
        // nothing changes.
        if (sharedPrefs.getUserId() > 0) {
            // Flipped locally without waiting for the request, as in SingleFeedFragment.
            boolean isLike = feedDataItem.getMyLike() == 0;
            feedRepository.likeUnlikeStatus(feedDataItem.getStatusID(), sharedPrefs.getUserId(), feedDataItem.getUserId(), isLike);
            feedDataItem.setMyLike(isLike ? 1 : 0);
            // The count text is parsed, stepped and written back: "12" becomes "13" on a like and
            // "11" on an unlike; text that is not a plain integer makes parseInt throw.
            feedDataItem.setTotalLikes(String.valueOf(Integer.parseInt(feedDataItem.getTotalLikes()) + (isLike ? 1 : -1)));
            showLike(binding, feedDataItem);
        } else {
            Utility.signInAlert(context);
        }
    }

    private void onBookmarkClick(LayoutFeedItemBinding binding, FeedDataItem feedDataItem) {
        // Toggles from the current state: mySave 0 saves and shows ic_bottom_bookmark, any other
        // value unsaves and shows ic_feed_unsave.
        boolean isSave = feedDataItem.getMySave() == 0;
        feedRepository.saveUnSavePost(feedDataItem.getStatusID(), sharedPrefs.getUserId(), isSave);
        binding.ivBookmark.setImageResource(isSave ? R.drawable.ic_bottom_bookmark : R.drawable.ic_feed_unsave);
        feedDataItem.setMySave(isSave ? 1 : 0);
    }

    private void onMenuClick(FeedDataItem feedDataItem) {
        // Deletion asks for confirmation first; No only closes the dialog.
        AlertDialog alert = new AlertDialog.Builder(context)
                .setMessage("Do you really want to delete this post?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    Utility.showToast(context, "deleting post...");
                    // The request is sent and the row removed straight away, without waiting for
                    // the server's answer.
                    feedRepository.deletePostLiveData(feedDataItem.getStatusID());
                    // Looked up at click time, as ads and new posts shift the rows.
                    int index = dataItems.indexOf(feedDataItem);
                    // An index of -1 means the item is already gone, so nothing is removed or
                    // notified twice.
                    if (index >= 0) {
                        dataItems.remove(index);
                        notifyItemRemoved(index);
                    }
                })
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .create();
        alert.show();
    }

    private void onCommentClick(FeedDataItem feedDataItem) {
        BottomCommentDialog bottomCommentDialog = new BottomCommentDialog();
        Bundle bundle = new Bundle();
        // The whole post travels in the arguments under "feed_item", which needs FeedDataItem to
        // be Serializable.
        bundle.putSerializable("feed_item", feedDataItem);
        bottomCommentDialog.setArguments(bundle);
        // Needs the context to be an AppCompatActivity; any other Context type fails the cast
        // here.
        bottomCommentDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "TAG");
    }

    private void onReShareClick(FeedDataItem feedDataItem) {
        // A text post is reposted by opening NewPostFragment with its text as "caption"; an image
        // post goes to shareFeedImage with true, where onShareClick passes false.
        if (feedDataItem.getImagePath() == null || feedDataItem.getImagePath().isEmpty()) {
            NewPostFragment newPostFragment = new NewPostFragment();
            Bundle bundle = new Bundle();
            bundle.putString("caption", feedDataItem.getStatus());
            newPostFragment.setArguments(bundle);
            addFragment(newPostFragment, "New Post Fragment");
        } else {
            Utility.shareFeedImage(context, feedDataItem.getImagePath(), feedDataItem.getStatus(), true);
        }
    }

    private void onShareClick(FeedDataItem feedDataItem) {
        if (feedDataItem.getImagePath() == null || feedDataItem.getImagePath().isEmpty()) {
            Utility.shareText(context, feedDataItem.getStatus());
        } else {
            Utility.shareFeedImage(context, feedDataItem.getImagePath(), feedDataItem.getStatus(), false);
        }
    }

    private void openAuthor(FeedDataItem feedDataItem) {
        // Your own avatar does nothing, as in SingleFeedFragment.
        if (sharedPrefs.getUserId() != feedDataItem.getUserId()) {
            Intent intent = new Intent(context, OtherUserActivity.class);
            // "user_id" and "user_name" are the extra keys this screen sends; the receiving
            // activity must read the same names.
            intent.putExtra("user_id", feedDataItem.getUserId());
            intent.putExtra("user_name", feedDataItem.getName());
            context.startActivity(intent);
        }
    }

    private void openPost(FeedDataItem feedDataItem) {
        SingleFeedFragment singleFeedFragment = new SingleFeedFragment();
        Bundle bundle = new Bundle();
        // Only the status id and author name are passed, not the FeedDataItem itself.
        bundle.putInt("status_id", feedDataItem.getStatusID());
        bundle.putString("user_name", feedDataItem.getName());
        singleFeedFragment.setArguments(bundle);
        addFragment(singleFeedFragment, "SingleFeedFragment");
    }

    private void addFragment(Fragment fragment, String name) {
        // Enter uses slide_in and exit fade_out, and on Back fade_in and slide_out; the cast
        // requires an AppCompatActivity context.
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        // Uses add, not replace, so the new fragment sits over the current one inside
        // R.id.framelayout, which must exist in the host's layout.
        fragmentTransaction.add(R.id.framelayout, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The back-stack entry lets Back pop the fragment and play the pop animations.
        fragmentTransaction.addToBackStack(name);
        // commit runs asynchronously, and a commit after the activity has saved its state throws
        // IllegalStateException.
        fragmentTransaction.commit();
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the row's views without findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LayoutFeedItemBinding feedItemBinding;

        public ViewHolder(LayoutFeedItemBinding binding) {
            super(binding.getRoot());
            this.feedItemBinding = binding;
        }
    }

    static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        TemplateView template;

        NativeAdViewHolder(View view) {
            super(view);
            // The TemplateView with id my_template in custom_native_ad_view renders the ad;
            // without that id, template stays null.
            template = view.findViewById(R.id.my_template);
        }
    }
}
