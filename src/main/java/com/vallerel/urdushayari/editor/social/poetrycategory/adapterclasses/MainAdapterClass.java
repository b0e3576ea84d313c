/*
 * Binds each ModelClass category to a row with its icon and title, colours the title by the stored
 * theme, and passes the tapped row's position to the OnclickListner given in the constructor. The
 * list is read directly, so changes to it need a notify call to show.
 */
package com.vallerel.urdushayari.editor.social.poetrycategory.adapterclasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.poetrycategory.modelclasses.ModelClass;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;

/**
 * The category grid: an icon and the Urdu title per category. A tap reports its position.
 */
public class MainAdapterClass extends RecyclerView.Adapter<MainAdapterClass.ViewHolder> {
    ArrayList<ModelClass> list;
    Context context;
    OnclickListner onclickListner;

    public MainAdapterClass(ArrayList<ModelClass> list, Context context, OnclickListner onclickListner) {
        this.list = list;
        this.context = context;
        this.onclickListner = onclickListner;
    }

    public interface OnclickListner {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.category_icon);
            title = itemView.findViewById(R.id.category_title);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_main_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ModelClass item = list.get(position);
        holder.icon.setImageResource(item.getImage());
        holder.title.setText(item.getTitle());
        // Reads the "isDarkTheme" preference on every bind with a default of true, so white text
        // applies when nothing was stored; rows already bound keep their old colour until rebound.
        if (Prefs.with(context).readBoolean("isDarkTheme", true)) {
            holder.title.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.black));
        }
        // Uses getAdapterPosition at click time rather than the bind-time position, so a row moved
        // without a rebind still reports its current index.
        holder.itemView.setOnClickListener(v -> onclickListner.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
