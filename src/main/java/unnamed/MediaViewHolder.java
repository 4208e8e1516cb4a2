/*
 * Binds a list item's MediaInfo to a MediaView and ties playback to the row's life. bind and
 * markVisible both show the item's media, onBindExtra unpauses it, onRecycled pauses it and
 * clearRefreshing clears it. getItemOffsets adds top spacing to the first two rows only.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.news.social.widget.MediaView;

public final class MediaViewHolder extends DividerViewHolder<MediaInfo> {

	public static final GifViewHolderFactory factory = new GifViewHolderFactory();

	@NonNull
	public final MediaView mediaView;

	public MediaViewHolder(@NonNull View itemView) {
		super(itemView, 0, 0);
		mediaView = (MediaView) itemView.findViewById(R.id.image);
	}

	@Override
	public final void markVisible() {
		super.markVisible();

		// markVisible can run while item is still null; then only the base behavior happens.
		if (item == null) {
			return;
		}

		MediaInfo mediaInfo = item.data;
		mediaView.showMedia(mediaInfo, true, false);
	}

	@Override
	public final void bind(@NonNull ListItem2<MediaInfo> item, boolean payloadOnly) {
		this.item = item;

		if (this.item != null) {
			MediaInfo mediaInfo = this.item.data;
			mediaView.showMedia(mediaInfo, true, false);
		}
	}

	@Override
	public final void getItemOffsets(@NonNull Rect outRect, @NonNull RecyclerView parent, int index) {
		// Positions 0 and 1 get gif_meta_padding above them and every other position gets zero
		// insets, so a reused Rect never keeps old values.
		if (index == 0 || index == 1) {
			int padding = itemView.getResources().getDimensionPixelSize(R.dimen.gif_meta_padding);
			outRect.set(0, padding, 0, 0);
		} else {
			outRect.set(0, 0, 0, 0);
		}
	}

	@Override
	public final void clearRefreshing() {
		super.clearRefreshing();
		mediaView.clearMedia();
	}

	@Override
	public final void onBindExtra() {
		mediaView.setPaused(false);
	}

	@Override
	public final void onRecycled() {
		mediaView.setPaused(true);
	}
}
