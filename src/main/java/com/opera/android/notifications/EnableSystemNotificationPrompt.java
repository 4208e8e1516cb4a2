package com.opera.android.notifications;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.opera.android.R;
import com.opera.android.settings.SwitchButton;

import java.util.Map;

import unnamed.SlideInPopup;

/**
 * The sheet that asks the user to turn on system notifications. Its kinds count and time their
 * showings apart (see SystemNotificationPrompter); showings and answers are reported to analytics.
 */
public class EnableSystemNotificationPrompt extends SlideInPopup {
    /** The layout of the sheet; it holds the content text and the ok and cancel buttons. */
    public static final int promptConstant = R.layout.enable_system_notification_sheet;

    /** Which prompt is asked; suffix keys its count and time in the prompt preferences. */
    public enum PromptKind {
        NORMAL("", R.string.enable_system_notification_prompt_message),
        SYSTEM("_system", R.string.enable_system_notification_prompt_message_system);

        @NonNull
        public final String suffix;
        @StringRes
        private final int message;

        PromptKind(@NonNull String suffix, @StringRes int message) {
            this.suffix = suffix;
            this.message = message;
        }

        @StringRes
        public int getMessage() {
            return message;
        }

        @NonNull
        public String getReportName() {
            return name().toLowerCase(java.util.Locale.US);
        }
    }

    public EnableSystemNotificationPrompt(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public static void reportShown(@Nullable Activity activity, @NonNull PromptKind kind) {
        Bundle params = new Bundle();
        params.putString("kind", kind.getReportName());
        log(activity, "notification_prompt_shown", params);
    }

    /** Reports the user's answer; switches holds the state of each news option, or null. */
    public static void reportAction(@Nullable Activity activity, @NonNull PromptKind kind, @NonNull String action,
                                    @Nullable Map<?, ?> switches) {
        log(activity, "notification_prompt_action", actionParams(kind, action, switches));
    }

    /** Reports what the system settings or permission request ended in. */
    public static void reportResult(@Nullable Activity activity, @NonNull PromptKind kind, @NonNull String result,
                                    @Nullable Map<String, SwitchButton> switches) {
        log(activity, "notification_prompt_result", actionParams(kind, result, switches));
    }

    @NonNull
    private static Bundle actionParams(@NonNull PromptKind kind, @NonNull String action, @Nullable Map<?, ?> switches) {
        Bundle params = new Bundle();
        params.putString("kind", kind.getReportName());
        params.putString("action", action);
        if (switches != null) {
            for (Map.Entry<?, ?> entry : switches.entrySet()) {
                Object button = entry.getValue();
                if (button instanceof SwitchButton) {
                    params.putString("option_" + entry.getKey(), ((SwitchButton) button).switchView.isChecked() ? "on" : "off");
                }
            }
        }
        return params;
    }

    private static void log(@Nullable Activity activity, @NonNull String event, @NonNull Bundle params) {
        if (activity != null) {
            FirebaseAnalytics.getInstance(activity).logEvent(event, params);
        }
    }
}
