package unnamed;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.opera.android.BaseFragment;
import com.opera.android.ShowRequest;

/**
 * Full-screen viewer of a list of image URLs (a post's pictures, the images of a web article),
 * opened at one of them; the reader swipes between them and sees "n of m".
 */
public class ImageViewerFragment extends BaseFragment {
    @Nullable
    public ViewPager viewPager;
    @Nullable
    public TextView countView;

    /** A request that shows the viewer over the current page; source tells who opened it (1 post, 2 web page). */
    @NonNull
    public static ShowRequest newInstance(@NonNull String[] urls, int source, int startIndex) {
        ImageViewerFragment fragment = new ImageViewerFragment();
        Bundle args = new Bundle();
        args.putStringArray("urls", urls);
        args.putInt("source", source);
        args.putInt("start_index", startIndex);
        fragment.setArguments(args);
        return new ShowRequest(fragment, ShowRequest.Mode.Add, -1, AnimationIds.fragment_enter, AnimationIds.fragment_exit,
                null, null, false, true, false, null);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.news_feed_image_viewer, container, false);
        Bundle args = requireArguments();
        String[] urls = args.getStringArray("urls");
        String[] images = urls != null ? urls : new String[0];
        viewPager = root.findViewById(IdRes.image_view_pager);
        countView = root.findViewById(IdRes.image_count);
        // Plain URLs carry no description and nothing to share.
        root.findViewById(IdRes.image_information).setVisibility(View.GONE);
        root.findViewById(IdRes.share_button).setVisibility(View.GONE);
        root.findViewById(IdRes.close_button).setOnClickListener(v -> dismiss());
        viewPager.setAdapter(new UrlPagerAdapter(images));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCount(position, images.length);
            }
        });
        int start = Math.max(0, Math.min(args.getInt("start_index"), images.length - 1));
        viewPager.setCurrentItem(start, false);
        updateCount(start, images.length);
        return root;
    }

    @Override
    public final void onDestroyView() {
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
            viewPager.setAdapter(null);
            viewPager = null;
        }
        countView = null;
        super.onDestroyView();
    }

    public final void updateCount(int position, int count) {
        if (countView != null) {
            countView.setText(count > 0 ? getString(StringIds.find_in_page_match_format_string, position + 1, count) : null);
        }
    }

    /** One page per URL: the image, scaled to fit the screen. */
    public static final class UrlPagerAdapter extends PagerAdapter {
        @NonNull
        public final String[] urls;

        public UrlPagerAdapter(@NonNull String[] urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            DisplayMetrics metrics = container.getResources().getDisplayMetrics();
            ImageUtils.loadImage(image, urls[position], metrics.widthPixels, metrics.heightPixels, 0, null);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View image = (View) object;
            ImageUtils.cancel(image);
            container.removeView(image);
        }
    }
}
