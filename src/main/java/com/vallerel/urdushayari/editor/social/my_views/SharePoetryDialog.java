/*
 * Shows a piece of poetry in a scrollable dialog with edit, WhatsApp and copy icons whose handlers
 * the caller supplies, plus a native ad banner loaded into a placeholder through
 * MyApplication.showNativeBanner. A single showDialog call sets the layout, wires the icons,
 * colours the text, card and divider for dark or light mode, fills in the poetry and opens the
 * window. The class also has a standalone bitmap helper that recolours an image's visible pixels
 * with a vertical gradient.
 */
package com.vallerel.urdushayari.editor.social.my_views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.admanager.MyApplication;

public class SharePoetryDialog extends Dialog implements DialogInterface.OnDismissListener {
    Context context;
    public SharePoetryDialog(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnDismissListener(this);

    }


    public void showDialog(String poetry, View.OnClickListener onEditclick, View.OnClickListener onWhatsAppClick, View.OnClickListener onCopyclick, boolean isDarkMode) {
        setContentView(R.layout.m_dialog_sharepoetry);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View line = findViewById(R.id.line);

        ImageView imgCopy = findViewById(R.id.img_copy);
        ImageView imgEdit = findViewById(R.id.img_edit);
        ImageView imgWhatsapp = findViewById(R.id.img_whatsapp);
        LinearLayout linearLayout = findViewById(R.id.native_placeholder);
        // The banner is requested inside showDialog, before show() opens the window.
        MyApplication.showNativeBanner(linearLayout);

        imgCopy.setOnClickListener(onCopyclick);
        imgEdit.setOnClickListener(onEditclick);
        imgWhatsapp.setOnClickListener(onWhatsAppClick);


        TextView text_main = findViewById(R.id.poetrytext);
        CardView layout_main = findViewById(R.id.layout_main);
        // ScrollingMovementMethod lets the TextView scroll its own text, so long poetry stays
        // reachable inside the dialog.
        text_main.setMovementMethod(new ScrollingMovementMethod());

        if (isDarkMode) {
            text_main.setTextColor(context.getResources().getColor(R.color.white));
            layout_main.setBackgroundColor(context.getResources().getColor(R.color.dialogBgColor));
            line.setBackgroundColor(context.getResources().getColor(R.color.white));

        } else {
            text_main.setTextColor(context.getResources().getColor(R.color.black));
            layout_main.setBackgroundColor(context.getResources().getColor(R.color.dialogBgWhite));
            line.setBackgroundColor(context.getResources().getColor(R.color.black));


        }
        text_main.setText(poetry);

        // Exceptions from show() are printed and swallowed, so the caller continues either way.
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns a new ARGB_8888 bitmap of the same size and only reads from the input. The source is
     * drawn first, then a full-size rectangle with the gradient shader in SRC_IN mode. SRC_IN
     * keeps each pixel's alpha from the source and takes its colour from the gradient, so
     * transparent areas stay transparent and opaque ones are recoloured.
     */
    public Bitmap setGradientBackground(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        Paint paint = new Paint();
        // The gradient runs top to bottom, from the first colour at y=0 to the second at y=height.
        // For a 200-pixel-tall bitmap, row 100 gets roughly the colour halfway between them. CLAMP
        // only matters beyond the ends, which the rectangle never reaches.
        LinearGradient linearGradient = new LinearGradient(0f, 0f, 0f, (float) height,
                0xfff0d252, 0xfff07305, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0f, 0f, (float) width, (float) height, paint);
        return result;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }


}
