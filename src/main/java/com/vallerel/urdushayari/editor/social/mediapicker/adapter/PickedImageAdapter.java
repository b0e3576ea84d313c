/*
 * Shows the picked images as thumbnails loaded with Glide from each path. The cancel icon reports
 * the row's adapter position at tap time to OnClickCancel, which can use it to index the same
 * list. getItemId ties each row to its file path, so with stable ids on, a row keeps its id when
 * images before it are removed.
 */
package com.vallerel.urdushayari.editor.social.mediapicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.mediapicker.model.Image;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The strip of picked images, each with a cancel button that reports its position.
 */
public class PickedImageAdapter extends RecyclerView.Adapter<PickedImageAdapter.ViewHolder> {
    private ArrayList<Image> arrPicked;
    private Context context;
    private OnClickCancel onClickCancel;

    public PickedImageAdapter(ArrayList<Image> arrPicked, Context context, OnClickCancel onClickCancel) {
        this.arrPicked = arrPicked;
        this.context = context;
        this.onClickCancel = onClickCancel;
    }

    public interface OnClickCancel {
        void onClickCancel(int pos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        ImageView cancel;

        ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.picked_thumb);
            cancel = itemView.findViewById(R.id.picked_cancel);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_picked_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(arrPicked.get(position).getPath()).into(holder.thumb);
        // Position is read when tapped, so after earlier removals it still points at this row's
        // current index.
        holder.cancel.setOnClickListener(v -> onClickCancel.onClickCancel(holder.getAdapterPosition()));
    }

    /**
     * Stable ids (the caller turns them on) follow the picked file, not its position.
     */
    @Override
    public long getItemId(int position) {
        // The id is the path string's hashCode: the same path gives the same id, so a file moving
        // from index 3 to index 2 keeps it.
        return arrPicked.get(position).getPath().hashCode();
    }

    @Override
    public int getItemCount() {
        return arrPicked.size();
    }
}
