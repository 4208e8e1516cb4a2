/*
 * Consumer whose mode picks the target and argument types and the action taken for each value.
 * Mode 0 marks a CallbackTask completed and forwards the value to a second consumer. Mode 1 moves
 * a Presenter2 to its next state when the count is above 2. Mode 2 saves a browser page for
 * offline reading and shows a toast. Any other mode tells an optional consumer whether an item
 * list has loaded.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.opera.android.browser.ArticleData;
import com.opera.android.feednews.FeedNewsBrowserPage;

public final class SwitchingConsumer implements Consumer2 {
    public final int mode;
    public final Object target;
    public final Object argument;

    public SwitchingConsumer(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            case 0:
                Void result = (Void) value;
                ((CallbackTask) this.target).completed = true;
                ((Consumer2) this.argument).accept(result);
                return;
            case 1:
                int count = ((Integer) value).intValue();
                Presenter2 presenter2 = (Presenter2) this.target;
                presenter2.getClass();
                // Acts only when auto advance is on and the count is at least 3; for example, 3
                // advances and 2 does not.
                if (count > 2 && presenter2.autoAdvance) {
                    KeyedEntry<ClipPost> currentEntry = presenter2.currentEntry;
                    // The entry held as the argument must still be the current one, compared by
                    // identity; a stale entry does nothing.
                    if ((KeyedEntry) this.argument == currentEntry) {
                        int state = Presenter2.nextState;
                        // The pending state is recorded even while an update runs, but applyState
                        // is called only when no update is in progress.
                        presenter2.pendingState = Presenter2.nextState;
                        if (!presenter2.isUpdating) {
                            presenter2.applyState(Presenter2.defaultMode, state, null, true, true);
                            break;
                        }
                    }
                }
                break;
            case 2:
                String path = (String) value;
                int defaultState = FeedNewsBrowserPage.DEFAULT_STATE;
                FeedNewsBrowserPage feedNewsBrowserPage = (FeedNewsBrowserPage) this.target;
                feedNewsBrowserPage.getClass();
                // A null or empty path does nothing.
                if (!TextUtils.isEmpty(path)) {
                    ArticleData articleData = (ArticleData) this.argument;
                    com.opera.android.EventDispatcher2.post(new NamedValue2(articleData.articleId));
                    ListenerHub listenerHub = ListenerHub.getInstance();
                    String normalizedPath = StringHelper.normalize(path);
                    listenerHub.getClass();
                    // The save is submitted to the hub's executor with the normalized path.
                    DispatchRunnable saveTask = new DispatchRunnable(listenerHub, articleData, normalizedPath, 2);
                    listenerHub.executor.submit(saveTask);
                    Context context = feedNewsBrowserPage.getContext();
                    String string = feedNewsBrowserPage.getContext().getString(R.string.saved_page_for_offline_reading);
                    Toast2 toast2 = feedNewsBrowserPage.pendingToast;
                    // An earlier toast from this page is dismissed first, so only one save toast
                    // is shown at a time.
                    if (toast2 != null) {
                        com.opera.android.EventDispatcher2.post(new Toast2.DismissEvent(toast2));
                        feedNewsBrowserPage.pendingToast = null;
                    }
                    Toast2 toast = Toast2.make(context, string, 5000);
                    toast.setAction(R.string.download_view, 0, new FragmentTransitionCallback());
                    // The new toast is kept so that the next save can dismiss it.
                    feedNewsBrowserPage.pendingToast = toast;
                    toast.show(false);
                    break;
                }
                break;
            default:
                RefreshResult refreshResult = (RefreshResult) value;
                ObservableItemList2 observableItemList2 = (ObservableItemList2) this.target;
                Consumer2 consumer2 = (Consumer2) this.argument;
                if (consumer2 != null) {
                    // The consumer gets true only when the list's load state is LOADED.
                    consumer2.accept(Boolean.valueOf(observableItemList2.loadState == ItemLoader.State.LOADED));
                    break;
                } else {
                    observableItemList2.getClass();
                    break;
                }
        }
    }
}
