package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.DialogBuilder2;

/** A sheet of choices that slides up from the bottom; a tap on a choice tells the listener and hides the sheet. */
public class BottomChoicePopup extends DialogBuilder2 {
    /** The index of the choice taken when none is picked. */
    public static final int DEFAULT_CHOICE = 0;

    /** Told when a choice of the sheet was picked. */
    public interface ChoiceListener {
        void onChoiceSelected();
    }

    public BottomChoicePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
