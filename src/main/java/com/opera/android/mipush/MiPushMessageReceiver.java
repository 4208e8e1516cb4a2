/*
 * Handles MiPush SDK callbacks by turning each message's JSON content into a notification Bundle
 * and acting on it. toBundle is the shared parser. The arrival callback builds a PushNotification
 * from its result and dispatches a shown event. The click callback builds one and starts its click
 * intent. The pass-through callback forwards the bundle as a new-push intent on the main thread.
 * Payloads that yield no data are reported in the background and dropped, and register or
 * unregister command results post a refresh action to the main thread.
 */
package com.opera.android.mipush;

import com.opera.android.EventDispatcher2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClickIntentProvider;
import unnamed.OfflineRefreshAction;
import unnamed.ModelMarker;
import unnamed.AppSettings;
import unnamed.NotificationBundles;
import unnamed.NotificationEvent;
import unnamed.NotificationHelper;
import unnamed.NotificationStore;
import unnamed.PayloadErrorReporter;
import unnamed.PrefFile;
import unnamed.PushChannels;
import unnamed.PushNotification;
import unnamed.PushNotificationManager;
import unnamed.PushPassThroughEvent;
import unnamed.ThreadUtils;

@ModelMarker
public class MiPushMessageReceiver extends PushMessageReceiver {

  @Nullable
  public static Bundle toBundle(@NonNull MiPushMessage message) {
    String payload = message.getContent();
    Bundle data = new Bundle();
    if (!TextUtils.isEmpty(payload)) {
      try {
        JSONObject json = new JSONObject(payload);
        String extra = json.optString("extra");
        Bundle parsed;
        // Fields are copied only when a non-empty "extra" parses into a Bundle; without it, the
        // icon and uri are ignored even if present.
        if (!TextUtils.isEmpty(extra) && (parsed = NotificationHelper.parseJsonBundle(extra)) != null) {
          String icon = json.optString("ab_li");
          if (!TextUtils.isEmpty(icon)) {
            data.putString("news_icon_url", icon);
          }
          NotificationBundles.putPushExtras(parsed, data);
          String uri = json.optString("uri");
          if (!TextUtils.isEmpty(uri)) {
            NotificationBundles.putUriExtras(data, uri);
          }
          NotificationBundles.putPodcastExtras(parsed, data);
        }
      } catch (JSONException e) {
        // ignore invalid
      }
    }

    // Empty here covers a null or empty payload, unparsable JSON, a missing extra, or extras that
    // copied nothing. For example, content {"uri":"x"} with no "extra" key lands here.
    if (data.isEmpty()) {
      // Report payloads that produced no notification data.
      App.backgroundExecutor.execute(
          new PayloadErrorReporter(PrefFile.MIPUSH, "MIPUSH", payload == null ? "" : payload));
      return null;
    }

    // Added after the emptiness check, so it never makes an otherwise empty payload look usable.
    data.putInt("origin", 3);
    return data;
  }

  @Override
  public final void onNotificationMessageArrived(@NonNull Context context, @NonNull MiPushMessage message) {
    Bundle bundle = toBundle(message);
    PushNotification notif = null;
    // An IllegalArgumentException while building the notification drops the message silently, and
    // the shown event below is dispatched only for a created notification.
    try {
      if (bundle != null) {
        notif = new NotificationStore(context).createNotification(context, bundle, true);
      }
    } catch (IllegalArgumentException e) {
      return;
    }
    if (notif == null) return;
    EventDispatcher2.dispatch(new NotificationEvent.NotificationEventBuilder(PushChannels.SHOWN,
        notif).event);
  }

  @Override
  public final void onNotificationMessageClicked(@NonNull Context context, @NonNull MiPushMessage message) {
    // The payload is parsed afresh in each callback, so an unusable payload is reported again on
    // click even if it was already reported on arrival.
    Bundle bundle = toBundle(message);
    PushNotification notif = null;
    try {
      if (bundle != null) {
        notif = new NotificationStore(context).createNotification(context, bundle, true);
      }
    } catch (IllegalArgumentException e) {
      return;
    }
    if (notif == null) return;

    // A notification without a click provider is dropped without opening anything.
    ClickIntentProvider provider = notif.bundleSource;
    if (provider == null) return;
    // The intent is built against the application context but started from the receiver's context.
    context.startActivity(provider.createIntent(App.appContext));
  }

  @Override
  public final void onReceiveRegisterResult(@NonNull Context context, @NonNull MiPushCommandMessage message) {
  }

  @Override
  public final void onCommandResult(@NonNull Context context, @NonNull MiPushCommandMessage message) {
    // Command names other than these two are ignored.
    switch (message.getCommand()) {
      case "register":
      case "unregister":
        ThreadUtils.postToMainThread(new OfflineRefreshAction(message, 7));
        break;
    }
  }

  @Override
  public final void onReceivePassThroughMessage(@NonNull Context context, @NonNull MiPushMessage message) {
    // Runs first, so the app is initialized before settings are read and the bundle is built
    // below.
    App.initialize(context);
    NotificationHelper.scheduleIdleWork(context);

    // The raw content is dispatched before the settings check, so listeners see every pass-through
    // message even when news notifications are off or the payload is unusable.
    EventDispatcher2.dispatch(new PushPassThroughEvent(message.getContent(), "mi"));

    if (!AppSettings.getInstance().isNewsNotificationsEnabled()) return;

    Bundle bundle = toBundle(message);
    if (bundle == null) return;

    PushNotificationManager.sendOnMainThread(context,
        PushNotificationManager.buildIntent(context,
            "com.opera.android.gcm.NEW_PUSH_NOTIFICATION",
            null,
            bundle));
  }
}
