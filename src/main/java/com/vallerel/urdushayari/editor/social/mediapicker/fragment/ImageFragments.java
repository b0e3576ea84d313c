package com.vallerel.urdushayari.editor.social.mediapicker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.mediapicker.adapter.ImageAdapter;
import com.vallerel.urdushayari.editor.social.mediapicker.model.Image;

import java.util.ArrayList;

/**
 * The image grid of one album.
 */
public class ImageFragments extends Fragment {
    private ArrayList<Image> arrImage = new ArrayList<>();
    private ImageAdapter.OnClickImage onClickImage;
    private ImageAdapter imageAdapter;

    public void setOnClickImage(ImageAdapter.OnClickImage onClickImage) {
        this.onClickImage = onClickImage;
    }

    public void setImagesAlbum(ArrayList<Image> images) {
        arrImage = images;
    }

    /**
     * Redraws the shown album after its pick counts changed. The counts live in the Image objects
     * the album shares with the caller's lists, so a redraw shows them.
     */
    public void notifiData(ArrayList<Image> images) {
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_picker, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_images);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        imageAdapter = new ImageAdapter(arrImage, getContext(), onClickImage);
        recyclerView.setAdapter(imageAdapter);
        return view;
    }
}
