/*
 * Subscription screen: the view model reports cancel and plan clicks, and this fragment maps each
 * plan to a product id from string resources and starts the purchase through InAppBillingHelper.
 * The helper reports success back through CallBack, which stores the premium flag and the chosen
 * package. The host's top bar and bottom navigation are hidden in onCreateView and shown again in
 * onDestroy, where the billing client is released.
 */
package com.vallerel.urdushayari.editor.social.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.admanager.MyApplication;
import com.vallerel.urdushayari.editor.social.databinding.FragmentPremiumBinding;
import com.vallerel.urdushayari.editor.social.ui.activities.MainActivity;
import com.vallerel.urdushayari.editor.social.utils.InAppBillingHelper;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;
import com.vallerel.urdushayari.editor.social.view_model.PremiumViewModel;

public class PremiumFragment extends Fragment implements PremiumViewModel.PremiumItemClickListener,
        InAppBillingHelper.CallBack {

    FragmentPremiumBinding fragmentPremiumBinding;
    PremiumViewModel mViewModel;

    private InAppBillingHelper inAppBillingHelper;
    SharedPrefs sharedPrefs;

    public PremiumFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (MainActivity.binding != null) {
            MainActivity.binding.constraintLayout.setVisibility(View.GONE);
            MainActivity.binding.bottomNavigation.setVisibility(View.GONE);
        }
        fragmentPremiumBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_premium,
                container,
                false);
        mViewModel = new ViewModelProvider(this).get(PremiumViewModel.class);
        fragmentPremiumBinding.setViewmodel(mViewModel);
        mViewModel.setPremiumItemClickListener(this);
        // This fragment is passed as the CallBack, so purchasedSuccess below runs when a purchase
        // completes.
        inAppBillingHelper = new InAppBillingHelper(getActivity(), this, false);
        sharedPrefs = new SharedPrefs(getContext());
        return fragmentPremiumBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (MainActivity.binding != null) {
            MainActivity.binding.constraintLayout.setVisibility(View.VISIBLE);
            MainActivity.binding.bottomNavigation.setVisibility(View.VISIBLE);
        }
        // Releases the billing client only if the helper has one.
        if (inAppBillingHelper.getBilling() != null) {
            inAppBillingHelper.getBilling().release();
        }
    }

    @Override
    public void onCancel() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
        // The interstitial is requested after the pop, whether or not an activity was present.
        MyApplication.showInterstitialNow(getActivity());
    }

    @Override
    public void onSubscribe(int clickSource) {
        // 1, 2 and 3 select the one-month, six-month and one-year products; any other value starts
        // nothing.
        switch (clickSource){
            case 1:
                inAppBillingHelper.applyForSubscription(getString(R.string.one_month_id));
                break;
            case 2:
                inAppBillingHelper.applyForSubscription(getString(R.string.six_month_id));
                break;
            case 3:
                inAppBillingHelper.applyForSubscription(getString(R.string.one_year_id));
                break;
        }
    }

    @Override
    public void purchasedSuccess() {
        sharedPrefs.setpremium(true);
        // The package stored is whatever the view model holds when success arrives, not the value
        // at click time.
        sharedPrefs.setSelectedPkg(mViewModel.selectedPkg.get());
    }
}
