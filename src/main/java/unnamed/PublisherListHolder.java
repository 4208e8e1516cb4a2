package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.recommendations.newsfeed_adapter.AbstractPublisherSection;
import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * Holder of a card that lists the publishers of a section (AbstractPublisherSection) under its
 * header texts. Subclasses give the texts and lay the list out, once, before the first bind.
 */
public abstract class PublisherListHolder extends ItemViewHolder {
    @NonNull
    public final RecyclerView listView;
    @Nullable
    public final TextView primaryTextView;
    @Nullable
    public final TextView secondaryTextView;
    public boolean listReady;

    public PublisherListHolder(@NonNull View view) {
        super(view);
        listView = view.findViewById(ViewIds.recycler_view);
        primaryTextView = view.findViewById(ViewIds.title);
        secondaryTextView = view.findViewById(ViewIds.description);
        registerRecyclerViewForAutoSaveRestoreInstanceState(listView);
    }

    @Nullable
    public abstract String getPrimaryText(@NonNull AbstractPublisherSection section);

    @Nullable
    public abstract String getSecondaryText(@NonNull AbstractPublisherSection section);

    public abstract void setupList(@NonNull Context context, @NonNull RecyclerView listView);

    @Override
    public void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        AbstractPublisherSection section = (AbstractPublisherSection) item;
        if (!listReady) {
            setupList(itemView.getContext(), listView);
            listReady = true;
        }
        bindText(primaryTextView, getPrimaryText(section));
        bindText(secondaryTextView, getSecondaryText(section));
        if (listView.getAdapter() != section.adapterGroup) {
            listView.setAdapter(section.adapterGroup);
        }
    }

    @Override
    public void onUnbound() {
        listView.setAdapter(null);
        super.onUnbound();
    }

    /** An empty text hides its view. */
    private static void bindText(@Nullable TextView view, @Nullable String text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
