/*
 * Content callback for the animated news sheet. It hands the sheet its demo items and wires the
 * allow and close buttons to onSheetResult, which dismisses the sheet, reports the choice with the
 * option views and requests permission to match.
 */
package com.opera.android.notifications;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.List;

import unnamed.DialogBuilder2;
import unnamed.ThrottledClickListener;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public final class SheetResultListener implements DialogBuilder2.DialogConfig.ContentCallbacks {
    public final List items;

    public SheetResultListener(List items) {
        this.items = items;
    }

    @Override
    public final void onContentCreated(@NonNull DialogBuilder2 dialog) {
        AnimationNewsSheet newsSheet = (AnimationNewsSheet) dialog;
        newsSheet.demoArticles = this.items;
        // Each button gets its own throttled listener with a fixed result: true for allow, false
        // for close.
        dialog.findViewById(ViewIds.allow_button).setOnClickListener(
                ThrottledClickListener.throttle(view -> onSheetResult(newsSheet, true)));
        dialog.findViewById(ViewIds.close_button).setOnClickListener(
                ThrottledClickListener.throttle(view -> onSheetResult(newsSheet, false)));
    }

    @Override
    public final void onContentDestroyed(DialogBuilder2 dialog) {
    }

    @Override
    public final void onDismissed() {

    }

    public static void onSheetResult(@NonNull AnimationNewsSheet dialog,
                                      boolean result) {
        // Dismisses before reporting, so the sheet closes whatever the later calls do.
        dialog.dismiss();
        Activity activity = ViewUtils.unwrapActivity(dialog.getContext());
        final EnableSystemNotificationPrompt.PromptKind style = AnimationNewsSheet.DEFAULT_STYLE;
        EnableSystemNotificationPrompt.reportAction(activity, style, (result ? "ok" : "cancel"),
                dialog.optionViews);
        // Without an activity the action is still reported, but no permission request is made.
        if (activity != null) {
            SystemNotificationPrompter.requestPermission(result, activity, style, dialog.optionViews);
        }

    }
}
