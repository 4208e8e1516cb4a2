package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemViewHolder;

/** Shows a hot search card's term; a tap on the card reports it and runs the card's action. */
public final class HotSearchViewHolder extends ItemViewHolder {
    @NonNull
    public final TextView termView;

    public HotSearchViewHolder(@NonNull View view) {
        super(view);
        termView = view.findViewById(ViewIds.headerTextView);
        view.setOnClickListener(semiBlock(v -> {
            FeedItem2 item = getItem();
            if (item instanceof HotSearchItem) {
                HotSearchItem card = (HotSearchItem) item;
                reportUiClick(card.element, card.suggestion.text);
                if (card.clickListener != null) {
                    card.clickListener.onClick(v);
                }
            }
        }));
    }

    @Override
    public void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        termView.setText(((HotSearchItem) item).suggestion.text);
    }
}
