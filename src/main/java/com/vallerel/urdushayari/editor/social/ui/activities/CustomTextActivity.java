/*
 * Lets the user type poetry text on an in-app KeyboardView instead of the system soft keyboard,
 * then passes the text on. Key events go to mOnKeyboardActionListener, which writes characters
 * into the EditText through an InputConnection, records each typed character via DatabaseHelper,
 * toggles shift, and swaps between the letter and number layouts. ApplyCustomText either starts
 * PoetryEditor, when opened from the home page (the default), or returns the text as an activity
 * result. Leaving the screen goes through a confirmation dialog, and the isBackConfrim flag lets
 * the second pass through onBackPressed close the screen.
 */
package com.vallerel.urdushayari.editor.social.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.admanager.MyApplication;
import com.vallerel.urdushayari.editor.social.my_views.MyCustomDialog;
import com.vallerel.urdushayari.editor.social.utils.KeyboardUtils.DatabaseHelper;

import es.dmoral.prefs.Prefs;

public class CustomTextActivity extends AppCompatActivity {

    /**
     * Letter layout from qwerty_new; its shifted state is kept in step with caps.
     */
    private Keyboard keyboard;
    private KeyboardView kv;
    EditText textView;
    ConstraintLayout mainBackgroundLayout;
    DatabaseHelper db;
    /**
     * Shared shift state: onKey flips it on the shift key and uses it to uppercase letters.
     */
    private boolean caps = false;
    LinearLayout native_placement;
    boolean fromHomePage;
    /**
     * Symbol and number layout, swapped in by key code 502.
     */
    private Keyboard numbers;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_text);
        // Defaults to true, so a launch without this extra behaves as a home-page launch and opens
        // PoetryEditor.
        fromHomePage = getIntent().getBooleanExtra("fromHomePage", true);


        textView = findViewById(R.id.customtxt);
        mainBackgroundLayout = findViewById(R.id.mainBackgroundLayout);
        native_placement = findViewById(R.id.native_placement);

        kv = findViewById(R.id.kv);
        keyboard = new Keyboard(this, R.xml.qwerty_new);
        // The returned helper is not kept here; onKey fetches it again for each typed character.
        DatabaseHelper.getInstance(getApplicationContext());
        numbers = new Keyboard(this, R.xml.numbers);
        kv.setKeyboard(keyboard);
        kv.setPreviewEnabled(true);
        kv.setOnKeyboardActionListener(mOnKeyboardActionListener);
        textView.setInputType(textView.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);


        // From API 21, this keeps the system keyboard from opening when the EditText gains focus,
        // so only the in-app KeyboardView types into it. Older versions make the text selectable
        // instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            textView.setShowSoftInputOnFocus(false);
        else
            textView.setTextIsSelectable(true);

        updateThemeAndroid();


    }


    /**
     * Both branches show the native banner; only the text, hint, keyboard and background colors
     * differ, with dark as the default theme.
     */
    void updateThemeAndroid() {
        boolean isDarkTheme = Prefs.with(this).readBoolean("isDarkTheme", true);
        if (isDarkTheme) {
            textView.setHintTextColor(getResources().getColor(R.color.white50PercentColor));
            textView.setTextColor(getResources().getColor(R.color.white));
            mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.black));
            MyApplication.showNativeBanner(native_placement);
            kv.setBackgroundColor(getResources().getColor(R.color.black));

        } else {
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setHintTextColor(getResources().getColor(R.color.black50PercentColor));
            kv.setBackgroundColor(getResources().getColor(R.color.white));
            mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.white));
            MyApplication.showNativeBanner(native_placement);
        }

    }

    public void ApplyCustomText(View view) {
        if (fromHomePage) {
            // Only an exactly empty string is rejected; text made only of spaces passes and is
            // sent on.
            if (!textView.getText().toString().equals("")) {
                Intent intent = new Intent(CustomTextActivity.this, PoetryEditor.class);
                intent.putExtra("fromHomePage", true);
                intent.putExtra("poetry", textView.getText().toString());
                startActivity(intent);
                // Finishing here means that going back from PoetryEditor does not return to this
                // screen.
                finish();
            } else {
                Toast.makeText(CustomTextActivity.this, "Please add some text to continue", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!textView.getText().toString().equals("")) {
                Intent intent = new Intent();
                intent.putExtra("poetry", textView.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(CustomTextActivity.this, "Please add some text to continue", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stays false until the user confirms the dialog; onBackPressed then takes the super path
     * instead of showing the dialog again.
     */
    boolean isBackConfrim = false;

    @Override
    public void onBackPressed() {
        if (!isBackConfrim) {
            MyCustomDialog myCustomDialog = new MyCustomDialog(this);
            myCustomDialog.showDialog("Do you want to Back ?", getString(R.string.alert_back_pressed), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag must be set before calling onBackPressed again, or the call would
                    // open a second dialog instead of going back.
                    isBackConfrim = true;
                    onBackPressed();
                    myCustomDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myCustomDialog.dismiss();
                    isBackConfrim = false;
                }
            }, Prefs.with(this).readBoolean("isDarkTheme", true));

        } else {
            super.onBackPressed();
        }
    }

    public void backpressed(View view) {
        // When the flag is already true, this button does nothing; it never closes the screen
        // directly.
        if (!isBackConfrim) {
            MyCustomDialog myCustomDialog = new MyCustomDialog(this);
            myCustomDialog.showDialog("Do you want to Back ?", getString(R.string.alert_back_pressed), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isBackConfrim = true;
                    myCustomDialog.dismiss();
                    onBackPressed();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isBackConfrim = false;
                    myCustomDialog.dismiss();
                }
            }, Prefs.with(this).readBoolean("isDarkTheme", true));

        }

    }

    private final KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // A new connection is made from the EditText for each key, with a blank EditorInfo,
            // and every edit below goes through it.
            InputConnection ic = textView.onCreateInputConnection(new EditorInfo());
            playClick(primaryCode);

            switch (primaryCode) {
                case Keyboard.KEYCODE_DELETE:
                    // Removes one character before the cursor and nothing after it.
                    ic.deleteSurroundingText(1, 0);
                    break;
                case Keyboard.KEYCODE_SHIFT:
                    caps = !caps;
                    // setShifted changes the key labels, and invalidateAllKeys redraws them so the
                    // new case shows.
                    keyboard.setShifted(caps);
                    kv.invalidateAllKeys();
                    break;
                case Keyboard.KEYCODE_DONE:
                    // Only the key-down event for Enter is sent; no matching key-up follows.
                    ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

                    break;
                default:
                    // The key code is used directly as a character: for example, 97 becomes 'a',
                    // and then 'A' if caps is on.
                    char code = (char) primaryCode;
                    if (Character.isLetter(code) && caps) {
                        code = Character.toUpperCase(code);
                    }
                    // Codes 500, -101, 502 and 505 insert no text: 502 switches to the numbers
                    // layout, 505 back to letters, and -101 is handled in onPress.
                    if (primaryCode == 500 || primaryCode == -101 || primaryCode == 502
                            || primaryCode == 505) {
                        if (primaryCode == 502) {
                            // user pressed symbol& .... key
                            kv.setKeyboard(numbers);
                            kv.setPreviewEnabled(false);
                            kv.setOnKeyboardActionListener(this);
                        }
                        if (primaryCode == 505) {
                            // user wants to type english letters
                            kv.setKeyboard(keyboard);
                            kv.setPreviewEnabled(false);
                            kv.setOnKeyboardActionListener(this);
                        }
                        break;
                    } else {
                        // Each character is stored through DatabaseHelper before it is committed
                        // to the EditText.
                        DatabaseHelper.getInstance(getApplicationContext()).insertData_words(String.valueOf(code));
                        ic.commitText(String.valueOf(code), 1);
                    }
            }
        }

        @Override
        public void onPress(int primaryCode) {
            // switch input method
            if (primaryCode == -101) {
                InputMethodManager mgr = (InputMethodManager) getApplicationContext()
                        .getSystemService(INPUT_METHOD_SERVICE);
                mgr.showInputMethodPicker();
            }
            // disable the key preview popup for keys other than the following
            if (primaryCode != 500 && primaryCode != -101 && primaryCode != 32 && primaryCode != Keyboard.KEYCODE_DELETE
                    && primaryCode != Keyboard.KEYCODE_DONE && primaryCode != 505 && primaryCode != 502)
                kv.setPreviewEnabled(false);
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeUp() {
        }

        // All four branches play the same standard keypress sound, so every key gives the same
        // click.
        public void playClick(int keyCode) {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            switch (keyCode) {
                case 10:
                    am.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
                    break;
                case Keyboard.KEYCODE_DELETE:
                    am.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);

                    break;
                case 32:
                    am.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);

                    break;
                default:
                    am.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
                    break;
            }
        }
    };


}
