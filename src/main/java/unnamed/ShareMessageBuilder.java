package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import java.util.List;

/**
 * Builds the text of a shared article and hands it to the share targets of the system: the
 * share sheet, one app by its package, or the messaging app. Every share is announced with a
 * {@link SharedEvent}.
 */
public final class ShareMessageBuilder {
    private ShareMessageBuilder() {
    }

    /** Posted after text was handed to a share target (null target: the share sheet). */
    public static final class SharedEvent {
        @Nullable
        public final String target;

        public SharedEvent(@Nullable String target) {
            this.target = target;
        }
    }

    /** The title, the summary, the link, the tags as hashtags and the footer, one per line. */
    @NonNull
    public static String build(@NonNull String link, @Nullable String summary, @Nullable String title,
            @Nullable String footer, @Nullable List<String> tags) {
        StringBuilder text = new StringBuilder();
        appendLine(text, title);
        appendLine(text, summary);
        appendLine(text, link);
        if (tags != null && !tags.isEmpty()) {
            StringBuilder hashtags = new StringBuilder();
            for (String tag : tags) {
                if (!TextUtils.isEmpty(tag)) {
                    if (hashtags.length() > 0) {
                        hashtags.append(' ');
                    }
                    hashtags.append('#').append(tag.replace(" ", ""));
                }
            }
            appendLine(text, hashtags.toString());
        }
        appendLine(text, footer);
        return text.toString();
    }

    private static void appendLine(@NonNull StringBuilder text, @Nullable String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        if (text.length() > 0) {
            text.append('\n');
        }
        text.append(line);
    }

    /** Opens the share sheet with the text; the chooser shows the title when one is given. */
    public static void shareText(@Nullable String text, @Nullable String chooserTitle) {
        Context context = App.appContext;
        Intent send = sendIntent(text);
        Intent chooser = Intent.createChooser(send, chooserTitle);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(context, chooser, null);
    }

    /** Shares a link with its text: the text alone when it already holds the link. */
    public static void share(@Nullable String link, @Nullable String text) {
        String message;
        if (TextUtils.isEmpty(text)) {
            message = link;
        } else if (TextUtils.isEmpty(link) || text.contains(link)) {
            message = text;
        } else {
            message = text + '\n' + link;
        }
        shareText(message, null);
    }

    /** Shares the text through the share sheet for the target the reader picked. */
    public static void addText(@Nullable Object target, @Nullable String text) {
        shareText(text, target != null ? target.toString() : null);
    }

    /** Hands the text to one app; the share sheet opens when that app is missing. */
    public static void shareToPackage(@NonNull Activity activity, @Nullable String subject, @Nullable String text,
            @NonNull String packageName) {
        Intent send = sendIntent(text);
        if (subject != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        send.setPackage(packageName);
        if (!start(activity, send, packageName)) {
            shareText(text, subject);
        }
    }

    /** Opens the messaging app with the text. */
    public static void shareViaMessage(@NonNull Activity activity, @Nullable String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        start(activity, intent, "sms");
    }

    /** Whether the device has an app that sends messages. */
    public static boolean isMessageAvailable(@NonNull Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    @NonNull
    private static Intent sendIntent(@Nullable String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text != null ? text : "");
        return send;
    }

    private static boolean start(@NonNull Context context, @NonNull Intent intent, @Nullable String target) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        EventDispatcher2.post(new SharedEvent(target));
        return true;
    }
}
