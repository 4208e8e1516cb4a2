/*
 * Shows a match date in a list row: the constructor finds the text view once, and each bind writes
 * the item's date string into it.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.StylingTextView;
import com.opera.android.startpage.framework.ItemViewHolder;

public final class MatchDateViewHolder extends ItemViewHolder {

	@NonNull
	public final StylingTextView matchDateView;

	public MatchDateViewHolder(@NonNull View itemView) {
		super(itemView);

		this.matchDateView = (StylingTextView) itemView.findViewById(ViewIds.match_date);
	}

	@Override
	public final void onBound(@NonNull FeedItem2 itemObj) {
		super.onBound(itemObj);
		// Binding any item other than a MatchDateItem throws ClassCastException here.
		MatchDateItem dateItem = (MatchDateItem) itemObj;
		String date = dateItem.date;
		this.matchDateView.setText(date);
	}
}
