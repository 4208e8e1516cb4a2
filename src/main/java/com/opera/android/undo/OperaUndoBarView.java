package com.opera.android.undo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.allavel.libs.undobar.UndoBarView;

/**
 * The app's undo bar: the message may span lines, and the action button shows the entry's own
 * text and icon, or hides when the entry has none.
 */
public class OperaUndoBarView extends UndoBarView {
    public OperaUndoBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMultilineMessage(boolean multiline) {
        d.setSingleLine(!multiline);
        d.setEllipsize(multiline ? null : TextUtils.TruncateAt.END);
    }

    public void setButtonText(@Nullable CharSequence text) {
        if (e instanceof TextView) {
            ((TextView) e).setText(text);
        }
        e.setVisibility(TextUtils.isEmpty(text) && !hasIcon() ? View.GONE : View.VISIBLE);
    }

    public void setButtonIcon(@DrawableRes int icon) {
        if (e instanceof TextView) {
            ((TextView) e).setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
            e.setVisibility(icon == 0 && TextUtils.isEmpty(((TextView) e).getText())
                    ? View.GONE : View.VISIBLE);
        }
    }

    private boolean hasIcon() {
        return e instanceof TextView && ((TextView) e).getCompoundDrawablesRelative()[0] != null;
    }
}
