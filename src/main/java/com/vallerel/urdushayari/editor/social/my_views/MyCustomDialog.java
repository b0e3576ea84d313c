/*
 * Shows a themed two-button dialog from the m_dialog layout with the caller's message and accept
 * and decline handlers. A single showDialog call does all the work: it inflates the layout, looks
 * up the views, sets the message, colours everything for dark or light mode, wires the buttons and
 * then shows the window. Dismissing runs only the empty onDismiss, which is registered when the
 * dialog is first shown.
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

public class MyCustomDialog extends Dialog implements DialogInterface.OnDismissListener {
    Context context;
    public MyCustomDialog(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs inside the first show(), so self-registration as dismiss listener takes effect
        // once the dialog first opens.
        setOnDismissListener(this);

    }


    public void showDialog(String title, String message, View.OnClickListener onPositiveClick, View.OnClickListener onNegativeClick, boolean isDarkMode) {
        setContentView(R.layout.m_dialog);
        TextView tf1 = findViewById(R.id.tf1);
        TextView tf2 = findViewById(R.id.tf2);
        CardView mainBackgroundLayout = findViewById(R.id.mainBackgroundLayout);
        setTitle(title);
        // The message goes into tf2. tf1 is only recoloured here, so its text comes from the
        // layout.
        tf2.setText(message);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View line = findViewById(R.id.line);
        if (isDarkMode) {
            line.setBackgroundColor(context.getResources().getColor(R.color.white));
            tf1.setTextColor(context.getResources().getColor(R.color.white));
            tf2.setTextColor(context.getResources().getColor(R.color.white));
            // setCardBackgroundColor tints the CardView's own background, so its rounded card
            // shape stays while the colour changes.
            mainBackgroundLayout.setCardBackgroundColor(context.getResources().getColor(R.color.dialogBgColor));

        } else {
            line.setBackgroundColor(context.getResources().getColor(R.color.black));
            tf1.setTextColor(context.getResources().getColor(R.color.black));
            tf2.setTextColor(context.getResources().getColor(R.color.black));
            mainBackgroundLayout.setCardBackgroundColor(context.getResources().getColor(R.color.dialogBgWhite));

        }
        Button declineButton = findViewById(R.id.declineButton);
        declineButton.setOnClickListener(onNegativeClick);
        Button acceptButton = findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener(onPositiveClick);
        // Exceptions from show() are printed and not rethrown, so the caller gets no signal if the
        // dialog failed to open.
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
