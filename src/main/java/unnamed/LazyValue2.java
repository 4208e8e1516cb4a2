package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A value that arrives later (null until then); observers hear of each change. */
public class LazyValue2<T> {
	public interface FeedObserver {
		void onChanged();
	}

	@Nullable
	public T value;
	@NonNull
	public final ListenerList<FeedObserver> observers = new ListenerList<>();

	public void addObserver(@NonNull FeedObserver observer) {
		observers.addObserver(observer);
	}

	public void set(@Nullable T newValue) {
		value = newValue;
		for (FeedObserver observer : observers) {
			observer.onChanged();
		}
	}
}
