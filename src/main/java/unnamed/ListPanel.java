package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The rows of a choice panel, such as the video quality list of the player controls. */
public final class ListPanel {
	private ListPanel() {
	}

	/** One choice: its key, the text shown, an optional note (such as a file size) and whether it is chosen. */
	public static final class Item {
		@NonNull
		public final String key;
		@NonNull
		public final String label;
		@Nullable
		public final String tag;
		public boolean selected;

		public Item(@NonNull String key, @NonNull String label, @Nullable String tag) {
			this.key = key;
			this.label = label;
			this.tag = tag;
		}
	}

	/** Told which row the user picked. */
	public interface SelectionListener {
		void onSelected(@NonNull Item item);
	}
}
