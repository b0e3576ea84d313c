/*
 * Lets the user pick one image from the device's albums and returns its file path to the calling
 * activity. onCreate reads the "type" extra, fills arrImagesAlbum from ManagerGalary, adds an
 * album list fragment and an image grid fragment, and sets up a horizontal strip of picked images.
 * Clicking an album swaps in a fresh image fragment for that album. Clicking an image adds it to
 * imagesPicked and raises its count, while cancel and clear lower or reset those counts. Done puts
 * the picked paths into the result intent and finishes.
 */
package com.vallerel.urdushayari.editor.social.mediapicker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.admanager.MyApplication;
import com.vallerel.urdushayari.editor.social.mediapicker.adapter.AlbumAdapter;
import com.vallerel.urdushayari.editor.social.mediapicker.adapter.ImageAdapter;
import com.vallerel.urdushayari.editor.social.mediapicker.adapter.PickedImageAdapter;
import com.vallerel.urdushayari.editor.social.mediapicker.fragment.AlbumFragments;
import com.vallerel.urdushayari.editor.social.mediapicker.fragment.ImageFragments;
import com.vallerel.urdushayari.editor.social.mediapicker.model.Album;
import com.vallerel.urdushayari.editor.social.mediapicker.model.Image;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * The activity is the single listener for album clicks, image clicks, picked-image cancels and its
 * own buttons, so every selection change passes through it.
 */
public class PickPhotosActivity extends AppCompatActivity implements
        AlbumAdapter.OnClickAlbum, View.OnClickListener, ImageAdapter.OnClickImage,
        PickedImageAdapter.OnClickCancel{

    private TextView tvSelected;
    private RecyclerView rvPickedImage;
    /**
     * Flat image list from ManagerGalary, used by cancel and clear to find picked images with
     * indexOf; it is only assigned when type is "type_image".
     */
    private ArrayList<Image> arrImagesAlbum;
    private AlbumFragments albumFragment;
    private PickedImageAdapter pickedImageAdapter;
    private ImageFragments imageFragment;
    private ArrayList<Image> imagesPicked;
    /**
     * Image list of the most recently clicked album, passed to notifiData after each selection
     * change; it is null until onClickAlbum runs.
     */
    private ArrayList<Image> imagesAlBum;
    /**
     * Read from the launching intent and sent back unchanged with the result so the caller can
     * tell which request produced it.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pick_photos);

        // The "type" extra must be present, because initComponents calls equals on it directly.
        type=getIntent().getStringExtra("type");

        // init all the components of the activity widget
        initComponents();


        // Ad containers are filled through MyApplication once the layout is set, so findViewById
        // can resolve them.
        MyApplication.showNativeBanner((LinearLayout) findViewById(R.id.native_ad_layout));
        MyApplication.showOnlyFBBanner((FrameLayout) findViewById(R.id.ad_view_container));


    }
    private void initComponents() {

        // init widget
        tvSelected = findViewById(R.id.tv_count_selected_img);
        TextView tvDone = findViewById(R.id.tvdone);
        TextView tvBack = findViewById(R.id.tvback);
        TextView clearbtn = findViewById(R.id.btn_clear);

        // listener event
        tvDone.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        clearbtn.setOnClickListener(this);

        rvPickedImage = findViewById(R.id.rv_picked_image);

        rvPickedImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        imagesPicked = new ArrayList<>();
        // The adapter is given the same list object that the callbacks later add to, remove from
        // and clear in place, so each change is followed by notifyDataSetChanged.
        pickedImageAdapter = new PickedImageAdapter(imagesPicked, this,this);

        pickedImageAdapter.setHasStableIds(true);

        rvPickedImage.setAdapter(pickedImageAdapter);

        // Only the "type_image" request loads gallery data; for any other type arrImagesAlbum
        // stays null and the album fragment receives null.
        if(type.equals("type_image")){
            ManagerGalary mg=new ManagerGalary(this,"type_image");
            arrImagesAlbum = mg.getImagesarraylist();

            mg.getImagePaths();

            tvBack.setText("Pick Images");
        }


        // Creating fragments
        albumFragment = new AlbumFragments();
        imageFragment = new ImageFragments();

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.add(R.id.malbum_fragment, albumFragment);
        t.add(R.id.mimage_fragment, imageFragment);

        // commit only schedules the transaction, but the callbacks and data below are set on the
        // fragment objects themselves, so they are in place before the fragments attach.
        t.commit();

        // OnClick callback on fragment
        albumFragment.setOnClickAlbum(this);
        imageFragment.setOnClickImage(this);

        // Binding data to albumFragments
        albumFragment.setImagesAlbum(arrImagesAlbum);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // On every resume the image pane is rebuilt to show the first album's images. Any
            // exception, such as the album list not being ready, is logged and the existing pane
            // is left as it is.
            if (albumFragment.getArrAlbum().size() > 0) {
                imageFragment = new ImageFragments();

                imageFragment.setImagesAlbum(albumFragment.getArrAlbum().get(0).getArrImage());
                imageFragment.setOnClickImage(this);

                FragmentTransaction t = getSupportFragmentManager()
                        .beginTransaction();
                t.replace(R.id.mimage_fragment, imageFragment);
                t.commit();
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvdone:
                try {
                    ArrayList<String> listImage = new ArrayList<>();
                    for (Image image : imagesPicked) {
                        listImage.add(image.getPath());
                    }


                    // With nothing picked the activity shows a toast and stays open, so no result
                    // is set.
                    if (listImage.size()>0) {

                        Intent intent = new Intent();
                        // Paths go under "IMAGE" as an ArrayList of strings, in the order they
                        // were picked.
                        intent.putExtra("IMAGE", listImage);
                        intent.putExtra("type", type);
                        setResult(RESULT_OK, intent);
                        finish();

                    } else {
                        Toast.makeText(this, "No Image Selected", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvback:
                try {
                    // When the image grid is showing, Back swaps the album fragment into
                    // frame_image_picker instead of closing. Otherwise, or if anything throws, the
                    // activity finishes.
                    if (imageFragment.isVisible()&&imageFragment != null) {
                        FragmentTransaction t = getSupportFragmentManager()
                                .beginTransaction();
                        t.replace(R.id.frame_image_picker, albumFragment);
                        t.commit();
                    } else {
                        finish();
                    }
                }catch (Exception e){
                    finish();
                    e.printStackTrace();
                }
                break;
            case R.id.btn_clear:
                showdialogbox();
                break;
        }

    }

    // Callback OnPick img,count selected and updating UI
    @Override
    public void onClickImage(Image image) {
        try {
            // Only one image may be picked. For example, the first tap adds the image and raises
            // its count from 0 to 1, while a second tap shows the toast and leaves the list at
            // size 1. Both paths still refresh the grid, strip and label.
            if (imagesPicked.size() < 1) {

                imagesPicked.add(image);
                image.setCount(image.getCount() + 1);
            } else {
                Toast.makeText(PickPhotosActivity.this, "only select one photo", Toast.LENGTH_SHORT).show();

            }
            imageFragment.notifiData(imagesAlBum);
            pickedImageAdapter.notifyDataSetChanged();

            tvSelected.setText(MessageFormat.format("{0} {1} {2}", getString(R.string.selected), imagesPicked.size(), getString(R.string.image)));

            // This scrolls to the last picked item; with one image that is position 0.
            rvPickedImage.smoothScrollToPosition(imagesPicked.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Callback OnPick Album
    @Override
    public void onClickAlbum(int positon) {
        try {
            // The clicked position indexes the album fragment's own album list, so both must stay
            // in the same order.
            imagesAlBum = albumFragment.getArrAlbum().get(positon).getArrImage();

            imageFragment = new ImageFragments();
            imageFragment.setImagesAlbum(imagesAlBum);
            imageFragment.setOnClickImage(this);

            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.replace(R.id.mimage_fragment, imageFragment);

            t.commit();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    // Callback OnCancel
    @Override
    public void onClickCancel(int pos) {
        try {
            // The picked image is found in the flat list by indexOf and its count is lowered, for
            // example from 1 to 0. If it is not found, get(-1) throws, the catch logs it, and the
            // image stays in the picked list.
            int indexToSet = arrImagesAlbum.indexOf(imagesPicked.get(pos));
            int count = arrImagesAlbum.get(indexToSet).getCount()-1;
            arrImagesAlbum.get(indexToSet).setCount(count);
            imageFragment.notifiData(imagesAlBum);

            // remove item picked
            imagesPicked.remove(imagesPicked.get(pos));

            // update dataset change
            pickedImageAdapter.notifyDataSetChanged();
            // Rebuilds the "selected N image" label from the new size, just as onClickImage does.
            tvSelected.setText(getString(R.string.selected) + " " + imagesPicked.size() + " " + getString(R.string.image));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before clearing every picked image; No only closes the dialog.
     */
    public void showdialogbox() {
        View v = LayoutInflater.from(this).inflate(R.layout.clear_list_dialog, null);
        AlertDialog alert = new AlertDialog.Builder(this).create();

        Button yesbtn = v.findViewById(R.id.yesbutton_clear);
        Button nobtn = v.findViewById(R.id.nobutton_clear);

        yesbtn.setOnClickListener(view -> {
            // An interstitial is requested before the selection is cleared.
            MyApplication.showInterstitialNow(this);
            try {

                for (int j = 0; j < imagesPicked.size(); j++) {
                    // Counts are set straight to 0 rather than lowered one step, because the whole
                    // selection is being dropped.
                    arrImagesAlbum.get(arrImagesAlbum.indexOf(imagesPicked.get(j))).setCount(0);
                }
                imageFragment.notifiData(imagesAlBum);

                imagesPicked.clear();
                pickedImageAdapter.notifyDataSetChanged();
                tvSelected.setText(getString(R.string.selected_0_image_s));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog is dismissed even if clearing threw, since dismiss sits outside the try.
            alert.dismiss();
        });
        nobtn.setOnClickListener(view -> alert.dismiss());

        // show
        alert.setView(v);
        alert.show();
    }

}
