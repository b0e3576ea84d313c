/*
 * Lists poetry categories mixed with ad slots in a RecyclerView, where any entry that is not a
 * PoetryCategory is an ad slot. Ad rows are inflated in a dark or light layout depending on the
 * "isDarkTheme" preference and are left as inflated. Category rows show the category's name and
 * its Urdu name, and a tap reports the row's position to the CallBackCategory given to the
 * constructor. The ad ViewHolder defined here is also used by the gallery and poetry adapters.
 */
package com.vallerel.urdushayari.editor.social.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.modelclasses.PoetryCategory;
import com.google.android.ads.nativetemplates.TemplateView;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;

public class AdapterCategoryWithAds extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    CallBackCategory callBackCategory;
     Context  context;
     ArrayList<Object> dataset;
    /**
     * The position passed in counts ad slots too, so the receiver must index the same dataset list
     * that was given to the adapter.
     */
    public interface CallBackCategory {
        void selectCategoryPoetry(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView category_name;
        TextView category_size;
        ConstraintLayout category_ll;
        public ViewHolder(View itemView) {
            super(itemView);
            this.category_name = itemView.findViewById(R.id.category_name);
            this.category_size = itemView.findViewById(R.id.category_size);
            this.category_ll = itemView.findViewById(R.id.category_ll);

        }
    }
    /**
     * Public and static so that the other adapters can create it; its fields are only looked up,
     * and no adapter binds anything into them.
     */
    public static class FbNativeBanerAdViewHolder extends RecyclerView.ViewHolder {
        TemplateView mNativeAdContainer;
        LinearLayout cardcontainer;
        FbNativeBanerAdViewHolder(View view) {
            super(view);
            mNativeAdContainer = view.findViewById(R.id.maincontainer);
            cardcontainer = view.findViewById(R.id.cardcontainer);

        }

    }
    public AdapterCategoryWithAds(Context context, ArrayList<Object> dataset, CallBackCategory callBackCategory) {
        this.context = context;
        this.dataset = dataset;
        this.callBackCategory = callBackCategory;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType != MENU_ITEM_VIEW_TYPE) {
           // The preference is read each time a holder is created, and its default of true gives
           // the dark layout when nothing has been saved.
           if(Prefs.with(context).readBoolean("isDarkTheme",true)){
               view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_native_banner_view, parent, false);
           }else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_native_banner_view_light, parent, false);
           }
            return new FbNativeBanerAdViewHolder(view);
        }
        view = LayoutInflater.from(context).inflate(R.layout.row_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (dataset.get(position) instanceof PoetryCategory) {
            return MENU_ITEM_VIEW_TYPE;
        }
        return NATIVE_EXPRESS_AD_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Ad rows need no binding here, so only category rows are filled.
        if (getItemViewType(position) == MENU_ITEM_VIEW_TYPE) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            PoetryCategory category = (PoetryCategory) dataset.get(position);
            holder.category_name.setText(category.getCategoryName());
            // The size view shows the category's Urdu name rather than a count.
            holder.category_size.setText(category.getCategoryUrdu());
            holder.category_ll.setOnClickListener((view) -> {
                // The position is captured at bind time, and the callback receives that value when
                // the row is tapped.
                callBackCategory.selectCategoryPoetry(position);
            });


        }

    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }
}
