package com.vallerel.urdushayari.editor.social.utils;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * Subscriptions through the store's billing service. Only a purchase that the billing library
 * reports as made reaches CallBack.purchasedSuccess; nothing else marks the user premium.
 */
public class InAppBillingHelper implements BillingProcessor.IBillingHandler {
    private final Activity activity;
    private final CallBack callBack;
    private final boolean restorePurchases;
    private final BillingProcessor billingProcessor;

    /**
     * With restorePurchases, a subscription the store already knows of is reported through the
     * callback once billing is ready.
     */
    public InAppBillingHelper(Activity activity, CallBack callBack, boolean restorePurchases) {
        this.activity = activity;
        this.callBack = callBack;
        this.restorePurchases = restorePurchases;
        // No licence key is in the project, so the library cannot check purchase signatures.
        billingProcessor = new BillingProcessor(activity, null, this);
    }

    public BillingProcessor getBilling() {
        return billingProcessor;
    }

    /** Opens the store's purchase flow for the subscription; it does nothing while billing is not ready. */
    public void applyForSubscription(String productId) {
        if (!billingProcessor.subscribe(activity, productId)) {
            Utility.showToast(activity, "The store's billing service is not available");
        }
    }

    @Override
    public void onProductPurchased(String productId, @Nullable TransactionDetails details) {
        callBack.purchasedSuccess();
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        Utility.logCat("billing error " + errorCode);
    }

    @Override
    public void onBillingInitialized() {
        if (restorePurchases && billingProcessor.loadOwnedPurchasesFromGoogle()
                && !billingProcessor.listOwnedSubscriptions().isEmpty()) {
            callBack.purchasedSuccess();
        }
    }

    public interface CallBack {
        void purchasedSuccess();
    }
}
