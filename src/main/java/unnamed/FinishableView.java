package unnamed;

import androidx.annotation.Nullable;

/** A view (such as an intro overlay) that tells its listener when the user finished or dismissed it. */
public interface FinishableView {
    void setOnFinishedListener(@Nullable OnFinishedListener listener);

    interface OnFinishedListener {
        void onDismiss();

        void onFinish();
    }
}
