package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * A row of the social and comment lists: a view holder bound to one item, which reports what the
 * user does on it to the listener attached by its list; subclasses bind their views in bind.
 */
public abstract class ActionTarget<T> extends ItemViewHolder {
    @Nullable
    public T item;
    @Nullable
    public ActionTargetListener<T> listener;

    public ActionTarget(@NonNull View itemView) {
        super(itemView);
    }

    /** Attaches the listener that hears this row's actions. */
    public void bindClickListeners(@NonNull ActionTargetListener<T> listener) {
        this.listener = listener;
    }

    /** Binds the row to its item; full is false on the first bind, when images still have to load. */
    public void bind(@NonNull T item, boolean full) {
        this.item = item;
    }

    /** Forgets the bound item; subclasses release what they hold for it. */
    public void onUnbind() {
        item = null;
    }

    /** The start page list binds the row through here; a partial update rebinds with full set. */
    @Override
    @SuppressWarnings("unchecked")
    public void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        bind((T) item, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemUpdated(@NonNull FeedItem2 item, boolean partial) {
        if (!partial) {
            onUnbound();
        }
        bind((T) item, partial);
    }

    @Override
    public void onUnbound() {
        super.onUnbound();
        onUnbind();
    }

    /** Hears the actions on a row: the row, the view acted on, the row's item and the action's name. */
    public interface ActionTargetListener<T> {
        void onItemAction(@NonNull ActionTarget<T> holder, @NonNull View view, @NonNull T item, @NonNull String action);
    }

    /** Creates the row of one view type. */
    public interface ViewHolderFactory {
        @NonNull
        ActionTarget create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);
    }
}
