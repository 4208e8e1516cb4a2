// Stand-in for Huawei HMS (not served): a service that hands the messages and tokens the host sends it on to the app's subclass.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public abstract class HmsMessageService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT";
    public static final String EXTRA_MESSAGE_TYPE = "message_type";
    public static final String EXTRA_TOKEN = "device_token";
    public static final String TYPE_NEW_TOKEN = "new_token";
    public static final String TYPE_RECEIVED_MESSAGE = "received_message";
    private static final String TAG = "HmsMessageService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            String type = extras.getString(EXTRA_MESSAGE_TYPE);
            if (TYPE_NEW_TOKEN.equals(type)) {
                onNewToken(extras.getString(EXTRA_TOKEN));
            } else if (TYPE_RECEIVED_MESSAGE.equals(type)) {
                onMessageReceived(new RemoteMessage(extras));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
        Log.d(TAG, "message from " + (message == null ? null : message.getFrom()));
    }

    public abstract void onMessageSent(String msgId);

    public abstract void onNewToken(String token);

    public abstract void onSendError(String msgId, Exception exception);
}
