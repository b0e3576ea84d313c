/*
 * Binds the new-post screen layout to a NewPostViewModel. The constructor maps the inflated view
 * tree into fields, creates four click callbacks and marks everything dirty. Setting the view
 * model, or a change in its isImageAttach or isPost observables, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then takes those bits under the lock and pushes only the
 * affected values into the views. Clicks go through _internalCallbackOnClick to newPostClick,
 * caption edits flow back to viewmodel.caption through an inverse listener, and text-change events
 * are forwarded by OnTextChangedImpl.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.vallerel.urdushayari.editor.social.BR;
import com.vallerel.urdushayari.editor.social.R;

/**
 * Implements the callback Listener so that each OnClickListener created with a source id calls
 * back into _internalCallbackOnClick with that id.
 */
public class FragmentNewPostBindingImpl extends FragmentNewPostBinding implements com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that have no binding tag to slots 8 to 14 of the bindings array; tagged
        // views fill slots 0 to 7, which is why the super call below reads indices 0 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 8);
        sViewsWithIds.put(R.id.tv_new_post, 9);
        sViewsWithIds.put(R.id.nativecontainer, 10);
        sViewsWithIds.put(R.id.card_view, 11);
        sViewsWithIds.put(R.id.cv_image, 12);
        sViewsWithIds.put(R.id.iv_attach_image, 13);
        sViewsWithIds.put(R.id.line3, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnTextChangedImpl captionTextChanged;

    public FragmentNewPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array, one slot for each view read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentNewPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields this binding can watch, matching registration slot
        // 0 (isImageAttach) and slot 1 (isPost) used in executeBindings.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find the views; the root then gets this
        // binding's own tag from setRootTag.
        this.ivBack.setTag(null);
        this.ivClearImage.setTag(null);
        this.ivUser.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAttachImage.setTag(null);
        this.tvCaption.setTag(null);
        this.tvPost.setTag(null);
        this.tvUsername.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x8, which also satisfies every value mask in executeBindings (0xc, 0xd, 0xe),
        // so the first pass binds both the listeners and all view-model values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 already reaches every branch, so dropping narrower
                // pending bits loses nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewmodel variable is accepted; any other id leaves the binding untouched and
        // returns false so the caller can tell.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.vallerel.urdushayari.editor.social.view_model.NewPostViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.vallerel.urdushayari.editor.social.view_model.NewPostViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 reaches all three value masks in executeBindings but not 0x8, so views are
            // refreshed from the new model while the click listeners are left as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for isImageAttach, 1 for isPost.
        // A true return tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsImageAttach((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelIsPost((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIsImageAttach(androidx.databinding.ObservableField<java.lang.Boolean> ViewmodelIsImageAttach, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all, the id ObservableField reports on set) marks
            // the bit; other field ids return false and schedule nothing.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewmodelIsPost(androidx.databinding.ObservableField<java.lang.Boolean> ViewmodelIsPost, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewmodelIsImageAttachGetIsImageAttach0 = false;
        java.lang.String viewmodelCaption = null;
        java.lang.String viewmodelUsername = null;
        com.vallerel.urdushayari.editor.social.view_model.NewPostViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelProfilePath = null;
        int viewmodelIsImageAttachGetIsImageAttach0ViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewmodelIsImageAttach = null;
        boolean viewmodelIsPostGetIsPost0 = false;
        com.vallerel.urdushayari.editor.social.databinding.FragmentNewPostBindingImpl.OnTextChangedImpl viewmodelOnCaptionTextChanged = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewmodelIsPost = null;
        int viewmodelIsPostGetIsPost0TvPostAndroidColorWhiteTvPostR_colorPostDisableAndroidColorWhite = 0;

        // 0xf covers every source bit, and the nested masks pick which values to read. Example:
        // after only isPost changes, dirtyFlags is 0x2, so 0xc and 0xd fail, 0xe passes, and only
        // tvPost is updated.
        if ((dirtyFlags & 0xfL) != 0) {



                // The one OnTextChangedImpl instance is reused across passes and is just
                // re-pointed at the current model.
                if ((dirtyFlags & 0xcL) != 0) {
                        // With a null view model these reads are skipped, so caption, username,
                        // profile path and the text-change listener all stay null and are applied
                        // to the views as null below.
                        if (viewmodel != null) {
                            // read viewmodel::onCaptionTextChanged
                            viewmodelOnCaptionTextChanged = (((captionTextChanged == null) ? (captionTextChanged = new com.vallerel.urdushayari.editor.social.databinding.FragmentNewPostBindingImpl.OnTextChangedImpl()) : captionTextChanged).setValue(viewmodel));
                            // read viewmodel::caption
                            viewmodelCaption = viewmodel.caption;
                            // read viewmodel::username
                            viewmodelUsername = viewmodel.username;
                            // read viewmodel::profilePath
                            viewmodelProfilePath = viewmodel.profilePath;
                        }
                    }
                if ((dirtyFlags & 0xdL) != 0) {



                        if (viewmodel != null) {
                            // read viewmodel::isImageAttach
                            viewmodelIsImageAttach = viewmodel.isImageAttach;
                        }
                        // Registering slot 0 against the current field (or null) moves the change
                        // listener off any previous model's field, so a replaced model stops
                        // driving this view. safeUnbox then turns a missing field or null value
                        // into false, which leaves ivClearImage GONE.
                        updateRegistration(0, viewmodelIsImageAttach);
                        // read viewmodel.isImageAttach.get()
                        viewmodelIsImageAttachGetIsImageAttach0 = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsImageAttach != null ? viewmodelIsImageAttach.get() : null);
                        if((dirtyFlags & 0xdL) != 0) {
                            if(viewmodelIsImageAttachGetIsImageAttach0) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }


                        // read viewmodel.isImageAttach.get() ? View.VISIBLE : View.GONE
                        viewmodelIsImageAttachGetIsImageAttach0ViewVISIBLEViewGONE = ((viewmodelIsImageAttachGetIsImageAttach0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                if ((dirtyFlags & 0xeL) != 0) {



                        if (viewmodel != null) {
                            // read viewmodel::isPost
                            viewmodelIsPost = viewmodel.isPost;
                        }
                        // Same pattern for slot 1: a missing model or a null value reads as false,
                        // which disables tvPost and gives it the post_disable color.
                        updateRegistration(1, viewmodelIsPost);
                        // read viewmodel.isPost.get()
                        viewmodelIsPostGetIsPost0 = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsPost != null ? viewmodelIsPost.get() : null);
                        if((dirtyFlags & 0xeL) != 0) {
                            if(viewmodelIsPostGetIsPost0) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }


                        // read viewmodel.isPost.get() ? @color/white : @color/post_disable
                        viewmodelIsPostGetIsPost0TvPostAndroidColorWhiteTvPostR_colorPostDisableAndroidColorWhite = viewmodelIsPostGetIsPost0 ? getColorFromResource(tvPost, R.color.white) : getColorFromResource(tvPost, R.color.post_disable);
                    }
            }
        // Bit 0x8 comes from invalidateAll, so click listeners are attached on the first pass and
        // on full invalidations, not on plain model or field changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivBack.setOnClickListener(mCallback1);
            this.ivClearImage.setOnClickListener(mCallback3);
            this.tvAttachImage.setOnClickListener(mCallback4);
            this.tvPost.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.ivClearImage.setVisibility(viewmodelIsImageAttachGetIsImageAttach0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.vallerel.urdushayari.editor.social.my_views.CustomViewBindings.bindLogoImage(this.ivUser, viewmodelProfilePath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCaption, viewmodelCaption);
            // Passes the inverse listener so that edits in tvCaption are written back to
            // viewmodel.caption; the before and after hooks are null, so only on-text-changed is
            // forwarded.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvCaption, (null), viewmodelOnCaptionTextChanged, (null), tvCaptionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, viewmodelUsername);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Enabled state and text color both come from the same isPost value, so tvPost cannot
            // be enabled while showing the disabled color.
            this.tvPost.setEnabled(viewmodelIsPostGetIsPost0);
            this.tvPost.setTextColor(viewmodelIsPostGetIsPost0TvPostAndroidColorWhiteTvPostR_colorPostDisableAndroidColorWhite);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the model once so the null check and the call use the same instance; with no model
        // set, every click is ignored.
        com.vallerel.urdushayari.editor.social.view_model.NewPostViewModel viewmodel = mViewmodel;
        switch(sourceId) {
            // Source ids come from the constructor: 1 back, 2 post, 3 clear image, 4 attach image.
            // For 3 and 4 the argument sent to newPostClick is not the source id: 3 sends 4 and 4
            // sends 3.
            case 1: {
                // back
                if (viewmodel != null) {
                    viewmodel.newPostClick(0);
                }
                break;
            }
            case 2: {
                // post
                if (viewmodel != null) {
                    viewmodel.newPostClick(1);
                }
                break;
            }
            case 3: {
                // clear image
                if (viewmodel != null) {
                    viewmodel.newPostClick(4);
                }
                break;
            }
            case 4: {
                // attach image
                if (viewmodel != null) {
                    viewmodel.newPostClick(3);
                }
                break;
            }
        }
    }
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    // inverse binding
    private InverseBindingListener tvCaptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.caption
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvCaption);
            com.vallerel.urdushayari.editor.social.view_model.NewPostViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {




                viewmodel.caption = ((java.lang.String) callbackArg0);
            }
        }
    };
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.vallerel.urdushayari.editor.social.view_model.NewPostViewModel value;
        public OnTextChangedImpl setValue(com.vallerel.urdushayari.editor.social.view_model.NewPostViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to the
            // watcher setter as having no listener.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Uses value without a check; an instance reaches a view only when setValue returned
            // it, which requires a non-null model.
            this.value.onCaptionTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.isImageAttach
        flag 1 (0x2L): viewmodel.isPost
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewmodel.isPost.get() ? @color/white : @color/post_disable
        flag 5 (0x20L): viewmodel.isPost.get() ? @color/white : @color/post_disable
        flag 6 (0x40L): viewmodel.isImageAttach.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewmodel.isImageAttach.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
