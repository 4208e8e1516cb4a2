package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.opera.android.TestViews.webView;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.opera.android.browser.ArticleBrowserPageFragment;
import com.opera.android.browser.BaseBrowserPageFragment;
import com.opera.android.consent.ConsentManager;
import com.opera.android.startup.NewsStartActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AppSettings;

/** Links that reach the app from outside: the launcher activity hands them to the main screen, whose IntentRouter opens their page. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @Before
    public void setUp() {
        FacebookTestSetup.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // A returning user: the terms accepted, the consent form seen, and no consent to collect on this start.
        AppSettings.getSettings().setInt("eula_accepted", 1);
        ConsentManager.cmpPrefs.edit().putBoolean("consent_form_onboarding_shown", true).commit();
        EntityDeletionAdapter.signal(EntityDeletionAdapter.CONSENT_NOT_REQUIRED);
        ShadowLooper.idleMainLooper();
    }

    /** Starts the app with the intent as the system does (launcher activity first); the main screen it opens. */
    private static ActivityController<NewsMainActivity> open(Intent intent) {
        Intent handedOn;
        try (ActivityController<NewsStartActivity> start = Robolectric.buildActivity(NewsStartActivity.class, intent).setup()) {
            assertTrue(start.get().isFinishing());
            handedOn = shadowOf(start.get()).getNextStartedActivity();
        }
        ActivityController<NewsMainActivity> main = Robolectric.buildActivity(NewsMainActivity.class, handedOn).setup();
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return main;
    }

    private static Intent view(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    private static Fragment page(ActivityController<NewsMainActivity> main) {
        return main.get().getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    /** The browser page on the main screen and the address its web view loaded. */
    private static String loadedUrl(ActivityController<NewsMainActivity> main) {
        Fragment page = page(main);
        assertTrue(String.valueOf(page), page instanceof ArticleBrowserPageFragment);
        return shadowOf(webView(page.requireView())).getLastLoadedUrl();
    }

    @Test
    public void anArticleLinkOpensTheArticle() {
        try (ActivityController<NewsMainActivity> main = open(view("op-news://newsfeed/article?news_id=n1&title=Rain"
                + "&transcoded_url=https%3A%2F%2Fnews.example%2Ft%2Fn1&original_url=https%3A%2F%2Fnews.example%2Fn1"))) {
            assertEquals("https://news.example/t/n1", loadedUrl(main));
            BaseBrowserPageFragment.UrlInfo info = page(main).requireArguments().getParcelable("a_url_info");
            assertEquals("n1", info.articleData.newsId);
            assertEquals("https://news.example/n1", info.articleData.articleUrl);
        }
        // In the web display mode the article opens as a plain web page.
        try (ActivityController<NewsMainActivity> main = open(view("op-news://newsfeed/article?display_mode=web&news_id=n1"
                + "&transcoded_url=https%3A%2F%2Fnews.example%2Ft%2Fn1"))) {
            assertEquals("https://news.example/t/n1", loadedUrl(main));
            assertNull(((BaseBrowserPageFragment.UrlInfo) page(main).requireArguments().getParcelable("a_url_info")).articleData);
        }
    }

    /** The page shown on the main screen, unwrapped from the page that hosts it. */
    private static Fragment shown(ActivityController<NewsMainActivity> main) {
        Fragment page = page(main);
        return page instanceof BaseFragment.FragmentTransaction ? ((BaseFragment.FragmentTransaction) page).delegate : page;
    }

    @Test
    public void shortLinksAppLinksAndPageLinksOpenTheirPages() {
        // An App Link to the short-link host opens the article it names, asked for without the redirect.
        try (ActivityController<NewsMainActivity> main = open(view("https://opr.news/abc123"))) {
            assertEquals("https://opr.news/abc123?client=" + RuntimeEnvironment.getApplication().getPackageName()
                    + "&no_redirect=1", loadedUrl(main));
        }
        // A link to the app's x.opr.news pages opens in the browser, though it carries no token of the app.
        try (ActivityController<NewsMainActivity> main = open(view("https://x.opr.news/page"))) {
            assertEquals("https://x.opr.news/page", loadedUrl(main));
        }
        try (ActivityController<NewsMainActivity> main = open(view("op-news://newsfeed/article?app_tab_id=squad"))) {
            assertEquals(unnamed.FeedTab.Section.SQUAD, main.get().newsFeedPage.feedController.tabs.current);
        }
        // On a device in Turkish a tab whose name holds an i opens too.
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.forLanguageTag("tr-TR"));
        try (ActivityController<NewsMainActivity> main = open(view("op-news://newsfeed/article?app_tab_id=social_videos"))) {
            assertEquals(unnamed.FeedTab.Section.SOCIAL_VIDEOS, main.get().newsFeedPage.feedController.tabs.current);
        } finally {
            java.util.Locale.setDefault(locale);
        }
        // A Facebook App Link carries its target in its applink data.
        android.os.Bundle appLink = new android.os.Bundle();
        appLink.putString("target_url", "op-news://newsfeed/user/u7");
        try (ActivityController<NewsMainActivity> main = open(new Intent(Intent.ACTION_VIEW).putExtra("al_applink_data", appLink))) {
            assertEquals("u7", ((unnamed.UserProfileFragment) shown(main)).userData.userId);
        }
    }

    @Test
    public void aWebAddressOpensInTheBrowser() {
        // The app's own intents (its notifications, shortcuts) carry its token; a plain web address then opens in the browser.
        Intent own = IntentUtils.createNewsStartIntent(0, RuntimeEnvironment.getApplication())
                .setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://www.example.com/page"));
        try (ActivityController<NewsMainActivity> main = open(own)) {
            assertEquals("https://www.example.com/page", loadedUrl(main));
        }
    }

    @Test
    public void linksThatOpenNothing() {
        Intent script = IntentUtils.createNewsStartIntent(0, RuntimeEnvironment.getApplication())
                .setAction(Intent.ACTION_VIEW).setData(Uri.parse("javascript:alert(1)"));
        Intent[] refused = {
                // Another app's web address: no token.
                view("https://www.example.com/page").setClass(RuntimeEnvironment.getApplication(), NewsStartActivity.class),
                // A script address, even with the token.
                script,
                // An ad's address with a forged token.
                IntentUtils.createNewsStartIntent(0, RuntimeEnvironment.getApplication()).setAction("com.opera.android.action.OPEN_AD_URL")
                        .setData(Uri.parse("https://ads.example/x")).putExtra("iu_61fb0c10-f9ba-4ea7-847a-33ac69f91f52", "forged"),
                // A forged token.
                IntentUtils.createNewsStartIntent(0, RuntimeEnvironment.getApplication()).setAction(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://www.example.com/page")).putExtra("iu_61fb0c10-f9ba-4ea7-847a-33ac69f91f52", "forged"),
                // An article whose original address is no web address.
                view("op-news://newsfeed/article?transcoded_url=https%3A%2F%2Fnews.example%2Ft&original_url=javascript%3Ax"),
                // A tab the app doesn't have.
                view("op-news://newsfeed/article?app_tab_id=casino"),
                // A cinema link that names no video.
                view("op-news://newsfeed/article?clip_redirect_page=cinema")};
        for (Intent intent : refused) {
            try (ActivityController<NewsMainActivity> main = open(intent)) {
                assertNull(intent.toString(), page(main));
                assertEquals(unnamed.FeedTab.Section.MAIN, main.get().newsFeedPage.feedController.tabs.current);
            }
        }
    }

    @Test
    public void sharedTextOpensTheSquadComposerWithItsLink() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look: https://news.example/n2 !");
        assertEquals(NewsStartActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(send, 0).activityInfo.name);
        com.opera.android.news.newsfeed.FeedConfig.PREFS.edit()
                .putBoolean(com.opera.android.news.newsfeed.FeedConfig.FeedConfigFlag.ENABLE_SQUAD.pref.key, true).commit();
        try (ActivityController<NewsMainActivity> main = open(send)) {
            unnamed.PostComposerFragment composer = (unnamed.PostComposerFragment) shown(main);
            assertEquals("https://news.example/n2", composer.text);
            assertEquals("ext", composer.referenceType);
        }
        // Where squads are off the share is refused with a note.
        com.opera.android.news.newsfeed.FeedConfig.PREFS.edit()
                .putBoolean(com.opera.android.news.newsfeed.FeedConfig.FeedConfigFlag.ENABLE_SQUAD.pref.key, false).commit();
        try (ActivityController<NewsMainActivity> main = open(send)) {
            assertNull(page(main));
            assertEquals(main.get().getString(R.string.tip_content_not_support_for_country), main.get().undoBar.current.message.toString());
        }
        // Shared text without a link is refused too.
        com.opera.android.news.newsfeed.FeedConfig.PREFS.edit()
                .putBoolean(com.opera.android.news.newsfeed.FeedConfig.FeedConfigFlag.ENABLE_SQUAD.pref.key, true).commit();
        try (ActivityController<NewsMainActivity> main = open(send.putExtra(Intent.EXTRA_TEXT, "no link here"))) {
            assertNull(page(main));
            assertEquals(main.get().getString(R.string.tip_no_share_link), main.get().undoBar.current.message.toString());
        }
    }

    @Test
    public void theShowQrIntentShowsTheCodeOfItsAddress() throws Exception {
        Intent show = new Intent("com.opera.android.qr.show", Uri.parse("https://news.example/n3"));
        assertEquals(NewsMainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(show, 0).activityInfo.name);
        try (ActivityController<NewsMainActivity> main = Robolectric.buildActivity(NewsMainActivity.class, show).setup()) {
            ShadowLooper.idleMainLooper();
            Fragment page = page(main);
            android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView)
                    ((ViewGroup) page.requireView()).getChildAt(0)).getDrawable()).getBitmap();
            int width = code.getWidth();
            int height = code.getHeight();
            int[] pixels = new int[width * height];
            code.getPixels(pixels, 0, width, 0, 0, width, height);
            // The code read back as the scanner reads a camera frame (its brightness, as in a preview's Y plane), also
            // as a front camera sees it, mirrored: the reader's own detector and decoder.
            byte[] frame = new byte[width * height];
            for (int i = 0; i < frame.length; i++) {
                frame[i] = (byte) android.graphics.Color.green(pixels[i]);
            }
            for (boolean mirrored : new boolean[] {false, true}) {
                unnamed.KeyedValues read = new unnamed.QrCodeReader().decode(new unnamed.BinaryFrame(new unnamed.FrameBinarizer(
                        new unnamed.YuvFrameSource(frame, width, height, 0, 0, width, height, mirrored))));
                assertEquals("https://news.example/n3", read.name);
            }
        }
    }
}
