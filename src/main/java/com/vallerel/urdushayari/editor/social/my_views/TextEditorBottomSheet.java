/*
 * A bottom-sheet dialog edits one text sticker: its text and background opacity, its colours, its
 * font and its alignment. The constructor takes the sticker model and its TextViewClipArt, and
 * every control writes straight into that shared view and model while the sheet is open, so
 * changes show live. Colour picking is handed to the hosting context through BottomSheetListener,
 * which must be implemented by whatever the fragment attaches to. The host then reports the chosen
 * colour back through the changeSelected…Color and reset… methods.
 */
package com.vallerel.urdushayari.editor.social.my_views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.Adapters.FontAdapter;
import com.vallerel.urdushayari.editor.social.Adapters.MyAdapterColor;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.modelclasses.ColorModel;
import com.vallerel.urdushayari.editor.social.modelclasses.FontModel;
import com.vallerel.urdushayari.editor.social.modelclasses.TextStickerModel;
import com.vallerel.urdushayari.editor.social.my_sticker_view.TextViewClipArt;
import com.vallerel.urdushayari.editor.social.utils.ColorsUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.slider.Slider;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;
import java.util.Locale;

public class TextEditorBottomSheet extends BottomSheetDialogFragment {

    private static final String TAG = "TextEditorBottomSheet";
    ImageView btnAlign, btnFont, btnEdit, btnApply;
    TextView tf1, tf2, tf3, tf4;
    MyAdapterColor myAdapterColortf;
    ImageView selectortff, selectorbgg;
    ConstraintLayout mainBackgroundLayout;
    RecyclerView recyclerView_txt;
    RecyclerView recyclerView_bg;
    CoordinatorLayout LinearLayoutfontLayout;
    LinearLayout linearLayout_textEdit;
    RecyclerView recyclerViewfont;

    MyAdapterColor myAdapterColorBg;
    CardView selector_txt, selector_bg;
    /**
     * Set by showFont and showEdit to record which of the two panels is currently visible.
     */
    boolean isEditSelected = true;
    /**
     * Tint for the buttons that are not active: white in the dark theme, black otherwise, set in
     * onCreateView before any button uses it.
     */
    int unselectedColor;

    boolean isDarkTheme = false;

    ArrayList<ColorModel> arrayListColor = new ArrayList<>();

    Slider slider_bg, slider_tf;
    TextViewClipArt textViewClipArt;
    /**
     * Next alignment to apply in changeAlign, cycling 0, 1, 2 and back to 0.
     */
    int alignIndex = 0;
    private BottomSheetListener mListener;

    Context context;
    TextStickerModel textStickerModel;

    /**
     * Used when the system recreates the sheet. Its sticker is not kept, so the sheet then closes.
     */
    public TextEditorBottomSheet() {
    }

    public TextEditorBottomSheet(Context context) {
        this.context = context;
    }

    /**
     * The sticker's clip-art view is taken here once, so every later edit goes to the same view
     * object the model holds.
     */
    public TextEditorBottomSheet(Context context, TextStickerModel textStickerModel, boolean isDarkTheme) {
        this.context = context;
        this.isDarkTheme = isDarkTheme;
        this.textStickerModel = textStickerModel;
        textViewClipArt = textStickerModel.getTextViewClipArt();
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // With FLAG_DIM_BEHIND set but a dim amount of 0, the content behind the sheet is not
        // darkened while the sheet stays in the normal dialog setup.
        windowParams.dimAmount = 0;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // After the no-argument constructor there is no sticker to edit, so the sheet closes
        // itself and returns no view.
        if (textStickerModel == null) {
            dismiss();
            return null;
        }

        View v = inflater.inflate(R.layout.bottom_sheet_text_editor, container, false);

        mainBackgroundLayout = v.findViewById(R.id.mainBackgroundLayout);
        tf1 = v.findViewById(R.id.tf1);
        tf2 = v.findViewById(R.id.tf2);
        tf3 = v.findViewById(R.id.tf3);
        tf4 = v.findViewById(R.id.tf4);
        selectortff = v.findViewById(R.id.selectortff);
        selectorbgg = v.findViewById(R.id.selectorbgg);
        selectorbgg.setVisibility(View.VISIBLE);
        selectortff.setVisibility(View.VISIBLE);

        slider_bg = v.findViewById(R.id.slider_bg);
        slider_tf = v.findViewById(R.id.slider_tf);

        // Sliders start from the opacities stored in the model, so reopening the sheet shows the
        // last values chosen.
        slider_tf.setValue(textStickerModel.getTextOpacity());
        slider_bg.setValue(textStickerModel.getBgOpacity());

        if (isDarkTheme) {
            tf1.setTextColor(context.getResources().getColor(R.color.white));
            tf2.setTextColor(context.getResources().getColor(R.color.white));
            tf3.setTextColor(context.getResources().getColor(R.color.white));
            tf4.setTextColor(context.getResources().getColor(R.color.white));
            unselectedColor = context.getResources().getColor(R.color.white);
            mainBackgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.black));

            // MULTIPLY with black turns the selector icons dark in the dark theme; the light theme
            // multiplies by white, which leaves them unchanged.
            selectortff.setColorFilter(context.getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);
            selectorbgg.setColorFilter(context.getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);
        } else {
            tf1.setTextColor(context.getResources().getColor(R.color.black));
            tf2.setTextColor(context.getResources().getColor(R.color.black));
            tf3.setTextColor(context.getResources().getColor(R.color.black));
            tf4.setTextColor(context.getResources().getColor(R.color.black));
            unselectedColor = context.getResources().getColor(R.color.black);
            mainBackgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.dialogBgWhite));

            selectortff.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            selectorbgg.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

        }

        recyclerView_bg = v.findViewById(R.id.recyclerviewTfBg);
        recyclerView_txt = v.findViewById(R.id.recyclerviewTfColor);
        selector_txt = v.findViewById(R.id.colorlltf);
        selector_bg = v.findViewById(R.id.colorllbg);
        linearLayout_textEdit = v.findViewById(R.id.linearLayout3);
        recyclerViewfont = v.findViewById(R.id.fontRecyclerView);
        btnAlign = v.findViewById(R.id.align_btn);
        btnFont = v.findViewById(R.id.font_btn);
        btnEdit = v.findViewById(R.id.edit_btn);
        btnApply = v.findViewById(R.id.apply_btn);
        LinearLayoutfontLayout = v.findViewById(R.id.fontLayout);
        // Asking the parents not to intercept lets a drag inside the font grid scroll the grid
        // instead of being taken by an enclosing view; returning true keeps the event here after
        // the grid has handled it.
        recyclerViewfont.setOnTouchListener((touchedView, event) -> {
            touchedView.getParent().requestDisallowInterceptTouchEvent(true);
            touchedView.onTouchEvent(event);
            return true;
        });

        // Both swatches only ask the host to open a picker; the chosen colour comes back through
        // changeSelectedBGColor or changeSelectedTextColor.
        selector_bg.setOnClickListener(view -> mListener.openBackgroundColorPicker());
        selector_txt.setOnClickListener(view -> mListener.openTextColorPicker());

        selector_txt.setCardBackgroundColor(textViewClipArt.getTextView().getCurrentTextColor());
        // The background swatch is filled only when the sticker has a plain colour background;
        // otherwise it keeps its layout colour.
        if (textViewClipArt.getTextView().getBackground() instanceof ColorDrawable) {
            ColorDrawable cd = (ColorDrawable) textViewClipArt.getTextView().getBackground();

            selector_bg.setCardBackgroundColor(cd.getColor());
        }

        slider_tf.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            Log.e(TAG, "onScrollChange: i " + scrollX);
            Log.e(TAG, "onScrollChange:i2 " + oldScrollX);
            Log.e(TAG, "onScrollChange:i3 " + oldScrollY);
            Log.e(TAG, "onScrollChange: end");


        });
        // The opacity is applied whenever the slider formats its value label, not in a change
        // listener. A value of 50 maps to an alpha of 127, which replaces the alpha of the current
        // text colour; the model, the view and the text colour adapter all get the new value.
        slider_tf.setLabelFormatter(value -> {
            int progress = Math.round(value);
            int actual = (int) ConvertRange(0, 100, 0, 255, Math.round(progress));
            int newColor = ColorUtils.setAlphaComponent(textViewClipArt.getTextView().getCurrentTextColor(), actual);
            textStickerModel.setTextOpacity(progress);
            textStickerModel.setTextColor(newColor);

            textViewClipArt.getTextView().setTextColor(newColor);
            textStickerModel.setTextViewClipArt(textViewClipArt);
            myAdapterColortf.updateOpacity(progress);
            return String.format(Locale.US, "%.0f", value);
        });

        // Same scheme for the background: the 0–100 value becomes an alpha from 0 to 255 on the
        // current background colour, which is then written to both the view and the model.
        slider_bg.setLabelFormatter(value -> {
            int progress = Math.round(value);
            // A plain colour background gives its colour. With any other background, or none,
            // the sticker's stored background colour is used instead.
            ColorDrawable cd = textViewClipArt.getTextView().getBackground() instanceof ColorDrawable
                    ? (ColorDrawable) textViewClipArt.getTextView().getBackground()
                    : new ColorDrawable(textStickerModel.getBgColor());
            int actual = (int) ConvertRange(0, 100, 0, 255, Math.round(progress));

            int newColor = ColorUtils.setAlphaComponent(cd.getColor(), actual);
            textViewClipArt.getTextView().setBackgroundColor(newColor);
            textStickerModel.setBgOpacity(progress);
            textStickerModel.setBgColor(newColor);
            textStickerModel.setTextViewClipArt(textViewClipArt);

            return String.format(Locale.US, "%.0f", value);
        });


        // Edits are already live on the shared view, so applying stores that view in the model
        // again and closes the sheet.
        btnApply.setOnClickListener(view -> {
            textStickerModel.setTextViewClipArt(textViewClipArt);
            dismiss();

        });


        // The active tab is tinted with the title bar colour and the other with unselectedColor
        // before its panel is shown.
        btnFont.setOnClickListener(view -> {
            btnFont.setColorFilter(ContextCompat.getColor(context, R.color.titleBar), PorterDuff.Mode.MULTIPLY);
            btnEdit.setColorFilter(unselectedColor, PorterDuff.Mode.MULTIPLY);
            showFont();
        });
        btnEdit.setOnClickListener(view -> {
            btnEdit.setColorFilter(ContextCompat.getColor(context, R.color.titleBar), PorterDuff.Mode.MULTIPLY);
            btnFont.setColorFilter(unselectedColor, PorterDuff.Mode.MULTIPLY);
            showEdit();
        });

        btnAlign.setOnClickListener(view -> {
            changeAlign();
        });

        // Must run before resetAdapterbg below, which uses the background colour adapter created
        // here.
        setUpColorRecyclerView();


        // The sheet opens on the edit panel with the text selector hidden and the background
        // selector shown.
        showEdit();
        resetAdapterbg();
        resetSelectorText();


        // The edit button is left untinted here, unlike the other three.
        btnFont.setColorFilter(unselectedColor, PorterDuff.Mode.MULTIPLY);
        btnAlign.setColorFilter(unselectedColor, PorterDuff.Mode.MULTIPLY);
        btnApply.setColorFilter(unselectedColor, PorterDuff.Mode.MULTIPLY);


        return v;
    }

    /**
     * Builds the 18-entry font grid in three columns, each entry pairing a font resource with the
     * same sample text. It also builds two horizontal colour strips from one shared colour list.
     * The colour adapters read the theme from preferences, defaulting to dark, not from the
     * constructor flag.
     */
    private void setUpColorRecyclerView() {


        FontModel font1 = new FontModel(R.font.urdu_font1, "جتنے بھی زخم ");
        FontModel font2 = new FontModel(R.font.urdu_font2, "جتنے بھی زخم ");
        FontModel font3 = new FontModel(R.font.urdu_font3, "جتنے بھی زخم ");
        FontModel font4 = new FontModel(R.font.urdufont14, "جتنے بھی زخم ");
        FontModel font5 = new FontModel(R.font.urdufont15, "جتنے بھی زخم ");
        FontModel font6 = new FontModel(R.font.urdufont16, "جتنے بھی زخم ");
        FontModel font7 = new FontModel(R.font.urdufont6, "جتنے بھی زخم ");
        FontModel font8 = new FontModel(R.font.urdufont7, "جتنے بھی زخم ");
        FontModel font9 = new FontModel(R.font.urdufont11, "جتنے بھی زخم ");
        FontModel font10 = new FontModel(R.font.urdufont12, "جتنے بھی زخم ");
        FontModel font11 = new FontModel(R.font.urdufont8, "جتنے بھی زخم ");
        FontModel font12 = new FontModel(R.font.urdufont17, "جتنے بھی زخم ");
        FontModel font13 = new FontModel(R.font.urdu_font4, "جتنے بھی زخم ");
        FontModel font14 = new FontModel(R.font.urdu_font5, "جتنے بھی زخم ");
        FontModel font15 = new FontModel(R.font.urdufont9, "جتنے بھی زخم ");
        FontModel font16 = new FontModel(R.font.urdufont10, "جتنے بھی زخم ");
        FontModel font17 = new FontModel(R.font.urdufont13, "جتنے بھی زخم ");
        FontModel font18 = new FontModel(R.font.font2, "جتنے بھی زخم ");

        ArrayList<FontModel> fontList = new ArrayList<>();
        fontList.add(font1);
        fontList.add(font2);
        fontList.add(font3);
        fontList.add(font4);
        fontList.add(font5);
        fontList.add(font6);
        fontList.add(font7);
        fontList.add(font8);
        fontList.add(font9);
        fontList.add(font10);
        fontList.add(font11);
        fontList.add(font12);
        fontList.add(font13);
        fontList.add(font14);
        fontList.add(font15);
        fontList.add(font16);
        fontList.add(font17);
        fontList.add(font18);

        FontAdapter fontAdapter = new FontAdapter(context, fontList, isDarkTheme);
        recyclerViewfont.setAdapter(fontAdapter);
        recyclerViewfont.setLayoutManager(new GridLayoutManager(context, 3));


        arrayListColor = ColorsUtils.getColors(context);

        // The background adapter is created with 2 and the text adapter with 1; both read the same
        // colour list.
        myAdapterColorBg = new MyAdapterColor(context, arrayListColor, 2, Prefs.with(getContext()).readBoolean("isDarkTheme", true));

        myAdapterColortf = new MyAdapterColor(context, arrayListColor, 1, Prefs.with(getContext()).readBoolean("isDarkTheme", true));
        recyclerView_bg.setAdapter(myAdapterColorBg);
        recyclerView_txt.setAdapter(myAdapterColortf);

        recyclerView_txt.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_bg.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));


        myAdapterColortf.notifyDataSetChanged();
        myAdapterColorBg.notifyDataSetChanged();

    }

    /**
     * Changes only the swatch shown on the sheet; the sticker's colour is not touched here.
     */
    public void changeSelectedBGColor(int colorCode) {
        selector_bg.setCardBackgroundColor(colorCode);

    }

    /**
     * Like changeSelectedBGColor, this recolours only the text swatch.
     */
    public void changeSelectedTextColor(int colorCode) {
        selector_txt.setCardBackgroundColor(colorCode);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context is cast to the listener here; a context that does not implement it
        // fails with a ClassCastException naming the context.
        try {
            mListener = (BottomSheetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement BottomSheetListener");
        }
    }


    /**
     * The two panels are swapped with INVISIBLE, not GONE, so each keeps its space in the layout.
     */
    void showFont() {
        isEditSelected = false;
        LinearLayoutfontLayout.setVisibility(View.VISIBLE);
        linearLayout_textEdit.setVisibility(View.INVISIBLE);
    }

    void showEdit() {
        isEditSelected = true;
        LinearLayoutfontLayout.setVisibility(View.INVISIBLE);
        linearLayout_textEdit.setVisibility(View.VISIBLE);
    }

    /**
     * The first tap always sets left alignment, whatever the sticker's current gravity, then
     * centre, then right, and then the cycle wraps.
     */
    void changeAlign() {
        if (alignIndex == 0) {
            textViewClipArt.getTextView().setGravity(Gravity.LEFT);
        } else if (alignIndex == 1) {
            textViewClipArt.getTextView().setGravity(Gravity.CENTER);
        } else if (alignIndex == 2) {
            textViewClipArt.getTextView().setGravity(Gravity.RIGHT);
        }
        alignIndex++;
        if (alignIndex == 3) {
            alignIndex = 0;
        }
    }

    /**
     * Passes -1 as the selected position, redraws the text colour strip and shows the text
     * selector icon.
     */
    public void resetAdaptertf() {
        myAdapterColortf.updateSelectedPosition(-1);
        myAdapterColortf.notifyDataSetChanged();
        selectortff.setVisibility(View.VISIBLE);
    }

    /**
     * Same as resetAdaptertf, but for the background strip and its selector icon.
     */
    public void resetAdapterbg() {
        myAdapterColorBg.updateSelectedPosition(-1);
        myAdapterColorBg.notifyDataSetChanged();
        selectorbgg.setVisibility(View.VISIBLE);
    }

    public void resetSelectorText() {
        selectortff.setVisibility(View.INVISIBLE);
    }

    public void resetSelectorBg() {
        selectorbgg.setVisibility(View.INVISIBLE);
    }

    /**
     * Implemented by the context the sheet attaches to; onAttach rejects any context that does not
     * implement it.
     */
    public interface BottomSheetListener {
        void openBackgroundColorPicker();

        void openTextColorPicker();

        void onCancelClick();
    }

    /**
     * Maps a value linearly from one range to another. For example, 0–100 onto 0–255 gives a scale
     * of 2.55, so 40 becomes 102.0. Values outside the original range extrapolate beyond the new
     * one. Equal original ends give an infinite or NaN scale rather than an exception, because the
     * division is done in float.
     */
    public static float ConvertRange(int originalStart, int originalEnd, //original range

                                     int newStart, int newEnd, //desired range

                                     int value) //value to convert

    {

        float scale = (float) (newEnd - newStart) / (originalEnd - originalStart);

        return newStart + ((value - originalStart) * scale);

    }

}
