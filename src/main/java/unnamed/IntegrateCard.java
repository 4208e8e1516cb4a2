package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A start page card with a title, a description, a list of tags in its own adapter and one action
 * button. The button's enabled state is the card's; the views bound to it register update tasks
 * that hear each change. Once the action is done the card counts as completed.
 */
public abstract class IntegrateCard extends FeedItem2 {
    @NonNull
    public final ArrayList<Consumer2<Boolean>> updateTasks = new ArrayList<>();
    public boolean buttonEnabled = true;

    @Nullable
    public abstract CharSequence getTitle();

    @Nullable
    public abstract CharSequence getDescription();

    @Nullable
    public abstract CharSequence getButtonText();

    /** The drawable resource of the button's background. */
    public abstract int getButtonBackground();

    /** Runs the card's action with the tapped view; null when the card has no action. */
    @Nullable
    public abstract Consumer2<View> getButtonCallback();

    @NonNull
    public abstract RecyclerView.Adapter<?> getAdapter();

    public abstract boolean isCompleted();

    public final boolean isButtonEnabled() {
        return buttonEnabled;
    }

    /** Changes the button's enabled state and tells every registered update task. */
    public final void setButtonEnabled(boolean enabled) {
        if (buttonEnabled == enabled) {
            return;
        }
        buttonEnabled = enabled;
        for (Consumer2<Boolean> task : new ArrayList<>(updateTasks)) {
            task.accept(enabled);
        }
    }

    public final void addUpdateTask(@NonNull Consumer2<Boolean> task) {
        if (!updateTasks.contains(task)) {
            updateTasks.add(task);
        }
    }
}
