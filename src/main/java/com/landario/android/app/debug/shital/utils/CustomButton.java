package com.landario.android.app.debug.shital.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.kolhil.allvideodownloader.freevideodownloader.R;

import e.b.i.f_2;

public class CustomButton extends f_2 {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it replaces any background given in attrs.
        setBackgroundResource(R.drawable.button);
    }
}
