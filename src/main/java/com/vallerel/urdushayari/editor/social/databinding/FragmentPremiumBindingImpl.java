/*
 * Keeps the premium screen's views in step with a PremiumViewModel. A dirty bit mask records what
 * changed, and executeBindings later redraws from it. The viewmodel's selectedPkg observable field
 * decides which of the three package cards and their buy labels get the selected or unselected
 * background. Six click listeners forward taps to the viewmodel's onViewClick with a fixed code.
 * setViewmodel and field-change callbacks only set bits and request a rebind; all view work
 * happens in executeBindings, which takes and clears the mask under the object's lock.
 */
package com.vallerel.urdushayari.editor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.vallerel.urdushayari.editor.social.BR;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.generated.callback.OnClickListener;

public class FragmentPremiumBindingImpl extends FragmentPremiumBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // These views have ids but no binding expressions. Each value is the view's slot in the
        // bindings array filled by mapBindings, 10 through 33, while slots 0 through 9 hold the
        // root and the views that carry bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 10);
        sViewsWithIds.put(R.id.iv_premium_crown, 11);
        sViewsWithIds.put(R.id.tv_premium, 12);
        sViewsWithIds.put(R.id.tv_premium_desc, 13);
        sViewsWithIds.put(R.id.cl_packages, 14);
        sViewsWithIds.put(R.id.tv_packages, 15);
        sViewsWithIds.put(R.id.tv_gold, 16);
        sViewsWithIds.put(R.id.tv_one_dollar, 17);
        sViewsWithIds.put(R.id.tv_gold_six_month, 18);
        sViewsWithIds.put(R.id.tv_one_dollar_six_month, 19);
        sViewsWithIds.put(R.id.tv_gold_year, 20);
        sViewsWithIds.put(R.id.tv_one_dollar_year, 21);
        sViewsWithIds.put(R.id.iv_no_ad, 22);
        sViewsWithIds.put(R.id.tv_no_ad, 23);
        sViewsWithIds.put(R.id.tv_no_ad_desc, 24);
        sViewsWithIds.put(R.id.line1, 25);
        sViewsWithIds.put(R.id.iv_unlimited_bg, 26);
        sViewsWithIds.put(R.id.tv_unlimited_bg, 27);
        sViewsWithIds.put(R.id.tv_unlimited_bg_desc, 28);
        sViewsWithIds.put(R.id.line2, 29);
        sViewsWithIds.put(R.id.iv_unlimited_editing, 30);
        sViewsWithIds.put(R.id.tv_unlimited_editing, 31);
        sViewsWithIds.put(R.id.tv_unlimited_editing_desc, 32);
        sViewsWithIds.put(R.id.line3, 33);
    }

    // listeners
    private final View.OnClickListener mCallback30;
    /**
     * Each listener carries a source id that _internalCallbackOnClick switches on. The field's
     * numeric suffix minus 29 gives that id, so mCallback34 is source 5, attached to btnSubscribe.
     */
    private final View.OnClickListener mCallback31;
    private final View.OnClickListener mCallback32;
    private final View.OnClickListener mCallback33;
    private final View.OnClickListener mCallback34;
    private final View.OnClickListener mCallback35;

    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Builds a 34-slot bindings array from the inflated root, using sViewsWithIds to place the
     * id-only views, then hands it to the private constructor.
     */
    public FragmentPremiumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its view type in the order the superclass constructor expects. The 1 is
     * the number of observable fields this binding watches, selectedPkg at local id 0.
     */
    private FragmentPremiumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[30]
                , (android.view.View) bindings[25]
                , (android.view.View) bindings[29]
                , (android.view.View) bindings[33]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.ScrollView) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[32]
        );
        // Clears the tags on the bound views, slots 0 to 9, after mapBindings has used them to
        // locate the views.
        this.btnSubscribe.setTag(null);
        this.clOneMonth.setTag(null);
        this.clOneSixMonth.setTag(null);
        this.clOneYear.setTag(null);
        this.ivClose.setTag(null);
        this.scrollView.setTag(null);
        this.tvBuyOne.setTag(null);
        this.tvBuyOneSixMonth.setTag(null);
        this.tvBuyOneYear.setTag(null);
        this.tvContinueFree.setTag(null);
        // Links the root view back to this binding so a later lookup on the same root finds it.
        setRootTag(root);
        // listeners
        mCallback35 = new OnClickListener(this, 6);
        mCallback30 = new OnClickListener(this, 1);
        mCallback32 = new OnClickListener(this, 3);
        mCallback31 = new OnClickListener(this, 2);
        mCallback33 = new OnClickListener(this, 4);
        mCallback34 = new OnClickListener(this, 5);
        // Schedules the first full pass, which attaches the listeners and paints the initial
        // backgrounds.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 marks a full refresh. It is the only bit that attaches click listeners, and
            // it also passes the 0x7 test in executeBindings, so backgrounds are recomputed. This
            // plain assignment drops bits 0x1 (selectedPkg changed) and 0x2 (viewmodel replaced),
            // since the full refresh covers their work.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial -1 before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewmodel variable is accepted; any other id returns false and changes nothing.
        // A value of the wrong type throws ClassCastException at the cast.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.vallerel.urdushayari.editor.social.view_model.PremiumViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.vallerel.urdushayari.editor.social.view_model.PremiumViewModel Viewmodel) {
        // The instance is stored before the bit is set, so a pass that sees bit 0x2 reads the new
        // viewmodel.
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            // Bit 0x2 only forces the 0x7 branch. The listeners stay as they are, because they
            // read mViewmodel at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the selectedPkg field that executeBindings registers with
        // updateRegistration(0, ...); no other ids are registered.
        switch (localFieldId) {
            case 0:
                return onChangeViewmodelSelectedPkg((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodelSelectedPkg(androidx.databinding.ObservableField<java.lang.Integer> ViewmodelSelectedPkg, int fieldId) {
        // Only whole-object change notices set bit 0x1 and return true to request a rebind. Any
        // other fieldId returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step. A change that arrives during the pass then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewmodelSelectedPkgGet = null;
        int viewmodelSelectedPkgGetIntValue = 0;
        com.vallerel.urdushayari.editor.social.view_model.PremiumViewModel viewmodel = mViewmodel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt3 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt2 = false;
        android.graphics.drawable.Drawable cLOneMonthAndroidBackgroundSelectedPackagesCLOneMonthAndroidBackgroundUnSelectedPackages_1 = null;
        android.graphics.drawable.Drawable cLOneSixMonthAndroidBackgroundSelectedPackagesCLOneSixMonthAndroidBackgroundUnSelectedPackages_1 = null;
        android.graphics.drawable.Drawable cLOneYearAndroidBackgroundSelectedPackagesCLOneYearAndroidBackgroundUnSelectedPackages_1 = null;
        android.graphics.drawable.Drawable tvBuyOneAndroidBackgroundSelectedBuyNowTvBuyOneAndroidBackgroundUnSelectedBuyNow_1 = null;
        android.graphics.drawable.Drawable tvBuyOneSixMonthAndroidBackgroundSelectedBuyNowTvBuyOneSixMonthAndroidBackgroundUnSelectedBuyNow_1 = null;
        android.graphics.drawable.Drawable tvBuyOneYearAndroidBackgroundSelectedBuyNowTvBuyOneYearAndroidBackgroundUnSelectedBuyNow_1 = null;

        // Any of the three low bits means the selection may differ, so selectedPkg is read again
        // from the current viewmodel.
        if ((dirtyFlags & 0x7L) != 0) {



                ObservableField<Integer> viewmodelSelectedPkg = null;
                if (viewmodel != null) {
                    // read viewmodel.selectedPkg
                    viewmodelSelectedPkg = viewmodel.selectedPkg;
                }
                // Points observation slot 0 at the current field. After a viewmodel swap the old
                // field is no longer observed, and null leaves the slot unregistered.
                updateRegistration(0, viewmodelSelectedPkg);

                if (viewmodelSelectedPkg != null) {
                    // read ViewmodelSelectedPkg.get()
                    viewmodelSelectedPkgGet = viewmodelSelectedPkg.get();
                }
                // safeUnbox turns a null Integer into 0, so a null viewmodel, null field or null
                // value matches none of 1, 2 or 3. Example: if selectedPkg holds 2, only the
                // ...Int2 test is true, so clOneSixMonth and tvBuyOneSixMonth get the selected
                // drawables and the other four views get the unselected ones.
                viewmodelSelectedPkgGetIntValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSelectedPkgGet);
            // read (ViewmodelSelectedPkg.get()) == (3)
            androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt3 = (viewmodelSelectedPkgGetIntValue) == (3);
            // read (ViewmodelSelectedPkg.get()) == (1)
            androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt1 = (viewmodelSelectedPkgGetIntValue) == (1);
            // read (ViewmodelSelectedPkg.get()) == (2)
            androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt2 = (viewmodelSelectedPkgGetIntValue) == (2);
            // Each suffix is the value tested: ...Int1 is clOneMonth, ...Int2 clOneSixMonth and
            // ...Int3 clOneYear, so at most one is true. The bits from 0x8 to 0x4000 exist only in
            // this local copy.
            if ((dirtyFlags & 0x7L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt3) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt2) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


            // read androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt3 ? @drawable/selected_packages : @drawable/un_selected_packages
            cLOneYearAndroidBackgroundSelectedPackagesCLOneYearAndroidBackgroundUnSelectedPackages_1 = androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt3 ? AppCompatResources.getDrawable(clOneYear.getContext(), R.drawable.selected_packages) : AppCompatResources.getDrawable(clOneYear.getContext(), R.drawable.un_selected_packages);
            // read androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt3 ? @drawable/selected_buy_now : @drawable/un_selected_buy_now
            tvBuyOneYearAndroidBackgroundSelectedBuyNowTvBuyOneYearAndroidBackgroundUnSelectedBuyNow_1 = androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt3 ? AppCompatResources.getDrawable(tvBuyOneYear.getContext(), R.drawable.selected_buy_now) : AppCompatResources.getDrawable(tvBuyOneYear.getContext(), R.drawable.un_selected_buy_now);
            // read androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt1 ? @drawable/selected_packages : @drawable/un_selected_packages
            cLOneMonthAndroidBackgroundSelectedPackagesCLOneMonthAndroidBackgroundUnSelectedPackages_1 = androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt1 ? AppCompatResources.getDrawable(clOneMonth.getContext(), R.drawable.selected_packages) : AppCompatResources.getDrawable(clOneMonth.getContext(), R.drawable.un_selected_packages);
            // read androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt1 ? @drawable/selected_buy_now : @drawable/un_selected_buy_now
            tvBuyOneAndroidBackgroundSelectedBuyNowTvBuyOneAndroidBackgroundUnSelectedBuyNow_1 = androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt1 ? AppCompatResources.getDrawable(tvBuyOne.getContext(), R.drawable.selected_buy_now) : AppCompatResources.getDrawable(tvBuyOne.getContext(), R.drawable.un_selected_buy_now);
            // read androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt2 ? @drawable/selected_packages : @drawable/un_selected_packages
            cLOneSixMonthAndroidBackgroundSelectedPackagesCLOneSixMonthAndroidBackgroundUnSelectedPackages_1 = androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt2 ? AppCompatResources.getDrawable(clOneSixMonth.getContext(), R.drawable.selected_packages) : AppCompatResources.getDrawable(clOneSixMonth.getContext(), R.drawable.un_selected_packages);
            // read androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt2 ? @drawable/selected_buy_now : @drawable/un_selected_buy_now
            tvBuyOneSixMonthAndroidBackgroundSelectedBuyNowTvBuyOneSixMonthAndroidBackgroundUnSelectedBuyNow_1 = androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedPkgGetInt2 ? AppCompatResources.getDrawable(tvBuyOneSixMonth.getContext(), R.drawable.selected_buy_now) : AppCompatResources.getDrawable(tvBuyOneSixMonth.getContext(), R.drawable.un_selected_buy_now);
        }
        // Listeners are attached only on a full refresh because they hold no viewmodel state. A
        // viewmodel swap alone, bit 0x2, leaves them in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnSubscribe.setOnClickListener(mCallback34);
            this.clOneMonth.setOnClickListener(mCallback31);
            this.clOneSixMonth.setOnClickListener(mCallback32);
            this.clOneYear.setOnClickListener(mCallback33);
            this.ivClose.setOnClickListener(mCallback30);
            this.tvContinueFree.setOnClickListener(mCallback35);
        }
        // The six backgrounds are applied together, so only the card and buy label of the selected
        // package show the selected look. With 0 or any value outside 1 to 3, all six show the
        // unselected look.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapter.setBackground(this.clOneMonth, cLOneMonthAndroidBackgroundSelectedPackagesCLOneMonthAndroidBackgroundUnSelectedPackages_1);
            ViewBindingAdapter.setBackground(this.clOneSixMonth, cLOneSixMonthAndroidBackgroundSelectedPackagesCLOneSixMonthAndroidBackgroundUnSelectedPackages_1);
            ViewBindingAdapter.setBackground(this.clOneYear, cLOneYearAndroidBackgroundSelectedPackagesCLOneYearAndroidBackgroundUnSelectedPackages_1);
            ViewBindingAdapter.setBackground(this.tvBuyOne, tvBuyOneAndroidBackgroundSelectedBuyNowTvBuyOneAndroidBackgroundUnSelectedBuyNow_1);
            ViewBindingAdapter.setBackground(this.tvBuyOneSixMonth, tvBuyOneSixMonthAndroidBackgroundSelectedBuyNowTvBuyOneSixMonthAndroidBackgroundUnSelectedBuyNow_1);
            ViewBindingAdapter.setBackground(this.tvBuyOneYear, tvBuyOneYearAndroidBackgroundSelectedBuyNowTvBuyOneYearAndroidBackgroundUnSelectedBuyNow_1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each source id maps to an onViewClick code. Ids 1 (ivClose) and 6 (tvContinueFree) both
        // send 0. Ids 2 to 4 (the one-month, six-month and one-year cards) send 1 to 3, the same
        // values selectedPkg is compared with. Id 5 (btnSubscribe) sends 4. Any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.vallerel.urdushayari.editor.social.view_model.PremiumViewModel viewmodel;
                viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                // A tap that arrives while no viewmodel is set is dropped, not queued.
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.onViewClick(0);
                }
                break;
            }
            // The continue-free button sends the same code 0 as the close icon, so onViewClick
            // receives identical input for both.
            case 6: {
                // localize variables for thread safety
                com.vallerel.urdushayari.editor.social.view_model.PremiumViewModel viewmodel;
                viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.onViewClick(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.vallerel.urdushayari.editor.social.view_model.PremiumViewModel viewmodel;
                viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.onViewClick(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.vallerel.urdushayari.editor.social.view_model.PremiumViewModel viewmodel;
                viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.onViewClick(2);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.vallerel.urdushayari.editor.social.view_model.PremiumViewModel viewmodel;
                viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.onViewClick(3);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.vallerel.urdushayari.editor.social.view_model.PremiumViewModel viewmodel;
                viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    // The subscribe button sends 4, outside the 1 to 3 range used for package
                    // selection.
                    viewmodel.onViewClick(4);
                }
                break;
            }
        }
    }
}
