/*
 * Shows the hint for a keyword search that found nothing. On bind, for a no-results item, it
 * builds the hint from a string resource with the item's keyword and sets the styled result on the
 * text view.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemViewHolder;

public final class KeywordSearchNoResultsViewHolder extends ItemViewHolder {
    @NonNull
    public final TextView hintView;

    public KeywordSearchNoResultsViewHolder(@NonNull View view) {
        super(view);
        this.hintView = (TextView) view.findViewById(ViewIds.suggestion_string);
    }

    @Override
    public final void onBound(@NonNull FeedItem2 feedItem) {
        super.onBound(feedItem);
        // Any other item type leaves the hint text as it was.
        if (feedItem instanceof NoKeywordResultsItem) {
            KeywordItem item = (NoKeywordResultsItem) feedItem;
            Context context = this.itemView.getContext();
            String keyword = item.keyword;
            // The Tag pairs the emphasis1 open and close markers with a TextAppearanceSpan in the
            // query hint style.
            SpannableString text = ((MarkupSpanner.Formatter) null).apply(context.getString(StringIds.search_no_keyword_search_result_hint, keyword), new MarkupSpanner.Tag("<emphasis1>", "</emphasis1>", new TextAppearanceSpan(context, StyleIds.KeywordSearchNoResultsHintQuery)));
            this.hintView.setText(text);
        }
    }
}
