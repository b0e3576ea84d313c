/*
 * Binds each liked-user item to a row through data binding and leaves all field display to the
 * layout's expressions. It has no click handling and needs no Context. The list is kept by
 * reference, and a null list shows no rows.
 */
package com.vallerel.urdushayari.editor.social.Adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.databinding.LayoutLikedUserItemBinding;
import com.vallerel.urdushayari.editor.social.modelclasses.likeduserresponse.LikedDataItem;

import java.util.List;

public class LikedUserAdapter extends RecyclerView.Adapter<LikedUserAdapter.ViewHolder> {

    List<LikedDataItem> dataItems;

    /**
     * The caller owns this list, and nothing here observes it, so the caller must notify the
     * adapter after changing it.
     */
    public LikedUserAdapter(List<LikedDataItem> dataItems) {
        this.dataItems = dataItems;
    }

    @NonNull
    @Override
    public LikedUserAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutLikedUserItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_liked_user_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull LikedUserAdapter.ViewHolder holder, int position) {
        LikedDataItem likedDataItem = dataItems.get(position);
        // Setting the variable is the only bind step, so what the row shows comes from the
        // layout_liked_user_item expressions.
        holder.layoutLikedUserItemBinding.setLikedItem(likedDataItem);
    }

    @Override
    public int getItemCount() {
        if(dataItems!=null)
        {
            return dataItems.size();
        }
        else
        return 0;
    }

    /**
     * Keeps the binding so the item variable can be set again when the holder is recycled for
     * another row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LayoutLikedUserItemBinding layoutLikedUserItemBinding;

        public ViewHolder(LayoutLikedUserItemBinding binding) {
            super(binding.getRoot());
            this.layoutLikedUserItemBinding = binding;
        }
    }
}
