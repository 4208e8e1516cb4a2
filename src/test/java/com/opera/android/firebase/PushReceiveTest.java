package com.opera.android.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.google.firebase.messaging.RemoteMessage;
import com.opera.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushReceiveTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		FacebookSdk.setApplicationId("0");
		FacebookSdk.setClientToken("0");
		FacebookSdk.setAutoLogAppEventsEnabled(false);
		FacebookSdk.sdkInitialize(app);
	}

	/** A message as FCM hands it to the service: the news server's sender id and the payload keys. */
	private RemoteMessage newsPush(String extraJson, String uri) {
		String sender = app.getString(R.string.gcm_defaultSenderId);
		Bundle b = new Bundle();
		b.putString("google.c.sender.id", sender);
		b.putString("from", sender);
		b.putString("google.message_id", "0:1");
		b.putString("extra", extraJson);
		b.putString("uri", uri);
		return new RemoteMessage(b);
	}

	@Test
	public void newsPushShowsANotification() {
		OperaFirebaseMessagingService service = Robolectric.setupService(OperaFirebaseMessagingService.class);
		service.onMessageReceived(newsPush(
				"{\"id\":\"a1\",\"title\":\"Big match tonight\",\"text\":\"Read the preview\",\"flags\":\"16\"}",
				"opera://dashboard?type=normal&news_id=n1&news_entry_id=e1&original_url=https%3A%2F%2Fexample.com%2Fa1"));
		ShadowLooper.idleMainLooper();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(nm).getAllNotifications();
		assertEquals(1, shown.size());
		Notification n = shown.get(0);
		assertEquals("Big match tonight", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
		assertNotNull(n.contentIntent);
	}
}
