package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One page of the start page pager built around a single view (a list, a web page, an options
 * panel). It tracks whether the page is shown (attached), started and resumed, and tells its page
 * listeners about refreshes. Subclasses add their own work to each step.
 */
public class StartPageViewHolder {
    @NonNull
    public final View rootView;
    /** The pager's saved view state for this page, when it has one. */
    @Nullable
    public final Object viewState;
    public boolean attached;
    public boolean started;
    public boolean resumed;
    /** Set while the page is the one in front. */
    public boolean active;
    @NonNull
    public final ListenerList<PageListener> pageListeners = new ListenerList<>();

    public StartPageViewHolder(@NonNull View rootView, @Nullable Object viewState) {
        this.rootView = rootView;
        this.viewState = viewState;
    }

    public boolean addListener(@NonNull PageListener listener) {
        return pageListeners.add(listener);
    }

    public boolean removeListener(@NonNull PageListener listener) {
        return pageListeners.remove(listener);
    }

    /** The view itself holds no data to reload: listeners see a refresh that found nothing new. */
    public void refresh(@Nullable Consumer2<RefreshResult> callback) {
        for (PageListener listener : pageListeners) listener.onRefreshStarted(this);
        for (PageListener listener : pageListeners) listener.onRefreshFinished(this, true);
        if (callback != null) callback.accept(RefreshResult.SUCCESS_WITH_NONE_ITEMS);
    }

    public void scrollToTop(@Nullable Runnable callback) {
        if (rootView instanceof RecyclerView) {
            ((RecyclerView) rootView).scrollToPosition(0);
        } else {
            rootView.scrollTo(rootView.getScrollX(), 0);
        }
        if (callback != null) ThreadUtils.postToMainThread(callback);
    }

    public int getScrollOffset() {
        return rootView instanceof RecyclerView ? ((RecyclerView) rootView).computeVerticalScrollOffset()
                : rootView.getScrollY();
    }

    /** Only a refresh the user asked for counts; the plain page never runs one of its own. */
    public boolean isForceRefreshing() {
        return false;
    }

    public void onShown() {
        attached = true;
    }

    public void onHidden() {
        attached = false;
    }

    public void onStarted() {
        started = true;
    }

    public void onStopped() {
        started = false;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /** Back goes to the top of a scrolled page first; at the top it is left to the pager. */
    public boolean handleBack() {
        if (getScrollOffset() <= 0) return false;
        scrollToTop(null);
        return true;
    }

    public void onDestroy() {
        attached = false;
        started = false;
        resumed = false;
        pageListeners.clear();
    }

    public void destroy() {
        onDestroy();
    }
}
