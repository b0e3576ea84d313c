/*
 * Tracks image stickers in two parallel lists, ImageSticker data and their ClipArtView views,
 * appended together by addView so index i means the same sticker in both. selectedIndex marks the
 * chosen one, or -1 for none. Selecting pushes its fade and opacity to PhotoEditorActivity, then
 * shows handles on that sticker only. generateBitMap clears the selection first so handles stay
 * out of the capture.
 */
package com.vallerel.urdushayari.editor.social.my_sticker_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.vallerel.urdushayari.editor.social.modelclasses.ImageSticker;
import com.vallerel.urdushayari.editor.social.ui.activities.PhotoEditorActivity;

import java.util.ArrayList;

public class StickerManagerImageView {

    Context context;
    ArrayList<ImageSticker> dataList = new ArrayList<>();
    /**
     * Starts at 0, not -1, so until a selection is made getCurrentSticker returns the first
     * sticker if one exists.
     */
    int selectedIndex;
    ArrayList<ClipArtView> clipArtViewList = new ArrayList<>();

    public StickerManagerImageView(Context context) {
        this.context = context;
    }

    public ArrayList<ImageSticker> getDataList() {
        return dataList;
    }

    /**
     * Replaces only dataList; clipArtViewList is left as is, so the new list must follow its
     * order.
     */
    public void setDataList(ArrayList<ImageSticker> dataList) {
        this.dataList = dataList;
    }

    public void addView(ImageSticker imageSticker) {
        clipArtViewList.add(imageSticker.getClipArtView());
        dataList.add(imageSticker);
    }

    public void setListener(ClipArtView clipArtView)
    {
        clipArtView.setOnClickListener(view -> setCurrentSelectedIndex((ClipArtView) view));
    }

    public void removeView(ClipArtView clipArtView)
    {
        // The index is read before the view is removed. For an untracked view, indexOf gives -1
        // and remove(-1) throws IndexOutOfBoundsException. Removing the selected sticker leaves
        // none selected, and removing one before it keeps the same sticker selected.
        int index = clipArtViewList.indexOf(clipArtView);
        dataList.remove(index);
        clipArtViewList.remove(clipArtView);
        if (index == selectedIndex) selectedIndex = -1;
        else if (index < selectedIndex) selectedIndex--;
    }

    public void setCurrentSelectedIndex(ClipArtView clipArtView) {
        // The context must be a PhotoEditorActivity for the cast below, and the view must be
        // tracked, since indexOf gives -1 and dataList.get(-1) throws.
        this.selectedIndex = clipArtViewList.indexOf(clipArtView);
        ((PhotoEditorActivity) context).updateSeekbarValues(dataList.get(selectedIndex).getFade(), dataList.get(selectedIndex).getOpacity());
        updateSelectedSticker();
    }

    public void setNoneSelectedIndex()
    {
        this.selectedIndex = -1;
        updateSelectedSticker();
    }

    /**
     * With selectedIndex -1 no index matches, so every sticker is hidden.
     */
    private void updateSelectedSticker() {
        for (int i = 0; i< dataList.size(); i++) {
            if (selectedIndex == i) {
                dataList.get(i).getClipArtView().enableAll();
            }
            else{
                dataList.get(i).getClipArtView().disableAll();
            }
        }
    }

    private Bitmap generateBitMap(View view)
    {
        setNoneSelectedIndex();
        return getBitmapFromView(view);
    }

    public static Bitmap getBitmapFromView(View view) {
        // createBitmap throws for zero width or height, so the view must be laid out first; the
        // background, or white without one, is drawn before the view.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    public ImageSticker getCurrentSticker()
    {
        if (dataList.size()>0 && selectedIndex!=-1)
            return dataList.get(selectedIndex);
        return null;
    }

    public void updateSticker(ImageSticker imageSticker) {
        // Throws when nothing is selected, since set(-1, ...) is out of range.
        dataList.set(selectedIndex, imageSticker);
    }

}
