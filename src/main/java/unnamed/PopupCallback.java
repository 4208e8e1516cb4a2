package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.social.DynamicInAppropriatePopup;
import com.opera.android.recommendations.feedback.InAppropriatePopup;

import java.util.ArrayList;

public final class PopupCallback implements PromptView.DialogConfig.Listener {
    public final ArrayList items;
    public final int position;
    public final ReportSubject subject;

    public PopupCallback(ArrayList arrayList, ReportSubject reportSubject, int i) {
        this.items = arrayList;
        this.subject = reportSubject;
        this.position = i;
    }

    @Override
    public final void onCreated(@NonNull PromptView promptView) {
        // The cast assumes this listener's view is a DynamicInAppropriatePopup; any other view
        // throws ClassCastException.
        InAppropriatePopup popup = (DynamicInAppropriatePopup) promptView;
        int i = DynamicInAppropriatePopup.DEFAULT_VALUE;
        // Setup runs once, on creation; finish and cancel do nothing.
        popup.setup(this.items, this.subject, this.position, false);
    }

    @Override
    public final void onFinished(PromptView promptView) {
    }

    @Override
    public final void onCancelled() {
    }
}
