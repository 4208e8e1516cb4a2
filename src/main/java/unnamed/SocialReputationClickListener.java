/*
 * Click handler that opens the social reputation page, taking its URL from the feed config. With
 * no config loaded or an empty URL, the click does nothing. When the enabled check passes, the URL
 * opens in the browser as a social internal page. Otherwise a presenter fragment is created and
 * shown through the event dispatcher in Add mode, with enter and exit animations.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;
import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.news.newsfeed.FeedConfig;

public final class SocialReputationClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        FeedConfig obj = FeedConfigProvider.getInstance().config;
        String s;
        if (obj != null)
        {
            FeedConfig.StringOption.SOCIAL_REPUTATION_URL.getClass();
            // The social reputation URL is read from the feed config's stored options.
            s = FeedConfig.StringOption.SOCIAL_REPUTATION_URL.get(FeedConfig.PREFS);
        } else
        {
            s = null;
        }
        if (!TextUtils.isEmpty(s))
        {
            if (JsonSerializer2.isEnabled())
            {
                BrowserNavigation.Builder builder = BrowserNavigation.forUrl(s);
                builder.origin = Browser.UrlOrigin.SocialInternalPage;
                builder.open();
                return;
            }
            // The presenter is built from the reputation string id and the same URL used for the
            // browser path.
            RedPacketPresenter presenter = RedPacketPresenter.newInstance(StringIds.reputation, s);
            EventDispatcher2.dispatch(new ShowRequest(presenter, ShowRequest.Mode.Add, 0xffffffff, AnimIds.fragment_enter, AnimIds.fragment_exit, null, null, false, true, false, null));
        }
    }
}
