/*
 * Keeps profile_fragment in step with a ProfileViewModel. Three things mark dirty bits:
 * setViewModel sets 0x2, a change to the model's isLogin ObservableField sets 0x1 through
 * onFieldChange, and invalidateAll sets 0x4. requestRebind leads to executeBindings, which takes
 * the bits and uses them to choose what to redo: listeners on 0x4, the text and image fields on
 * 0x4 or 0x2, and the login-dependent panels on any bit. Clicks arrive through OnClickListener
 * objects with source ids 1 to 5 and are routed by _internalCallbackOnClick to
 * viewModel.onViewClick.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallerel.urdushayari.editor.social.BR;
import com.vallerel.urdushayari.editor.social.R;

/**
 * Binds profile_fragment to a ProfileViewModel. viewModel.isLogin switches between the sign-in
 * panel and the profile panel, the profile panel shows the user's fields, and five views call
 * viewModel.onViewClick 1 to 5.
 */
public class ProfileFragmentBindingImpl extends ProfileFragmentBinding implements com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 11 are the root and the tagged views; these two follow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_privacy_policy, 12);
        sViewsWithIds.put(R.id.rv_feed, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.Button mboundView10;
    @NonNull
    private final android.widget.Button mboundView11;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public ProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: 0 to 11 come from the tagged views, 12 and 13 from the ids above. Slot 5
        // is the profile image, held as the public ivProfile field, so there is no mboundView5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable: viewModel.isLogin in slot 0.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Every tagged view has its tag cleared once it is held in a field.
        this.ivProfile.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.Button) bindings[11];
        this.mboundView11.setTag(null);
        setRootTag(root);
        // listeners: source 1 Facebook, 2 Google, 3 profile photo, 4 edit, 5 logout
        mCallback14 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 1);
        mCallback15 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 3);
        mCallback17 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 4);
        mCallback18 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 5);
        // invalidateAll comes last, after the callbacks exist, because the first executeBindings
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own is enough for a full pass: it matches the 0x4, 0x6 and 0x7 masks
                // in executeBindings, so listeners, fields and panels are all bound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.vallerel.urdushayari.editor.social.view_model.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.vallerel.urdushayari.editor.social.view_model.ProfileViewModel ViewModel) {
        // The user's fields are plain strings, so setting the model again is what rebinds them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 rebinds the fields and panels but not the listeners, which need no rebinding
            // since each click reads mViewModel afresh.
            mDirtyFlags |= 0x2L;
        }
        // Lets anything observing this binding's viewModel property hear of the swap; the views
        // update when the scheduled rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, registered in executeBindings, is the only observable; other slots report no
        // change, so nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLogin((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLogin(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsLogin, int fieldId) {
        // 0: any property changed
        if (fieldId == BR._all) {
            // Only a whole-object change (BR._all, which is what ObservableField.set reports)
            // marks 0x1. Returning true tells the base class to schedule a rebind.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are snapshotted and zeroed under the lock; any change during this pass sets new
        // bits and asks for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallerel.urdushayari.editor.social.view_model.ProfileViewModel viewModel = mViewModel;
        java.lang.String viewModelDisplayName = null;
        java.lang.String viewModelProfileLink = null;
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelDateOfBirth = null;
        java.lang.String viewModelGender = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsLogin = null;
        java.lang.Boolean viewModelIsLoginGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoginGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoginGetNot = false;

        // Worked case: only isLogin changes, so dirty is 0x1. The 0x7 test passes and the 0x6 test
        // fails, so the five strings are not re-read and only the panels change. After
        // setViewModel, dirty is 0x2 and both groups are redone.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null model the five strings stay null and are written as null to
                    // their views below.
                    if (viewModel != null) {
                        // read viewModel.displayName
                        viewModelDisplayName = viewModel.displayName;
                        // read viewModel.profileLink
                        viewModelProfileLink = viewModel.profileLink;
                        // read viewModel.email
                        viewModelEmail = viewModel.email;
                        // read viewModel.dateOfBirth
                        viewModelDateOfBirth = viewModel.dateOfBirth;
                        // read viewModel.gender
                        viewModelGender = viewModel.gender;
                    }
            }

                if (viewModel != null) {
                    // read viewModel.isLogin
                    viewModelIsLogin = viewModel.isLogin;
                }
                // Called on every pass through this block, even with null, so the listener moves
                // to whichever isLogin field the current model holds and the old one stops
                // triggering rebinds.
                updateRegistration(0, viewModelIsLogin);


                // safeUnbox below turns a null Boolean into false, so no model, no isLogin field
                // and an unset value all count as logged out.
                if (viewModelIsLogin != null) {
                    // read viewModel.isLogin.get()
                    viewModelIsLoginGet = viewModelIsLogin.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLogin.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoginGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoginGet);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLogin.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoginGetNot = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoginGet;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are set only on the 0x4 pass. The source ids they carry, not the views
            // themselves, decide the onViewClick argument.
            this.ivProfile.setOnClickListener(mCallback16);
            this.mboundView10.setOnClickListener(mCallback17);
            this.mboundView11.setOnClickListener(mCallback18);
            this.mboundView2.setOnClickListener(mCallback14);
            this.mboundView3.setOnClickListener(mCallback15);
        }
        // 0x6 is true after setViewModel (0x2) or invalidateAll (0x4), matching the read block
        // above that filled these strings.
        if ((dirtyFlags & 0x6L) != 0) {

            // profileLink feeds the image, not a text view.
            com.vallerel.urdushayari.editor.social.my_views.CustomViewBindings.bindLogoImage(this.ivProfile, viewModelProfileLink);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelDateOfBirth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelGender);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // CustomViewBindings.setVisibility shows the view on true: the sign-in panel shows
            // while logged out, the profile panel once logged in.
            com.vallerel.urdushayari.editor.social.my_views.CustomViewBindings.setVisibility(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoginGetNot);
            // Both panels are set from one flag and its negation, so exactly one of them is passed
            // true.
            com.vallerel.urdushayari.editor.social.my_views.CustomViewBindings.setVisibility(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoginGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.vallerel.urdushayari.editor.social.view_model.ProfileViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With no model a click is dropped. Sources 1, 2 and 4 pass their own number to
        // onViewClick, while 3 and 5 pass each other's.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onViewClick(1);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onViewClick(2);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 3 is the listener on ivProfile, so tapping the profile image calls
                    // onViewClick(5).
                    viewModel.onViewClick(5);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onViewClick(4);
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 5 is the listener on the slot-11 button, which calls onViewClick(3).
                    viewModel.onViewClick(3);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLogin
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
