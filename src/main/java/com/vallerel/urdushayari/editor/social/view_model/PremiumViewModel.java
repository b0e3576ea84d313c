/*
 * Tracks which of three plans is selected on the premium screen and passes it on when the user
 * subscribes. setPremiumItemClickListener must run first, because it sets plan 2 as the default.
 */
package com.vallerel.urdushayari.editor.social.view_model;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public class PremiumViewModel extends ViewModel {
    public ObservableField<Integer> selectedPkg =new ObservableField<Integer>();
    PremiumViewModel.PremiumItemClickListener premiumItemClickListener;
    public void setPremiumItemClickListener(PremiumViewModel.PremiumItemClickListener premiumItemClickListener) {
        this.premiumItemClickListener = premiumItemClickListener;
        selectedPkg.set(2);
    }
    /**
     * Ids 1 to 3 only change the selection, id 4 subscribes with whatever is selected, and id 0
     * cancels. Any other id is ignored.
     */
    public void onViewClick(int viewId) {
        switch (viewId) {
            case 0:
                premiumItemClickListener.onCancel();
                break;
            case 1:
                selectedPkg.set(1);
                break;
            case 2:
                selectedPkg.set(2);
                break;
            case 3:
                selectedPkg.set(3);
                break;
            case 4:
                premiumItemClickListener.onSubscribe(selectedPkg.get());
                break;
        }
    }
    public interface PremiumItemClickListener {
        void onCancel();
        void onSubscribe(int plan);
    }
}
