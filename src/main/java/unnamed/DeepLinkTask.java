/*
 * Runs one of two jobs, chosen by mode, over four untyped slots whose meaning depends on that
 * mode. Mode 0 hands a request to a RequestExecutor. Any other mode treats the slots as a host, an
 * action name, a value and a parameter map, and opens the page the action names. The pages are the
 * post composer, the popular tab, or a squad post, tag feed or group page, all shown in Replace
 * mode. Every slot is cast inside run, so a slot of the wrong type fails there with
 * ClassCastException.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.BaseFragment;
import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;
import com.opera.android.news.newsfeed.FeedConfig;

import java.util.Map;

public final class DeepLinkTask implements Runnable {
    /**
     * 0 executes a request; every other value handles a deep-link action.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DeepLinkTask(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void run() {
        int mode = this.mode;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;

        switch (mode) {
            case 0: {
                // Mode 0 slots are the request, the executor, the options and the listener. The
                // request's id and payload are passed separately.
                RequestExecutor.Request request = (RequestExecutor.Request) first;
                ((RequestExecutor) second).execute(request.id, request.payload, (RequestOptions) third, (RequestListener) fourth);
                break;
            }
            default: {
                ((FeedHost) first).getClass();
                // The cast and getClass call on first throw if it is null or not a FeedHost.
                // second holds the action name.
                String action = (String) second;
                // publish needs no value: it opens the post composer with any attachment allowed
                // and records a deep-link text entry.
                boolean isPublish = "publish".equals(action);
                ShowRequest.Mode type = ShowRequest.Mode.Replace;
                if (isPublish) {
                    BaseFragment.FragmentTransaction page = BaseFragment.FragmentTransaction.create(
                            new PostComposerFragment(PostComposerFragment.AttachmentMode.ANY, null, null), false);
                    PublishTracker.getInstance().trackEntry("deeplink", "text");
                    // The composer request goes out through send, while the squad pages below use
                    // post.
                    EventDispatcher2.send(new ShowRequest(page, type, 4099, AnimResources.fragment_enter,
                            AnimResources.fragment_exit, null, null, false, true, false, null));
                } else {
                    String value = (String) third;
                    // Every action other than publish is ignored when the value is null or empty.
                    if (!TextUtils.isEmpty(value)) {
                        // get is called on this map for post and tags, so those two actions need a
                        // non-null map.
                        Map params = (Map) fourth;
                        switch (action) {
                            case "tab":
                                // For the tab action, only the value popular does anything.
                                if (value.equals("popular")) {
                                    EventDispatcher2.send(new ShowPopularTabEvent());
                                }
                                break;
                            case "post": {
                                // When request_id is absent, Map.get yields null and the post page
                                // receives null.
                                String requestId = (String) params.get("request_id");
                                FeedConfig.FeedConfigFlag feature = FeedConfig.FeedConfigFlag.ENABLE_SQUAD;
                                // Squad pages are gated on the ENABLE_SQUAD flag. When it is off,
                                // a toast is shown instead and no page opens.
                                if (!feature.isEnabled(FeedConfig.PREFS)) {
                                    SquadUnavailableToast.show();
                                    break;
                                }
                                BaseFragment.FragmentTransaction page = BaseFragment.FragmentTransaction.create(
                                        new SquadPostDetailFragment(value, requestId), false);
                                EventDispatcher2.post(new ShowRequest(page, type, 4099, AnimResources.fragment_enter,
                                        AnimResources.fragment_exit, null, null, false, true, false, null));
                                break;
                            }
                            case "tags": {
                                String groupId = (String) params.get("groupId");
                                String postId = (String) params.get("postId");
                                FeedConfig.FeedConfigFlag feature = FeedConfig.FeedConfigFlag.ENABLE_SQUAD;
                                if (!feature.isEnabled(FeedConfig.PREFS)) {
                                    SquadUnavailableToast.show();
                                    break;
                                }
                                BaseFragment.FragmentTransaction page = BaseFragment.FragmentTransaction.create(
                                        new SquadTagFeedFragment(groupId, value, postId), true);
                                EventDispatcher2.post(new ShowRequest(page, type, 4099, AnimResources.fragment_enter,
                                        AnimResources.fragment_exit, null, null, false, true, false, null));
                                break;
                            }
                            case "group": {
                                FeedConfig.FeedConfigFlag feature = FeedConfig.FeedConfigFlag.ENABLE_SQUAD;
                                if (!feature.isEnabled(FeedConfig.PREFS)) {
                                    SquadUnavailableToast.show();
                                    break;
                                }
                                BaseFragment.FragmentTransaction page = BaseFragment.FragmentTransaction.create(
                                        new PostGroupFragment(value), true);
                                EventDispatcher2.post(new ShowRequest(page, type, 4099, AnimResources.fragment_enter,
                                        AnimResources.fragment_exit, null, null, false, true, false, null));
                                break;
                            }
                            default:
                                // Unknown actions are ignored.
                                break;
                        }
                    }
                }
                break;
            }
        }
    }
}
