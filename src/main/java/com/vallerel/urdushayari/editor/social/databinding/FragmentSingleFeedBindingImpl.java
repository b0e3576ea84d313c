/*
 * Binds a single-feed screen's views to a SingleFeedViewModel. The constructor takes the views
 * that mapBindings found, creates nine click listeners and marks the binding dirty. Setting the
 * view model, or a change in its observable loading field, sets bits in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object's lock and pushes
 * only the affected values into the views. Each click goes through _internalCallbackOnClick, which
 * turns the listener's source id into a singleFeedClickEvent index on whatever view model is
 * current at that moment.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.vallerel.urdushayari.editor.social.BR;
import com.vallerel.urdushayari.editor.social.R;

public class FragmentSingleFeedBindingImpl extends FragmentSingleFeedBinding implements com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have an id but no binding expression to their slots in the
        // bindings array; they take slots 15 to 18, after the bound views in 0 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 15);
        sViewsWithIds.put(R.id.title, 16);
        sViewsWithIds.put(R.id.line, 17);
        sViewsWithIds.put(R.id.rv_comment, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slot 2 of the bindings array; shown while loading is true and hidden otherwise.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each listener field is final and is created once in the constructor; the number in its name
     * is not its source id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks root and fills an array of 19 slots, 0 through 18, which is the highest
     * index in sViewsWithIds plus one.
     */
    public FragmentSingleFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count because only one observable, viewModel.loading in
     * registration slot 0, is tracked; each cast picks a view from its fixed slot in the bindings
     * array.
     */
    private FragmentSingleFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[10]
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (TextView) bindings[16]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Clears the tags that mapBindings read to locate these views.
        this.ivAttachImage.setTag(null);
        this.ivBack.setTag(null);
        this.ivBookmark.setTag(null);
        this.ivMenu.setTag(null);
        this.ivUser.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.nestedScrollView.setTag(null);
        this.tvCaption.setTag(null);
        this.tvComment.setTag(null);
        this.tvHeart.setTag(null);
        this.tvReShare.setTag(null);
        this.tvShare.setTag(null);
        this.tvTime.setTag(null);
        this.tvUsername.setTag(null);
        // Stores this binding on the root view so a later lookup from root finds it.
        setRootTag(root);
        // listeners
        mCallback11 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 7);
        // The second argument is the source id that _internalCallbackOnClick switches on; ids run
        // 1 to 9 and do not follow the field suffixes, e.g. mCallback11 above carries 7 and this
        // one carries 2.
        mCallback6 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 9);
        mCallback8 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 4);
        mCallback10 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 3);
        // Before this call the field initializer has set mDirtyFlags to all ones; invalidateAll
        // replaces that with 0x4 so the first executeBindings attaches the listeners and reads
        // every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, dropping any pending bits; because 0x4 falls inside
                // both the 0x7 and 0x6 masks in executeBindings, every view is still refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set and no executeBindings has cleared it yet; the read
     * happens under the same lock as the writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel; any other id returns false and changes nothing. A non-null value
     * of another type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.vallerel.urdushayari.editor.social.view_model.SingleFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The reference is stored before bit 0x2 is set, so the rebind that follows reads the new
     * model; 0x2 makes executeBindings reread every field and register the new loading observable.
     */
    @Override
    public void setViewModel(@Nullable com.vallerel.urdushayari.editor.social.view_model.SingleFeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local field 0 is the slot that executeBindings registers viewModel.loading under; any other
     * slot is ignored and reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification counts. It sets 0x1, which passes the 0x7 mask but not 0x6, so a
     * loading change updates just the two visibilities and leaves texts and images alone.
     * Returning true tells the base class a rebind is needed.
     */
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // 0: any property changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Taking and clearing mDirtyFlags in one locked step means a change that arrives during
     * binding sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTotalComments = null;
        int viewModelMyLike = 0;
        int viewModelMySave = 0;
        java.lang.String viewModelTotalLikes = null;
        com.vallerel.urdushayari.editor.social.view_model.SingleFeedViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable tvHeartAndroidDrawableIcFeedLikeTvHeartAndroidDrawableIcFeedHeartWhiteAppCompatResourcesGetDrawableTvHeartGetContextR_drawable_ic_feed_likeAppCompatResourcesGetDrawableTvHeartGetContextR_drawable_ic_feed_heart_white = null;
        boolean viewModelMyLikeInt1 = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetViewVISIBLEViewGONE = 0;
        java.lang.String viewModelImagePath = null;
        java.lang.String viewModelStatus = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetViewGONEViewVISIBLE = 0;
        java.lang.Boolean viewModelLoadingGet = null;
        java.lang.String viewModelProfileImg = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = false;
        java.lang.String viewModelDatetime = null;
        java.lang.String viewModelName = null;
        boolean viewModelMySaveInt1 = false;
        android.graphics.drawable.Drawable ivBookmarkAndroidDrawableIcBottomBookmarkIvBookmarkAndroidDrawableIcFeedUnsaveAppCompatResourcesGetDrawableIvBookmarkGetContextR_drawable_ic_bottom_bookmarkAppCompatResourcesGetDrawableIvBookmarkGetContextR_drawable_ic_feed_unsave = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;

        // 0x7 covers a loading change (0x1), a new view model (0x2) and invalidateAll (0x4).
        if ((dirtyFlags & 0x7L) != 0) {


            // Skipped when only loading changed; the locals then stay null or 0, but the block
            // that applies them uses the same 0x6 mask, so the views keep their old values.
            if ((dirtyFlags & 0x6L) != 0) {

                // With a null view model the strings stay null and myLike and mySave stay 0, so
                // both icons take their second drawable (ic_feed_heart_white and ic_feed_unsave).
                if (viewModel != null) {
                    // read viewModel.totalComments
                    viewModelTotalComments = viewModel.totalComments;
                    // read viewModel.myLike
                    viewModelMyLike = viewModel.myLike;
                    // read viewModel.mySave
                    viewModelMySave = viewModel.mySave;
                    // read viewModel.totalLikes
                    viewModelTotalLikes = viewModel.totalLikes;
                    // read viewModel.imagePath
                    viewModelImagePath = viewModel.imagePath;
                    // read viewModel.status
                    viewModelStatus = viewModel.status;
                    // read viewModel.profileImg
                    viewModelProfileImg = viewModel.profileImg;
                    // read viewModel.datetime
                    viewModelDatetime = viewModel.datetime;
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }


                // read viewModel.myLike == 1
                viewModelMyLikeInt1 = (viewModelMyLike) == (1);
                // read viewModel.mySave == 1
                viewModelMySaveInt1 = (viewModelMySave) == (1);
            if ((dirtyFlags & 0x6L) != 0) {
                if(viewModelMyLikeInt1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(viewModelMySaveInt1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read viewModel.myLike == 1 ? @drawable/ic_feed_like : @drawable/ic_feed_heart_white
                tvHeartAndroidDrawableIcFeedLikeTvHeartAndroidDrawableIcFeedHeartWhiteAppCompatResourcesGetDrawableTvHeartGetContextR_drawable_ic_feed_likeAppCompatResourcesGetDrawableTvHeartGetContextR_drawable_ic_feed_heart_white = ((viewModelMyLikeInt1) ? (AppCompatResources.getDrawable(tvHeart.getContext(), R.drawable.ic_feed_like)) : (AppCompatResources.getDrawable(tvHeart.getContext(), R.drawable.ic_feed_heart_white)));
                // read viewModel.mySave == 1 ? @drawable/ic_bottom_bookmark : @drawable/ic_feed_unsave
                ivBookmarkAndroidDrawableIcBottomBookmarkIvBookmarkAndroidDrawableIcFeedUnsaveAppCompatResourcesGetDrawableIvBookmarkGetContextR_drawable_ic_bottom_bookmarkAppCompatResourcesGetDrawableIvBookmarkGetContextR_drawable_ic_feed_unsave = ((viewModelMySaveInt1) ? (AppCompatResources.getDrawable(ivBookmark.getContext(), R.drawable.ic_bottom_bookmark)) : (AppCompatResources.getDrawable(ivBookmark.getContext(), R.drawable.ic_feed_unsave)));
            }

            // Read under the 0x7 mask so that a new view model also moves the registration to its
            // loading field.
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.loading;
            }
            // Points registration slot 0 at the current loading field, replacing any earlier one,
            // so later changes reach onFieldChange; a null field leaves the slot with nothing to
            // observe.
            updateRegistration(0, viewModelLoading);


            // A null field or a null value leaves viewModelLoadingGet null, and safeUnbox turns
            // that into false. Example: with loading null, the progress bar gets GONE and the
            // scroll view VISIBLE.
            if (viewModelLoading != null) {
                // read viewModel.loading.get()
                viewModelLoadingGet = viewModelLoading.get();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.get())
            androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.get()) ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.get()) ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Bit 0x4 is set only by invalidateAll, so listeners are attached at construction and on
        // explicit invalidation, not on each model change; they read mViewModel at click time, so
        // a new model needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivAttachImage.setOnClickListener(mCallback9);
            this.ivBack.setOnClickListener(mCallback5);
            this.ivBookmark.setOnClickListener(mCallback7);
            this.ivMenu.setOnClickListener(mCallback8);
            this.ivUser.setOnClickListener(mCallback6);
            this.tvComment.setOnClickListener(mCallback11);
            this.tvHeart.setOnClickListener(mCallback10);
            this.tvReShare.setOnClickListener(mCallback12);
            this.tvShare.setOnClickListener(mCallback13);
        }
        // Runs when the model was set or the binding invalidated; texts, the two image loads and
        // both state drawables are applied together.
        if ((dirtyFlags & 0x6L) != 0) {

            com.vallerel.urdushayari.editor.social.my_views.CustomViewBindings.bindLoadImage(this.ivAttachImage, viewModelImagePath);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivBookmark, ivBookmarkAndroidDrawableIcBottomBookmarkIvBookmarkAndroidDrawableIcFeedUnsaveAppCompatResourcesGetDrawableIvBookmarkGetContextR_drawable_ic_bottom_bookmarkAppCompatResourcesGetDrawableIvBookmarkGetContextR_drawable_ic_feed_unsave);
            com.vallerel.urdushayari.editor.social.my_views.CustomViewBindings.bindLogoImage(this.ivUser, viewModelProfileImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCaption, viewModelStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComment, viewModelTotalComments);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.tvHeart, tvHeartAndroidDrawableIcFeedLikeTvHeartAndroidDrawableIcFeedHeartWhiteAppCompatResourcesGetDrawableTvHeartGetContextR_drawable_ic_feed_likeAppCompatResourcesGetDrawableTvHeartGetContextR_drawable_ic_feed_heart_white);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeart, viewModelTotalLikes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelDatetime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, viewModelName);
        }
        // The two views are always set to opposite visibility: loading true gives the progress bar
        // VISIBLE and the scroll view GONE, and loading false gives the reverse.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetViewVISIBLEViewGONE);
            this.nestedScrollView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.vallerel.urdushayari.editor.social.view_model.SingleFeedViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source id n calls singleFeedClickEvent(n - 1), so ids 1 to 9 give indexes 0 to 8. The
        // view model is copied into a local once, so the null check and the call use the same
        // reference; with no view model a click does nothing.
        switch(sourceId) {
            // Source id 1 is ivBack's listener, giving event 0.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.singleFeedClickEvent(0);
                }
                break;
            }
            // Source id 2 is ivUser's listener, giving event 1.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.singleFeedClickEvent(1);
                }
                break;
            }
            // Source id 3 is ivBookmark's listener, giving event 2.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.singleFeedClickEvent(2);
                }
                break;
            }
            // Source id 4 is ivMenu's listener, giving event 3.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.singleFeedClickEvent(3);
                }
                break;
            }
            // Source id 5 is ivAttachImage's listener, giving event 4.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.singleFeedClickEvent(4);
                }
                break;
            }
            // Source id 6 is tvHeart's listener, giving event 5.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.singleFeedClickEvent(5);
                }
                break;
            }
            // Source id 7 is tvComment's listener, giving event 6.
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.singleFeedClickEvent(6);
                }
                break;
            }
            // Source id 8 is tvReShare's listener, giving event 7.
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.singleFeedClickEvent(7);
                }
                break;
            }
            // Source id 9 is tvShare's listener, giving event 8.
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.singleFeedClickEvent(8);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.loading.get() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.loading.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.loading.get() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.loading.get() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.myLike == 1 ? @drawable/ic_feed_like : @drawable/ic_feed_heart_white
        flag 8 (0x100L): viewModel.myLike == 1 ? @drawable/ic_feed_like : @drawable/ic_feed_heart_white
        flag 9 (0x200L): viewModel.mySave == 1 ? @drawable/ic_bottom_bookmark : @drawable/ic_feed_unsave
        flag 10 (0x400L): viewModel.mySave == 1 ? @drawable/ic_bottom_bookmark : @drawable/ic_feed_unsave
    flag mapping end*/
}
