/*
 * Connects the edit-profile screen's views to an EditProfileViewModel. Six observable fields of
 * the view model fill four text views, the profile image and a progress bar's visibility, and ten
 * clickable views forward to viewModel.onViewClick with an integer code. The shared state is the
 * mDirtyFlags bit mask: setViewModel, invalidateAll and onFieldChange set bits in it under the
 * instance lock, and executeBindings takes and clears them. executeBindings re-reads only the
 * fields whose own bit, the view-model bit 0x40 or the full-refresh bit 0x80 is set, and
 * re-registers each field it reads so later changes come back through onFieldChange. Click
 * listeners are attached only on a pass that carries 0x80, which the constructor sets.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallerel.urdushayari.editor.social.BR;
import com.vallerel.urdushayari.editor.social.R;

/**
 * Also serves as the Listener for the per-view OnClickListener objects, which call
 * _internalCallbackOnClick with the small id each one was built with.
 */
public class FragmentEditProfileBindingImpl extends FragmentEditProfileBinding implements com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views that no expression touches to fixed slots 16 to 29 of the
        // 30-slot bindings array, so mapBindings can find them by id. Slots 0 to 15 hold the root
        // and the views the expressions use.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txttitle, 16);
        sViewsWithIds.put(R.id.guideline, 17);
        sViewsWithIds.put(R.id.hUserIv, 18);
        sViewsWithIds.put(R.id.hNameTv, 19);
        sViewsWithIds.put(R.id.line1, 20);
        sViewsWithIds.put(R.id.dateofbirthIv, 21);
        sViewsWithIds.put(R.id.dateofbirthTv, 22);
        sViewsWithIds.put(R.id.line2, 23);
        sViewsWithIds.put(R.id.genderIv, 24);
        sViewsWithIds.put(R.id.genderTv, 25);
        sViewsWithIds.put(R.id.line3, 26);
        sViewsWithIds.put(R.id.emailIv, 27);
        sViewsWithIds.put(R.id.emailTv, 28);
        sViewsWithIds.put(R.id.line4, 29);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The ProgressBar in slot 3 has no field in the base class, so it is kept here. Its visibility
     * follows viewModel.isUploadingProfilePhoto.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    // listeners
    private final View.OnClickListener mCallback27;
    /**
     * There is one click listener per clickable view, and each carries the source id that
     * _internalCallbackOnClick switches on. For example, mCallback20 carries 1, is set on
     * ivBackArrow and leads to onViewClick(0).
     */
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback28;
    private final View.OnClickListener mCallback24;
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback29;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback26;
    private final View.OnClickListener mCallback22;

    /**
     * mapBindings walks the root view tree and fills a 30-slot array, using sViewsWithIds for
     * lookup by id, before the private constructor casts the slots.
     */
    public FragmentEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observed local fields, matching the registration slots 0 to 5 used
        // by updateRegistration and onFieldChange. Each cast must match the view type in its slot,
        // or a ClassCastException is thrown here.
        super(bindingComponent, root, 6
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[27]
            , (com.google.android.material.textview.MaterialTextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (android.widget.ImageView) bindings[24]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[16]
            );
        // Resets the tag of each bound view to null once mapBindings has placed that view in the
        // array.
        this.dateofbirthDetialTv.setTag(null);
        this.dateofbirthIV.setTag(null);
        this.dateofbirthcontianer.setTag(null);
        this.emailDetialTv.setTag(null);
        this.emailIV.setTag(null);
        this.emailcontainer.setTag(null);
        this.genderDetialTv.setTag(null);
        this.gendercontainer.setTag(null);
        this.hChangeProfilePicFab.setTag(null);
        this.hEditNameIV.setTag(null);
        this.hNameCL.setTag(null);
        this.hNameDetialTv.setTag(null);
        this.hProfileIv.setTag(null);
        this.ivBackArrow.setTag(null);
        // The root ScrollView (slot 0) and the ProgressBar (slot 3) are assigned here rather than
        // in the base constructor.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 8);
        // Ids 1 to 10 are the keys of the switch in _internalCallbackOnClick, and the field number
        // differs from the id (mCallback27 holds 8). A new click target needs both a creation here
        // and a matching case there.
        mCallback23 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 4);
        mCallback28 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 9);
        mCallback24 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 5);
        mCallback25 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 6);
        mCallback21 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 2);
        mCallback29 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 10);
        mCallback20 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 1);
        mCallback26 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 7);
        mCallback22 = new com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener(this, 3);
        // Sets 0x80 and requests the first pass, so the first executeBindings reads every field
        // and attaches all listeners.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x80 alone. Every block mask in executeBindings includes
     * 0x80, so the next pass refreshes all views and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, for example right after construction (0x80) until
     * the first pass clears it.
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
     * Accepts only BR.viewModel. Any other id returns false and stores nothing, and a value of
     * another type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.vallerel.urdushayari.editor.social.view_model.EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed. The next pass then reads null for every field, sets each text view's text
     * to null, passes null to bindLogoImage and hides the progress bar.
     */
    @Override
    public void setViewModel(@Nullable com.vallerel.urdushayari.editor.social.view_model.EditProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of every field block's mask (0xc1 through 0xe0), so a new view model
            // re-reads all six fields. It is not part of the listener mask 0x80, so listeners are
            // not reattached.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that its viewModel variable changed; the views
        // themselves update on the scheduled pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 gender, 1 email,
     * 2 profileLink, 3 dateofbirth, 4 isUploadingProfilePhoto, 5 name. The return value says
     * whether a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGender((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelProfileLink((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDateofbirth((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsUploadingProfilePhoto((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot needs no rebind.
        return false;
    }
    /**
     * Each handler marks its own bit (gender 0x1, email 0x2, profileLink 0x4, dateofbirth 0x8,
     * upload flag 0x10, name 0x20) only for BR._all. Any other property id returns false and
     * leaves the flags unchanged.
     */
    private boolean onChangeViewModelGender(androidx.databinding.ObservableField<java.lang.String> ViewModelGender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfileLink(androidx.databinding.ObservableField<java.lang.String> ViewModelProfileLink, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDateofbirth(androidx.databinding.ObservableField<java.lang.String> ViewModelDateofbirth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsUploadingProfilePhoto(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsUploadingProfilePhoto, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the rebind pass: it snapshots the bits under the lock, then updates only the views
     * whose mask overlaps that snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change that arrives during the
        // pass sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGenderGet = null;
        java.lang.String viewModelEmailGet = null;
        java.lang.String viewModelProfileLinkGet = null;
        java.lang.String viewModelDateofbirthGet = null;
        java.lang.String viewModelNameGet = null;
        // The view model is read once into a local, so a setViewModel during the pass cannot mix
        // two models in one pass.
        com.vallerel.urdushayari.editor.social.view_model.EditProfileViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsUploadingProfilePhotoGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGender = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        int viewModelIsUploadingProfilePhotoViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsUploadingProfilePhoto = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelProfileLink = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsUploadingProfilePhotoGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelDateofbirth = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;

        // The mask 0xc1 is 0x80 (full refresh) | 0x40 (new view model) | 0x1 (gender changed). If
        // only email changed, the bits are 0x2, 0x2 & 0xc1 is 0, and the gender view is left
        // alone.
        if ((dirtyFlags & 0xc1L) != 0) {



                if (viewModel != null) {
                    // read viewModel.gender
                    viewModelGender = viewModel.gender;
                }
                // Runs even when the field is null, so slot 0 always follows the current view
                // model's field, or nothing when there is none.
                updateRegistration(0, viewModelGender);


                // A missing view model or field leaves the text null.
                if (viewModelGender != null) {
                    // read viewModel.gender.get()
                    viewModelGenderGet = viewModelGender.get();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {



                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                }
                updateRegistration(1, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {



                if (viewModel != null) {
                    // read viewModel.profileLink
                    viewModelProfileLink = viewModel.profileLink;
                }
                updateRegistration(2, viewModelProfileLink);


                if (viewModelProfileLink != null) {
                    // read viewModel.profileLink.get()
                    viewModelProfileLinkGet = viewModelProfileLink.get();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {



                if (viewModel != null) {
                    // read viewModel.dateofbirth
                    viewModelDateofbirth = viewModel.dateofbirth;
                }
                updateRegistration(3, viewModelDateofbirth);


                if (viewModelDateofbirth != null) {
                    // read viewModel.dateofbirth.get()
                    viewModelDateofbirthGet = viewModelDateofbirth.get();
                }
        }
        // safeUnbox turns a null Boolean into false, so with no view model, field or value the
        // progress bar is GONE. Only a stored true makes it VISIBLE.
        if ((dirtyFlags & 0xd0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isUploadingProfilePhoto
                    viewModelIsUploadingProfilePhoto = viewModel.isUploadingProfilePhoto;
                }
                updateRegistration(4, viewModelIsUploadingProfilePhoto);


                if (viewModelIsUploadingProfilePhoto != null) {
                    // read viewModel.isUploadingProfilePhoto.get()
                    viewModelIsUploadingProfilePhotoGet = viewModelIsUploadingProfilePhoto.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUploadingProfilePhoto.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsUploadingProfilePhotoGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUploadingProfilePhotoGet);
            if((dirtyFlags & 0xd0L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsUploadingProfilePhotoGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUploadingProfilePhoto.get()) ? View.VISIBLE : View.GONE
                viewModelIsUploadingProfilePhotoViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsUploadingProfilePhotoGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Name uses bit 0x20, so its mask 0xe0 is 0x80 | 0x40 | 0x20.
        if ((dirtyFlags & 0xe0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                updateRegistration(5, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateofbirthDetialTv, viewModelDateofbirthGet);
        }
        // 0x80 is set only by invalidateAll, so setViewModel never reattaches listeners. That is
        // enough because each callback reads mViewModel at click time.
        if ((dirtyFlags & 0x80L) != 0) {

            this.dateofbirthIV.setOnClickListener(mCallback26);
            this.dateofbirthcontianer.setOnClickListener(mCallback25);
            this.emailIV.setOnClickListener(mCallback29);
            this.emailcontainer.setOnClickListener(mCallback28);
            this.gendercontainer.setOnClickListener(mCallback27);
            this.hChangeProfilePicFab.setOnClickListener(mCallback22);
            this.hEditNameIV.setOnClickListener(mCallback24);
            this.hNameCL.setOnClickListener(mCallback23);
            this.hProfileIv.setOnClickListener(mCallback21);
            this.ivBackArrow.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailDetialTv, viewModelEmailGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderDetialTv, viewModelGenderGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hNameDetialTv, viewModelNameGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Passes the profile link string to the app's image adapter for hProfileIv; the string
            // is null when the view model or field is missing.
            com.vallerel.urdushayari.editor.social.my_views.CustomViewBindings.bindLogoImage(this.hProfileIv, viewModelProfileLinkGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.mboundView3.setVisibility(viewModelIsUploadingProfilePhotoViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId maps to views and codes as follows: 1 ivBackArrow to 0, 2 hProfileIv to 6, 3
        // hChangeProfilePicFab to 1, 4 hNameCL and 5 hEditNameIV to 2, 6 dateofbirthcontianer and
        // 7 dateofbirthIV to 3, 8 gendercontainer to 4, 9 emailcontainer and 10 emailIV to 5. With
        // no view model set, a click does nothing, and an unknown id matches no case.
        switch(sourceId) {
            case 1: {
                com.vallerel.urdushayari.editor.social.view_model.EditProfileViewModel viewModel = mViewModel;
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onViewClick(0);
                }
                break;
            }
            // The profile image itself, as opposed to the change-picture button in case 3, sends
            // code 6.
            case 2: {
                com.vallerel.urdushayari.editor.social.view_model.EditProfileViewModel viewModel = mViewModel;
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onViewClick(6);
                }
                break;
            }
            case 3: {
                com.vallerel.urdushayari.editor.social.view_model.EditProfileViewModel viewModel = mViewModel;
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onViewClick(1);
                }
                break;
            }
            case 4: {
                com.vallerel.urdushayari.editor.social.view_model.EditProfileViewModel viewModel = mViewModel;
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onViewClick(2);
                }
                break;
            }
            // The name edit icon sends the same code as the name row in case 4.
            case 5: {
                com.vallerel.urdushayari.editor.social.view_model.EditProfileViewModel viewModel = mViewModel;
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onViewClick(2);
                }
                break;
            }
            case 6: {
                com.vallerel.urdushayari.editor.social.view_model.EditProfileViewModel viewModel = mViewModel;
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onViewClick(3);
                }
                break;
            }
            // The date-of-birth icon sends the same code as its row in case 6.
            case 7: {
                com.vallerel.urdushayari.editor.social.view_model.EditProfileViewModel viewModel = mViewModel;
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onViewClick(3);
                }
                break;
            }
            case 8: {
                com.vallerel.urdushayari.editor.social.view_model.EditProfileViewModel viewModel = mViewModel;
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onViewClick(4);
                }
                break;
            }
            case 9: {
                com.vallerel.urdushayari.editor.social.view_model.EditProfileViewModel viewModel = mViewModel;
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onViewClick(5);
                }
                break;
            }
            // The email icon sends the same code as the email row in case 9.
            case 10: {
                com.vallerel.urdushayari.editor.social.view_model.EditProfileViewModel viewModel = mViewModel;
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onViewClick(5);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.gender
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel.profileLink
        flag 3 (0x8L): viewModel.dateofbirth
        flag 4 (0x10L): viewModel.isUploadingProfilePhoto
        flag 5 (0x20L): viewModel.name
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUploadingProfilePhoto.get()) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUploadingProfilePhoto.get()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
