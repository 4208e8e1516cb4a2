package com.opera.android.notifications;

import android.app.Activity;

import androidx.annotation.NonNull;

import unnamed.BottomSheet;
import unnamed.ClickListeners;
import unnamed.ResIds;
import unnamed.ViewUtils;

public final class BottomSheetPromptCallback implements BottomSheet.Content.Callback {
    /**
     * Used by both buttons. It dismisses the sheet, reports ok or cancel, then passes the result
     * on, always with the LocalNewsBottomSheet.defaultStyle listener.
     */
    public static void onPromptAnswered(@NonNull BottomSheet sheet, boolean granted) {
        sheet.dismiss();
        Activity activity = ViewUtils.unwrapActivity(sheet.getContext());
        EnableSystemNotificationPrompt.PromptKind listener = LocalNewsBottomSheet.defaultStyle;
        EnableSystemNotificationPrompt.reportAction(activity, listener, granted ? "ok" : "cancel", null);
        // The activity found from the sheet's context can be null. The action is still reported,
        // but no permission is requested.
        if (activity != null) {
            SystemNotificationPrompter.requestPermission(granted, activity, listener, null);
        }
    }

    @Override
    public final void bindViews(@NonNull BottomSheet sheet) {
        sheet.findViewById(ResIds.allow_button).setOnClickListener(ClickListeners.wrap(view -> onPromptAnswered(sheet, true)));
        sheet.findViewById(ResIds.close).setOnClickListener(ClickListeners.wrap(view -> onPromptAnswered(sheet, false)));
    }

    @Override
    public final void onShown(BottomSheet sheet) {
    }

    @Override
    public final void onHidden() {
    }
}
