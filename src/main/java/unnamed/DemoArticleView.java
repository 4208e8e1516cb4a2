package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.AsyncImageView;

/**
 * One article card of the notification demo animation: the article's image and headline.
 */
public final class DemoArticleView extends FrameLayout {
    @NonNull
    private final AsyncImageView imageView;
    @NonNull
    private final TextView titleView;

    public DemoArticleView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(LayoutIds.demo_article_item, this, true);
        imageView = findViewById(ViewIds.news_image);
        titleView = findViewById(ViewIds.news_title);
    }

    public void setDemoArticleItem(@NonNull NewsItem item) {
        titleView.setText(item.headline);
        String url = item.getFirstImageUrl();
        imageView.setVisibility(url.isEmpty() ? View.GONE : View.VISIBLE);
        imageView.setImageUrl(url);
    }
}
