/*
 * Shows a post's comments in a full-height bottom sheet and lets the logged-in user add comments
 * and delete their own. The post arrives in the arguments as a serialized FeedDataItem under
 * "feed_item", and its status id keys the CommentRepository calls, whose LiveData results are
 * observed with the view's lifecycle. A new comment goes into commentList at index 0 before the
 * upload, then either gets the server's id or is removed again. Deletes come through
 * onCommentDelete, the CommentAdapter.CommentListener callback given to the adapter, and a confirm
 * dialog. Tapping the like count opens FeedLikedUsersFragment in the host activity and dismisses
 * the sheet.
 */
package com.vallerel.urdushayari.editor.social.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallerel.urdushayari.editor.social.Adapters.CommentAdapter;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.databinding.LayoutBottomSheetCommentsBinding;
import com.vallerel.urdushayari.editor.social.modelclasses.commentresponse.CommentDataItem;
import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedDataItem;
import com.vallerel.urdushayari.editor.social.repositories.CommentRepository;
import com.vallerel.urdushayari.editor.social.utils.MyProgressDialog;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class BottomCommentDialog extends BottomSheetDialogFragment implements CommentAdapter.CommentListener{

    LayoutBottomSheetCommentsBinding bottomSheetCommentsBinding;
    CommentAdapter commentAdapter;
    CommentRepository commentRepository;
    FeedDataItem feedDataItem;
    SharedPrefs sharedPrefs;
    List<CommentDataItem> commentList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app's bottom sheet theme; setStyle has to run before the dialog is built in
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.DefaultAppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bottomSheetCommentsBinding = DataBindingUtil.inflate(inflater, R.layout.layout_bottom_sheet_comments, container, false);
        commentRepository = new CommentRepository();
        Bundle bundle = getArguments();
        if (bundle!=null){
            feedDataItem = (FeedDataItem) bundle.getSerializable("feed_item");
            // Observing with the view lifecycle means values arrive only once the view is started,
            // and by then commentList and commentAdapter below exist.
            getComments();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            // Reverse layout draws position 0 at the bottom, so addComment's insert at index 0
            // shows as the bottom row.
            layoutManager.setReverseLayout(true);
            bottomSheetCommentsBinding.rvComment.setLayoutManager(layoutManager);
            commentList = new ArrayList<>();
            commentAdapter = new CommentAdapter(commentList,getContext(),this);
            bottomSheetCommentsBinding.rvComment.setAdapter(commentAdapter);
        }
        if (getActivity()!=null)
            sharedPrefs = new SharedPrefs(getActivity());
        bottomSheetCommentsBinding.tvTotalLike.setText(feedDataItem.getTotalLikes());
        bottomSheetCommentsBinding.tvTotalLike.setOnClickListener(view -> startLikedIntent());
        bottomSheetCommentsBinding.ivSend.setOnClickListener(view -> {
            addComment();
        });
        return bottomSheetCommentsBinding.getRoot();
    }

    private void startLikedIntent(){
        // Only a like count other than the text "0" opens the list of users.
        if (!feedDataItem.getTotalLikes().equals("0")){
            FeedLikedUsersFragment bottomFragment = new FeedLikedUsersFragment();
            FragmentTransaction transaction = getActivity()
                    .getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in,R.anim.fade_out,R.anim.fade_in,R.anim.slide_out);
            Bundle bundle = new Bundle();
            bundle.putInt("status_id",feedDataItem.getStatusID());
            bottomFragment.setArguments(bundle);
            // Added on top of R.id.framelayout in the host activity rather than replacing it, and
            // put on the back stack, so Back removes it.
            transaction.add(R.id.framelayout,bottomFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.addToBackStack("FeedLikedUsersFragment");
            transaction.commit();
            // Closing the sheet leaves the newly added fragment in view.
            if(getDialog()!=null) getDialog().dismiss();
        }
    }

    private void getComments(){
        if (getActivity()!=null){
            // Asks for the post's comments with the fixed argument 1. A null value means the
            // request failed and only shows a toast, and an empty list shows tvNoComment. The
            // progress bar is hidden in every case.
            commentRepository.getCommentsLiveData(feedDataItem.getStatusID(),1).observe(getViewLifecycleOwner(),commentDataItems -> {
                bottomSheetCommentsBinding.progressBar.setVisibility(View.GONE);
                if (commentDataItems!=null){
                    if (commentDataItems.size()>0){
                        // Appended to whatever commentList already holds, so a comment added
                        // before the reply stays next to the fetched ones.
                        commentList.addAll(commentDataItems);
                        commentAdapter.notifyDataSetChanged();
                        bottomSheetCommentsBinding.tvNoComment.setVisibility(View.GONE);
                    }else{
                        bottomSheetCommentsBinding.tvNoComment.setVisibility(View.VISIBLE);
                    }
                }else {
                    Utility.showToast(getContext(),"something went wrong");
                }
            });
        }
    }

    private void addComment(){
        // A user id of 0 or below gets a login alert instead. Empty text does nothing.
        if (sharedPrefs.getUserId()>0){
            String commentText = bottomSheetCommentsBinding.tvWriteComment.getText().toString();
            if (!commentText.isEmpty()){
                CommentDataItem commentDataItem = new CommentDataItem();
                commentDataItem.setComment(commentText);
                commentDataItem.setCreatedBy(sharedPrefs.getUserId());
                commentDataItem.setProfileImg(sharedPrefs.getProfilePic());
                commentDataItem.setUsername(sharedPrefs.getDisplayName());
                commentDataItem.setName(sharedPrefs.getDisplayName());
                commentDataItem.setStatusID(feedDataItem.getStatusID());
                commentDataItem.setCreationdate(Utility.getDateTimeLikeServer());
                // The comment is shown at once, before the server answers. A failed upload takes
                // the local row away again and says so.
                commentList.add(0,commentDataItem);
                commentAdapter.notifyDataSetChanged();
                // The input is cleared before the upload; on failure the text is not put back.
                bottomSheetCommentsBinding.tvWriteComment.setText("");
                uploadComment(commentText, commentDataItem);
                bottomSheetCommentsBinding.tvNoComment.setVisibility(View.GONE);
            }
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setMessage("Please login first to add comment")
                    .setPositiveButton("Ok", (dialogInterface, i) -> dialogInterface.dismiss());
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    private void uploadComment(String commentText, CommentDataItem commentDataItem){
        if (getActivity()!=null){
            JsonObject object = new JsonObject();
            // Request body: userId, comment and an empty groupId as JSON properties.
            object.addProperty("userId",sharedPrefs.getUserId());
            object.addProperty("comment",commentText);
            object.addProperty("groupId","");
            Utility.logCat(object.toString());
            commentRepository.uploadComment(feedDataItem.getStatusID(),object).observe(getViewLifecycleOwner(),response -> {
                // A null response and a reply without "data" both count as failure and take the
                // local row away.
                if (response==null){
                    Utility.logCat("Failed to send comment, please try later");
                    removeUnsentComment(commentDataItem);
                }else {
                    if (response.getAsJsonObject().has("data")){
                        Utility.logCat(response.getAsJsonObject().get("data").getAsString());
                        // The new comment's id, as NewPostFragment takes a new post's, so that it
                        // can be deleted.
                        commentDataItem.setCommentID(response.getAsJsonObject().get("data").getAsInt());
                    }else{
                        Utility.logCat("Failed to send comment, please try later");
                        removeUnsentComment(commentDataItem);
                    }
                }
                // Runs after every reply, whether the upload succeeded or failed.
                MyProgressDialog.hideDialog();
            });
        }
    }

    /** Takes back the row of a comment that the server did not take, and tells the user. */
    private void removeUnsentComment(CommentDataItem commentDataItem){
        // remove(Object) finds the row by equals; the same instance that addComment inserted is
        // passed in.
        commentList.remove(commentDataItem);
        commentAdapter.notifyDataSetChanged();
        Utility.showToast(getContext(),"Failed to send comment, please try later");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The height is set when the dialog is shown, because the design_bottom_sheet container
        // only exists from then on.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            setupFullHeight(bottomSheetDialog);
        });
        return dialog;
    }

    private void setupFullHeight(BottomSheetDialog bottomSheetDialog) {
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null && getContext()!=null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            int windowHeight = getWindowHeight();
            // 56 dp in pixels. With density 2.0 that is 112 px, so on a 1920 px window the sheet
            // becomes 1808 px tall.
            int devicePadding = (int) (56 * getContext().getResources().getDisplayMetrics().density);
            if (layoutParams != null) {
                layoutParams.height = windowHeight - devicePadding;
            }
            bottomSheet.setLayoutParams(layoutParams);
            // Opens fully expanded rather than at the peek height.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private int getWindowHeight() {
        // Calculate window height for fullscreen use
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // heightPixels of the default display; the cast above requires the context to be an
        // Activity.
        return displayMetrics.heightPixels;
    }

    @Override
    public void onCommentDelete(int position) {
        // Only the author may delete: the stored user id must equal the comment's createdBy, and
        // other taps do nothing.
        if (sharedPrefs.getUserId() == commentList.get(position).getCreatedBy()){
            commentDeleteAlert(position);
        }
    }

    private void commentDeleteAlert(int position){
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext()).setMessage("Delete Comment ?")
                .setPositiveButton("yes", (dialogInterface, i) -> {
                    // The row leaves the list right after the repository call is made, without
                    // waiting for its result; position is the one given when the dialog was
                    // opened.
                    commentRepository.deleteCommentLiveData(commentList.get(position).getCommentID());
                    commentList.remove(position);
                    // notifyItemRemoved animates just that row instead of redrawing the whole
                    // list.
                    commentAdapter.notifyItemRemoved(position);
                }).setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss());
        AlertDialog alertDialog =dialog.create();
        alertDialog.show();
    }
}
