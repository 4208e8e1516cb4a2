/*
 * Lock screen news page that shows items in a swipeable pager. setItems tears down any earlier
 * adapter and its page holders, then installs one LockScreenPagerAdapter as both adapter and
 * page-change listener. onStart, onStop, onPause and onResume are forwarded to each holder in that
 * adapter's pages list, and dispose detaches the pager and destroys the holders. Until the lock
 * screen preferences hold ever_scrolled, onStart schedules autoScrollRunnable on the main thread
 * after 1500 ms, and onStop cancels it.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.custom_views.SafeOnTouchViewPager;
import com.opera.android.lockscreen.LockScreenActivity;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.List;

public final class LockScreenNewsPage2 extends LockScreenNewsPage {

    /**
     * Three density-independent pixels, converted to pixels once when the class loads.
     */
    public static final int PAGE_GAP = (int) DimenUtil.dpToPx(3.0F);

    /**
     * A single instance, so cancelling it before posting drops any earlier pending post of the
     * same runnable.
     */
    @NonNull
    public final DeferredRunnable autoScrollRunnable = new DeferredRunnable(this, 6);
    @Nullable
    public SafeOnTouchViewPager pager;
    /**
     * The adapter; its pages list holds the page holders and its currentIndex tracks the
     * selection.
     */
    @Nullable
    public LockScreenPagerAdapter pageChangeListener;
    public int currentPage;
    @Nullable
    public ValueAnimator scrollAnimator;

    public static final PrefFile.MmkvPreferences LOCK_SCREEN_PREFS = App.cookieManager(PrefFile.LOCK_SCREEN);

    @Override
    public final int getLayoutId() {
        return R.layout.new_lockscreen_page_test_style;
    }



    public LockScreenNewsPage2(@NonNull LockScreenActivity lockScreenActivity, @NonNull NewsFeedBackend backend,
        @NonNull LockScreenActivity managerActivity) {
        super(lockScreenActivity, backend, managerActivity);
    }

    @Override
    public final void dispose() {
        // The adapter and listener are detached before the holders are destroyed, so the pager
        // stops calling into them first.
        if (pager != null) {
            pager.setAdapter(null);
            if (pageChangeListener != null) {
                pager.removeOnPageChangeListener(pageChangeListener);
            }

            pager = null;
        }

        if (pageChangeListener != null) {
            for (PageViewHolder pageLoader : pageChangeListener.pages) {
                pageLoader.destroy();
            }
            pageChangeListener.pages.clear();
            pageChangeListener = null;
        }

        // Set even when no pager was ever created.
        state = NewsPage.State.DISPOSED;
    }

    @Override
    public final void reportCurrentArticle() {
        NewsArticle article = null;
        if (pageChangeListener != null) {
            // Reports only when an index is selected and that holder has an article.
            if (pageChangeListener.currentIndex != null) {
                article = pageChangeListener.pages.get(pageChangeListener.currentIndex).article;
            }

            if (article != null) {
                reportArticle(article);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (pageChangeListener != null) {
            for (PageViewHolder pageLoader : pageChangeListener.pages) {
                pageLoader.onStart();
            }
        }
        // Keep nudging the pager until the user has scrolled it once.
        if (!LOCK_SCREEN_PREFS.getBoolean("ever_scrolled", false)) {
            // Cancelling first keeps repeated onStart calls from stacking several delayed posts.
            ThreadUtils.cancelOnMainThread(autoScrollRunnable);
            ThreadUtils.postToMainThreadDelayed(autoScrollRunnable, 1500L);
        }
    }

    @Override
    public final void onStop() {
        // Cancelled before anything else, so a pending nudge cannot run after the page stops;
        // super is called last, the reverse of onStart.
        ThreadUtils.cancelOnMainThread(autoScrollRunnable);
        if (pageChangeListener != null) {
            for (PageViewHolder pageLoader : pageChangeListener.pages) {
                pageLoader.onStop();
            }
        }

        super.onStop();
    }

    @Override
    public final void onDismiss() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
        super.onDismiss();
    }

    @Override
    public final void onPause() {
        // When inactive, this returns before super.onPause as well, while onResume calls super
        // before making the same check.
        if (isInactive()) {
            return;
        }
        if (pageChangeListener != null) {
            for (PageViewHolder pageLoader : pageChangeListener.pages) {
                pageLoader.onPause();
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (isInactive()) {
            return;
        }
        if (pageChangeListener != null) {
            for (PageViewHolder pageLoader : pageChangeListener.pages) {
                pageLoader.onResume();
            }
        }
    }

    @Override
    public final void setCurrentPage(int index) {
        if (pager != null) {
            // false switches off smooth scrolling, so the pager jumps straight to the page.
            pager.setCurrentItem(index, false);
        }
    }

    @Override
    public final void setItems(@NonNull List<LockScreenItem> items) {
        // An empty list leaves the current pager untouched and skips refreshState.
        if (items.isEmpty()) {
            return;
        }
        if (pager != null) {
            if (pageChangeListener != null) {
                pager.removeOnPageChangeListener(pageChangeListener);
                pager.setAdapter(null);
                for (PageViewHolder pageLoader : pageChangeListener.pages) {
                    pageLoader.destroy();
                }

                pageChangeListener.pages.clear();
            }
        }

        // The pager is looked up again on every call rather than cached from an earlier one.
        pager = (SafeOnTouchViewPager)rootView.findViewById(ViewIds.content_pager_view);

        if (pager != null) {
            // The adapter gets the list, the inflater and this page.
            pageChangeListener = new LockScreenPagerAdapter(kind.getLayoutInflater(), feedBackend, items, this);
            pager.setAdapter(pageChangeListener);
            pager.addOnPageChangeListener(pageChangeListener);
            ThreadUtils.postToMainThread(new ActionRunnable(this, 4));
            // Marked loaded only when a pager view was found; refreshState below runs either way.
            loaded = true;
        }

        refreshState();
    }
}
