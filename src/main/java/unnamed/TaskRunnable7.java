/*
 * Runs one of ten deferred UI and startup actions chosen by kind, casting the single target to the
 * type that kind expects. The actions start the mobile ads SDK, activate a controller or a page,
 * sync a suggestion popup's state, start a share page request, scroll comments to their first
 * comment item, and unbind a near-empty feed section. They also apply a pending state once a gate
 * allows it, refresh a profile and deliver an empty list to a task callback. A target of the wrong
 * type makes run throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.opera.android.App;
import com.opera.android.Gate;
import com.opera.android.browser.ArticleTabController;
import com.opera.android.recommendations.newsfeed_adapter.FeedSection;

import java.util.Collections;
import java.util.List;

public final class TaskRunnable7 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable7(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (this.kind) {
            case 0: {
                // Posted by AdMobAdapter2.initSdk on its own thread: starts the Google Mobile Ads SDK.
                AdsInitListener listener = new AdsInitListener();
                MobileAds.initialize((Context) this.target, listener);
                return;
            }
            case 1:
                ((VisibilityController) this.target).setActive(true);
                return;
            case 2: {
                SuggestionDropdown dropdown = (SuggestionDropdown) this.target;
                // The popup state is read once. The field is stored after updatePopupState, so
                // during that call popupShowing still holds the previous value.
                boolean popupShowing = dropdown.inputView.isPopupShowing();
                dropdown.updatePopupState(popupShowing);
                dropdown.popupShowing = popupShowing;
                return;
            }
            case 3: {
                // Posted by WebAppJsInterface.share with the image's path.
                String value = (String) this.target;
                PageRequest.create(value, value, null).start(null);
                return;
            }
            case 4: {
                // Posted by CommentsFragment when its first page has loaded.
                CommentsFragment fragment = ((CommentsFragment.ScrollTask) this.target).outer;
                // pendingScroll is cleared before scrolling, so a second run of this task does not
                // scroll again.
                if (fragment.isReady() && fragment.pendingScroll) {
                    fragment.pendingScroll = false;
                    fragment.appBar.setExpanded(false);
                    fragment.commentsView.setVisibility(View.VISIBLE);
                    CommentsController adapter = fragment.getCommentAdapter();
                    adapter.getClass();
                    // The search starts at index 0, since Math.max(0, 0) is always 0.
                    int position = Math.max(0, 0);
                    int fallback;
                    // Finds the first comment-related item; -1 when there is none.
                    while (true) {
                        List items = adapter.items;
                        int size = items.size();
                        fallback = -1;
                        if (position >= size) {
                            position = -1;
                            break;
                        }
                        AdFlags type = ((ListItem2) items.get(position)).type;
                        if (type == AdFlags.COMMENT_EMPTY || type == AdFlags.COMMENT_PULL_TO_REFRESH || type == AdFlags.COMMENT_TYPE) {
                            break;
                        }
                        position++;
                    }
                    // Example: with items typed [other, other, COMMENT_TYPE] the loop stops at 2
                    // and scrolls there. With no comment-related item, both position and fallback
                    // are -1.
                    fragment.scrollToPosition(position >= 0 ? position : fallback);
                    return;
                }
                return;
            }
            case 5: {
                FeedSection section = ((SectionRefresher) this.target).section;
                // size() - 1 <= 0 holds when the adapter has at most one item, and then the
                // section is bound to null.
                if (section.adapter.items.size() - 1 <= 0) {
                    section.bind(null);
                }
                return;
            }
            case 6: {
                PendingStateHandler handler = (PendingStateHandler) this.target;
                if (handler.pending != null) {
                    Gate gate = handler.gate;
                    // The pending state is taken and cleared before apply, so it is applied once.
                    // If the gate is null or check(false) is false, it stays pending for a later
                    // run.
                    if (gate != null && gate.check(false)) {
                        PendingState state = handler.pending;
                        handler.pending = null;
                        handler.apply(state, true);
                    }
                }
                return;
            }
            case 7: {
                // Posted by ProfileFragment.onPageHidden: its pull-to-refresh controller.
                RefreshController controller = ((ProfileFragment) this.target).refreshController;
                if (controller != null) {
                    controller.refresh();
                }
                return;
            }
            case 8: {
                ArticleTabController page = (ArticleTabController) this.target;
                // Only a page that is open and shown by the front (visible) browser fragment is
                // activated.
                if (!page.destroyed && page.tabManager != null && page == page.tabManager.getActiveTab()) {
                    page.setActive(true);
                }
                return;
            }
            case 9: {
                // Collections.EMPTY_LIST is immutable, so the callback must not add to the list it
                // receives.
                List list = Collections.EMPTY_LIST;
                ((TaskManager.TaskCallback) this.target).onResult(list);
                return;
            }
            // Kind 10 and the kinds above were lambdas of the bundled AppsFlyer and AppLovin SDKs,
            // which run their own copies.
        }
    }
}
