/*
 * Handles an incoming share intent by opening an article-share page for the shared link. If the
 * squad feed flag is off, it only shows a not-supported toast. Otherwise it takes the text extra,
 * cuts it down to the first web URL inside it, and checks that this parses to a URI with a host.
 * If so, it starts a publish timer and posts a ShowRequest that replaces the current fragment.
 */
package unnamed;

import com.opera.android.EventDispatcher2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import com.opera.android.App;
import com.opera.android.BaseFragment;
import com.opera.android.EventDispatcher;
import com.opera.android.IntentRouter;
import com.opera.android.ShowRequest;
import com.opera.android.news.newsfeed.FeedConfig;

import java.util.regex.Matcher;

public final class ShareIntentTask
implements IntentRouter.Action {
    public final IntentRouter router;
    public final Intent intent;

    public ShareIntentTask(IntentRouter intentRouter, Intent intent) {
        this.router = intentRouter;
        this.intent = intent;
    }

    @Override
    public final void execute() {
        IntentRouter intentRouter = this.router;
        Intent intent = this.intent;
        intentRouter.getClass();
        FeedConfig.FeedConfigFlag feedConfigFlag = FeedConfig.FeedConfigFlag.ENABLE_SQUAD;
        feedConfigFlag.getClass();
        if (!feedConfigFlag.isEnabled(FeedConfig.PREFS)) {
            Toast2.make(App.appContext, StringIds.tip_content_not_support_for_country, 2500).show(false);
        } else {
            String text = intent.getStringExtra("android.intent.extra.TEXT");
            // Missing or empty text ends the action silently, with no toast.
            if (!TextUtils.isEmpty(text)) {
                Matcher matcher = Patterns.WEB_URL.matcher(text);
                // If the text contains a URL, only the first match is kept, so a message with a
                // link in the middle becomes just the link. With no match, the whole text is kept
                // and checked as a URI.
                if (matcher.find() && matcher.groupCount() > 0) {
                    text = matcher.group(0);
                }
                if (!TextUtils.isEmpty(text)) {
                    Uri uri = Uri.parse(text);
                    // A host is required. Text such as plain words parses to a URI with no host
                    // and leads to the no-link toast.
                    if (uri != null && !TextUtils.isEmpty(uri.getHost())) {
                        BaseFragment.FragmentTransaction fragment = BaseFragment.FragmentTransaction.create(new ArticleShareRequest(text, "ext", null, null), false);
                        PublishTimer.getInstance().begin("intent", "link");
                        int enterAnimation = AnimationIds.fragment_enter;
                        int exitAnimation = AnimationIds.fragment_exit;
                        ShowRequest.Mode mode = ShowRequest.Mode.Replace;
                        // Posts the request in Replace mode, using the fragment enter and exit
                        // animations.
                        EventDispatcher2.post(new ShowRequest(fragment, mode, 4099, enterAnimation, exitAnimation, null, null, false, true, false, null));
                    } else {
                        Toast2.make(App.appContext, StringIds.tip_no_share_link, 2500).show(false);
                    }
                }
            }
        }
    }
}
