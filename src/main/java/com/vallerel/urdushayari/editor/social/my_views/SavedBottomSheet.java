/*
 * Presents a bottom sheet for saving an image, where the user edits a file name, picks PNG or JPEG
 * and sets a quality on a seek bar. The host must implement BottomSheetListener, which onAttach
 * captures. The save button passes the name, quality and format to onSavedClick and closes the
 * sheet, unless a file with that name already exists in the app folder. Format and quality are
 * held in fields that the button and slider listeners update, and the colours follow the stored
 * isDarkTheme preference, defaulting to dark. A helper can also open a RewardedDialog over the
 * sheet.
 */
package com.vallerel.urdushayari.editor.social.my_views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.utils.FileUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import es.dmoral.prefs.Prefs;

import java.io.File;

public class SavedBottomSheet extends BottomSheetDialogFragment {
    TextView headline, textViewTitle, textViewSecondTitle;
    Button saveBtn, btnPNG, btnJPEG, btnSave;
    EditText ed_filename;
    boolean isDarkMode;
    ConstraintLayout mainBackgroundLayout;
    Context context;
    /**
     * isPngSelected starts true, so saving without touching the format buttons gives a .png.
     * isDialogShowing is true only while the RewardedDialog opened here is up.
     */
    boolean isPngSelected = true, isDialogShowing = false, enableHd = false;
    String fileName;
    private BottomSheetListener mListener;
    IndicatorSeekBar slider_quality;
    /**
     * This is the quality handed to onSavedClick. It is set to 75 when the view is built and
     * afterwards only when a slider drag ends, not while the user is seeking.
     */
    int quality;


    /**
     * Used when the system recreates the sheet; the text field then keeps the name it showed.
     */
    public SavedBottomSheet() {
    }

    /**
     * Stores the name to prefill. The context stored here is replaced in onAttach by the
     * application context.
     */
    public SavedBottomSheet(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.bottom_sheet_saved, container, false);
        headline = v.findViewById(R.id.headline);
        textViewTitle = v.findViewById(R.id.textView2);
        textViewSecondTitle = v.findViewById(R.id.textView3);
        mainBackgroundLayout = v.findViewById(R.id.mainBackgroundLayout);
        saveBtn = v.findViewById(R.id.button8);
        slider_quality = v.findViewById(R.id.indicatorBar);
        ed_filename = v.findViewById(R.id.ed_filename);
        btnSave = v.findViewById(R.id.button8);
        btnPNG = v.findViewById(R.id.btn_png);
        btnJPEG = v.findViewById(R.id.btn_jpg);
        // Each format button sets the flag and swaps the two backgrounds, so after any tap only
        // the chosen button shows roundbg.
        btnJPEG.setOnClickListener(l -> {
            isPngSelected = false;
            btnJPEG.setBackground(getResources().getDrawable(R.drawable.roundbg));
            btnPNG.setBackground(getResources().getDrawable(R.drawable.roundbg_transparent));
        });
        btnPNG.setOnClickListener(l -> {
            isPngSelected = true;
            btnJPEG.setBackground(getResources().getDrawable(R.drawable.roundbg_transparent));
            btnPNG.setBackground(getResources().getDrawable(R.drawable.roundbg));
        });
        ed_filename.setText(fileName);
        // The field and the slider both start at 75, so the value passed on save matches the
        // slider even if the user never drags it.
        quality = 75;
        slider_quality.setProgress(75);

        slider_quality.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                quality = seekBar.getProgress();

            }
        });
        btnSave.setOnClickListener(butn -> {
            // Saving is refused while a file of this name and format already exists in the app's
            // folder. Otherwise the listener receives the name, quality and format, and the sheet
            // closes.
            if (!new File(FileUtils.getFolderName("UrduShayariSocial"), ed_filename.getText().toString() + (isPngSelected ? ".png" : ".jpg")).exists()) {
                // For example, with the name "poem", JPEG selected and the slider untouched, the
                // check looks for poem.jpg and, if it is absent, this call receives ("poem", 75,
                // false).
                mListener.onSavedClick(ed_filename.getText().toString(), quality, isPngSelected);
                dismiss();
            } else Toast.makeText(context, "File name already exist please chose another name", Toast.LENGTH_SHORT).show();
        });

        // This is read in onCreateView, after onAttach, so context is already the application
        // context here. With no stored value the sheet is themed dark.
        isDarkMode = Prefs.with(context).readBoolean("isDarkTheme", true);
        if (isDarkMode) {
            headline.setTextColor(context.getResources().getColor(R.color.white));
            ed_filename.setTextColor(context.getResources().getColor(R.color.white));
            saveBtn.setTextColor(context.getResources().getColor(R.color.white));
            textViewTitle.setTextColor(context.getResources().getColor(R.color.white));
            textViewSecondTitle.setTextColor(context.getResources().getColor(R.color.white));
            mainBackgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.dialogBgColor));
            slider_quality.tickTextsColor(context.getResources().getColor(R.color.gnt_white));

        } else {
            headline.setTextColor(context.getResources().getColor(R.color.black));
            ed_filename.setTextColor(context.getResources().getColor(R.color.black));
            saveBtn.setTextColor(context.getResources().getColor(R.color.black));
            textViewTitle.setTextColor(context.getResources().getColor(R.color.black));
            textViewSecondTitle.setTextColor(context.getResources().getColor(R.color.black));
            mainBackgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.dialogBgWhite));
            slider_quality.tickTextsColor(context.getResources().getColor(R.color.titleBar));
        }
        return v;
    }

    private void showRewardedAdDialog() {
        showImagePickerDialog();
    }

    /**
     * Opens a dark-themed RewardedDialog over the sheet with empty texts. Both buttons close it
     * and clear isDialogShowing, and the second also moves the slider back to 75.
     */
    void showImagePickerDialog() {
        isDialogShowing = true;
        // getActivity() is passed instead of the stored application context because a Dialog needs
        // an activity window to attach to.
        RewardedDialog dialog = new RewardedDialog(getActivity());
        dialog.showDialog("", "", view ->
        {
            dialog.dismiss();
            isDialogShowing = false;

        }, view -> {
            slider_quality.setProgress(75);
            dialog.dismiss();
            isDialogShowing = false;
        }, true);

    }

    @Override
    public void onAttach(@NonNull Context context) {

        super.onAttach(context);
        // Only the application context is kept in this field. The listener cast below still refers
        // to the host itself.
        this.context = context.getApplicationContext();

        try {
            // The host context must implement BottomSheetListener, or attaching fails with a
            // ClassCastException that names the host.
            mListener = (SavedBottomSheet.BottomSheetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement BottomSheetListener");
        }
    }

    public interface BottomSheetListener {
        /**
         * Receives the name without its extension, the quality, and true for PNG or false for
         * JPEG.
         */
        void onSavedClick(String fileName, int quality, boolean isPngSelected);

        void onCancelClick();
    }


}
