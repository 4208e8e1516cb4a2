/*
 * Pairs an article tab controller, handed to PageWrapper, with one boolean fixed at construction.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.browser.ArticleTabController;

public final class BooleanPageWrapper extends PageWrapper {

    public final boolean enabled;
    public BooleanPageWrapper(@NonNull ArticleTabController pageController, boolean value) {
        super(pageController);
        this.enabled = value;
    }
}
