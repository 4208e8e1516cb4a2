package com.opera.android.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.opera.android.FacebookTestSetup;
import com.opera.android.R;
import com.opera.android.TestNewsApplication;
import com.opera.android.firebase.OperaFirebaseMessagingService;
import com.opera.android.notifications.NotificationChannelManager;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ViewIds;

/** A news push flagged as a pop-up (flags 64) opens its pop-up page on the article. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNewsApplication.class)
public class PushPopupTest {
    @Test
    public void aPopupPushOpensItsPopupOnTheArticle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MockWebServer icons = new MockWebServer();
        icons.enqueue(new MockResponse().setResponseCode(404));
        FacebookTestSetup.start();
        NotificationChannelManager.channelsCreated.set(false);
        String sender = app.getString(R.string.gcm_defaultSenderId);
        Bundle b = new Bundle();
        b.putString("google.c.sender.id", sender);
        b.putString("extra", "{\"id\":\"p1\",\"title\":\"Storm warning\",\"text\":\"x\",\"flags\":\"80\","
                + "\"push_title\":\"Weather\",\"large_icon\":\"" + icons.url("/p1.png") + "\"}");
        b.putString("uri", "opera://dashboard?type=normal&news_entry_id=p1&original_url=https%3A%2F%2Fexample.com%2Fp1");
        // FCM calls the service on its own thread; the notification waits there for its icon, which the main thread fetches.
        OperaFirebaseMessagingService service = Robolectric.setupService(OperaFirebaseMessagingService.class);
        Thread fcm = new Thread(() -> service.onMessageReceived(new RemoteMessage(b)));
        fcm.start();
        while (fcm.isAlive()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        ShadowLooper.idleMainLooper();
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(PushPopupActivity.class.getName(), popup.getComponent().getClassName());
        PushPopupActivity activity = Robolectric.buildActivity(PushPopupActivity.class, popup).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("Weather: Storm warning", String.valueOf(((TextView) activity.findViewById(ViewIds.title)).getText()));
        // View opens the article in the app.
        activity.findViewById(ViewIds.view_button).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.opera.android.action.SHOW_NEWSFEED_ARTICLE", started.getAction());
        assertEquals("p1", started.getStringExtra("show_article_article_id"));
        // Cancel closes the pop-up.
        activity = Robolectric.buildActivity(PushPopupActivity.class, popup).setup().get();
        activity.findViewById(ViewIds.cancel_button).performClick();
        assertTrue(activity.isFinishing());
        // A pop-up without the push's picture is not shown.
        popup.removeExtra("popup_news_image_url");
        assertTrue(Robolectric.buildActivity(PushPopupActivity.class, popup).create().get().isFinishing());
    }
}
