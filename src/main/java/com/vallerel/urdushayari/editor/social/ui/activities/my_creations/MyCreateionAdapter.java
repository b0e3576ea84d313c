/*
 * Binds a list of MyCreationImage items into grid rows inflated from row_gallery. Each preview is
 * loaded with Glide, and taps on the preview or option button, plus long presses on the preview,
 * go to one GalleryAdapterCallback. Selection is kept here as a set of adapter positions:
 * toggleSelection and clearSelections change it and ask RecyclerView to rebind, and
 * onBindViewHolder paints each row from that set. hSetupListeners must be called before the user
 * can tap a row, because the row listeners call the stored callback directly.
 */
package com.vallerel.urdushayari.editor.social.ui.activities.my_creations;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.ui.activities.ShareActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MyCreateionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Held by reference, so removals made by the owner of the list show up here. Positions used
     * for selection and callbacks index straight into it, so the owner must notify the adapter
     * after changing it.
     */
    List<MyCreationImage> dataSet;
    /**
     * A row gets its image, name and listeners only when its lower-cased display name ends with
     * one of these. A name such as "a.webp" matches none, so that row is shown empty.
     */
    private final String[] okFileExtensions = new String[]{"jpg", "png", "gif", "jpeg"};
    /**
     * Keys are adapter positions of selected rows. Only true is ever stored, and deselecting
     * deletes the key, so size() equals the number of selected rows.
     */
    private final SparseBooleanArray selected_items;
    /**
     * Set only through hSetupListeners; it is null until then.
     */
    private GalleryAdapterCallback hGalleryAdapterCallback;

    public MyCreateionAdapter(Context context, List<MyCreationImage> items) {
        this.context = context;
        dataSet = items;
        selected_items = new SparseBooleanArray();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Selection look is applied before the extension check, so even a row whose name matches
        // no extension still shows whether it is selected.
        toggleCheckedIcon(holder, position);
        MyCreationImage file = dataSet.get(position);
        // A recycled holder is cleared first, so a skipped row keeps nothing of the file it showed.
        Glide.with(context).clear(holder.prev_img);
        holder.file_name.setText("");
        holder.optionbtn.setOnClickListener(null);
        holder.prev_img.setOnClickListener(null);
        holder.prev_img.setOnLongClickListener(null);

        // Matching is by suffix only, with no dot required. For example, "Quote.JPG" lower-cases
        // to "quote.jpg" and matches "jpg". No two entries can both end the same name, so at most
        // one pass of the loop binds the row.
        for (final String extension : okFileExtensions) {
            if (file.getDisplayName().toLowerCase().endsWith(extension)) {

                Glide.with(context).load(file.imageUri).into(holder.prev_img);
                holder.file_name.setText(file.getDisplayName());
                // The callback receives the position captured at bind time, not one read from the
                // holder when the click happens.
                holder.optionbtn.setOnClickListener(v -> hGalleryAdapterCallback.onClick(v, position, file));
                holder.prev_img.setOnClickListener(v -> hGalleryAdapterCallback.onClick(v, position, file));
                holder.prev_img.setOnLongClickListener(v -> {
                    hGalleryAdapterCallback.onLongClick(v, position, file);
                    // Returning true consumes the long press, so the preview's click listener does
                    // not also fire for the same touch.
                    return true;
                });


            }
        }

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * Opens ShareActivity with the given string under the "path" extra and a flag marking the
     * creation screen as the caller. The context given to the constructor must be able to start
     * activities.
     */
    public void showImage(String path) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("fromCreationScreen", true);
        context.startActivity(intent);
    }

    public void hSetupListeners(GalleryAdapterCallback hGalleryAdapterCallback) {
        this.hGalleryAdapterCallback = hGalleryAdapterCallback;
    }

    /**
     * Paints one row from selected_items. A selected row gets a tinted overlay, shows the
     * indicator and hides the option button; an unselected row is reset to transparent and gets
     * the option button back. Both branches set every property, so a recycled holder never keeps
     * the other state. View.setForeground exists only from API 23 (M), so older versions colour
     * the background with colorPrimary instead.
     */
    private void toggleCheckedIcon(ViewHolder holder, int position) {
        if (selected_items.get(position, false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.linearLayout.setForeground(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent_white_color)));
            } else
                holder.linearLayout.setBackground((new ColorDrawable(ContextCompat.getColor(context, R.color.colorPrimary))));

            holder.indictaor.setVisibility(View.VISIBLE);
            holder.optionbtn.setVisibility(View.GONE);

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.linearLayout.setForeground(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
            } else
                holder.linearLayout.setBackground((new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent))));


            holder.indictaor.setVisibility(View.GONE);
            holder.optionbtn.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Toggles the selection state of an item
     *
     * @param pos item position
     */
    public void toggleSelection(int pos) {
        // Deleting the key instead of storing false keeps only selected positions in the array,
        // which getSelectedItemCount and getSelectedItems rely on.
        if (selected_items.get(pos, false)) {
            selected_items.delete(pos);
        } else {
            selected_items.put(pos, true);
        }
        // Rebinds only this row, which reruns toggleCheckedIcon for it.
        notifyItemChanged(pos);
    }

    /**
     * Clear the selection status for all items
     */
    public void clearSelections() {
        selected_items.clear();
        // Any row may have been selected, so every row is rebound.
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selected_items.size();
    }

    public List<Integer> getSelectedItems() {
        // SparseBooleanArray keeps its keys in ascending order, so the list is sorted ascending.
        // Selecting 5 and then 1 gives [1, 5].
        List<Integer> items = new ArrayList<>(selected_items.size());
        for (int i = 0; i < selected_items.size(); i++) {
            items.add(selected_items.keyAt(i));
        }
        return items;
    }

    /**
     * Both methods receive the touched view, so a single handler can tell the preview from the
     * option button by view id.
     */
    public interface GalleryAdapterCallback {
        void onClick(View v, int position, MyCreationImage imagesModel);

        void onLongClick(View v, int position, MyCreationImage imagesModel);
    }

    /**
     * Looks up the row's views once, when the holder is created, so binds never search the layout
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView prev_img, optionbtn;
        TextView file_name;
        ImageView indictaor;
        ConstraintLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            prev_img = view.findViewById(R.id.image_preview);
            file_name = view.findViewById(R.id.file_name);
            linearLayout = view.findViewById(R.id.linearLayout);
            indictaor = view.findViewById(R.id.indictaor);
            optionbtn = view.findViewById(R.id.optionbtn);
        }
    }
}
