// Stand-in for Xiaomi MiPush (no public artifact): a receiver that hands the messages and command results the host broadcasts on to the app's subclass.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_COMMAND_RESULT = "com.xiaomi.mipush.COMMAND_RESULT";
    public static final String EXTRA_MESSAGE = "mipush_payload";
    public static final String EXTRA_COMMAND = "mipush_command";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            Object extra = intent.getSerializableExtra(EXTRA_MESSAGE);
            if (!(extra instanceof MiPushMessage)) {
                return;
            }
            MiPushMessage message = (MiPushMessage) extra;
            switch (message.getType()) {
                case MiPushMessage.TYPE_NOTIFICATION_ARRIVED:
                    onNotificationMessageArrived(context, message);
                    break;
                case MiPushMessage.TYPE_NOTIFICATION_CLICKED:
                    onNotificationMessageClicked(context, message);
                    break;
                default:
                    onReceivePassThroughMessage(context, message);
                    break;
            }
        } else if (ACTION_COMMAND_RESULT.equals(intent.getAction())) {
            Object extra = intent.getSerializableExtra(EXTRA_COMMAND);
            if (!(extra instanceof MiPushCommandMessage)) {
                return;
            }
            MiPushCommandMessage message = (MiPushCommandMessage) extra;
            if ("register".equals(message.getCommand())) {
                onReceiveRegisterResult(context, message);
            }
            onCommandResult(context, message);
        }
    }

    public abstract void onNotificationMessageArrived(Context context, MiPushMessage message);

    public abstract void onNotificationMessageClicked(Context context, MiPushMessage message);

    public abstract void onReceivePassThroughMessage(Context context, MiPushMessage message);

    public abstract void onReceiveRegisterResult(Context context, MiPushCommandMessage message);

    public abstract void onCommandResult(Context context, MiPushCommandMessage message);
}
