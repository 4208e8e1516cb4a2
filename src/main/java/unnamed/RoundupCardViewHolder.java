package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.podcast.model.Podcast;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The roundup card of an audio carousel (layout roundup_card): the podcast's covers in a pager, its
 * date, length and title. A tap plays it.
 */
public final class RoundupCardViewHolder extends ItemViewHolder {
    @NonNull
    public final RoundupCardBinding binding;

    public RoundupCardViewHolder(@NonNull RoundupCardBinding binding) {
        super(binding.root);
        this.binding = binding;
        binding.root.setOnClickListener(semiBlock(v -> {
            if (getItem() instanceof AudioCarouselItem) {
                ((AudioCarouselItem) getItem()).onClicked();
            }
        }));
    }

    @Override
    public void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        Podcast podcast = ((AudioCarouselItem) item).podcast;
        binding.roundupTitle.setText(podcast.getTitle());
        binding.roundupDuration.setText(TimeFormatter.formatDuration(podcast.getDuration()));
        Long timestamp = podcast.getTimestamp();
        // The timestamp is in seconds, as the podcast player shows it.
        binding.roundupDate.setText(timestamp == null ? ""
                : DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(TimeUnit.SECONDS.toMillis(timestamp))));
        binding.imagesViewPager.setAdapter(new CoverAdapter(podcast.getIcons()));
    }

    @Override
    public void onUnbound() {
        binding.imagesViewPager.setAdapter(null);
        super.onUnbound();
    }

    /** One page per cover image of the podcast. */
    public static final class CoverAdapter extends PagerAdapter {
        @NonNull
        public final List<String> urls;

        public CoverAdapter(@NonNull List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            AsyncImageView image = new AsyncImageView(container.getContext(), null);
            image.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            image.setImageUrl(urls.get(position));
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            AsyncImageView image = (AsyncImageView) object;
            image.clearImage();
            container.removeView(image);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
