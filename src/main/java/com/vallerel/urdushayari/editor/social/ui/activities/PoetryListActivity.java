/*
 * Screen that inflates the poetry list layout, finds its background, ad container and
 * RecyclerView, and obtains the ViewModel through MyViewModelFactory built with the Application;
 * because the provider is scoped to this activity, the same instance survives configuration
 * changes.
 */
package com.vallerel.urdushayari.editor.social.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.Adapters.AdapterPoetryWithAds;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.utils.MyViewModelFactory;
import com.vallerel.urdushayari.editor.social.view_model.ViewModel;

public class PoetryListActivity extends AppCompatActivity {

    ConstraintLayout mainBackgroundLayout;
    RecyclerView recyclerView;
    AdapterPoetryWithAds adapterPoetry;
    FrameLayout adaptive_placement;
    ViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetry_list);
        mainBackgroundLayout = findViewById(R.id.mainBackgroundLayout);
        adaptive_placement = findViewById(R.id.adaptive_placement);
        recyclerView = findViewById(R.id.recyclerView);
        viewModel = new ViewModelProvider(this, new MyViewModelFactory(getApplication())).get(ViewModel.class);

    }

    /**
     * Click handler from the layout that runs the activity's normal back handling.
     */
    public void backpressed(View view) {
        this.onBackPressed();
    }

}
