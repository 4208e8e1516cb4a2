/*
 * Slide-in popup with a description and two buttons. onFinishInflate fills the description with a
 * number and wires both buttons to onClick, and onShown reports a dialog event to the news
 * backend. OK posts a PinListSettingsEvent, dismisses the popup and sends a tracking result tagged
 * pin_list_setting. Cancel dismisses the popup and sends one tagged cancel, and clicks from any
 * other view id are ignored.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import com.opera.android.EventDispatcher2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.EventDispatcher;
import unnamed.NewsUiElement;
import unnamed.PinListSettingsEvent;
import unnamed.SlideInPopup;
import unnamed.StringIds;
import unnamed.ThemeState;
import unnamed.ViewIds;

public class PinListReachLimitationPopup extends SlideInPopup implements View.OnClickListener {

    public PinListReachLimitationPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        if (id == ViewIds.ok) {
            EventDispatcher2.post(new PinListSettingsEvent());
            dismiss();
            getNewsFeedBackend().feedTracker
                    .sendDownloadResult(NewsUiElement.PIN_LIST_REACH_LIMITATION_DIALOG, "pin_list_setting", false);
        } else if (id == ViewIds.cancel) {
            dismiss();
            getNewsFeedBackend().feedTracker
                    .sendDownloadResult(NewsUiElement.PIN_LIST_REACH_LIMITATION_DIALOG, "cancel", false);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ((TextView) findViewById(ViewIds.content))
                .setText(getContext().getString(StringIds.pin_list_reach_limitation_description,
                        30));
        // Both views are used without a null check, so the layout must contain ok and cancel.
        View ok = findViewById(ViewIds.ok);
        View cancel = findViewById(ViewIds.cancel);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onShown(@NonNull ThemeState currentTheme) {
        super.onShown(currentTheme);
        // Each showing sends one event for this dialog to the news backend.
        getNewsFeedBackend().sendEvent(NewsUiElement.PIN_LIST_REACH_LIMITATION_DIALOG);
    }

}
