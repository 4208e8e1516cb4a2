package unnamed;

import android.view.View;

import com.opera.android.recommendations.feedback.InAppropriatePopup;

/** OnClickListener whose type 0 forwards the click to the check box view */
public final class CheckBoxClickListener implements View.OnClickListener {
    public final int type;

    public CheckBoxClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                // Reading the static field initializes the owning class
                int tag = InAppropriatePopup.classTag;
                // The clicked view must contain a check_box child; without one, performClick
                // throws NullPointerException.
                View checkBox = v.findViewById(ViewIds.check_box);
                checkBox.performClick();
                return;
            }
            default: {
                // Any other type does nothing with the click.
                return;
            }
        }
    }
}
