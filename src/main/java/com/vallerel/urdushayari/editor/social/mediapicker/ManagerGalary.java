/*
 * Reads the device's external media store for either images or videos, newest modification first.
 * Each row whose file still exists becomes an Image record with album name, formatted date, path,
 * width, height and size in kilobytes. The constructor runs exactly one query, chosen by the type
 * string, so callers read the results through the getters after construction. Rows without a size
 * are skipped, and an exception that reaches the constructor is caught there, leaving the lists
 * with whatever was added before it.
 */
package com.vallerel.urdushayari.editor.social.mediapicker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import com.vallerel.urdushayari.editor.social.mediapicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class ManagerGalary {
    private static final String TAG = "ManagerGalary";
    private int count = 0;
    private Context mContext;
    /**
     * Filled by the image query with the path of each existing image, in the same order as
     * imagesarraylist.
     */
    private ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Filled by the video query, in the same order as videosarraylist.
     */
    private ArrayList<String> videoPaths = new ArrayList<String>();
    private ArrayList<Image> imagesarraylist = new ArrayList<>();
    private ArrayList<Image> videosarraylist = new ArrayList<>();

    public ManagerGalary(Context context, String type) {
        mContext = context;
        try {
            // Any type other than "type_image" runs the video query.
            if (type.equals("type_image")) {
                queryGalaryImages();
            } else
                queryGalaryVideo();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public ArrayList<Image> getVideosarraylist() {
        return videosarraylist;
    }

    public void setVideosarraylist(ArrayList<Image> videosarraylist) {
        this.videosarraylist = videosarraylist;
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public ArrayList<Image> getImagesarraylist() {
        return imagesarraylist;
    }

    public void setImagesarraylist(ArrayList<Image> imagesarraylist) {
        this.imagesarraylist = imagesarraylist;
    }

    public void queryGalaryImages() {
        imagePaths.clear();
        String[] PROJECTION = {BaseColumns._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.HEIGHT};

        Cursor cursor = null;
        Uri QUERY_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Sorted by DATE_MODIFIED descending, so the lists start with the most recently modified
        // media.
        cursor = mContext.getContentResolver().query(QUERY_URI, PROJECTION, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        String stringName;
        String stringDate;
        String stringWidth;
        String stringHigh;
        String stringPath;
        String stringSize;



        if (cursor.moveToFirst()) {
            // Column indexes are looked up once, after the first row confirms the cursor is not
            // empty.
            int columnName = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int columnDate = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
            int column_data = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int column_size = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
            int columnWidth = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
            int columnHigh = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);

            do {

                try {

                    stringName = cursor.getString(columnName);
                    stringDate = cursor.getString(columnDate);
                    stringWidth = cursor.getString(columnWidth);
                    stringHigh = cursor.getString(columnHigh);
                    stringPath = cursor.getString(column_data);

                    stringSize = cursor.getString(column_size);
                    // A row without a size is skipped, and the scan goes on with the next row.
                    if (stringSize == null) {
                        // In a do-while, continue jumps to the moveToNext condition, so the next
                        // row is still read.
                        continue;
                    }
                    // size in KB
                    long sizeKb = Long.parseLong(stringSize) / 1024;

                    //date taken to date format dd/MM/yyyy
                    stringDate = convertDate(stringDate);
                    count++;
                    File f = new File(stringPath);
                    // Rows whose file is gone from disk are left out of both lists.
                    if (f.exists()) {
                        imagePaths.add(stringPath);

                        imagesarraylist.add(new Image(stringDate, stringName, stringPath, stringWidth, stringHigh, sizeKb + ""));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());

            Log.e(TAG, "size image : " + imagesarraylist.size());
        }
        cursor.close();
    }

    private String convertDate(String myDate) {
        try {
            // DATE_TAKEN holds epoch milliseconds, formatted in the device's default time zone as
            // day/month/year.
            long millisecond = Long.parseLong(myDate);
            myDate = DateFormat.format("dd/MM/yyyy", new Date(millisecond)).toString();

        } catch (Exception e) {
            e.printStackTrace();
            myDate = null;
        }
        return myDate;
    }

    public void queryGalaryVideo() {
        Cursor cursor = null;
        try {
            imagePaths.clear();

            String nameAlbvid,
                    timeAddvid,
                    widthvid,
                    heightvid,
                    pathvid,
                    sizevid;


            int columnName;
            int columnDate;
            int columnWidth;
            int columnHigh;
            int column_data;
            int column_size;
            String[] PROJECTION = {BaseColumns._ID,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.DATE_TAKEN,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DATE_MODIFIED,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.WIDTH,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.HEIGHT};
            Uri QUERY_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            // Same ordering as the image query, newest modification first.
            cursor = mContext.getContentResolver().query(QUERY_URI, PROJECTION, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
            if (cursor.moveToFirst()) {
                columnName = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                columnDate = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
                column_data = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                column_size = cursor.getColumnIndex(MediaStore.Video.Media.SIZE);
                columnWidth = cursor.getColumnIndex(MediaStore.Video.Media.WIDTH);
                columnHigh = cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT);
                do {
                    nameAlbvid = cursor.getString(columnName);
                    timeAddvid = cursor.getString(columnDate);
                    widthvid = cursor.getString(columnWidth);
                    heightvid = cursor.getString(columnHigh);
                    pathvid = cursor.getString(column_data);

                    sizevid = cursor.getString(column_size);
                    // A row without a size is skipped here too.
                    if (sizevid == null) {
                        continue;
                    }
                    // size in KB
                    long sizeKb = Long.parseLong(sizevid) / 1024;
                    //date taken to date format dd/MM/yyyy
                    timeAddvid = convertDate(timeAddvid);
                    count++;
                    File f = new File(pathvid);
                    if (f.exists()) {
                        videoPaths.add(pathvid);
                        Image image = new Image(timeAddvid, nameAlbvid, pathvid, widthvid, heightvid, sizeKb + "");
                        this.videosarraylist.add(image);
                    }

                } while (cursor.moveToNext());
                Log.e(TAG, "size image : " + videosarraylist.size());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
