/*
 * Wires the OK and cancel buttons of a lock-screen bottom sheet when it attaches, so that either
 * one dismisses it; detach and reset do nothing.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.lockscreen.LockScreenBottomSheet;

public final class LockScreenListener implements DialogBuilder2.DialogConfig.Listener {

    public LockScreenListener() {}

    @Override
    public final void onAttached(@NonNull DialogBuilder2 dialog) {
        // The cast throws ClassCastException for any dialog that is not a LockScreenBottomSheet.
        final LockScreenBottomSheet sheet = (LockScreenBottomSheet) dialog;
        int i = LockScreenBottomSheet.TYPE;
        View okButton = sheet.findViewById(ViewIds.ok);
        View cancelButton = sheet.findViewById(ViewIds.cancel);
        // One listener from ClickThrottle.throttle, wrapping the dismiss, is set on both buttons.
        ThrottledClickListener clickListener =
                ClickThrottle.throttle(new Runnable() {
                    @Override
                    public final void run() {
                        sheet.dismiss();
                    }
                });
        okButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
    }

    @Override
    public final void onDetached(DialogBuilder2 dialog) {}

    @Override
    public final void onReset() {}
}
