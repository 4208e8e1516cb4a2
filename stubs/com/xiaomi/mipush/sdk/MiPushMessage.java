// Stand-in for Xiaomi MiPush (no public artifact): a push message as the host delivers it.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    public static final int TYPE_NOTIFICATION_ARRIVED = 1;
    public static final int TYPE_NOTIFICATION_CLICKED = 2;
    public static final int TYPE_PASS_THROUGH = 0;
    private final String content;
    private final int type;

    public MiPushMessage(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    int getType() {
        return type;
    }
}
