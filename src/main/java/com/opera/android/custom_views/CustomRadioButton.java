package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import unnamed.ViewIds;

/** A choice row of a settings dialog: its check mark (the child with id check) shows while it is checked. */
public class CustomRadioButton extends LinearLayout implements Checkable {
    private boolean checked;

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        View check = findViewById(ViewIds.check);
        if (check != null) {
            check.setVisibility(checked ? VISIBLE : GONE);
        }
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
