package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.browser.ArticleTabController;

/**
 * Carries the page controller of an article tab to the code that a page event or task hands it to;
 * subclasses add what else goes with it.
 */
public class PageWrapper {
    @NonNull
    public final ArticleTabController pageController;

    public PageWrapper(@NonNull ArticleTabController pageController) {
        this.pageController = pageController;
    }
}
