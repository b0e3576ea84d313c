package com.vallerel.urdushayari.editor.social.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.fragments.CategoryFragment;
import com.vallerel.urdushayari.editor.social.fragments.TrendingFragment;
import com.vallerel.urdushayari.editor.social.utils.MyViewModelFactory;
import com.vallerel.urdushayari.editor.social.view_model.ViewModel;

/**
 * Hosts the poetry pickers. Islamic quotes and the editor's poem picker (fromHomePage false) use
 * TrendingFragment; poetry from the home page uses the CategoryFragment grid. A poem chosen for a
 * caller that started this for a result comes back as the "poetry" extra, set by the fragments.
 */
public class CategoryActivity extends AppCompatActivity {
    ViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        TextView title = findViewById(R.id.txttitle);

        viewModel = new ViewModelProvider(this, new MyViewModelFactory(getApplication())).get(ViewModel.class);
        viewModel.getTxttitle().observe(this, title::setText);
        // The fragment posts true when it did not consume the back press itself.
        viewModel.getBackpressedINfo().observe(this, notConsumed -> {
            if (notConsumed) {
                finish();
            }
        });

        if (savedInstanceState == null) {
            boolean fromHomePage = getIntent().getBooleanExtra("fromHomePage", false);
            // PoetryEditor names the flag "isIslamic", the other callers "islamic".
            boolean islamic = getIntent().getBooleanExtra("islamic", getIntent().getBooleanExtra("isIslamic", false));
            Bundle args = new Bundle();
            args.putBoolean("fromHomePage", fromHomePage);
            args.putBoolean("islamic", islamic);
            Fragment fragment = islamic || !fromHomePage ? new TrendingFragment() : new CategoryFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        viewModel.getBackpressed().setValue(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CategoryFragment opens PoetryEditor from this activity with 101; its OK closes this too.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
