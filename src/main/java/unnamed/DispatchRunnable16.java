package unnamed;

import android.content.Intent;



/**
 * One Runnable serves several posted actions. The action value decides how target and argument are
 * cast, so each pairing must match its case.
 */
public final class DispatchRunnable16 implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;

    public DispatchRunnable16(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((com.google.firebase.messaging.EnhancedIntentService) this.target).handleIntent((Intent) this.argument);
                return;
            case 1:
                ListenerList<VideoDownloadManager.DownloadStateListener> listeners = ((VideoDownloadManager) this.target).listeners;
                // Every registered listener is told about the added download request.
                ListenerList.ListenerIterator listenerIterator = MultiListener.createInstance(listeners, listeners);
                while (listenerIterator.hasNext()) {
                    ((VideoDownloadManager.DownloadStateListener) listenerIterator.next()).onDownloadAdded((DownloadRequest) this.argument);
                }
                return;
            case 3:
                PanelFragment panel = (PanelFragment) this.target;
                // The panel closes only when the argument is false, its view exists and panel.kind
                // is false.
                if (!((Boolean) this.argument) && panel.getView() != null && !panel.kind) {
                    panel.closePanel();
                    return;
                }
                return;
        }
    }
}
