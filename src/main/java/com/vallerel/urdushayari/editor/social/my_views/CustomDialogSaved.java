/*
 * Shows a two-button confirmation dialog built from the m_dialog_poetry layout, coloured for the
 * dark or light theme the caller picks. The caller constructs it with a Context and then calls
 * showDialog, which inflates the layout, finds the views, paints them and attaches the caller's
 * click listeners before opening the window. The dialog is its own dismiss listener, and that
 * handler is empty, so closing it runs no extra code here.
 */
package com.vallerel.urdushayari.editor.social.my_views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.vallerel.urdushayari.editor.social.R;

public class CustomDialogSaved extends Dialog implements DialogInterface.OnDismissListener {
    Context context;
    public CustomDialogSaved(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs during the first show(), so the dialog registers itself as dismiss
        // listener then, not in the constructor.
        setOnDismissListener(this);

    }


    public void showDialog(String title, String message, View.OnClickListener onPositiveClick, View.OnClickListener onNegativeClick, boolean isDarkMode) {
        // The content view must be set before the findViewById calls below, which return null
        // until it is.
        setContentView(R.layout.m_dialog_poetry);
        setTitle(title);
        // A transparent window background leaves only the layout's own card visible, with no
        // default dialog frame behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView titleText = findViewById(R.id.title);
        TextView messageText = findViewById(R.id.textDialog);
        CardView layout_main = findViewById(R.id.layout_main);
        View line = findViewById(R.id.line);

        if (isDarkMode) {
            messageText.setTextColor(context.getResources().getColor(R.color.white));
            titleText.setTextColor(context.getResources().getColor(R.color.white));
            layout_main.setBackgroundColor(context.getResources().getColor(R.color.dialogBgColor));
            line.setBackgroundColor(context.getResources().getColor(R.color.white50PercentColor));

        } else {
            messageText.setTextColor(context.getResources().getColor(R.color.black));
            titleText.setTextColor(context.getResources().getColor(R.color.black));
            layout_main.setBackgroundColor(context.getResources().getColor(R.color.dialogBgWhite));
            line.setBackgroundColor(context.getResources().getColor(R.color.black50PercentColor));

        }

        Button declineButton = findViewById(R.id.declineButton);
        declineButton.setOnClickListener(onNegativeClick);
        Button acceptButton = findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener(onPositiveClick);
        // Any exception from show() is printed and swallowed, so showDialog returns normally even
        // if the window never appeared.
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
