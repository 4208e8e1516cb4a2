package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.PageAdSection;
import com.opera.android.browser.ArticleData;

/**
 * An ad bar above or below an article page. It holds the ad section that fills it, the pending ad
 * request, the optional comment list and video playback, and follows the article it is shown
 * for. The owning tab shows, hides, pauses and destroys it.
 */
public final class ArticleAdBar {

    /** The ad view inside the bar; it follows the pause state of the page. */
    public interface AdView {
        void onResume();

        void onPause();

        void destroy();
    }

    /** The bar's root view; show and hide change only its visibility. */
    @NonNull
    public final View view;
    @Nullable
    public PageAdSection adSection;
    /** The ad request in flight, if any; clearing its callback drops a late answer. */
    @Nullable
    public AdLoader.Request request;
    /** The comment list shown in the bar, when comments are on. */
    @Nullable
    public CommentListController comments;
    @Nullable
    public FeedPresenter2 playback;
    @Nullable
    public AdView adView;
    /** Null until the bar is first paused or resumed; the tab reads null as "state unknown". */
    @Nullable
    public Boolean paused;
    /** The article page URL the ads are requested for. */
    @Nullable
    public String url;
    @Nullable
    public ArticleData article;
    public boolean destroyed;

    public ArticleAdBar(@NonNull View view) {
        this.view = view;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    public final void setArticle(@Nullable ArticleData article) {
        this.article = article;
    }

    public final void show() {
        if (!destroyed) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void hide() {
        view.setVisibility(View.GONE);
    }

    /** Drops the pending request and the ad view; the bar stays hidden afterwards. */
    public final void destroy() {
        destroyed = true;
        hide();
        AdLoader.Request pending = request;
        if (pending != null) {
            pending.callback = null;
            request = null;
        }
        PageAdSection section = adSection;
        if (section != null) {
            section.cancel();
            adSection = null;
        }
        AdView ad = adView;
        if (ad != null) {
            ad.destroy();
            adView = null;
        }
    }
}
