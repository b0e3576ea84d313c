/*
 * Asks the user to choose male or female by tapping one of two round images, marks the choice with
 * a border, and passes it as is_male to SelectDOBActivity. The starting choice comes from
 * SharedPrefs: only the exact string Male preselects male, and any other value preselects female.
 * The next button is disabled while the next screen starts and enabled again in onResume. When
 * SelectDOBActivity returns RESULT_OK for request 100, this screen closes too.
 */
package com.vallerel.urdushayari.editor.social.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

public class GenderActivity extends AppCompatActivity implements View.OnClickListener {

    CircleImageView ivMale, ivFemale;
    Button btnNext;
    /**
     * Holds the last choice and is read when the next button sends is_male.
     */
    boolean isMale = true;
    SharedPrefs sharedPrefs;
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);
        sharedPrefs = new SharedPrefs(this);
        ivBack = findViewById(R.id.iv_back_arrow);
        ivMale = findViewById(R.id.iv_male_gender);
        ivFemale = findViewById(R.id.iv_female_gender);
        btnNext = findViewById(R.id.btn_gender_next);

        ivBack.setOnClickListener(this);
        ivMale.setOnClickListener(this);
        ivFemale.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        if (sharedPrefs.getGender().equals("Male"))
            genderSelect(true, ivMale, ivFemale);
        else
            genderSelect(false, ivFemale, ivMale);
    }

    /**
     * chosen is the picked image and gets a 10 border width. The other image's border is cleared.
     */
    private void genderSelect(boolean isMale, CircleImageView chosen, CircleImageView other) {
        this.isMale = isMale;
        chosen.setBorderWidth(10);
        other.setBorderWidth(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the button that onClick disabled, so the user can proceed again after
        // returning from SelectDOBActivity.
        btnNext.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        if (view == ivBack) {
            finish();
        } else if (view == ivMale) {
            genderSelect(true, ivMale, ivFemale);
        } else if (view == ivFemale) {
            genderSelect(false, ivFemale, ivMale);
        } else {
            // Disabling the button before launching blocks a second tap from starting
            // SelectDOBActivity twice.
            btnNext.setEnabled(false);
            Intent intent = new Intent(GenderActivity.this, SelectDOBActivity.class);
            intent.putExtra("is_male", isMale);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            finish();
        }
    }
}
