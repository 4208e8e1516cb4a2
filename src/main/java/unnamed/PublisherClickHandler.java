package unnamed;

import android.view.View;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.PublisherViewHolder2;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 5 (PublisherViewHolder2): the bar's title and "see all" open the bound publisher's detail
 * page; nothing happens while no publisher is bound.
 */
public final class PublisherClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PublisherClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            PublisherViewHolder2 holder = (PublisherViewHolder2) target;
            PublisherInfo publisher = holder.publisher;
            if (publisher != null) {
                holder.newsFeed.openPublisherDetail(publisher, FeedbackOrigin.FOR_YOU_TAB_PUBLISHERS_BAR);
            }
        }
    }
}
