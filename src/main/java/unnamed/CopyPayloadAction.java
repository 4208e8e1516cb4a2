package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.opera.android.App;

/** The payload dialog's "Copy payload" (ClickActionListener2 kind 0, this kind 0): puts the payload's data on the clipboard. */
public final class CopyPayloadAction implements DialogInterface.OnClickListener {
    public final NotificationPayload payload;
    public final int kind;

    public CopyPayloadAction(NotificationPayload payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager clipboard = (ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("Payload", String.valueOf(payload.data)));
        }
    }
}
