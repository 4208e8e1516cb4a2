package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner row of the discover page: a sliding list of banners; a tap on one reaches the page as
 * the row's "child_click" (the page follows the banner's link).
 */
public final class BannerViewFactories {
    public static final ActionTarget.ViewHolderFactory DISCOVER_BANNER = (inflater, parent) -> new BannerRowHolder(
            inflater.inflate(LayoutIds.discover_recycler_banner_holder, parent, false));
    public static final ActionTarget.ViewHolderFactory BANNER_SLIDE = (inflater, parent) -> new BannerHolder(
            inflater.inflate(LayoutIds.discover_recycler_banner_holder_slide, parent, false));

    private BannerViewFactories() {
    }

    /** The row: its nested list serves the banners the row's item holds. */
    public static final class BannerRowHolder extends BaseFeedViewHolder<List<ListItem2<?>>> {
        @Nullable
        public DiscoverBonusSlideFragment.DisabledDataSource source;

        public BannerRowHolder(@NonNull View view) {
            super(view, 0, 0);
        }

        @NonNull
        @Override
        public ItemDataSource createAdapter() {
            if (source == null) {
                source = new DiscoverBonusSlideFragment.DisabledDataSource(item == null ? new ArrayList() : (List) item.data);
            }
            return source;
        }

        @Override
        public void setupViews() {
            itemAdapter.registerViewFactory(AdFlags.POST_DISCOVER_RECYCLER_BANNER, BANNER_SLIDE);
        }

        @Override
        public void setupRecycler() {
            source = null;
        }
    }

    /** One banner: its picture; a tap is handed on as a "click" action. */
    public static final class BannerHolder extends DividerViewHolder<DiscoverBanner> {
        @NonNull
        public final AsyncImageView imageView;

        public BannerHolder(@NonNull View view) {
            super(view, 0, 0);
            imageView = view.findViewById(ViewIds.image);
            view.setOnClickListener(semiBlock(v -> {
                if (listener != null) {
                    listener.onItemAction(this, v, item, "click");
                }
            }));
        }

        @Override
        public final void bind(@NonNull ListItem2<DiscoverBanner> item, boolean full) {
            super.bind(item, full);
            imageView.load(item.data.imageUrl);
        }
    }
}
