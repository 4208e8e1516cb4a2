/*
 * Handles clicks by dispatching on kind. Kind 0 asks a bets panel to change visibility. Kind 1
 * opens a dialog for a push-history item, with close and copy-payload buttons. Any other kind
 * hands the payload to a consumer.
 */
package unnamed;

import android.view.View;

public final class ClickHandler3 implements View.OnClickListener {

    public final Object target;

    public final int kind;

    public final Object payload;

    public ClickHandler3(final int kind,
                         final Object target,
                         final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((BetsPanelController) target).setBetsVisible((TrendingBinding2) payload, !v.isActivated());
                break;
            case 1:
                NotificationHistoryItem item = ((PushHistoryViewHolder) target).item;
                // When the holder has no item bound, the click shows nothing.
                if (item != null) {
                    PromptDialog dialog = new PromptDialog(((View) payload).getContext());
                    // The dialog title is the item's model rendered with toString.
                    dialog.setTitle(item.model.toString());
                    dialog.setNegativeButton("Close", new DismissClickListener());
                    dialog.setPositiveButton("Copy payload", new CopyOnClickListener(item));
                    dialog.show();
                }
                break;
            default:
                ((Consumer2) target).accept((CompleteLayoutController.PlaybackAction) payload);
        }
    }
}
