package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A list of start page items that loads: its items now and how far loading got.
 */
public interface FeedSink {
	@NonNull
	List<FeedItem2> getItems();

	@NonNull
	LoadState getCurrentState();

	/** How far a list's loading got. */
	enum LoadState {
		LOADING,
		LOADED,
		BROKEN
	}

	/** Told each time a list's load state changes. */
	interface StateListener {
		void onStateChanged(@NonNull LoadState state);
	}

	interface Listener {
		void onEvent(@NonNull LoadState state);
	}

	interface LoadListener {
		void onLoadStateChanged(@NonNull LoadState state);
	}

	interface LoadStateListener {
		void onLoadStateChanged(@NonNull LoadState state);
	}

	interface Observer extends StateListener {
	}

	interface b extends StateListener {
	}

	interface ChangeListener extends StateListener {
	}

	interface LoadedCallback extends StateListener {
	}
}
