package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemViewHolder;

/** The bar that stands for feed items folded away ({@link CollapsedItemsCard}). */
public class CollapsedItemsBarViewHolder extends ItemViewHolder {

	public CollapsedItemsBarViewHolder(View itemView) {
		super(itemView);
	}

	/** A tap on the bar takes it out of its list. */
	public static final class ClickListener implements View.OnClickListener {
		@NonNull
		public final CollapsedItemsBarViewHolder holder;

		public ClickListener(@NonNull CollapsedItemsBarViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onClick(View view) {
			FeedItem2 item = holder.getItem();
			if (item != null) {
				item.remove();
			}
		}
	}
}
