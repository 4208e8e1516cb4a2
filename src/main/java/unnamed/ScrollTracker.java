package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A row of the personal info card (ItemCardViewHolder): the profile field it asks for, its icon and
 * text, the action its button runs, and whether the reader has answered it. Bound holders listen
 * for changes.
 */
public class ScrollTracker extends FeedItem2 {
    public static final int ITEM_TYPE = PersonalInfoItems.NORMAL_A;

    /** Told when the row changed, e.g. once the reader answered it. */
    public interface Listener {
        void onItemChanged(@NonNull ScrollTracker tracker);
    }

    public final int viewType;
    @NonNull
    public final ProfileField field;
    public final int iconResId;
    @NonNull
    public final CharSequence descriptionText;
    /** What the row's button runs; null for a row without one. */
    @Nullable
    public final Consumer2<Context> action;
    @Nullable
    public CharSequence actionText;
    @Nullable
    public CharSequence statusText;
    @Nullable
    public String selectedText;
    public boolean completed;
    @NonNull
    public final ObserverList<Listener> listeners = new ObserverList<>();

    public ScrollTracker(int viewType, @NonNull ProfileField field, int iconResId, @NonNull CharSequence descriptionText,
            @Nullable Consumer2<Context> action) {
        this.viewType = viewType;
        this.field = field;
        this.iconResId = iconResId;
        this.descriptionText = descriptionText;
        this.action = action;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public void performAction(@NonNull Context context) {
        if (action != null) {
            action.accept(context);
        }
    }

    /** The reader picked an answer: the row shows as done. */
    public void onChoiceSelected() {
        completed = true;
        for (Listener listener : listeners) {
            listener.onItemChanged(this);
        }
    }
}
