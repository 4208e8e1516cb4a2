/*
 * Base for a feed page shown as a sub tab. onCreateView inflates a frame and registers a user
 * listener and a feed-state observer with the news feed backend. onViewCreated builds the page
 * container and its presenter once and reuses both when the view is recreated. setUserVisible and
 * onViewStateRestored show the page only once it is both user-visible and restored, and onHidden
 * undoes this. Showing and hiding also switch the window mode through windowAdjuster, and
 * onDestroy tears the presenter down and restores ADJUST_RESIZE.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.opera.android.App;
import com.opera.android.ResizeHost;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.Collections;
import java.util.List;

public abstract class SubTabFragment extends Fragment {

    /**
     * Watches feed-state loads and tells the presenter when the authorized domains differ from the
     * last known state.
     */
    public final class StateObserver implements LoadCallback<FeedState> {

        @Nullable
        public FeedState state;

        @Override
        public final void onLoaded(@Nullable FeedState newState) {
            // Null loads are ignored, and the first non-null state is only stored, so nothing is
            // posted on the initial load.
            final FeedState state = this.state;
            if (newState != null) {
                if (state != null
                        && !java.util.Objects.equals(state.authorizedDomains, newState.authorizedDomains)) {
                    SubTabFragment parent = SubTabFragment.this;
                    final FeedViewHolder presenter = parent.presenter;
                    if (presenter != null) {
                        // The presenter hears of the new edition through its view's message queue.
                        final AuthorizedDomainsConfig edition = newState.authorizedDomains;
                        presenter.post(() -> presenter.onLanguageChanged(edition));
                    }
                }
                this.state = newState;
            }
        }

        @Override
        public final void onFailed() {
            // After a failure the observer registers itself again, but only while the view exists;
            // once onDestroyView clears viewCreated, a failure does not re-register it.
            if (!viewCreated) return;

            NewsFeedBackend feedBackend =
                    SubTabFragment.getNewsFeedManager();
            feedBackend.addStreamListener(this);
        }
    }

    @NonNull
    private final LoadCallback<FeedState> stateObserver =
            new SubTabFragment.StateObserver();

    @NonNull
    private final FeedHost.UserListener feedChangeListener = new SubTabFeedChangeListener(this);


    /**
     * Created in onViewCreated and kept across view recreation until onDestroy destroys it.
     */
    @Nullable
    public FeedViewHolder presenter;

    /**
     * Inflated once and reused for each new view until onDestroy drops it.
     */
    @Nullable
    public ViewGroup pageContainer;

    public ViewGroup contentContainer;

    /**
     * Last value given to setUserVisible; it survives view recreation.
     */
    public boolean userVisible;

    /**
     * True from onViewStateRestored until onDestroyView; while false, showing and hiding are
     * deferred.
     */
    public boolean stateRestored;

    /**
     * True from onViewCreated, when the frame has a content container, until onDestroyView; it
     * gates re-registration in onFailed.
     */
    public boolean viewCreated;

    /**
     * Set only for news feed tabs hosted by a ResizeHost activity; when null, window modes are
     * left alone.
     */
    @Nullable
    public WindowAdjuster windowAdjuster;

    @NonNull
    public static NewsFeedBackend getNewsFeedManager() {
        return App.appState().getNewsFeedBackend();
    }

    @NonNull
    public abstract TabItem getPageEnvironment();

    /**
     * By default the presenter is the factory's category view for the item, built inside
     * container; subclasses may override this.
     */
    @NonNull
    public FeedViewHolder createPresenter(
            @NonNull StartPageFeedFactory factory,
            @NonNull KeyedItem item,
            @NonNull ViewGroup container) {
        return factory.createCategoryView(container, item, null);
    }

    public int getLayoutResId() {
        return LayoutIds.page_sub_tab_content_layout;
    }

    public void onShown() {
    }

    /**
     * Restores ADJUST_RESIZE with change duration 400, the same mode onDestroy sets, then hides
     * the presenter if one exists.
     */
    public void onHidden() {
        final WindowAdjuster windowAdjuster = this.windowAdjuster;
        if (windowAdjuster != null) {
            WindowAdjuster.Mode mode = WindowAdjuster.Mode.ADJUST_RESIZE;
            long durationChange = 400L;
            windowAdjuster.setMode(mode, durationChange);
        }
        final FeedViewHolder presenter = this.presenter;
        if (presenter == null) return;
        presenter.hide();
    }

    public final void setUserVisible(boolean visible) {
        // Repeated calls with the same value do nothing. Becoming visible before
        // onViewStateRestored only records the flag, and onViewStateRestored later does the
        // showing; hiding acts only while state is restored.
        if (visible == this.userVisible) return;
        this.userVisible = visible;

        if (visible && stateRestored) {
            onShown();

            final FeedViewHolder presenter = this.presenter;
            if (presenter != null) {
                presenter.show();
                final WindowAdjuster windowAdjuster = this.windowAdjuster;
                if (windowAdjuster != null) {
                    // A shown page switches to ADJUST_NOTHING_STATE_UNSPECIFIED immediately with
                    // duration 0, and only when a presenter exists.
                    WindowAdjuster.Mode mode = WindowAdjuster.Mode.ADJUST_NOTHING_STATE_UNSPECIFIED;
                    long durationChange = 0L;
                    windowAdjuster.setMode(mode, durationChange);
                }
            }
        } else if (stateRestored) {
            onHidden();
        }
    }

    public boolean isNewsFeedTab() {
        // Only NormalFeedFragmentCompat pages count; this decides whether onCreate picks up a
        // window adjuster.
        return this instanceof NormalFeedFragmentCompat;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Other tabs keep windowAdjuster null.
        if (!isNewsFeedTab()) return;

        final FragmentActivity activity = getActivity();
        if (activity instanceof ResizeHost) {
            windowAdjuster = ((ResizeHost) activity).getWindowAdjuster();
        } else {
            windowAdjuster = null;
        }
    }

    @Override
    @Nullable
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(
                inflater, container, savedInstanceState);
        // Inflated without attaching, since the fragment manager adds the returned view to
        // container itself.
        final View v = inflater.inflate(LayoutIds.page_sub_tab_fragment,
                container, false);
        contentContainer = (ViewGroup) v.findViewById(ViewIds.content_container);

        final NewsFeedBackend feedBackend = getNewsFeedManager();
        // Registered again on every view creation; onDestroyView removes the user listener.
        feedBackend.userInfoSync.addUserListener(feedChangeListener);
        feedBackend.addStreamListener(this.stateObserver);

        return v;
    }

    @Override
    public void onDestroy() {
        final FeedViewHolder presenter = this.presenter;
        if (presenter != null) {
            presenter.destroy();
            this.presenter = null;
        }
        pageContainer = null;
        final WindowAdjuster windowAdjuster = this.windowAdjuster;
        if (windowAdjuster != null) {
            WindowAdjuster.Mode mode = WindowAdjuster.Mode.ADJUST_RESIZE;
            long durationChange = 400L;
            windowAdjuster.setMode(mode, durationChange);
            this.windowAdjuster = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        final NewsFeedBackend feedBackend =
                SubTabFragment.getNewsFeedManager();
        feedBackend.userInfoSync.removeUserListener(feedChangeListener);

        // stateRestored drops first, so a later setUserVisible(false) will not call onHidden
        // again. The call below hides a visible page and leaves userVisible set, so the page shows
        // again after the view is restored.
        stateRestored = false;
        if (contentContainer != null) {
            // Emptying the old frame detaches pageContainer, so the next onViewCreated can add it
            // to a new parent.
            contentContainer.removeAllViews();
            contentContainer = null;
        }
        if (userVisible) onHidden();
        viewCreated = false;

        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        final FeedViewHolder presenter = this.presenter;
        // Lifecycle calls are forwarded only when a presenter was built.
        if (presenter != null) presenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        final FeedViewHolder presenter = this.presenter;
        if (presenter != null) presenter.onResume();
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A frame without content_container gets no page, and viewCreated stays false.
        if (contentContainer == null) return;

        viewCreated = true;

        if (pageContainer == null) {
            pageContainer = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(getLayoutResId(), contentContainer, false);
            ViewGroup presenterContainer =
                    (ViewGroup) pageContainer.findViewById(ViewIds.page_view_container);

            // Without page_view_container, the page container is shown with no presenter.
            if (presenterContainer != null) {
                getPageEnvironment();
                FeedConfig2 config = getPageEnvironment().config;
                // The page's category as the keyed item its presenter shows.
                KeyedItem itemParser = new TabItem(config);
                // A sub tab page has no tab bar listener to hand its feed.
                JsonItemParser jsonParser = new JsonItemParser(6);
                List bindings = Collections.singletonList(
                        new ItemBinding2(null, jsonParser));
                PageLayoutFactory layoutFactory = new PageLayoutFactory();
                RemoteActions remoteActions = new RemoteActions(9);

                StartPageFeedFactory feedFactory = new StartPageFeedFactory(
                        bindings,
                        layoutFactory,
                        remoteActions);
                // createPresenter receives pageContainer, while the presenter's view goes into
                // presenterContainer; bind runs before that view is added.
                FeedViewHolder presenter = this.createPresenter(
                        feedFactory,
                        itemParser,
                        pageContainer);
                this.presenter = presenter;
                presenter.bind();
                presenterContainer.addView(presenter.getView());
            }
        }

        contentContainer.addView(pageContainer);
    }

    @Override
    public final void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Restoring completes a show that setUserVisible(true) deferred, and repeats it after each
        // view recreation.
        stateRestored = true;

        if (userVisible) {
            onShown();
            final FeedViewHolder feedViewHolder = presenter;
            if (feedViewHolder != null) {
                feedViewHolder.show();
                final WindowAdjuster windowAdjuster = this.windowAdjuster;
                if (windowAdjuster != null) {
                    WindowAdjuster.Mode mode =
                            WindowAdjuster.Mode.ADJUST_NOTHING_STATE_UNSPECIFIED;
                    long durationChange = 0L;
                    windowAdjuster.setMode(mode, durationChange);
                }
            }
        }
    }
}
