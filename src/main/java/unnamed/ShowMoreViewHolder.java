/*
 * Binds a carousel row that ends in a show-more button. The constructor routes clicks on the
 * button container through semiBlock to a ClickRouter2 and keeps the label view. onBound sets the
 * label from the bound publisher item's type, taking strings from the application context.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.recommendations.newsfeed_adapter.PublisherFeedItem;

public final class ShowMoreViewHolder extends NewsCarouselViewHolder {
    @NonNull
    public final TextView showMoreText;

    public ShowMoreViewHolder(@NonNull View view, @NonNull ViewGroup viewGroup) {
        super(view, viewGroup);
        view.findViewById(R.id.show_more_button_container).setOnClickListener(semiBlock(new ClickRouter2(this, 0)));
        this.showMoreText = (TextView) view.findViewById(R.id.show_more_button_text);
    }

    @Override
    @NonNull
    public final ViewGroup getItemContainer() {
        // The container is looked up on every call, not cached.
        return (ViewGroup) this.itemView.findViewById(R.id.carousel_container);
    }

    @Override
    public final void onBound(@NonNull FeedItem2 listItem) {
        super.onBound(listItem);
        String string;
        // Bound items must be PublisherFeedItem; any other FeedItem2 throws ClassCastException
        // here.
        PublisherFeedItem publisherFeedItem = (PublisherFeedItem) listItem;
        TextView textView = this.showMoreText;
        Context context = App.appContext;
        // Publisher type ordinal 2 gets the category label with the interests title. Ordinal 11
        // gets it with the media title. Every other type gets the generic view-all text.
        int ordinal = publisherFeedItem.publisherType.ordinal();
        if (ordinal != 2) {
            if (ordinal != 11) {
                string = context.getString(R.string.news_notification_view_all);
            } else {
                string = context.getString(R.string.view_all_category_publishers, context.getString(R.string.media_title));
            }
        } else {
            string = context.getString(R.string.view_all_category_publishers, context.getString(R.string.interests_title));
        }
        textView.setText(string);
    }
}
