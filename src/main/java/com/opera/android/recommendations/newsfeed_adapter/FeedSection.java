package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of the feed: its header item and the items bound from its data (TaskRunnable7 kind 5
 * unbinds a section that holds no more than its header).
 */
public final class FeedSection {
	@NonNull
	public final Adapter adapter = new Adapter();
	@NonNull
	public final Object header;

	public FeedSection(@NonNull Object header) {
		this.header = header;
		adapter.items.add(header);
	}

	/** Shows the header and the given items; with null the section shows nothing. */
	public final void bind(@Nullable List<?> data) {
		adapter.items.clear();
		if (data != null) {
			adapter.items.add(header);
			adapter.items.addAll(data);
		}
	}

	/** The items the section shows, in order. */
	public static final class Adapter {
		@NonNull
		public final List<Object> items = new ArrayList<>();
	}
}
