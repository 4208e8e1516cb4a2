package unnamed;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * The link part of a lead form's privacy line: a tap reports the given leads event to the ad,
 * whose network then opens its privacy page.
 */
public class PrivacyLinkSpan extends ClickableSpan {
    @NonNull
    public final Context context;
    @NonNull
    public final NativeAd2 content;
    public final int event;

    public PrivacyLinkSpan(@NonNull Context context, @NonNull NativeAd2 content, int event) {
        this.context = context;
        this.content = content;
        this.event = event;
    }

    @Override
    public void onClick(@NonNull View widget) {
        content.reportLeadsEvent(event);
    }
}
