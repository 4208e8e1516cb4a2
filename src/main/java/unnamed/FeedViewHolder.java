package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One page of the tabbed news feed: its view, its life (enter, start, show, hide, stop, release),
 * refreshing and scrolling. Several callers name the same steps differently; those names are
 * default methods handing on to the page's own.
 */
public interface FeedViewHolder {
    boolean addItemSource(@NonNull ItemStore source);

    boolean removeItemSource(@NonNull ItemStore source);

    void refresh(@Nullable Consumer2<RefreshResult> callback);

    void scrollToTop(@Nullable Runnable onScrolled);

    boolean scrollToTopIfNeeded();

    void onEnter();

    void onStart();

    void onShow();

    void onResume();

    void onPause();

    void onHide();

    void onStop();

    void onDetach();

    void onRelease();

    void destroy();

    void onDataChanged();

    void onLoadRequested();

    void onScrollStateChanged(int newState);

    void hideTipBar();

    boolean isVisible();

    boolean isLoaded();

    @NonNull
    View getView();

    void addScrollListener(ScrollObserver listener);

    void removeScrollListener(ScrollObserver listener);

    int getFirstVisiblePosition();

    int getTopOffset();

    void setListener(@Nullable Listener listener);

    default void post(@NonNull Runnable task) {
        getView().post(task);
    }

    default boolean isRunning() {
        return isVisible();
    }

    default void start() {
        onStart();
    }

    default void stop() {
        onStop();
    }

    default void bind() {
        onEnter();
    }

    default void show() {
        onShow();
    }

    default void hide() {
        onHide();
    }

    default void onRefresh() {
        refresh(null);
    }

    default void handleResult(@Nullable Consumer2<RefreshResult> callback) {
        refresh(callback);
    }

    default void addExtension(@NonNull ItemStore source) {
        addItemSource(source);
    }

    default void setCallback(@Nullable Callback callback) {
        setListener(callback);
    }

    default void onPageScrollState(int state) {
        onScrollStateChanged(state);
    }

    default void onLanguageChanged(@Nullable Object language) {
        onDataChanged();
    }

    /** Asked whether the page may move its header while the list scrolls. */
    interface Listener {
        boolean isEnabled();
    }

    interface Callback extends Listener {
    }
}
