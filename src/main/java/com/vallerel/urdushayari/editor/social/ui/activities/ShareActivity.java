package com.vallerel.urdushayari.editor.social.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.ui.fragment.ShareFragment;

/**
 * Hosts ShareFragment for a saved image; the intent's extras ("path", a file name in the
 * UrduShayariSocial folder) become its arguments.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        if (savedInstanceState == null) {
            ShareFragment shareFragment = new ShareFragment();
            shareFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, shareFragment).commit();
        }
    }
}
