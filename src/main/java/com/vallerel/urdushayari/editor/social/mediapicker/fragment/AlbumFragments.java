/*
 * Shows the albums built from a flat image list. setImagesAlbum clears and refills arrAlbum, the
 * same list the AlbumAdapter is given in onCreateView. The click listener is handed to that
 * adapter when the view is created, so setOnClickAlbum has to be called before then to take
 * effect.
 */
package com.vallerel.urdushayari.editor.social.mediapicker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.mediapicker.adapter.AlbumAdapter;
import com.vallerel.urdushayari.editor.social.mediapicker.model.Album;
import com.vallerel.urdushayari.editor.social.mediapicker.model.Image;

import java.util.ArrayList;

/**
 * Lists the albums that the gallery's images fall into.
 */
public class AlbumFragments extends Fragment {
    private ArrayList<Album> arrAlbum = new ArrayList<>();
    private AlbumAdapter.OnClickAlbum onClickAlbum;

    public void setOnClickAlbum(AlbumAdapter.OnClickAlbum onClickAlbum) {
        this.onClickAlbum = onClickAlbum;
    }

    /**
     * Groups the images by album name, albums in the order their first image comes.
     */
    public void setImagesAlbum(ArrayList<Image> images) {
        // Clearing first means each call rebuilds from scratch; a null list leaves no albums.
        arrAlbum.clear();
        if (images == null) {
            return;
        }
        for (Image image : images) {
            Album album = null;
            // Linear search by name; names in arrAlbum are unique, since an album is added only
            // when no match exists.
            for (Album a : arrAlbum) {
                if (a.getName().equals(image.getAlbumName())) {
                    album = a;
                }
            }
            if (album == null) {
                album = new Album(image.getAlbumName(), new ArrayList<>());
                arrAlbum.add(album);
            }
            // Example: images in albums A, B, A give [A with 2 images, B with 1].
            album.getArrImage().add(image);
        }
    }

    public ArrayList<Album> getArrAlbum() {
        return arrAlbum;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_picker, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_album);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the list object itself, not a copy.
        recyclerView.setAdapter(new AlbumAdapter(arrAlbum, getContext(), onClickAlbum));
        return view;
    }
}
