/*
 * Binds one poem text per row, colours it by the stored theme, and on a tap hands CallBackCategory
 * the row's position and its text taken from the same list at that moment.
 */
package com.vallerel.urdushayari.editor.social.poetrycategory.adapterclasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.poetrycategory.modelclasses.ModelClass;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;

/**
 * The poems of one category, one text row each. A tap reports the position and the poem.
 */
public class ShayariAdapterClass extends RecyclerView.Adapter<ShayariAdapterClass.ViewHolder> {
    ArrayList<ModelClass> list;
    Context context;
    CallBackCategory callBackCategory;

    public ShayariAdapterClass(ArrayList<ModelClass> list, Context context, CallBackCategory callBackCategory) {
        this.list = list;
        this.context = context;
        this.callBackCategory = callBackCategory;
    }

    public interface CallBackCategory {
        void goToEditor(int position, String poem);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView poem;

        public ViewHolder(View itemView) {
            super(itemView);
            poem = itemView.findViewById(R.id.shayari_text);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout, as there is a single view type.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_shayari, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.poem.setText(list.get(position).getText());
        // Defaults to true, so the poem text is white when the "isDarkTheme" key was never stored.
        if (Prefs.with(context).readBoolean("isDarkTheme", true)) {
            holder.poem.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.poem.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.itemView.setOnClickListener(v -> {
            // Taken at click time, so after an insert above a row bound at 3 the tap reports 4 and
            // the text from index 4.
            int pos = holder.getAdapterPosition();
            callBackCategory.goToEditor(pos, list.get(pos).getText());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
