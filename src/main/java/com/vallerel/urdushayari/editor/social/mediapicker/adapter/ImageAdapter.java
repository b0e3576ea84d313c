/*
 * Fills the image grid for one album from the list it is given, loading each path with Glide. Each
 * image's count decides the badge: above 0 it is shown with that number, otherwise it is hidden. A
 * tap hands the Image object itself, not its position, to the OnClickImage callback.
 */
package com.vallerel.urdushayari.editor.social.mediapicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.mediapicker.model.Image;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The image grid of one album. A picked image (count above 0) shows its count over it.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private ArrayList<Image> arrImage;
    private Context context;
    private OnClickImage onClickImage;

    public ImageAdapter(ArrayList<Image> arrImage, Context context, OnClickImage onClickImage) {
        this.arrImage = arrImage;
        this.context = context;
        this.onClickImage = onClickImage;
    }

    public interface OnClickImage {
        void onClickImage(Image image);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.image_thumb);
            count = itemView.findViewById(R.id.image_count);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Image image = arrImage.get(position);
        Glide.with(context).load(image.getPath()).into(holder.thumb);
        // Both branches set visibility because holders are recycled; without the else, a reused
        // cell would keep the badge of the image it showed before. For example, count 2 shows "2"
        // and count 0 hides the badge.
        if (image.getCount() > 0) {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(String.valueOf(image.getCount()));
        } else {
            holder.count.setVisibility(View.GONE);
        }
        // The bound Image is captured, so the callback gets that item even if its position later
        // changes.
        holder.itemView.setOnClickListener(v -> onClickImage.onClickImage(image));
    }

    @Override
    public int getItemCount() {
        return arrImage.size();
    }
}
