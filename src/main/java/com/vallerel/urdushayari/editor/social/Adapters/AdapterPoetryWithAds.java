/*
 * Lists poems mixed with ad slots in a RecyclerView, where any entry that is not a PoetryItem is
 * an ad slot. Two separate theme inputs are used: the "isDarkTheme" preference picks the row and
 * ad layouts when holders are created, and the isDarkTheme flag passed to the constructor picks
 * the poem's text colour when rows are bound. Tapping a poem sends its position and its displayed
 * text to the CallBackCategory.
 */
package com.vallerel.urdushayari.editor.social.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.modelclasses.PoetryItem;
import com.vallerel.urdushayari.editor.social.utils.CustomTextView;
import com.google.android.ads.nativetemplates.TemplateView;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;

public class AdapterPoetryWithAds extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    Context context;
     ArrayList<Object> dataSet;
    /**
     * This flag is fixed when the adapter is built, so a preference change affects only holders
     * created afterwards, while text colour keeps following this flag.
     */
    boolean isDarkTheme;
    private CallBackCategory callBackCategory;
    public AdapterPoetryWithAds(Context context, ArrayList<Object> dataSet, boolean isDarkTheme, CallBackCategory callBackCategory) {
        this.context = context;
        this.isDarkTheme = isDarkTheme;
        this.dataSet = dataSet;
        this.callBackCategory = callBackCategory;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView poem_number;
        TextView poem;

        public ViewHolder(View itemView) {
            super(itemView);
            this.poem = itemView.findViewById(R.id.poem);

        }
    }
    public static class FbNativeBanerAdViewHolder extends RecyclerView.ViewHolder {
        TemplateView mNativeAdContainer;
        FbNativeBanerAdViewHolder(View view) {
            super(view);
            mNativeAdContainer = view.findViewById(R.id.maincontainer);

        }

    }
    public interface CallBackCategory {
        void goToEditor(int position,String poem);
      }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType != MENU_ITEM_VIEW_TYPE) {
            if(Prefs.with(context).readBoolean("isDarkTheme",true)){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_native_banner_view, parent, false);
            }else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_native_banner_view_light, parent, false);
            }
            // Ad rows use the holder class from AdapterCategoryWithAds, not the one declared in
            // this file.
            return new AdapterCategoryWithAds.FbNativeBanerAdViewHolder(view);
        }

        // The preference defaults to true, so the dark row layout is used when nothing has been
        // saved.
        if (Prefs.with(context).readBoolean("isDarkTheme",true)) {
            view = LayoutInflater.from(context).inflate(R.layout.row_poetry, parent, false);
        }
        else {
            view = LayoutInflater.from(context).inflate(R.layout.row_poetry_light, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry of another class, including null, is treated as an ad slot and is not bound.
        if (dataSet.get(position) instanceof PoetryItem) {
            return MENU_ITEM_VIEW_TYPE;
        }
        return NATIVE_EXPRESS_AD_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == MENU_ITEM_VIEW_TYPE) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            final PoetryItem item = (PoetryItem) dataSet.get(position);
            if (isDarkTheme) {
                holder.poem.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.poem.setTextColor(context.getResources().getColor(R.color.black));
            }

            // For sample items, every hyphen becomes a line break, so "first-second" is shown as
            // two lines. Other items are shown unchanged.
            if (item.getFromSample()) {
                    holder.poem.setText(item.getPoem().replace("-", "\n"));
            } else {
                holder.poem.setText(item.getPoem());
            }
            holder.poem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read from the view when tapped, so for sample items the editor
                    // receives the version with line breaks rather than the raw stored string.
                    callBackCategory.goToEditor(position,holder.poem.getText().toString());
                 }
            });

        }

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
