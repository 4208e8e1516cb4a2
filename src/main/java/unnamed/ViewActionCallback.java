package unnamed;

import android.view.View;

import com.opera.android.feednews.FeedNewsBrowserPage;

public final class ViewActionCallback implements Consumer2 {
    public final int kind;
    public final Object target;

    public ViewActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        Object target = this.target;
        // kind selects the target type, so each case casts target to its own class.
        switch (this.kind) {
            case 0:
                // The video's complete layout is shown: the holder handles the finished video.
                ((VideoPostViewHolder) target).onVideoCompleted();
                return;
            case 1: {
                FeedNewsBrowserPage page = (FeedNewsBrowserPage) target;
                // Reloads only a page that has already loaded.
                if (page.isLoaded()) {
                    page.reload();
                }
                return;
            }
            default: {
                int layoutId = RecommendationLanguageChoiceFragment.LAYOUT_ID;
                ((RecommendationLanguageChoiceFragment) target).refreshLanguages();
                return;
            }
        }
    }
}
