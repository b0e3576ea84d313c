/*
 * Lists image files with ad slots in a RecyclerView, where a null File in the list marks an ad
 * slot. dataSet holds the full list and dataSetfilter the list currently shown; getFilter replaces
 * the shown list by file name, and every position-based method reads dataSetfilter.
 * Multi-selection is kept as a set of positions that the host drives through toggleSelection,
 * clearSelections and the selection getters, and onBindViewHolder redraws selection state on every
 * bind. Taps and long presses on image rows go to the GalleryAdapterCallback, so hSetupListeners
 * must be called before any such row is touched.
 */
package com.vallerel.urdushayari.editor.social.Adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.bumptech.glide.Glide;

import es.dmoral.prefs.Prefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdapterGalleryWithAds extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
     Context context;
     List<File> dataSet, dataSetfilter;

    private GalleryAdapterCallback hGalleryAdapterCallback;
    /**
     * Keys are positions in the shown list, not files, so a position that is selected stays
     * selected even when the shown list changes after a filter.
     */
    private final SparseBooleanArray selected_items;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    public AdapterGalleryWithAds(Context context, ArrayList<File> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
        // Both fields start as the same list object, and an empty filter query makes them the same
        // object again.
        this.dataSetfilter = dataSet;
        selected_items= new SparseBooleanArray();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView prev_img,indictaor,optionbtn;
        TextView file_name;
        ConstraintLayout linearLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            this.prev_img = itemView.findViewById(R.id.image_preview);
            this.file_name = itemView.findViewById(R.id.file_name);
            this.linearLayout = itemView.findViewById(R.id.linearLayout);
            this.indictaor= itemView.findViewById(R.id.indictaor);
            this.optionbtn= itemView.findViewById(R.id.optionbtn);
        }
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
            // Ad rows reuse the holder class from AdapterCategoryWithAds.
            return new AdapterCategoryWithAds.FbNativeBanerAdViewHolder(view);
        }

        view = LayoutInflater.from(context).inflate(R.layout.row_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the shown list means an ad slot; any non-null File is a gallery row.
        if (dataSetfilter.get(position) != null) {
            return MENU_ITEM_VIEW_TYPE;
        }
        return NATIVE_EXPRESS_AD_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == MENU_ITEM_VIEW_TYPE) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // Selection styling is applied before the file checks, so it shows even on rows whose
            // file is later skipped.
            toggleCheckedIcon(holder, position);

            // A recycled holder is cleared first, so a row that is not bound below keeps nothing
            // of the file it showed before.
            Glide.with(context).clear(holder.prev_img);
            holder.file_name.setText("");
            holder.optionbtn.setOnClickListener(null);
            holder.prev_img.setOnClickListener(null);
            holder.prev_img.setOnLongClickListener(null);
            // Beyond the size check, only a file that exists and whose name ends in one of
            // okFileExtensions gets a preview, a name and listeners.
            if (dataSetfilter.size() > 0) {
                final File file = dataSetfilter.get(position);
                if (file.exists()) {
                    // The match is on the lower-cased name with suffixes that carry no dot. For
                    // example, "Photo.JPG" becomes "photo.jpg" and matches "jpg", and a name such
                    // as "photojpg" matches as well.
                    for (String extension : okFileExtensions) {
                        if (file.getName().toLowerCase().endsWith(extension)) {

                            Glide.with(context).load(file.getAbsoluteFile()).into(holder.prev_img);
                            holder.file_name.setText(file.getName());
                            holder.optionbtn.setOnClickListener((view) -> {
                                // hGalleryAdapterCallback is dereferenced without a check, so a
                                // tap before hSetupListeners has been called throws
                                // NullPointerException.
                                hGalleryAdapterCallback.onClick(view, position, file);
                            });
                            holder.prev_img.setOnClickListener((view) -> {
                                hGalleryAdapterCallback.onClick(view, position, file);
                            });
                            holder.prev_img.setOnLongClickListener((view) -> {
                                hGalleryAdapterCallback.onLongClick(view, position, file);
                                return true;
                            });

                        }
                    }
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return dataSetfilter.size();
    }

    /**
     * The suffixes are written without a leading dot and are compared against the lower-cased file
     * name.
     */
    private final String[] okFileExtensions = new String[]{"jpg", "png", "gif", "jpeg"};

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query restores the full list; otherwise matching is a case-insensitive
                // substring test on the file name, and ad rows are left out. The shown list is
                // only swapped in publishResults, on the UI thread.
                List<File> filteredList = new ArrayList<>();
                if (charString.isEmpty()) {
                    // The full list object itself is returned, not a copy, so the shown list
                    // includes its ad slots again.
                    filteredList = dataSet;
                } else {
                    for (File row : dataSet) {
                        if (row != null && (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getName().contains(charSequence))) {
                            filteredList.add(row);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because the full list comes in through the constructor as an
                // ArrayList and the filtered results are built as ArrayLists.
                dataSetfilter = (ArrayList<File>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * On API 23 and higher, selection is drawn as a foreground overlay; below that, it is drawn as
     * a background colour. Both branches set the layer, the indicator and the option button, so a
     * recycled holder never keeps another row's state.
     */
    private void toggleCheckedIcon(ViewHolder holder, int position) {
        if (selected_items.get(position, false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.linearLayout.setForeground(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent_white_color)));
            } else {
                holder.linearLayout.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.colorPrimary)));
            }
            holder.indictaor.setVisibility(View.VISIBLE);
            holder.optionbtn.setVisibility(View.GONE);
        }
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.linearLayout.setForeground(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
            } else {
                holder.linearLayout.setBackground(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
            }
            holder.indictaor.setVisibility(View.GONE);
            holder.optionbtn.setVisibility(View.VISIBLE);
        }
    }

    // Toggle selection methods
    public void toggleSelection(int pos) {
        // Deleting the key rather than storing false keeps size() equal to the number of selected
        // rows.
        if (selected_items.get(pos, false)) {
            selected_items.delete(pos);
        } else {
            selected_items.put(pos, true);
        }
        // Only the toggled row is rebound, which redraws its selection styling.
        notifyItemChanged(pos);
    }

    // Remove selected selections
    public void clearSelections() {
        selected_items.clear();
        notifyDataSetChanged();
    }

    // Count selected selections
    public int getSelectedItemCount() {
        return selected_items.size();
    }

    // Indices of all selections
    public List<Integer> getSelectedItems() {
        // SparseBooleanArray keeps its keys sorted, so the positions come back in ascending order.
        List<Integer> items = new ArrayList<Integer>(selected_items.size());
        for (int i = 0; i < selected_items.size(); i++) {
            items.add(selected_items.keyAt(i));
        }
        return items;
    }

    // Allows activities to set OnClick listener to custom Adapter objects
    public void hSetupListeners(GalleryAdapterCallback galleryAdapterCallback) {
        this.hGalleryAdapterCallback = galleryAdapterCallback;
    }

    public interface GalleryAdapterCallback {
        void onClick(View view, int position, File file);

        void onLongClick(View view, int position, File file);
    }

}
