/*
 * Content callback for the notification prompt dialog. It fills in the message for the given
 * prompt kind, routes both buttons to one throttled PromptButtonClickListener, and records and
 * reports that the prompt was shown.
 */
package com.opera.android.notifications;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.DialogBuilder2;
import unnamed.ThrottledClickListener;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public final class PromptAttachListener implements DialogBuilder2.DialogConfig.ContentCallbacks {
    public final Activity activity;
    public final EnableSystemNotificationPrompt.PromptKind style;

    public PromptAttachListener(Activity activity, EnableSystemNotificationPrompt.PromptKind style) {
        this.activity = activity;
        this.style = style;
    }

    @Override
    public final void onContentCreated(@NonNull DialogBuilder2 dialog) {
        // Assumes the dialog built with this callback is an EnableSystemNotificationPrompt; any
        // other type throws ClassCastException here.
        EnableSystemNotificationPrompt prompt = (EnableSystemNotificationPrompt) dialog;
        int promptConstant = EnableSystemNotificationPrompt.promptConstant;
        TextView contentView = prompt.findViewById(ViewIds.content);
        final EnableSystemNotificationPrompt.PromptKind style = this.style;
        contentView.setText(style.getMessage());
        View okButton = prompt.findViewById(ViewIds.ok);
        View cancelButton = prompt.findViewById(ViewIds.cancel);
        // A single throttled listener instance handles both ok and cancel.
        View.OnClickListener clickListener = ThrottledClickListener.throttle(new PromptButtonClickListener(prompt, style,
                activity));
        okButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        // The prompt is recorded when the content is created, not when a button is pressed.
        SystemNotificationPrompter.recordPrompt(style);
        Point toastOffset = ViewUtils.toastOffset;
        EnableSystemNotificationPrompt.reportShown(ViewUtils.unwrapActivity(prompt.getContext()), style);
    }

    @Override
    public final void onContentDestroyed(DialogBuilder2 dialog) {

    }

    @Override
    public final void onDismissed() {

    }
}
