/*
 * Each case acts on app-wide state. Case 0 replaces the stored tasks with an empty list, case 1
 * posts a token-refresh event and re-applies every Firebase subscription, case 2 hands work to the
 * main thread, and the default tells each priority listener IMPORTANT.
 */
package unnamed;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.firebase.FirebaseHelper;
import com.opera.android.firebase.FirebaseHelper.RegistrationAction;

import java.util.Collections;

/**
 * One Runnable serves several startup actions; taskId picks the action, and any id other than 0, 1
 * or 2 runs the default branch.
 * Kind 1 runs when Firebase messaging hands the app a new token.
 */
public final class StartupTask2 implements Runnable {
    public final int taskId;

    public StartupTask2(int id) {
        this.taskId = id;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                // Clears the stored tasks by setting an empty immutable list, using the store of
                // the registry obtained for the app context.
                TaskRegistry.getInstance(App.appContext).store.get().setTasks(Collections.emptyList());
                break;
            }
            case 1: {
                EventDispatcher2.post(new FirebaseEvent(FirebaseEvent.Type.TOKEN_REFRESH));
                FirebaseHelper manager = App.firebaseHelper();
                for (FirebaseHelper.Subscription subscription : manager.subscriptions.values()) {
                    // Enabled subscriptions get REGISTER and disabled ones get UNREGISTER, so each
                    // handler receives exactly one action; two enabled and one disabled give two
                    // REGISTER calls and one UNREGISTER.
                    RegistrationAction action = subscription.isEnabled() ? RegistrationAction.REGISTER : RegistrationAction.UNREGISTER;
                    subscription.handler.apply(action);
                }
                break;
            }
            case 2: {
                // This case does no work itself beyond passing a new BackgroundTask3 to
                // postToMainThread.
                ThreadUtils.postToMainThread(new BackgroundTask3(1));
                break;
            }
            default: {
                PriorityNotifier notifier = PriorityNotifier.INSTANCE;
                PriorityNotifier.Priority priority = PriorityNotifier.Priority.IMPORTANT;
                ObserverList<PriorityNotifier.Listener> listeners = notifier.listeners;
                // Walks the listener list with its own iterator and calls each listener with
                // IMPORTANT and true.
                ObserverList.ObserverIterator iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    ((PriorityNotifier.Listener) iterator.next()).onPriorityChanged(priority, true);
                }
                break;
            }
        }
    }
}
