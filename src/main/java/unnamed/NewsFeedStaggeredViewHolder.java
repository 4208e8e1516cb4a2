/*
 * Item holder for the staggered news feed page. Clicks on its view go through a throttled listener
 * to handleClick, and once attached it puts a TouchUpListener on the RecyclerView.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class NewsFeedStaggeredViewHolder extends BaseRecyclerDecor {
    /**
     * Built by a field initializer, which runs before the constructor body, so the listener
     * already exists when the constructor sets it on the view.
     */
    @NonNull
    public final ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public final void onThrottledClick(View view) {
            NewsFeedStaggeredViewHolder.this.handleClick();
        }
    };

    public NewsFeedStaggeredViewHolder(@NonNull View view) {
        super(view);
        view.setOnClickListener(this.clickListener);
    }

    @Override
    @Nullable
    public final String getPageName() {
        return "news_feed_with_staggered_list";
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onAttachedToRecyclerView(@NonNull Context context, @NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(context, recyclerView);
        // A View keeps only one touch listener, so this replaces any touch listener already set on
        // the RecyclerView.
        recyclerView.setOnTouchListener(new TouchUpListener(this));
    }
}
