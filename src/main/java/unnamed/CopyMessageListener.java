package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.opera.android.App;

/** Copies a log message's text to the clipboard. */
public final class CopyMessageListener implements DialogInterface.OnClickListener {
    public final LogMessage message;

    public CopyMessageListener(LogMessage message) {
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager clipboard = (ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("Log message", message.text));
        }
    }
}
