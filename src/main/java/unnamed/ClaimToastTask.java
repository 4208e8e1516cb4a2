package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Shows the free-browsing "stopped" toast with the configured text; when a claim URL is
 * configured, its button opens that page in the app.
 */
public final class ClaimToastTask implements Runnable {
    public final FreeBrowsingTokenManager manager;
    public final String claimUrl;
    public final Context context;
    public final String text;

    public ClaimToastTask(FreeBrowsingTokenManager manager, String claimUrl, Context context, String text) {
        this.manager = manager;
        this.claimUrl = claimUrl;
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        Toast2 toast = Toast2.make(context, text, Toast2.DEFAULT_DURATION);
        if (!TextUtils.isEmpty(claimUrl)) {
            toast.setAction(R.string.free_browsing_claim_button, 0, new Toast2.UndoAction() {
                @Override
                public boolean onUndo() {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(claimUrl));
                    intent.setPackage(context.getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }

                @Override
                public void onHide() {
                    // Going away unpressed leaves the claim page closed; nothing is recorded.
                }
            });
        }
        toast.show(false);
    }
}
