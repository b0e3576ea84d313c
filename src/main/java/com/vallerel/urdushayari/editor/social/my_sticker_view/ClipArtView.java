/*
 * Builds an image sticker the user can drag, resize, rotate and delete inside a RelativeLayout
 * parent. The constructor inflates the clipart layout, loads the image at path through Glide at
 * 400 by 400, fades all four edges, and wires touch handlers to the body, the scale button and the
 * rotate button, plus a click handler to delete. Moves rewrite this view's LayoutParams margins
 * and size or its rotation. The handlers share the base and pivot fields, which each handler
 * resets on ACTION_DOWN before ACTION_MOVE reads them.
 */
package com.vallerel.urdushayari.editor.social.my_sticker_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.vallerel.urdushayari.editor.social.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ClipArtView extends RelativeLayout {

    RelativeLayout clip;
    public LayoutInflater mInflater;
    FadingImageView image;
    Context cntx;
    ImageButton btndel, btnrot, btnscl;
    RelativeLayout.LayoutParams layoutParams;
    RelativeLayout layGroup, layBg, mainView;
    int pos, fade;
    String[] values;
    float startDegree;
    int iv;
    /**
     * Shared gesture scratch: each handler's ACTION_DOWN gives basex and basey its own meaning
     * (finger offset, raw start point or start vector), so a move is only correct after its own
     * down event.
     */
    int basex, basey, pivx, pivy, basew, baseh, margl, margt;
    /**
     * When true, dragging, scaling, rotating and deleting are ignored, yet the touch handlers
     * still return true and consume the events.
     */
    boolean freeze=false;
    int index, alpha,height;
    Bitmap shadowBitmap, originalBitmap;
    String imageUri;
    boolean isShadow;
    float opacity = 1f;


    public ClipArtView(final Context context, String path) {
        super(context);
        cntx = context;
        layGroup = this;
        basex = 0;
        basey = 0;
        pivx = 0;
        pivy = 0;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.clipart, this, true);

        btndel = findViewById(R.id.del);
        btnrot = findViewById(R.id.rotate);
        btnscl = findViewById(R.id.sacle);
        mainView = findViewById(R.id.mainView);

        // The view starts at 400 by 400 px with zero margins; later handlers reread the params
        // from layGroup before changing them.
        layoutParams = new RelativeLayout.LayoutParams(400,400);
        layGroup.setLayoutParams(layoutParams);

        image = findViewById(R.id.clipart);

        Glide.with(context).load(path).apply(new RequestOptions().override(400,400)).into(image);
        image.setFadeTop(true);
        image.setFadeBottom(true);
        image.setFadeLeft(true);
        image.setFadeRight(true);

        setOnTouchListener(new OnTouchListener() {
            final GestureDetector gestureDetector = new GestureDetector(cntx, new GestureDetector.SimpleOnGestureListener() {
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }
            });

            public boolean onTouch(View v, MotionEvent event) {
                if(!freeze) {
                    int x, y;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            gestureDetector.onTouchEvent(event);
                            // Firing a click on every ACTION_DOWN runs this view's
                            // OnClickListener, which StickerManagerImageView.setListener uses to
                            // select the sticker.
                            layGroup.performClick();
                            // Stores the finger's distance from the left and top margins, so
                            // ACTION_MOVE keeps the same point of the sticker under the finger.
                            basex = (int) (event.getRawX() - layoutParams.leftMargin);
                            basey = (int) (event.getRawY() - layoutParams.topMargin);
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            x = (int) event.getRawX();
                            y = (int) event.getRawY();
                            layBg = (RelativeLayout) getParent();
                            // Each axis moves only if about a third of the view stays inside the
                            // parent: a 400 px wide view in a 1080 px parent needs leftMargin
                            // strictly between -266 and 947, otherwise the old margin is kept.
                            if (x - basex > -(layGroup.getWidth() * 2 / 3) && x - basex < layBg.getWidth() - layGroup.getWidth() / 3)
                                layoutParams.leftMargin = x - basex;
                            if (y - basey > -(layGroup.getHeight() * 2 / 3) && y - basey < layBg.getHeight() - layGroup.getHeight() / 3)
                                layoutParams.topMargin = y - basey;
                            // Large negative right and bottom margins keep the RelativeLayout from
                            // shrinking the view when it is pushed past the parent's right or
                            // bottom edge.
                            layoutParams.rightMargin = -1000;
                            layoutParams.bottomMargin = -1000;
                            layGroup.setLayoutParams(layoutParams);
                            break;
                    }
                }
                return true;
            }
        });
        btnscl.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                if(!freeze) {
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            basex = x;
                            basey = y;
                            // Start size and margins are captured once per gesture, so each move
                            // sizes from the total drag instead of adding up steps.
                            basew = layGroup.getWidth();
                            baseh = layGroup.getHeight();
                            int[] location = new int[2];
                            layGroup.getLocationOnScreen(location);
                            margl = layoutParams.leftMargin;
                            margt = layoutParams.topMargin;
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // The drag angle is normalised to 0 to 360 degrees, and subtracting
                            // the view's rotation makes width and height below the drag along the
                            // sticker's own axes.
                            float angle_g = (float) Math.toDegrees(Math.atan2(y - basey, x - basex));
                            if (angle_g < 0) {
                                angle_g += 360;
                            }
                            int width, height, xd, yd;
                            xd = x - basex;
                            yd = y - basey;
                            double distance = Math.sqrt(xd * xd + yd * yd);
                            width = (int) (distance * Math.cos(Math.toRadians(angle_g - layGroup.getRotation())));
                            height = (int) (distance * Math.sin(Math.toRadians(angle_g - layGroup.getRotation())));
                            // Growth is doubled while the margins move back one share, keeping the
                            // centre fixed: unrotated, a drag of about 30 px right and 10 px down
                            // gives width basew + 60 at leftMargin margl - 30 and height baseh +
                            // 20 at topMargin margt - 10.
                            int neww = basew + width * 2;
                            int newh = baseh + height * 2;
                            // An axis changes only while its new size exceeds 150 px; the other
                            // axis still updates.
                            if (neww > 150) {
                                layoutParams.width = neww;
                                layoutParams.leftMargin = margl - width;
                            }
                            if (newh > 150) {
                                layoutParams.height = newh;
                                layoutParams.topMargin = margt - height;
                            }
                            layGroup.setLayoutParams(layoutParams);
                            layGroup.performLongClick();
                            break;
                    }
                    return true;
                }
                return freeze;
            }
        });
        btnrot.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                if(!freeze) {
                    // Touch points are made relative to the parent so they share a frame with the
                    // margins.
                    layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
                    layBg = (RelativeLayout) getParent();
                    int[] location = new int[2];
                    layBg.getLocationOnScreen(location);
                    int x = (int) event.getRawX() - location[0];
                    int y = (int) event.getRawY() - location[1];
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            startDegree = layGroup.getRotation();
                            // The pivot is the view's centre from its margins and size; basey is
                            // pivy - y so that up is positive, as atan2 angles expect.
                            pivx = layoutParams.leftMargin + getWidth() / 2;
                            pivy = layoutParams.topMargin + getHeight() / 2;
                            basex = x - pivx;
                            basey = pivy - y;
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            double a1 = Math.atan2(basey, basex);
                            double a2 = Math.atan2(pivy - y, x - pivx);
                            int angle_t = 0;
                            // a1 - a2 is the clockwise turn of the finger about the pivot,
                            // matching setRotation's positive direction: moving from right of
                            // centre (0 degrees) to below it (-90) gives 90, so the view turns 90
                            // degrees more; negative values wrap by adding 360.
                            angle_t = (int) (Math.toDegrees(a1) - Math.toDegrees(a2));
                            if (angle_t < 0) {
                                angle_t += 360;
                            }
                            layGroup.setRotation((startDegree + angle_t) % 360);
                            break;
                    }
                    return true;
                }
                return freeze;
            }
        });
        btndel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if(!freeze) {
                    layBg = (RelativeLayout) getParent();
                    layBg.performClick();
                    layBg.removeView(layGroup);
                }
            }
        });
    }

    /**
     * Hides the handles and border, leaving only the image; INVISIBLE rather than GONE keeps their
     * space so the image does not shift.
     */
    public void disableAll(){
        btndel.setVisibility(INVISIBLE);
        btnrot.setVisibility(INVISIBLE);
        btnscl.setVisibility(INVISIBLE);
        mainView.setBackground(null);
    }

    /**
     * StickerManagerImageView calls this only for the selected sticker.
     */
    public void enableAll(){
        btndel.setVisibility(VISIBLE);
        btnrot.setVisibility(VISIBLE);
        btnscl.setVisibility(VISIBLE);
        mainView.setBackground(getResources().getDrawable(R.drawable.dashed_border));
    }

    public FadingImageView getImageView(){
        return image;
    }

    public void setFreeze(boolean isFrozen) {
        freeze = isFrozen;
    }
}
