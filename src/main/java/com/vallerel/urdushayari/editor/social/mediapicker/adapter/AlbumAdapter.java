/*
 * Shows one row per album from the list it is given: the first image's path is loaded with Glide
 * into the thumbnail, with the album name and its image count beside it. A tap reports the row's
 * current adapter position to the OnClickAlbum given to the constructor, and the caller looks the
 * album up by that index.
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
import com.vallerel.urdushayari.editor.social.mediapicker.model.Album;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The album list: the first image, the name and the image count of each album.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {
    private ArrayList<Album> arrAlbum;
    private Context context;
    private OnClickAlbum onClickAlbum;

    public AlbumAdapter(ArrayList<Album> arrAlbum, Context context, OnClickAlbum onClickAlbum) {
        this.arrAlbum = arrAlbum;
        this.context = context;
        this.onClickAlbum = onClickAlbum;
    }

    public interface OnClickAlbum {
        void onClickAlbum(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView name;
        TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.album_thumb);
            name = itemView.findViewById(R.id.album_name);
            count = itemView.findViewById(R.id.album_count);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_album, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Album album = arrAlbum.get(position);
        holder.name.setText(album.getName());
        holder.count.setText(String.valueOf(album.getArrImage().size()));
        // get(0) needs at least one image; setImagesAlbum in AlbumFragments only creates an album
        // while adding an image to it.
        Glide.with(context).load(album.getArrImage().get(0).getPath()).into(holder.thumb);
        // The position is read at tap time, not bind time, so it follows rows that have moved;
        // RecyclerView can report NO_POSITION while a layout is pending.
        holder.itemView.setOnClickListener(v -> onClickAlbum.onClickAlbum(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return arrAlbum.size();
    }
}
