/*
 * Shows a dialog from the m_dialog_rewardeddialog layout with two buttons, each wired to its own
 * caller-supplied listener, and with text and background coloured for dark or light mode. A single
 * showDialog call sets the layout, wires both buttons, applies the colours and opens the window.
 * SavedBottomSheet opens it with empty strings and dark mode forced on.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallerel.urdushayari.editor.social.R;

public class RewardedDialog extends Dialog implements DialogInterface.OnDismissListener {
    Context context;

    public RewardedDialog(Context context) {
        super(context);
        this.context = context;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnDismissListener(this);
    }


    public void showDialog(String actionName, String message, View.OnClickListener onPremiumBtn, View.OnClickListener onAdsBtn, boolean isDarkMode) {
        setContentView(R.layout.m_dialog_rewardeddialog);
        setTitle(actionName);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView textMessage = findViewById(R.id.textMessage);
        FrameLayout nativeFrame = findViewById(R.id.native_placeholder);
        LinearLayout mainBackgroundLayout = findViewById(R.id.mainBackgroundLayout);
        Button btnPreimun = findViewById(R.id.btn_preimun);
        Button btnWatchAd = findViewById(R.id.btn_watch_ad);
        // The first listener goes to btn_preimun and the second to btn_watch_ad. Both are attached
        // before show(), so they respond as soon as the dialog appears.
        btnPreimun.setOnClickListener(onPremiumBtn);
        btnWatchAd.setOnClickListener(onAdsBtn);
        if (isDarkMode) {
            btnWatchAd.setTextColor(context.getResources().getColor(R.color.white));
            btnPreimun.setTextColor(context.getResources().getColor(R.color.white));
            textMessage.setTextColor(context.getResources().getColor(R.color.white));
            // The root here is a LinearLayout, so setBackgroundColor simply fills it. Dark mode
            // uses dialogBgColorNEw rather than the dialogBgColor of the other dialogs.
            mainBackgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.dialogBgColorNEw));

        } else {
            btnWatchAd.setTextColor(context.getResources().getColor(R.color.black));
            btnPreimun.setTextColor(context.getResources().getColor(R.color.black));
            textMessage.setTextColor(context.getResources().getColor(R.color.black));
            mainBackgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.dialogBgWhite));

        }

        // Exceptions from show() are printed and not rethrown.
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
