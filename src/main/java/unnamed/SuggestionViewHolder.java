/*
 * Binds a suggestion row's text and routes its close icon's clicks to this holder. Tapping the
 * whole row opens the suggestion text through the news feed backend under "history", and every
 * click also reaches the base class.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.App;

public final class SuggestionViewHolder extends ItemViewHolderBase {
    @Override
    public final void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        // Items that are not SuggestionItem get neither text nor a close listener.
        if (item instanceof SuggestionItem) {
            TextView textView = (TextView) this.itemView.findViewById(Ids.suggestion_string);
            if (textView != null) {
                textView.setText(((TextItem) item).text);
            }
            // The listener set here is cleared in onUnbound, so a recycled holder does not keep
            // routing clicks.
            this.itemView.findViewById(Ids.suggestion_close_icon).setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == this.itemView) {
            FeedItem2 item = getItem();
            if (!(item instanceof SuggestionItem)) {
                return;
            }
            NewsUiElement target = NewsUiElement.TOP_NEWS_ICON;
            String text = ((SuggestionItem) item).text;
            App.appState().getNewsFeedBackend().openUrl("history", text, null, null);
        }
        // Runs for every click, including after a row tap has opened the text and for the close
        // icon.
        super.onClick(view);
    }

    @Override
    public final void onUnbound() {
        this.itemView.findViewById(Ids.suggestion_close_icon).setOnClickListener(null);
        super.onUnbound();
    }

    public SuggestionViewHolder(View itemView, CardItem.Listener rightAdapter) {
        super(itemView, rightAdapter);
    }
}
