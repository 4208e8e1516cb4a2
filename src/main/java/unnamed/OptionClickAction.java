package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.StylingImageView;
import com.opera.android.recommendations.feedback.NegativeFeedbackPopup;

/** A click on a row of the negative feedback popup. */
public final class OptionClickAction implements View.OnClickListener {
    @NonNull
    public final NegativeFeedbackPopup popup;
    @NonNull
    public final NegativeFeedbackPopup.FeedbackOption option;
    @NonNull
    public final StylingImageView icon;

    public OptionClickAction(@NonNull NegativeFeedbackPopup popup, @NonNull NegativeFeedbackPopup.FeedbackOption option,
            @NonNull StylingImageView icon) {
        this.popup = popup;
        this.option = option;
        this.icon = icon;
    }

    @Override
    public final void onClick(View v) {
        NegativeFeedbackPopup.onOptionClicked(popup, option, icon);
    }
}
