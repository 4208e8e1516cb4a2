package com.opera.android.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * A settings row: a caption, an optional status line with its icon, and a switch. A click on the
 * row toggles the switch; every change of the checked state is reported to the listener.
 */
public class SwitchButton extends LinearLayout {
    /** Told each time the switch changes, by the user or by {@link #setChecked}. */
    public interface Listener {
        void onSwitchChanged(SwitchButton switchButton);
    }

    public interface OnChangeListener extends Listener {
    }

    public interface OnSwitchListener extends Listener {
    }

    public final TextView caption;
    public final TextView status;
    public final ImageView statusIcon;
    public final SwitchCompat switchView;
    public final SwitchCompat toggle;
    private Listener listener;
    private boolean showStatusIcon = true;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayoutResource(), this, true);
        caption = findViewById(ViewIds.caption);
        status = findViewById(ViewIds.status);
        statusIcon = findViewById(ViewIds.status_icon);
        switchView = findViewById(ViewIds.switcher);
        toggle = switchView;
        // Every row's switch has the id switcher: the page binds each from its stored value, so none saves its state.
        switchView.setSaveEnabled(false);
        if (attrs != null) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
            caption.setText(a.getText(0));
            a.recycle();
        }
        updateStatusVisibility();
        switchView.setOnCheckedChangeListener((view, checked) -> {
            if (listener != null) {
                listener.onSwitchChanged(this);
            }
        });
        setOnClickListener(v -> switchView.toggle());
    }

    public int getLayoutResource() {
        return LayoutIds.settings_switch_button;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        switchView.setEnabled(enabled);
        caption.setEnabled(enabled);
    }

    public void setCaption(int textRes) {
        caption.setText(textRes);
    }

    public void setCaption(CharSequence text) {
        caption.setText(text);
    }

    public void setCaptionColor(int color) {
        caption.setTextColor(color);
    }

    public void setCaptionSize(float sp) {
        caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setCaptionTypeface(Typeface typeface) {
        caption.setTypeface(typeface);
    }

    public void setCaptionForceDarkAllowed(boolean allowed) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            caption.setForceDarkAllowed(allowed);
        }
    }

    public void setStatus(CharSequence text) {
        status.setText(text);
        updateStatusVisibility();
    }

    public void setStatusColor(int color) {
        status.setTextColor(color);
    }

    public void setShowStatusIcon(boolean show) {
        showStatusIcon = show;
        updateStatusVisibility();
    }

    /** Tints the track; {@code colorRes} is a colour resource or a theme attribute. */
    public void setTrackDrawableColor(int colorRes) {
        switchView.setTrackTintList(resolveColor(colorRes));
    }

    /** Tints the thumb; {@code colorRes} is a colour resource or a theme attribute. */
    public void setThumbResourceColor(int colorRes) {
        switchView.setThumbTintList(resolveColor(colorRes));
    }

    private ColorStateList resolveColor(int id) {
        Context context = getContext();
        if ("attr".equals(context.getResources().getResourceTypeName(id))) {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(id, value, true);
            return value.resourceId != 0 ? ContextCompat.getColorStateList(context, value.resourceId)
                    : ColorStateList.valueOf(value.data);
        }
        return ContextCompat.getColorStateList(context, id);
    }

    private void updateStatusVisibility() {
        boolean hasStatus = status.getText() != null && status.getText().length() > 0;
        status.setVisibility(hasStatus ? View.VISIBLE : View.GONE);
        statusIcon.setVisibility(hasStatus && showStatusIcon ? View.VISIBLE : View.GONE);
    }
}
