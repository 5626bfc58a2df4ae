/*
 * A button whose background is set to R.drawable.button after super, so it replaces any background
 * given in the layout XML.
 */
package com.landario.android.app.debug.shital.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.kolhil.allvideodownloader.freevideodownloader.R;

import androidx.appcompat.widget.AppCompatButton;

public class CustomButton extends AppCompatButton {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.button);
    }
}
