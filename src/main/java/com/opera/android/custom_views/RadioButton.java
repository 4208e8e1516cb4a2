package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/** A radio choice of a settings page, drawn in the app's style. */
public class RadioButton extends AppCompatRadioButton {
    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told of a radio choice whose checked state changed. */
    public interface OnCheckedListener {
        void onCheckedChanged(RadioButton radioButton);
    }
}
