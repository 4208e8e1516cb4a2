/*
 * Receives HMS push messages and republishes their data as a PushPassThroughEvent. When news
 * notifications are enabled, the key/value payload becomes notification extras inside an intent
 * for the push notification service. Before Android O that service is started directly; on O and
 * later, or when starting it throws, the intent goes to a lazily created executor shared by all
 * instances. A payload that yields no extras is reported as an error, and a push for a user with
 * notifications off is reported as such. New tokens are handed to the main thread.
 */
package com.opera.android.hms;

import com.opera.android.EventDispatcher2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.opera.android.App;
import com.opera.android.Lazy;
import com.opera.android.gcm.PushNotificationService;

import java.util.Map;
import java.util.concurrent.Executor;

import unnamed.AppSettings;
import unnamed.NotificationBundles;
import unnamed.NotificationHelper;
import unnamed.PayloadErrorReporter;
import unnamed.PrefFile;
import unnamed.PushDataReport;
import unnamed.PushNotificationManager;
import unnamed.PushPassThroughEvent;
import unnamed.PushTokenSync;
import unnamed.ServiceStarter;
import unnamed.SwitchRunnable2;
import unnamed.ThreadUtils;
import unnamed.TokenRunnable;

public class OperaHmsMessageService extends HmsMessageService
{
	@NonNull
	public static final ExecutorLazy executorLazy = new ExecutorLazy();
	@NonNull
	public final HandlerLazy handlerLazy = new HandlerLazy();


	@Override
	public final void onCreate()
	{
		App.initialize(this);
		super.onCreate();
		PushTokenSync.initialize();
	}

	@Override
	public final void onMessageReceived( RemoteMessage message )
	{
		super.onMessageReceived(message);
		// Idle work is scheduled for every delivery, even a null message.
		NotificationHelper.scheduleIdleWork(this);

		if( message == null ) {
			return;
		}

		// pass the push message data on as an event
		EventDispatcher2.dispatch(new PushPassThroughEvent(message.getData(), "hms"));

		if( AppSettings.getInstance().isNewsNotificationsEnabled() ) {
			Map<String, String> dataOfMap = message.getDataOfMap();
			Bundle bundle = new Bundle();
			// Each data entry is copied as a string into a Bundle for the extras builder.
			for( Map.Entry<String, String> stringStringEntry : dataOfMap.entrySet() ) {
				bundle.putString(stringStringEntry.getKey(), stringStringEntry.getValue());
			}

			Bundle params = NotificationBundles.buildNotificationExtras(bundle);
			// Empty extras mean the payload gave nothing usable; the raw data is reported on the
			// main thread and no notification is built.
			if( params.isEmpty() ) {
				ThreadUtils.runOnMainThread(
						new PayloadErrorReporter(PrefFile.HMS, "HMS", String.valueOf(message.getData())));
				return;
			}
			params.putInt("origin", 5);
			Intent intent = PushNotificationManager.buildIntent(App.appContext, "com.opera.android.gcm.NEW_PUSH_NOTIFICATION", null, params);

			if( Build.VERSION.SDK_INT < Build.VERSION_CODES.O ) {
				try {
					// A successful start ends the method, while a RuntimeException falls through
					// to the executor path.
					ServiceStarter.startService(this, PushNotificationService.class, 2147483642, intent);
					return;
				}
				catch( RuntimeException ignored ) {
				}
			}
			executorLazy.get().execute(new SwitchRunnable2(5, this, intent));
		}
		else {
			// Reached when notifications are off; the sender is reported and no intent is built.
			PushDataReport.report("receive hms push for push disabled users", message.getFrom());
		}
	}

	@Override
	public final void onMessageSent( String id )
	{
	}

	@Override
	public final void onNewToken( String iid )
	{
		// The token is handled on the main thread, not on the thread that delivered it.
		ThreadUtils.postToMainThread(new TokenRunnable(iid, 9));
	}

	@Override
	public final void onSendError( String id, Exception error )
	{
	}


	public static final class ExecutorLazy extends Lazy<Executor>
	{
		@Override
		public final Executor create()
		{
			return App.newBoundedExecutor(1, 1, -1, "OperaHmsMessageService");
		}
	}


	public final class HandlerLazy extends Lazy<PushNotificationManager>
	{
		@Override
		public final PushNotificationManager create()
		{
			return new PushNotificationManager(OperaHmsMessageService.this);
		}
	}
}
