package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.SpinnerContainer;

/**
 * The status part of the install page: a spinner while work runs, or a message with an action
 * button when it failed, and the start button that takes the user on once terms are due.
 */
public final class InstallViews {

    /** The page's loading spinner. */
    public static final class Spinner {
        @NonNull
        public final SpinnerContainer view;

        public Spinner(@NonNull SpinnerContainer view) {
            this.view = view;
        }

        public void start() {
            view.setVisibility(View.VISIBLE);
            view.startSpinning();
        }

        public void stop() {
            view.stopSpinning();
            view.setVisibility(View.GONE);
        }
    }

    @NonNull
    public final InstallLayout layout;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView secondaryMessageView;
    @NonNull
    public final TextView actionButton;
    @Nullable
    public final View startButton;
    @NonNull
    public final Spinner spinner;

    public InstallViews(@NonNull View root, @NonNull InstallLayout layout) {
        this.layout = layout;
        this.messageView = root.findViewById(ViewIds.message);
        this.secondaryMessageView = root.findViewById(ViewIds.subtitle);
        this.actionButton = root.findViewById(ViewIds.action_button);
        this.startButton = root.findViewById(ViewIds.start_button);
        this.spinner = new Spinner(root.findViewById(ViewIds.spinner));
    }

    /**
     * With a message, stops the spinner and shows the message and an action button labelled action
     * that calls listener. Without one, hides them, spins again and then runs then (if any). With
     * animate the views fade; otherwise they change at once.
     */
    public void show(@Nullable String message, @Nullable String action, @Nullable View.OnClickListener listener,
            @Nullable Runnable then, boolean animate) {
        long duration = animate ? 300 : 0;
        if (message != null) {
            spinner.stop();
            messageView.setText(message);
            ViewAnimations.animateVisibility(messageView, true, duration, 0);
            actionButton.setText(action);
            actionButton.setOnClickListener(listener);
            ViewAnimations.animateVisibility(actionButton, action != null, duration, 0);
            secondaryMessageView.setVisibility(View.GONE);
        } else {
            actionButton.setOnClickListener(null);
            ViewAnimations.animateVisibility(messageView, false, duration, 0);
            ViewAnimations.animateVisibility(actionButton, false, duration, 0);
            secondaryMessageView.setVisibility(View.GONE);
            spinner.start();
        }
        if (then != null) {
            messageView.postDelayed(then, duration);
        }
    }
}
