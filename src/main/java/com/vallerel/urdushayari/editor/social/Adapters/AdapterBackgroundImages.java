/*
 * Shows background choices in a RecyclerView, where each dataset entry is either an ImageBG (a
 * picture thumbnail) or a ColorBG (a solid colour), and the view type is chosen by checking which
 * class the entry is. A tap passes the choice to the hosting screen, which is the adapter's
 * context cast to PoetryEditor or PhotoEditorActivity. The image entry titled "BG camera" instead
 * opens a dialog with camera and gallery options. Each option asks for permissions through
 * TedPermission before it starts an activity for result on the context, so that context must be an
 * AppCompatActivity. The camera option writes to a temp.jpg file and stores its path in the static
 * globalimageFilePath.
 */
package com.vallerel.urdushayari.editor.social.Adapters;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.mediapicker.PickPhotosActivity;
import com.vallerel.urdushayari.editor.social.modelclasses.ColorBG;
import com.vallerel.urdushayari.editor.social.modelclasses.ImageBG;
import com.vallerel.urdushayari.editor.social.my_sticker_view.TextViewClipArt;
import com.vallerel.urdushayari.editor.social.ui.activities.PhotoEditorActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.PoetryEditor;
import com.bumptech.glide.Glide;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AdapterBackgroundImages extends RecyclerView.Adapter {
    /**
     * The view-type values are what getItemViewType returns, and GALLERY_REQUEST_CODE is the
     * request code the gallery picker is started with, so its result comes back to the host under
     * that code.
     */
    private static final int IMAGE_ITEM_VIEW_TYPE = 0, COLOR_ITEM_VIEW_TYPE=1,GALLERY_REQUEST_CODE = 5522, CAMERA_REQUEST_CODE = 1122;
     Context context;
     ArrayList<Object> dataset;
    TextViewClipArt clipArtTextView;
     /**
      * Empty until the first capture; createImageFile sets it to the absolute path of temp.jpg
      * before the camera starts. Because it is public and static it can be read without an adapter
      * instance, and every later capture overwrites it.
      */
     public  static String globalimageFilePath = "";
     private  int count = 0;
    public AdapterBackgroundImages(Context context, ArrayList<Object> dataset, TextViewClipArt clipArtTextView) {
        this.context = context;
        this.dataset = dataset;
        this.clipArtTextView = clipArtTextView;

    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bg_thumb;
        public ViewHolder(View itemView) {
            super(itemView);
            bg_thumb = itemView.findViewById(R.id.bg_thumbnail);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same row_bg layout and ViewHolder; they differ only in how
        // onBindViewHolder fills them.
        View view = LayoutInflater.from(context).inflate(R.layout.row_bg, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public int getItemViewType(int position) {
        // Any entry that is not an ImageBG counts as a colour entry, and onBindViewHolder casts it
        // to ColorBG, so an entry of any other class would throw ClassCastException there.
        if (dataset.get(position) instanceof ImageBG) {
            return IMAGE_ITEM_VIEW_TYPE;
        }
        return COLOR_ITEM_VIEW_TYPE;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            if (getItemViewType(position) != IMAGE_ITEM_VIEW_TYPE) {
                final ViewHolder holder = (ViewHolder) viewHolder;
                final ColorBG colorBg = (ColorBG) dataset.get(position);
                // The ColorBG's path value is used as the tint colour, so the thumbnail shows the
                // colour the entry applies.
                holder.bg_thumb.setColorFilter(colorBg.getPath());
                holder.bg_thumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context instanceof PoetryEditor) {
                            // Only in PoetryEditor, and only when a clip-art view was supplied,
                            // the titles "BG 14" and "BG 15" also switch the text to white or
                            // black respectively; other colours leave the text colour unchanged.
                            if (clipArtTextView != null && colorBg.getTitle().equals("BG 14")) {
                                clipArtTextView.getTextView().setTextColor(context.getResources().getColor(R.color.white));
                            } else if (clipArtTextView != null && colorBg.getTitle().equals("BG 15")) {
                                clipArtTextView.getTextView().setTextColor(context.getResources().getColor(R.color.black));
                            }
                            ((PoetryEditor) context).changeBGColor(colorBg.getPath());
                        } else if (context instanceof PhotoEditorActivity) {
                            ((PhotoEditorActivity) context).changeBGColor(colorBg.getPath());
                        }
                    }


                });
            } else {
                ViewHolder holder = (ViewHolder) viewHolder;
                ImageBG bg = (ImageBG) dataset.get(position);
                    // The thumb path is parsed as an integer and loaded as a resource id, so a
                    // non-numeric value throws NumberFormatException during binding.
                    Glide.with(context).load(Integer.valueOf(bg.getThumb_path())).into(holder.bg_thumb);
                holder.bg_thumb.setOnClickListener((view) -> {
                    // This entry opens the camera/gallery dialog instead of applying a background.
                    if (bg.getTitle().equals("BG camera")) {
                        selectDialog();
                    } else {
                        // PhotoEditorActivity also receives the adapter position, while
                        // PoetryEditor does not. With any other context, the tap does nothing.
                        if (context instanceof PoetryEditor) {
                            ((PoetryEditor) context).changeBG(bg.getPath(), bg.getImage());
                        } else if (context instanceof PhotoEditorActivity) {
                            ((PhotoEditorActivity) context).changeBG(bg.getPath(), position, bg.getImage());
                        }

                    }
                });
            }
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    /**
     * The dialog's layout is inflated through the context cast to AppCompatActivity. The dialog is
     * dismissed only after permission is granted; on denial the listener does nothing and the
     * dialog stays open.
     */
    private void selectDialog() {
        AlertDialog.Builder builder  = new AlertDialog.Builder(context);
        View view = (((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.layout_camera_gallery_pick, null));
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        TextView tv_camera = view.findViewById(R.id.tv_camera);
        TextView tv_gallery = view.findViewById(R.id.tv_gallery);
        tv_camera.setOnClickListener((v)->{
            TedPermission.with(context)
                    .setPermissions(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // An exception from cameraIntent is only logged, and the dialog is
                            // still dismissed afterwards.
                            try {
                                cameraIntent();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();

                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {

                        }
                    })
                    .check();

        });
        tv_gallery.setOnClickListener((v)->{

            TedPermission.with(context)
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            ((AppCompatActivity)context)
                                    .startActivityForResult(new Intent(context, PickPhotosActivity.class).putExtra("type", "type_image"), GALLERY_REQUEST_CODE);
                            dialog.dismiss();

                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                        }
                    })
                    .check();

        });
        // A transparent window background lets only the custom layout show. If getWindow returns
        // null, requireNonNull throws before show is called.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so ids follow positions rather than the entries
        // themselves.
        return position;
    }

    /**
     * The file name is fixed, so each capture reuses and overwrites the same temp.jpg.
     * createNewFile returns false when the file already exists, and that result is ignored.
     */
    private File createImageFile() throws IOException {
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = new File(storageDir + "/temp.jpg");
        image.createNewFile();
        globalimageFilePath = image.getAbsolutePath();
        return image;
    }
    private void cameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no activity can handle the capture intent, nothing happens and no feedback is
        // given.
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            File photoFile;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }
            // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with
            // the authority "<package>.provider" covers this directory.
            Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            ((AppCompatActivity) context).startActivityForResult(takePictureIntent, 1213);
        }

    }


}
