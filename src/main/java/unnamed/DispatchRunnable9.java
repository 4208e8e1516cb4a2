/*
 * Runs one of twelve deferred UI or bookkeeping actions, chosen by caseIndex, against a target
 * whose concrete type each case assumes. Each case casts target without checking, so the creator
 * must pair every index with a matching target or run() throws ClassCastException. Indexes outside
 * 0 to 11 match no case and do nothing.
 */
package unnamed;



import com.opera.android.App;
import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.opera.android.UpdateNotifier;
import android.view.View;
import com.opera.android.Features;
import com.opera.android.ads.AdPlaceholder;
import com.opera.android.custom_views.ClipBigVoteView;
import com.opera.android.news.social.media.thirdparty.EmbedPlayerView;
import com.opera.android.news.social.media.widget.DailyMotionPlayerView;
import com.opera.android.utilities.StringUtils;

public final class DispatchRunnable9 implements Runnable {
    public final int caseIndex;
    public final Object target;

    public DispatchRunnable9(Object target, int aCase) {
        caseIndex = aCase;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0: {
                final int i = ClipBigVoteView.instanceCount;
                final var view = (ClipBigVoteView) target;
                // The animation plays only while the view is still attached, so a post that runs
                // after the view has left the window does nothing.
                if (view.isAttachedToWindow()) {
                    view.animationHelper.play();
                }
                break;
            }
            case 1: {
                final EmbedPlayerController player = ((DailyMotionPlayerView) target).listener;
                if (player != null) {
                    // The state is set only when the player view has a listener; with none
                    // attached this post is a no-op.
                    player.setState(4);
                }
                break;
            }
            case 2: {
                final var manager = (UpdateNotifier) target;
                // Every observer the iterator yields gets onUpdate before pending is reset;
                // because the reset comes after the loop, a pending flag set from inside a
                // callback is cleared too.
                var iterator = MultiListener.createInstance(manager.observers, manager.observers);
                while (iterator.hasNext()) {
                    iterator.next().onUpdate();
                }
                manager.pending = false;
                break;
            }
            case 3: {
                DtbOmSdkSessionManager.b((DtbOmSdkSessionManager) target);
                break;
            }
            case 4: {
                final EmbedPlayerView playerView = ((EmbedPlayerJsInterface) target).playerView;
                final EmbedPlayerController player = playerView.controller;
                if (player != null) {
                    // The duration is forwarded only when both the controller and its callback
                    // exist, and the callback must be a FeedVideoPlayer.VideoControlsCallback or
                    // the cast throws.
                    long duration = playerView.durationMs;
                    PlaybackController.Listener callback = player.callback;
                    if (callback != null) {
                        ((FeedVideoPlayer.VideoControlsCallback) callback).setDuration(duration);
                    }
                }
                break;
            }
            case 5: {
                ((FeedbackTracker) target).scheduleFlush();
                break;
            }
            case 6: {
                StartupInstallFragment.PushEventReceiver receiver =
                        (StartupInstallFragment.PushEventReceiver) target;
                // The failure is shown only when the STARTUP_INSTALL feature is off; with it on,
                // this post does nothing.
                if (!Features.isEnabled(Features.STARTUP_INSTALL)) {
                    StartupInstallFragment.Companion companion = StartupInstallFragment.Companion;
                    receiver.outer.showFailure(true);
                }
                break;
            }
            case 7: {
                final LoggedException exception = (LoggedException) target;
                ErrorReporter.report(exception);
                break;
            }
            case 8: {
                final var fragment = (MessagesTabsFragment) target;
                // Everything below needs the page view; without it the badges and the shared
                // counters are left untouched.
                if (fragment.getPageView() != null) {
                    final MessageCount messageCount =
                            App.appState().getNewsFeedBackend().userInfoSync.messageCount;
                    final UnreadCount unreadCount =
                            App.appState().getNewsFeedBackend().userInfoSync.notificationCount;
                    // A missing count reads as 0, which keeps the matching badge hidden.
                    final int msgCount = messageCount == null ? 0 : messageCount.count;
                    final int unrCount = unreadCount == null ? 0 : unreadCount.count;

                    if (fragment.secondTabTip != null && fragment.firstTabTip != null) {
                        if (fragment.getPageView() != null) {

                            // Both badges are hidden first and at most one is then shown: the
                            // second tab's badge with the message count when tab 1 is not current,
                            // or the first tab's badge with the notification count when tab 1 is
                            // current. For example, on tab 0 with 3 messages only the second tab's
                            // badge appears, showing formatCount(3).
                            fragment.secondTabTip.setVisibility(View.GONE);
                            fragment.firstTabTip.setVisibility(View.GONE);
                            if (fragment.getCurrentTabIndex() != 1 && msgCount != 0) {
                                fragment.secondTabTip.setVisibility(View.VISIBLE);
                                fragment.secondTabTip.setText(StringUtils.formatCount(msgCount));
                            }
                            if (fragment.getCurrentTabIndex() == 1 && unrCount != 0) {
                                fragment.firstTabTip.setVisibility(View.VISIBLE);
                                fragment.firstTabTip.setText(StringUtils.formatCount(unrCount));
                            }
                        }
                    }
                    // On tab 1 the shared message counters are zeroed, and on any other tab the
                    // notification count is. The zeroing happens only while the fragment is
                    // visible to the user; otherwise only needsReset is set to true.
                    if (fragment.getCurrentTabIndex() == 1) {
                        if (messageCount != null && messageCount.count > 0) {
                            if (fragment.getUserVisibleHint()) {
                                MessageCount sharedMessageCount =
                                        App.appState().getNewsFeedBackend().userInfoSync.messageCount;
                                if (sharedMessageCount != null) {
                                    sharedMessageCount.count = 0;
                                    sharedMessageCount.commentCount = 0;
                                    sharedMessageCount.likeCount = 0;
                                    sharedMessageCount.peopleCount = 0;
                                }
                            } else {
                                fragment.needsReset = true;
                            }
                        }
                    } else {
                        if (unreadCount != null && unreadCount.count > 0) {
                            if (fragment.getUserVisibleHint()) {
                                UnreadCount sharedUnreadCount =
                                        App.appState().getNewsFeedBackend().userInfoSync.notificationCount;
                                if (sharedUnreadCount != null) {
                                    sharedUnreadCount.count = 0;
                                }
                            } else {
                                fragment.needsReset = true;
                            }
                        }
                    }
                }

                break;
            }
            case 9: {
                final boolean initialized = MainFragment.initialized;
                final var fragment = (MainFragment) target;
                DisplayController.show(fragment, 1, DisplayRequest.Order.NATURAL);
                break;
            }
            case 10: {
                ((PinIntroductionFragment) target).close();
                break;
            }
            case 11: {
                final int i = AdPlaceholder.instanceCount;
                ((AdPlaceholder) target).refresh();
                break;
            }
        }
    }
}
