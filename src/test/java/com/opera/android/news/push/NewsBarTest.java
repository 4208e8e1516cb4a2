package com.opera.android.news.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.firebase.messaging.RemoteMessage;
import com.opera.android.FacebookTestSetup;
import com.opera.android.R;
import com.opera.android.TestNewsApplication;
import com.opera.android.firebase.OperaFirebaseMessagingService;
import com.opera.android.notifications.NotificationChannelManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ExecutorHolder;
import unnamed.PushNotificationManager;
import com.opera.android.news.newsfeed.FeedConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestNewsApplication.class)
public class NewsBarTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FacebookTestSetup.start();
        NotificationChannelManager.channelsCreated.set(false);
    }

    private RemoteMessage newsBarPush(String id, String title) {
        String sender = app.getString(R.string.gcm_defaultSenderId);
        Bundle b = new Bundle();
        b.putString("google.c.sender.id", sender);
        b.putString("from", sender);
        b.putString("google.message_id", "0:" + id);
        b.putString("extra", "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"text\":\"x\",\"flags\":\"16\"}");
        b.putString("uri", "opera://dashboard/list?notification_type=5&news_list_url=https%3A%2F%2Fexample.com%2Flist&news_entry_id=" + id
                + "&original_url=https%3A%2F%2Fexample.com%2F" + id);
        return new RemoteMessage(b);
    }

    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** A news bar push as FCM hands it in, and the news bar service run as the system runs what the app started. */
    private Notification showBar(String id, String title) throws Exception {
        Robolectric.setupService(OperaFirebaseMessagingService.class).onMessageReceived(newsBarPush(id, title));
        settle();
        runStartedServices();
        return shadowOf(notifications()).getNotification(NewsBarService.NOTIFICATION_ID);
    }

    private void runStartedServices() throws Exception {
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; settle()) {
            Robolectric.buildService(NewsBarService.class, started).create().startCommand(0, 1);
        }
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aNewsBarPushPostsTheBar() throws Exception {
        // The user turns the news bar on; onboarding's end starts its controller.
        ExecutorHolder.getInstance().setEnabled(app, true);
        ExecutorHolder.getInstance().start(app, false);
        settle();
        Notification bar = showBar("b1", "Bar news");
        assertEquals("Bar news", String.valueOf(bar.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(NotificationChannelManager.newsBarChannel.channelId, bar.getChannelId());
        // A bar push is not a news push: the time of the last one, which holds the native push job back, stays unset.
        assertEquals(-1L, PushNotificationManager.prefs.get().getLong("NOTIFICATION_PUSH_RECEIVED_TIME", -1L));
    }

    @Test
    public void theBarStaysAwayWhenOffOrClosed() throws Exception {
        // Off: a news bar push is dropped.
        ExecutorHolder.getInstance().setEnabled(app, false);
        ExecutorHolder.getInstance().start(app, false);
        settle();
        assertNull(showBar("b2", "Not shown"));
        // On, then closed with its close button: the bar goes, and stays away for the server's block time.
        FeedConfig.PREFS.edit().putInt(FeedConfig.IntOption.NEWS_BAR_BLOCK_SECONDS_BY_CLOSE.pref.key, 3600).commit();
        ExecutorHolder.getInstance().setEnabled(app, true);
        Notification bar = showBar("b3", "Shown");
        View views = bar.contentView.apply(app, new FrameLayout(app));
        // The close button's broadcast reaches the app's receiver.
        views.findViewById(R.id.close).performClick();
        settle();
        runStartedServices();
        assertNull(shadowOf(notifications()).getNotification(NewsBarService.NOTIFICATION_ID));
        assertNull(showBar("b4", "Closed for now"));
        // Once the block time has passed, a bar push posts the bar again.
        ExecutorHolder.getInstance().prefs.new MmkvEditor().putLong("news_bar_temporarily_close_time", System.currentTimeMillis() - 3601_000L).apply();
        assertNotNull(showBar("b5", "Back again"));
        FeedConfig.PREFS.edit().putInt(FeedConfig.IntOption.NEWS_BAR_BLOCK_SECONDS_BY_CLOSE.pref.key, 0).commit();
    }
}
