/*
 * Runs one of five actions, chosen by the kind given at construction, against the target object.
 * Each case casts the target to the type it expects, so a kind paired with the wrong target throws
 * ClassCastException. The actions reset a video tab pager, jump to a highlighted comment, hide a
 * fader, destroy a rewarded ad, and start the next eligible task of a TaskManager. Any other kind
 * does nothing.
 */
package unnamed;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.opera.android.App;

public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ActionRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final VideoTabsFragment tabs = (VideoTabsFragment) target;
                tabs.tabPager.releaseChildren();
                tabs.tabPager.updateTabs(null);
                break;
            }
            case 1: {
                final BaseCommentFragment fragment = (BaseCommentFragment) target;
                // Skips when the fragment is detached or the highlight is out of range; position 0
                // is also excluded, so with 5 items only positions 1 to 4 pass.
                if (!fragment.isAdded() || fragment.getCommentAdapter().highlightPosition <= 0 || fragment.getCommentAdapter().highlightPosition >= fragment.getCommentAdapter().items.size()) {
                    break;
                }
                // The highlighted item becomes the reply parent before the list scrolls to it.
                fragment.replyParent = (ListItem2) fragment.getCommentAdapter().getItem(fragment.getCommentAdapter().highlightPosition);
                fragment.scrollToPosition(fragment.getCommentAdapter().highlightPosition);
                break;
            }
            case 2: {
                ((ViewFader) target).setVisible(false);
                break;
            }
            case 3: {
                ((MaxRewardedAd) target).destroy();
                break;
            }
            case 4: {
                final TaskManager manager = (TaskManager) target;
                // Count tasks in status 1 or 3.
                int pending = 0;
                // This first count runs without the lock and returns early when no task has status
                // 1 or 3.
                for (final Object item : manager.tasks) {
                    final int status = ((TaskManager.Task2<?>) item).status;
                    if (status == 1 || status == 3) {
                        ++pending;
                    }
                }
                if (pending == 0) {
                    return;
                }
                synchronized (manager.tasks) {
                    // Tasks whose requiresMainThread() is true are picked only while the device is
                    // interactive.
                    final boolean interactive = ((android.os.PowerManager) App.appContext.getSystemService(android.content.Context.POWER_SERVICE)).isInteractive();
                    // First task that may be started now.
                    TaskManager.Task2<?> next = null;
                    // The first task in list order that is pending, allowed by interactivity, and
                    // whose priority the priorities object reports as runnable wins. The rest wait
                    // for a later run.
                    for (final Object item : manager.tasks) {
                        final TaskManager.Task2<?> task = (TaskManager.Task2<?>) item;
                        final int status = task.status;
                        if ((status == 1 || status == 3) && (!task.requiresMainThread() || interactive) && manager.priorities.isRunnable(task.priority)) {
                            next = task;
                            break;
                        }
                    }
                    // The priority is marked started only when config.start returns true.
                    if (next != null && manager.config.start(next, new TaskStarter(manager, next))) {
                        manager.priorities.markStarted(next.priority);
                    }
                }
                return;
            }
        }
    }
}
