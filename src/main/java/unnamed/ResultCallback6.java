/*
 * Handles one asynchronous result according to kind, against a target given at construction. Kind
 * 0 refreshes a presenter's feed list after an active-state change. Kind 1 loads embed HTML from a
 * response body. Kind 2 finishes a push popup's refresh. Any other kind handles a location
 * permission result for the city selection fragment. The target and the result are cast to the
 * types each kind expects.
 */
package unnamed;

import android.animation.Animator;
import android.text.TextUtils;
import android.widget.TextView;

import com.opera.android.App;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.gcm.PushPopupActivity;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.social.media.thirdparty.EmbedPlayerView;
import com.opera.android.news.social.widget.FeedRecyclerView;
import com.opera.android.news.social.widget.FeedRecyclerViewWithMask;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ResultCallback6 implements Consumer2 {
    public final int kind;
    public final Object target;

    public ResultCallback6(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        final Object target = this.target;
        switch (this.kind) {
            case 0:
                Presenter2 presenter = (Presenter2) target;
                // The global flag is set even when the presenter is hidden or has no list.
                FeedTypes.activeStateChanged = true;
                // Only a visible presenter with a list gets its header flag 65536 set and its
                // active state reapplied from the config. A masked list also has its mask updated.
                if (presenter.visible && presenter.recyclerView != null) {
                    ListItem2 item = presenter.headerItem;
                    if (item != null) {
                        item.setFlag(65536);
                    }
                    presenter.recyclerView.setActiveEnable(FeedConfig.isActiveEnabled());
                    FeedRecyclerView feedRecyclerView = presenter.recyclerView;
                    if (feedRecyclerView instanceof FeedRecyclerViewWithMask) {
                        ((FeedRecyclerViewWithMask) feedRecyclerView).updateMask();
                        break;
                    }
                }
                break;
            case 1:
                ResponseBody responseBody = (ResponseBody) result;
                EmbedWebViewClient embedWebViewClient = (EmbedWebViewClient) target;
                // A null body falls back to the view's default HTML. Otherwise the body text is
                // used. A read failure falls back to the view's default HTML.
                String html = responseBody == null ? EmbedPlayerView.getFallbackScript(embedWebViewClient.embedPlayerView) : null;
                if (html == null && responseBody != null) {
                    try {
                        html = responseBody.string();
                    } catch (IOException ignored) {
                        html = EmbedPlayerView.getFallbackScript(embedWebViewClient.embedPlayerView);
                    }
                }
                // Empty or null HTML posts nothing; otherwise an EmbedLoadTask carrying the HTML
                // is posted to the embed view.
                if (!TextUtils.isEmpty(html)) {
                    EmbedPlayerView.post(embedWebViewClient.embedPlayerView, new EmbedLoadTask(1, embedWebViewClient, html));
                    break;
                }
                break;
            case 2:
                Boolean success = (Boolean) result;
                PushPopupActivity pushPopupActivity = (PushPopupActivity) target;
                // The rotation animator is ended and cleared whether the refresh succeeded or
                // failed.
                Animator animator = pushPopupActivity.rotationAnimator;
                if (animator != null) {
                    animator.end();
                    pushPopupActivity.rotationAnimator = null;
                }
                // Only a failure swaps the icon to the error glyph and the label to retry; on
                // success both are left unchanged.
                if (!success.booleanValue()) {
                    StylingImageView stylingImageView = pushPopupActivity.buttonIcon;
                    if (stylingImageView != null) {
                        stylingImageView.setImageResource(ResourceIds3.glyph_refresh_button_error_icon);
                    }
                    TextView textView = pushPopupActivity.buttonLabel;
                    if (textView != null) {
                        textView.setText(StringIds.retry_button);
                        break;
                    }
                }
                break;
            default:
                // Any kind other than 0 to 2 lands here. The granted flag is sent as the text true
                // or false, and then a location update is requested with a CityResultCallback of
                // kind 6 wrapped for the fragment.
                Boolean granted = (Boolean) result;
                App.appState().getNewsFeedBackend().sendTrackedEvent(NewsUiElement.LOCAL_NEWS_SELECT_FRAGMENT_GPS, String.valueOf(granted), false);
                App.appState().getNewsFeedBackend().updateLocation(FragmentCallbacks.wrap((LocalNewsCitySelectFragment) target, new CityResultCallback((LocalNewsCitySelectFragment) target, 6)), false);
                break;
        }
    }
}
