package unnamed;

import com.opera.android.publisherspeeddials.view.ArticlesIndicator;

/** The publisher speed-dial page, as its article-count block (ArticlesCountSubscriber) reads it. */
public abstract class SpeedDialPage {
    public ArticlesIndicator articleInfoView;
}
