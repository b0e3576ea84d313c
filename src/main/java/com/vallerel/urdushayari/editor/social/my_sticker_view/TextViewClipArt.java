/*
 * A text sticker that the user can drag, resize and rotate inside a parent RelativeLayout. The
 * sticker inflates its layout into itself, then wires touch listeners: the body moves the sticker
 * by changing its layout margins, the scale handle resizes it around its centre, and the rotate
 * handle turns it around its centre. The delete button asks for confirmation and then detaches the
 * sticker through the hosting PoetryEditor. The edit button opens a text editor sheet for the
 * activity's current model. All three gestures share layoutParams and the basex/basey fields, and
 * none of them acts while freeze is set.
 */
package com.vallerel.urdushayari.editor.social.my_sticker_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.modelclasses.TextStickerModel;
import com.vallerel.urdushayari.editor.social.my_views.MyCustomDialogDeleteSticker;
import com.vallerel.urdushayari.editor.social.my_views.TextEditorBottomSheet;
import com.vallerel.urdushayari.editor.social.ui.activities.PoetryEditor;

import es.dmoral.prefs.Prefs;

import me.grantland.widget.AutofitTextView;

public class TextViewClipArt extends RelativeLayout {

    private static final String TAG = "ClipArtTextView";
    String imageUri;
    int h;
    int iv;
    int i;

    Context cntx;//parent activity
    public LayoutInflater mInflater;//for inflating the layout
    AutofitTextView textView;

    ImageButton btndel;
    ImageButton btnrot;
    ImageButton btnscl;
    ImageButton btnedit;
    TextEditorBottomSheet textEditorBottomSheet;
    RelativeLayout mainView;
    SeekBar seekbar_textsize;
    TextView tfseekbar_size;
    RelativeLayout clip;
    ImageView backgroundscale;

    ViewGroup.LayoutParams layoutParamsTextView;


    //FOR MOVEMENT
    int pos;
    int pivx, pivy;
    /**
     * Shared by the drag, scale and rotate gestures; its left and top margins position the sticker
     * within the parent, so every gesture writes back through setLayoutParams.
     */
    RelativeLayout.LayoutParams layoutParams;
    //FOR MOVEMENT
    int margl;
    int margt;
    /**
     * When true, dragging, scaling, rotating and confirmed deletion are all ignored, though touch
     * events are still consumed.
     */
    boolean freeze = false;//frozen mode is disabled

    // FOR ROTATE
    int basex, basey;
    float startDegree;
    // FOR SCALING
    int basew, baseh;

    RelativeLayout layGroup;
    RelativeLayout layBg;
    String[] v;

    Bitmap originalBitmap;
    Bitmap shadowBitmap;
    boolean isShadow;
    FragmentManager fragmentManager;

    int widthTF;
    int heightTF;

    float opacity = 1.0f;
    /**
     * When false, changeBackgroundColor paints a transparent background instead of the requested
     * colour.
     */
    boolean isBackgroundEnabled = true;
    public TextViewClipArt(final Context context, String lbl, FragmentManager fragmentmanager) {
        super(context);
        this.fragmentManager = fragmentmanager;
        this.cntx = context;
        layGroup = this;
        basex = 0;
        basey = 0;
        pivx = 0;
        pivy = 0;

        mInflater = (LayoutInflater) cntx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become children of this layout and the
        // findViewById calls below can find them.
        mInflater.inflate(R.layout.clipart_textview, this, true);

        btndel = findViewById(R.id.del);
        btnrot = findViewById(R.id.rotate);
        btnscl = findViewById(R.id.sacle);

        btnedit = findViewById(R.id.edit);
        tfseekbar_size = findViewById(R.id.tfseekbar_size);




        textView = findViewById(R.id.clipart_textview);
        mainView = findViewById(R.id.mainView);

        backgroundscale = findViewById(R.id.backgroundscale);
        // Hidden at rest; the rotate gesture shows it only at certain angles.
        backgroundscale.setVisibility(GONE);
        seekbar_textsize = findViewById(R.id.seekbar_textsize);
        seekbar_textsize.getProgressDrawable().setColorFilter(getResources().getColor(R.color.sticken_icon_color), PorterDuff.Mode.SRC_IN);


        // Starting size in pixels, applied before the sticker is added to any parent.
        layoutParams = new RelativeLayout.LayoutParams(800, 500);
        layGroup.setLayoutParams(layoutParams);

        textView.setText(lbl);


        layoutParamsTextView = textView.getLayoutParams();
        widthTF = 600;
        heightTF = 400;
        // The size is set in pixels so that it matches the "50" label; the seekbar later uses its
        // progress directly as a pixel size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 50);
        tfseekbar_size.setText("50");
        seekbar_textsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps one to one onto pixels, so a progress of 0 gives zero-size text.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, seekBar.getProgress());
                tfseekbar_size.setText(""+seekBar.getProgress());
                textView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        setOnTouchListener(new OnTouchListener() {

            private final GestureDetector gestureDetector = new GestureDetector(cntx, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }

            });
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x_cord = (int) event.getRawX();
                int y_cord = (int) event.getRawY();
                if (!freeze) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();

                            // performClick fires the view's click listener, such as the one
                            // StickerManagerTextView.setListener installs to select this sticker,
                            // so touching a sticker selects it.
                            gestureDetector.onTouchEvent(event);
                            layGroup.performClick();
                            // Stores the finger's offset from the current margin; for example,
                            // rawX 500 with leftMargin 200 gives basex 300, and a later move to
                            // 550 sets leftMargin to 250.
                            basex = (int) (event.getRawX() - layoutParams.leftMargin);
                            basey = (int) (event.getRawY() - layoutParams.topMargin);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            x_cord = (int) event.getRawX();
                            y_cord = (int) event.getRawY();


                            // The parent must be a RelativeLayout by the time the first move
                            // arrives, or this cast fails.
                            layBg = (RelativeLayout) getParent();
                            // Each axis is checked on its own and is left unchanged when out of
                            // range, so at least a third of the sticker stays inside the parent.
                            // For example, with width 300 and a parent 1080 wide, leftMargin must
                            // lie strictly between -200 and 980.
                            if (x_cord - basex > -(layGroup.getWidth() * 2 / 3)
                                    && x_cord - basex < layBg.getWidth() - layGroup.getWidth() / 3) {
                                layoutParams.leftMargin = x_cord - basex;
                            }
                            if (y_cord - basey > -(layGroup.getHeight() * 2 / 3)
                                    && y_cord - basey < layBg.getHeight() - layGroup.getHeight() / 3) {
                                layoutParams.topMargin = y_cord - basey;
                            }

                            // Large negative right and bottom margins keep those edges from
                            // constraining the sticker when it is pushed past the parent's far
                            // sides.
                            layoutParams.rightMargin = -1000;
                            layoutParams.bottomMargin = -1000;
                            layGroup.setLayoutParams(layoutParams);
                            break;
                    }
                }
                // Every event is consumed, even when frozen, so the body keeps receiving the rest
                // of the gesture.
                return true;
            }
        });

        //LISTENER FOR SCALING
        btnscl.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (!freeze) {
                    int x_cord = (int) event.getRawX();
                    int y_cord = (int) event.getRawY();

                    // Re-read on each event because drag and rotate also write to this field.
                    layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
                    float angle;
                    int diffx, diffy;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN://ACTION_DOWN

                            layGroup.invalidate();
                            basex = (int) event.getRawX();
                            basey = (int) event.getRawY();
                            basew = layGroup.getWidth();
                            baseh = layGroup.getHeight();
                            int[] loc = new int[2];
                            layGroup.getLocationOnScreen(loc);
                            margl = layoutParams.leftMargin;
                            margt = layoutParams.topMargin;
                            break;
                        case MotionEvent.ACTION_MOVE://ACTION_MOVE
                            x_cord = (int) event.getRawX();
                            y_cord = (int) event.getRawY();

                            // This is the drag direction in screen coordinates, normalised to 0 to
                            // 360 degrees.
                            angle = (float) Math.toDegrees(Math.atan2(y_cord - basey, x_cord - basex));
                            if (angle < 0)
                                angle += 360;
                            diffx = x_cord - basex;
                            diffy = y_cord - basey;
                            // Both projections take the length of the raw drag.
                            double distance = Math.sqrt((diffx * diffx) + (diffy * diffy));
                            // The sticker's rotation is subtracted so the drag is measured along
                            // the sticker's own axes. For example, at rotation 90 a straight
                            // downward drag of 50 gives angle 90 minus 90, which is 0, so diffx is
                            // 50 and diffy is 0, and the sticker widens rather than growing
                            // taller.
                            diffx = (int) (distance * Math.cos(Math.toRadians(angle - layGroup.getRotation())));
                            diffy = (int) (distance * Math.sin(Math.toRadians(angle - layGroup.getRotation())));

                            int finalw, finalh;
                            // Each side grows by the projected drag while the margin moves back by
                            // the same amount, so the centre stays put. For example, basew 400 and
                            // diffx 30 give a width of 460 and a leftMargin 30 smaller.
                            finalw = basew + 2 * diffx;
                            finalh = baseh + 2 * diffy;
                            int marginx, marginy;
                            marginx = margl - diffx;
                            marginy = margt - diffy;
                            // Each axis has a minimum of 150 pixels; below that, the axis keeps
                            // its previous size and margin.
                            if (finalw > 150) {
                                layoutParams.width = finalw;
                                layoutParams.leftMargin = marginx;
                            }
                            if (finalh > 150) {
                                layoutParams.height = finalh;
                                layoutParams.topMargin = marginy;
                            }
                            layGroup.setLayoutParams(layoutParams);
                            layGroup.performLongClick();
                            break;
                    }
                    return true;
                }
                // Reached only when frozen, so this returns true and the event is still consumed.
                return freeze;
            }
        });
        //LISTENER FOR ROTATING
        btnrot.setOnTouchListener(new OnTouchListener() {


            public boolean onTouch(View v, MotionEvent event) {
                if (!freeze) {
                    layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
                    layBg = (RelativeLayout) getParent();
                    int[] loc = new int[2];
                    layBg.getLocationOnScreen(loc);
                    // Coordinates are made relative to the parent, because the margins used for
                    // the pivot are also relative to the parent.
                    int x_cord = (int) event.getRawX() - loc[0];
                    int y_cord = (int) event.getRawY() - loc[1];
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN://ACTION_DOWN
                            layGroup.invalidate();
                            startDegree = layGroup.getRotation();
                            // The pivot is the sticker's centre in parent coordinates: its margin
                            // plus half its size.
                            pivx = layoutParams.leftMargin + getWidth() / 2;
                            pivy = layoutParams.topMargin + getHeight() / 2;
                            basex = x_cord - pivx;
                            // The y difference is flipped so that atan2 works with y pointing up,
                            // as in standard math angles.
                            basey = pivy - y_cord;
                            break;
                        case MotionEvent.ACTION_MOVE://ACTION_MOVE
                            x_cord = (int) event.getRawX() - loc[0];
                            y_cord = (int) event.getRawY() - loc[1];

                            // The bearing is the start angle minus the current angle, so turning
                            // clockwise on screen gives a positive value, matching setRotation.
                            // For example, if the start touch is right of the pivot (0 degrees)
                            // and the finger moves below it (-90 degrees), the bearing is 90. The
                            // atan2 difference lies strictly between -360 and 360, so adding 360
                            // once makes it non-negative.
                            int bear = (int) (Math.toDegrees(Math.atan2(basey, basex)) - Math.toDegrees(Math.atan2(pivy - y_cord, x_cord - pivx)));
                            if (bear < 0) {
                                bear += 360;
                            }
                            Log.e(TAG, "onTouch: ROTATION "+(startDegree + bear) % 360);

                            // The modulo wraps the sum back below 360; for example, a start of 350
                            // plus a bearing of 20 gives 10.
                            layGroup.setRotation((startDegree + bear) % 360);

                            // The fractional angle is truncated, so backgroundscale becomes
                            // visible only when the whole-degree angle equals one of the listed
                            // cases; it is hidden otherwise and again on ACTION_UP.
                            switch ((int)((startDegree + bear) % 360)) {
                                case 0:
                                    backgroundscale.setVisibility(VISIBLE);
                                    break;
                                case 90:
                                    backgroundscale.setVisibility(VISIBLE);
                                    break;
                                case 270:
                                    backgroundscale.setVisibility(VISIBLE);
                                    break;
                                case 360:
                                    backgroundscale.setVisibility(VISIBLE);
                                    break;
                                default:
                                    backgroundscale.setVisibility(INVISIBLE);
                                    break;
                            }

                            break;
                        case MotionEvent.ACTION_UP:
                            backgroundscale.setVisibility(INVISIBLE);

                            break;
                    }
                    return true;
                }
                // Reached only when frozen, so this returns true.
                return freeze;
            }
        });


        btndel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // custom dialog
                final MyCustomDialogDeleteSticker dialog = new MyCustomDialogDeleteSticker(context);
                // The first listener confirms the deletion and the second only closes the dialog.
                dialog.showDialog("Do you want to Delete ?",context.getString(R.string.alert_back_pressed),new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While frozen, confirming just closes the dialog and leaves the sticker
                        // in place.
                        if (!freeze)
                        {
                            ((PoetryEditor)context).removeSticker(TextViewClipArt.this);

                            layBg = (RelativeLayout) getParent();
                            layBg.performClick();
                            layBg.removeView(layGroup);
                        }
                        dialog.dismiss();
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Stretches the dialog window to the full screen after it is shown.
                dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
        });

        btnedit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextStickerModel model;
                // The sheet opens only if the activity returns a non-null current model; otherwise
                // the tap does nothing. The dark-theme preference defaults to true.
                if((model = ((PoetryEditor)context).getCurrentStickerModel()) != null)
                {
                    textEditorBottomSheet = new TextEditorBottomSheet(cntx,model, Prefs.with(getContext()).readBoolean("isDarkTheme",true));
                    textEditorBottomSheet.show(fragmentManager, "example Sheet");
                }
            }
        });

    }

    /**
     * Hides every handle, the size label and the seekbar, and removes the dashed border, leaving
     * only the text visible for an unselected sticker.
     */
    public void disableAll() {
        btndel.setVisibility(INVISIBLE);
        tfseekbar_size.setVisibility(INVISIBLE);
        btnedit.setVisibility(INVISIBLE);
        btnrot.setVisibility(INVISIBLE);
        btnscl.setVisibility(INVISIBLE);
        btnscl.setFocusable(false);
        btnedit.setFocusable(false);
        btnrot.setFocusable(false);
        btndel.setFocusable(false);
        seekbar_textsize.setFocusable(false);
        seekbar_textsize.setVisibility(INVISIBLE);
        mainView.setBackground(null);
    }

    /**
     * Shows the handles and the dashed selection border; the seekbar is shown but stays
     * non-focusable, unlike the buttons.
     */
    public void showAll() {
        btnscl.setFocusable(true);
        btnrot.setFocusable(true);
        btndel.setFocusable(true);
        btnedit.setFocusable(true);
        seekbar_textsize.setFocusable(false);
        btndel.setVisibility(VISIBLE);
        tfseekbar_size.setVisibility(VISIBLE);
        btnedit.setVisibility(VISIBLE);

        btnrot.setVisibility(VISIBLE);
        btnscl.setVisibility(VISIBLE);
        seekbar_textsize.setVisibility(VISIBLE);
        mainView.setBackground(getResources().getDrawable(R.drawable.dashed_border));
    }



    public TextView getTextView()
    {
        return textView;
    }

    /**
     * This does nothing until the edit sheet has been opened once, since the sheet is created only
     * in the edit click handler.
     */
    public  void updateSelectedBgIndex()
    {
        if(textEditorBottomSheet != null) textEditorBottomSheet.resetAdapterbg();
    }
    public void updateSelectedTxtIndex()
    {
        if(textEditorBottomSheet != null) textEditorBottomSheet.resetAdaptertf();
    }

    public TextEditorBottomSheet getTextEditorSheet() {
        return textEditorBottomSheet;
    }


    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }


    public void changeBackgroundColor(int color)
    {
        // Changing setBackgroundColorVisibility alone does not repaint the background; the new
        // value takes effect on the next call here.
        if(isBackgroundEnabled) textView.setBackgroundColor(color);
        else textView.setBackgroundColor(getResources().getColor(R.color.transparentcolor));
    }
    public void setBackgroundColorVisibility(boolean value)
    {
        isBackgroundEnabled = value;
    }

    public void setTextFont(Typeface typeface)
    {
        textView.setTypeface(typeface);
    }

    /**
     * Maps a value linearly from one range to another; for example, ConvertRange(0, 100, 0, 255,
     * 50) uses a scale of 2.55 and returns 127.5. Equal original bounds divide a float by zero,
     * giving infinity or NaN.
     */
    public static float ConvertRange(
            int originalStart, int originalEnd, // original range
            int newStart, int newEnd, // desired range
            int value) // value to convert
    {
        float scale = (float)(newEnd - newStart) / (originalEnd - originalStart);
        return newStart + ((value - originalStart) * scale);
    }
}
