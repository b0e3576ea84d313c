/*
 * Shows a two-button confirmation dialog from the m_dialog_delete layout, with the caller's
 * message and accept and decline handlers. Unlike the other dialogs it takes no dark-mode
 * argument. It reads the stored isDarkTheme preference itself, falls back to dark when none is
 * stored, and recolours the views after the dialog is shown. The dialog is its own dismiss
 * listener, with an empty handler.
 */
package com.vallerel.urdushayari.editor.social.my_views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.vallerel.urdushayari.editor.social.R;

import es.dmoral.prefs.Prefs;

public class MyCustomDialogDeleteSticker extends Dialog implements DialogInterface.OnDismissListener {
    Context context ;
    public MyCustomDialogDeleteSticker(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnDismissListener(this);

    }


    public void showDialog(String title, String message, View.OnClickListener onPositiveClick, View.OnClickListener onNegativeClick) {
        setContentView(R.layout.m_dialog_delete);
        setTitle(title);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView messageText = findViewById(R.id.textDialog);
        FrameLayout nativeFrame = findViewById(R.id.native_placeholder);
        TextView titleText = findViewById(R.id.title);
        View line = findViewById(R.id.line);
        CardView mainBackgroundLayout = findViewById(R.id.mainBackgroundLayout);

        // The views were found after setContentView, so they exist here even though show() has not
        // run yet.
        messageText.setText(message);

        Button declineButton = findViewById(R.id.declineButton);
        declineButton.setOnClickListener(onNegativeClick);
        Button acceptButton = findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener(onPositiveClick);
        // Failures from show() are printed and swallowed, and execution still goes on to the
        // colouring below.
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Colouring after show() works because the views already exist from setContentView, and
        // the changes apply directly to the visible dialog. The default of true means a fresh
        // install gets the dark colours.
        if (Prefs.with(getContext()).readBoolean("isDarkTheme", true)) {
            titleText.setTextColor(context.getResources().getColor(R.color.white));
            messageText.setTextColor(context.getResources().getColor(R.color.white));
            line.setBackgroundColor(context.getResources().getColor(R.color.white));
            // Uses dialogBgColor for dark and dialogBgWhite for light, the same pair
            // MyCustomDialog uses. setCardBackgroundColor keeps the card's shape.
            mainBackgroundLayout.setCardBackgroundColor(context.getResources().getColor(R.color.dialogBgColor));
        } else {
            titleText.setTextColor(context.getResources().getColor(R.color.black));
            messageText.setTextColor(context.getResources().getColor(R.color.black));
            line.setBackgroundColor(context.getResources().getColor(R.color.black));
            mainBackgroundLayout.setCardBackgroundColor(context.getResources().getColor(R.color.dialogBgWhite));

        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }


}
