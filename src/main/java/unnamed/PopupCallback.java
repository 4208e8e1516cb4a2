/*
 * Dialog content callback. When the content is created, it sets the popup up with the stored
 * items, reporter and position, passing false for the last setting. Destroying or dismissing the
 * dialog does nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.social.DynamicInAppropriatePopup;
import com.opera.android.recommendations.feedback.InAppropriatePopup;

import java.util.ArrayList;

public final class PopupCallback implements DialogBuilder2.DialogConfig.ContentCallbacks {
    public final ArrayList items;
    public final int position;
    public final FeedbackReporter subject;

    public PopupCallback(ArrayList arrayList, FeedbackReporter reportSubject, int i) {
        this.items = arrayList;
        this.subject = reportSubject;
        this.position = i;
    }

    @Override
    public final void onContentCreated(@NonNull DialogBuilder2 promptView) {
        // The content must be a DynamicInAppropriatePopup, or this cast throws ClassCastException.
        InAppropriatePopup popup = (DynamicInAppropriatePopup) promptView;
        int i = DynamicInAppropriatePopup.DEFAULT_VALUE;
        popup.setup(this.items, this.subject, this.position, false);
    }

    @Override
    public final void onContentDestroyed(DialogBuilder2 promptView) {
    }

    @Override
    public final void onDismissed() {
    }
}
