/*
 * The PIN is held as plain text under "pin" in a private "lockscreen" preferences file, which set
 * mode writes and check mode reads. Every OK clears the field and ignores empty input. The font
 * extras are asset paths, applied only when present.
 */
package com.amirarcane.lockscreen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the lock-screen library's PIN screen, built in code. With "set_pin" it takes a new
 * PIN twice and answers RESULT_OK when both agree (the PIN is stored), RESULT_FIRST_USER when they
 * differ. Without it, it asks for the stored PIN and answers RESULT_OK only on a match.
 */
public class EnterPinActivity extends Activity {
    public static final String EXTRA_SET_PIN = "set_pin";
    public static final String EXTRA_FONT_TEXT = "textFont";
    public static final String EXTRA_FONT_NUM = "numFont";
    private static final String PREFS = "lockscreen";
    private static final String KEY_PIN = "pin";

    public TextView title;
    public EditText pinField;
    public Button okButton;
    private boolean setPin;
    private String firstPin;

    public static Intent getIntent(Context context, boolean setPin, String fontText, String fontNum) {
        Intent intent = new Intent(context, EnterPinActivity.class);
        intent.putExtra(EXTRA_SET_PIN, setPin);
        intent.putExtra(EXTRA_FONT_TEXT, fontText);
        intent.putExtra(EXTRA_FONT_NUM, fontNum);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPin = getIntent().getBooleanExtra(EXTRA_SET_PIN, false);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        title.setText(setPin ? "Enter a new PIN" : "Enter your PIN");
        pinField = new EditText(this);
        pinField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        okButton = new Button(this);
        okButton.setText("OK");
        okButton.setOnClickListener(v -> onPinEntered(pinField.getText().toString()));
        applyFont(title, getIntent().getStringExtra(EXTRA_FONT_TEXT));
        applyFont(pinField, getIntent().getStringExtra(EXTRA_FONT_NUM));
        layout.addView(title);
        layout.addView(pinField);
        layout.addView(okButton);
        setContentView(layout);
    }

    private void applyFont(TextView view, String path) {
        if (path != null) view.setTypeface(Typeface.createFromAsset(getAssets(), path));
    }

    private void onPinEntered(String pin) {
        pinField.setText("");
        if (pin.isEmpty()) return;
        SharedPreferences preferences = getSharedPreferences(PREFS, MODE_PRIVATE);
        if (!setPin) {
            if (pin.equals(preferences.getString(KEY_PIN, null))) {
                setResult(RESULT_OK);
                finish();
            } else {
                title.setText("Wrong PIN, try again");
            }
        } else if (firstPin == null) {
            firstPin = pin;
            title.setText("Enter the PIN again");
        } else if (firstPin.equals(pin)) {
            preferences.edit().putString(KEY_PIN, pin).apply();
            setResult(RESULT_OK);
            finish();
        } else {
            setResult(RESULT_FIRST_USER);
            finish();
        }
    }
}
