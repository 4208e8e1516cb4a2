package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.opera.android.news.newsfeed.GalleryArticle;

import java.util.ArrayList;
import java.util.List;

/** Pager adapter of the image viewer: one {@link ImagePage} per gallery entry, made up front. */
public final class ImagePagerAdapter extends PagerAdapter {
    @NonNull
    public final Fragment host;
    @NonNull
    public final LayoutInflater inflater;
    @NonNull
    public final List<ImagePage> pages = new ArrayList<>();

    public ImagePagerAdapter(@NonNull Fragment host, @NonNull ImageViewerFragment2 viewer, @NonNull LayoutInflater inflater,
            @NonNull List<GalleryArticle.GalleryEntry> entries) {
        this.host = host;
        this.inflater = inflater;
        for (GalleryArticle.GalleryEntry entry : entries) {
            pages.add(new ImagePage(viewer, entry));
        }
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImagePage page = pages.get(position);
        container.addView(page.createView(inflater.getContext()));
        return page;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ImagePage page = (ImagePage) object;
        if (page.view != null) {
            container.removeView(page.view);
        }
        page.destroyView();
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((ImagePage) object).view == view;
    }
}
