package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingTextView;

import java.util.ArrayList;

/**
 * One of the "Me" page's activity lists (type 304 operating activities): a card per item, tagged with the item's id so
 * the page can find and remove it; the container shows while it holds cards. A tap opens the item.
 */
public final class ActivityList {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ArrayList<NewsItem2> items = new ArrayList<>();

    public ActivityList(@NonNull LinearLayout container) {
        this.container = container;
    }

    public void add(@NonNull NewsItem2 item) {
        if (items.contains(item)) {
            return;
        }
        items.add(item);
        View card = LayoutInflater.from(container.getContext()).inflate(LayoutIds.commercial_activity_setting_card_item, container, false);
        card.setTag(item.id);
        StylingTextView title = card.findViewById(ViewIds.commercial_activity_setting_title);
        title.setText(StringResolver.resolve(card.getContext(), item.title));
        StylingTextView subtitle = card.findViewById(ViewIds.commercial_activity_setting_sub_title);
        subtitle.setText(StringResolver.resolve(card.getContext(), item.subtitle));
        AsyncImageView icon = card.findViewById(ViewIds.commercial_activity_setting_icon);
        if (item.iconUrl != null) {
            icon.setImageUrl(item.iconUrl);
        }
        card.setOnClickListener(new ActionClickListener2(item));
        container.addView(card);
        container.setVisibility(View.VISIBLE);
    }

    public void destroy() {
        container.removeAllViews();
        items.clear();
        container.setVisibility(View.GONE);
    }
}
