package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the social and comment lists: a view holder bound to one item, which reports what the
 * user does on it to the listener attached by its list; subclasses bind their views in bind.
 */
public abstract class ActionTarget<T> extends RecyclerView.ViewHolder {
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

	/**
	 * Wraps a click listener of this row's views: quick repeated taps are dropped, and so is a tap
	 * that arrives while no item is bound (a recycled row).
	 */
	@NonNull
	public final View.OnClickListener semiBlock(@NonNull View.OnClickListener listener) {
		return ThrottledClickListener.throttle(v -> {
			if (item != null) {
				listener.onClick(v);
			}
		});
	}

	/** Forgets the bound item; subclasses release what they hold for it. */
	public void onUnbind() {
		item = null;
	}

	private int appliedDarkMode = -1;
	@Nullable
	private Object appliedDarkModeItem;
	@Nullable
	private DarkModeUtils.Observer darkModeObserver;

	/** Restyles the row for the current dark mode; subclasses extend it. */
	public void onDarkModeChanged(boolean darkMode) {
		itemView.refreshDrawableState();
		itemView.invalidate();
	}

	/** Calls onDarkModeChanged before a draw when the dark mode or the bound item changed, while attached. */
	public final void registerOnDarkModeChanged() {
		if (darkModeObserver != null) {
			return;
		}
		itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(@NonNull View v) {
				watchDarkMode();
			}

			@Override
			public void onViewDetachedFromWindow(@NonNull View v) {
			}
		});
		watchDarkMode();
	}

	private void watchDarkMode() {
		if (darkModeObserver != null) {
			darkModeObserver.release();
		}
		darkModeObserver = DarkModeUtils.Observer.observe(itemView, () -> {
			boolean dark = DarkModeUtils.isDarkMode(itemView.getContext());
			if (appliedDarkMode != (dark ? 1 : 0) || appliedDarkModeItem != item) {
				appliedDarkMode = dark ? 1 : 0;
				appliedDarkModeItem = item;
				onDarkModeChanged(dark);
			}
			watchDarkMode();
		});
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
