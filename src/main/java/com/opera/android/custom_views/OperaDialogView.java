package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.DialogBuilder2;

/** The root of the app's own dialog layouts: a sheet shown over the page with a dimmer below it. */
public class OperaDialogView extends DialogBuilder2 {
    public OperaDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
