/*
 * Click handler for a prompt's ok and cancel buttons. Either button dismisses the prompt, reports
 * the answer, and then calls SystemNotificationPrompter.requestPermission with whether ok was
 * pressed.
 */
package com.opera.android.notifications;

import android.app.Activity;
import android.view.View;

import unnamed.ResIds;
import unnamed.ViewUtils;

public final class PromptButtonClickListener implements View.OnClickListener {
    public final Activity activity;
    public final EnableSystemNotificationPrompt.PromptKind listener;
    public final EnableSystemNotificationPrompt prompt;

    public PromptButtonClickListener(EnableSystemNotificationPrompt prompt, EnableSystemNotificationPrompt.PromptKind listener, Activity activity) {
        this.prompt = prompt;
        this.listener = listener;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean granted = false;
        if (view.getId() == ResIds.ok) {
            this.prompt.dismiss();
            granted = true;
            // The report uses the activity unwrapped from the prompt's context, while
            // requestPermission below uses the activity passed to the constructor.
            EnableSystemNotificationPrompt.reportAction(ViewUtils.unwrapActivity(this.prompt.getContext()), this.listener, "ok", null);
        } else if (view.getId() != ResIds.cancel) {
            // Any view other than ok or cancel returns here, so it is neither reported nor passed
            // to requestPermission.
            return;
        } else {
            this.prompt.dismiss();
            EnableSystemNotificationPrompt.reportAction(ViewUtils.unwrapActivity(this.prompt.getContext()), this.listener, "cancel", null);
        }
        // Reached only for ok or cancel, so granted is true exactly when ok was clicked.
        SystemNotificationPrompter.requestPermission(granted, this.activity, this.listener, null);
    }
}
