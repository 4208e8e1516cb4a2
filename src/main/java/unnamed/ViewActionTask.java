package unnamed;

import com.opera.android.custom_views.SpinnerContainer;


/**
 * Runs the job chosen by kind (only the spinner reset is left). The payload must be of the type
 * that branch casts to.
 */
public final class ViewActionTask implements Runnable {
    public final int kind;
    public final Object payload;

    public ViewActionTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // The payload is a SpinnerContainer. Visibility 8 is View.GONE.
            default: {
                SpinnerContainer spinnerContainer = (SpinnerContainer) this.payload;
                spinnerContainer.spinner.setState(0);
                spinnerContainer.spinner.setVisibility(8);
                return;
            }
        }
    }
}
