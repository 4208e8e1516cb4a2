package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.List;

/**
 * Receives the reasons picked in a feedback sheet; the kind selects the target.
 * Kind 3 (InappropriateReportAction): thanks the user when reasons were picked and hands the
 * reasons to the action's listener, as the action does when it has no reasons to offer.
 */
public final class SelectionHandler implements FeedbackReporter {
    public final Object target;
    public final int kind;

    public SelectionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReasonsSelected(@NonNull List<FeedbackReason> reasons) {
        if (kind == 3) {
            InappropriateReportAction action = (InappropriateReportAction) target;
            if (!reasons.isEmpty()) {
                Toast2.make(App.appContext, action.getThanksMessage(), 2500).show(false);
            }
            action.listener.onReasonsSelected(reasons);
        }
    }
}
