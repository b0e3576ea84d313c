package com.vallerel.urdushayari.editor.social.my_sticker_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.vallerel.urdushayari.editor.social.modelclasses.TextStickerModel;

import java.util.ArrayList;

/**
 * Holds the text stickers and keeps one of them selected; selectedIndex is a position in dataList,
 * and -1 means none.
 */
public class StickerManagerTextView {

    Context context;
    public int selectedIndex;
    ArrayList<TextViewClipArt> dataList = new ArrayList<>();
    /**
     * Kept index-aligned with dataList by addView(TextStickerModel), and read by selectedIndex in
     * getCurrentStickerModel.
     */
    ArrayList<TextStickerModel> dataListModel = new ArrayList<>();

    public ArrayList<TextViewClipArt> getDataList() {
        return dataList;
    }
    public ArrayList<TextStickerModel> getDataListModel() {
        return dataListModel;
    }
    public void setDataList(ArrayList<TextViewClipArt> dataList) {
        this.dataList = dataList;
    }


    FragmentManager fragmentManager;

    public StickerManagerTextView(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void addView(TextViewClipArt clipArt) {
        dataList.add(clipArt);
    }

    public void addView(TextStickerModel stickerModel) {
        dataList.add(stickerModel.getTextViewClipArt());
        dataListModel.add(stickerModel);
    }


    public void setListener(TextViewClipArt view) {
        view.setOnClickListener(clicked -> setCurrentSelectedIndex((TextViewClipArt) clicked));
    }

    public void removeView(TextViewClipArt view) {
        // The model is found through the view's position, so it must be removed before the view
        // leaves dataList. Removing the selected sticker leaves none selected, and removing one
        // before it keeps the same sticker selected.
        int index = dataList.indexOf(view);
        dataListModel.remove(index);
        dataList.remove(view);
        if (index == selectedIndex) selectedIndex = -1;
        else if (index < selectedIndex) selectedIndex--;
    }

    public void setCurrentSelectedIndex(TextViewClipArt view) {
        selectedIndex = dataList.indexOf(view);
        updateSelectedSticker();
    }
    public void setNoneSelectedIndex() {
        selectedIndex = -1;
        updateSelectedSticker();
    }


    /**
     * Only the sticker at selectedIndex shows its controls; with -1 every sticker is hidden.
     */
    private void updateSelectedSticker()
    {
        for (int i = 0; i < dataList.size(); i++) {
            if (selectedIndex == i) {
                dataList.get(i).showAll();
            } else {
                dataList.get(i).disableAll();
            }
        }
    }


    private Bitmap generateBitMap(View view)
    {
        // Clears the selection first so the handles and dashed border stay out of the captured
        // image.
        setNoneSelectedIndex();


        return getBitmapFromView(view);
    }

    public static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        // Without a background drawable the bitmap is filled with white, so it has no transparent
        // areas.
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    public TextStickerModel getCurrentStickerModel()
    {
        // Returns null when nothing is selected or there is no sticker.
        if(selectedIndex != -1 && selectedIndex < dataListModel.size()) return dataListModel.get(selectedIndex);
        return null;
    }
}
