/*
 * Wires a bottom sheet's allow and close buttons to one handler. That handler dismisses the sheet,
 * reports the answer, then asks SystemNotificationPrompter for the permission.
 */
package com.opera.android.notifications;

import android.app.Activity;

import androidx.annotation.NonNull;

import unnamed.DialogBuilder2;
import unnamed.ThrottledClickListener;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public final class BottomSheetPromptCallback implements DialogBuilder2.DialogConfig.ContentCallbacks {
    public static void onPromptAnswered(@NonNull DialogBuilder2 sheet, boolean granted) {
        sheet.dismiss();
        Activity activity = ViewUtils.unwrapActivity(sheet.getContext());
        // Every answer is reported under LocalNewsBottomSheet.defaultStyle, whichever sheet is
        // passed, with "ok" when granted and "cancel" otherwise.
        EnableSystemNotificationPrompt.PromptKind listener = LocalNewsBottomSheet.defaultStyle;
        EnableSystemNotificationPrompt.reportAction(activity, listener, granted ? "ok" : "cancel", null);
        // The activity found from the sheet's context can be null. The action is still reported,
        // but no permission is requested.
        if (activity != null) {
            SystemNotificationPrompter.requestPermission(granted, activity, listener, null);
        }
    }

    @Override
    public final void onContentCreated(@NonNull DialogBuilder2 sheet) {
        // Both clicks go through ThrottledClickListener.throttle and capture this sheet, so the
        // handler dismisses the sheet the buttons belong to; allow passes true and close passes
        // false.
        sheet.findViewById(ViewIds.allow_button).setOnClickListener(ThrottledClickListener.throttle(view -> onPromptAnswered(sheet, true)));
        sheet.findViewById(ViewIds.close).setOnClickListener(ThrottledClickListener.throttle(view -> onPromptAnswered(sheet, false)));
    }

    @Override
    public final void onContentDestroyed(DialogBuilder2 sheet) {
    }

    @Override
    public final void onDismissed() {
    }
}
