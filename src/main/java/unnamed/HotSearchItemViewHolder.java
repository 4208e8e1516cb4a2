package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemViewHolder;

/** One term of a hot search page: shows the term; a tap is reported and handed to the listener. */
public final class HotSearchItemViewHolder extends ItemViewHolder {
    @NonNull
    public final TextView termView;
    @NonNull
    public final HotSearchListener listener;

    public HotSearchItemViewHolder(@NonNull View view, @NonNull HotSearchListener listener) {
        super(view);
        this.listener = listener;
        termView = view.findViewById(ViewIds.headerTextView);
        view.setOnClickListener(semiBlock(v -> {
            FeedItem2 item = getItem();
            if (item instanceof HotSearchItem) {
                HotSearchItem hotSearch = (HotSearchItem) item;
                reportUiClick(hotSearch.element, hotSearch.suggestion.text);
                this.listener.onHotSearchClicked(hotSearch);
            }
        }));
    }

    @Override
    public void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        termView.setText(((HotSearchItem) item).suggestion.text);
    }
}
