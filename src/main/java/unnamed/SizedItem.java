/*
 * Feed item whose fixed size value serves as both its view type and its change payload, with an
 * optional count, label and change listener.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SizedItem extends FlaggedItem {
	public final int size;
	public int count;
	@Nullable
	public FeedItem2.ChangeListener callback;
	public String label;

	/**
	 * These five codes are each drawn once, when the class is initialized, in declaration order.
	 */
	public static final int REQUEST_CODE_1 = RequestCodes2.nextRequestCode(null);
	public static final int REQUEST_CODE_2 = RequestCodes2.nextRequestCode(null);
	public static final int REQUEST_CODE_3 = RequestCodes2.nextRequestCode(null);
	public static final int REQUEST_CODE_4 = RequestCodes2.nextRequestCode(null);
	public static final int REQUEST_CODE_5 = RequestCodes2.nextRequestCode(null);

	@Override
	public int getViewType() {
		return this.size;
	}

	@NonNull
	@Override
	public Object createPayload() {
		return (Object) Integer.valueOf(this.size);
	}

	public SizedItem(int size, String label) {
		this.size = size;
		this.label = label;
	}

	public SizedItem(int size, int count) {
		this.size = size;
		// Negative counts are clamped to zero, for example -3 becomes 0.
		this.count = Math.max(0, count);
	}

	public SizedItem(int size) {
		this.size = size;
	}
}
