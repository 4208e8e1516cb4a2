package com.opera.android;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.opera.android.browser.FeedArticlePageFragment;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import unnamed.ClickGuard;
import unnamed.EditFeedSourcesFragment;
import unnamed.IndexedRunnable;
import unnamed.PageStyle;
import unnamed.PageStyleProvider;
import unnamed.ThrottledClickListener;
import unnamed.ViewUtils;

/**
 * A base {@link Fragment} that registers itself as a back handler and can dismiss itself from its
 * parent fragment manager.
 */
public abstract class BaseFragment extends Fragment implements BackHandlerRegistry.BackHandler, PageStyleProvider {
    /**
     * Looked up from the context's system service on the first attach and kept after detach, so a
     * reattached fragment reuses the same registry.
     */
    @Nullable
    public BackHandlerRegistry registry;

    /**
     * Set before any other check in dismiss(), so later calls return at once; a call refused
     * because the fragment manager's state is saved clears it again.
     */
    public boolean dismissed;
    @Nullable
    public Animation pendingAnimation;

    /**
     * The activity's requested orientation at attach time. It is non-null only for overlay
     * fragments attached to an activity, and onStop restores it.
     */
    @Nullable
    public Integer savedOrientation;

    /** Whether the fragment is attached to its activity (between onAttach and onDetach). */
    public boolean attached;

    /**
     * Whether the page is started and not paused since: a tab pager pauses the page the user
     * swipes away from and starts the one it settles on.
     */
    public boolean active;

    /**
     * What a page shown inside another fragment (a tab pager's page) reaches its host through;
     * null for a page that a fragment manager shows itself.
     */
    @Nullable
    public Host host;

    @Override
    public boolean overridesStyle() {
        return false;
    }

    @Override
    public PageStyle getPageStyle(){
        return PageStyle.DEFAULT;
    }

    /**
     * Whether the fragment keeps the activity in portrait orientation while it is started.
     */
    public boolean isOverlay() {
        return this instanceof EditFeedSourcesFragment;
    }

    public static int getPixelSize(int res) {
        return App.appContext.getResources().getDimensionPixelSize(res);
    }

    @Override
    public final boolean isSwipeable() {
        return !(this instanceof FeedArticlePageFragment);
    }

    /**
     * FeedArticlePageFragment declines the press by returning false, leaving it for other
     * handlers. Every other fragment consumes it by dismissing itself.
     */
    @Override
    public final boolean onBackPressed() {
        if (this instanceof FeedArticlePageFragment) {
            return false;
        }
        onDismissRequest(true);
        return true;
    }

    /**
     * fromOSNavigation is not consulted here; overriding classes can use it.
     */
    public void onDismissRequest(boolean fromOSNavigation) {
        if (this instanceof FeedArticlePageFragment) {
            return;
        }
        dismiss();
    }

    public void onClick(View caller) {
        dismiss();
    }

    @NonNull
    public final View.OnClickListener wrapClickListener(@NonNull View.OnClickListener listener) {
        return ClickGuard.wrap(this, ThrottledClickListener.of(listener));
    }

    /** Closes a page from inside it (its back button); a page closes by dismissing itself unless its host sets another. */
    public interface CloseListener {
        void close();
    }

    @Nullable
    public CloseListener closeListener = this::dismiss;

    /** Why a page closed itself. */
    public enum CloseReason {
        BACK_BUTTON
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        // The fragment stays marked dismissed even when it is not added, so later calls stop at
        // the check above.
        if (!isAdded()) {
            return;
        }
        // A page shown around this fragment (FragmentTransaction.create) closes with it.
        if (getParentFragment() instanceof FragmentTransaction) {
            ((FragmentTransaction) getParentFragment()).dismiss();
            return;
        }
        FragmentManager fm = getParentFragmentManager();
        // Also returns while isRemoving() is true, so a removal already under way is not started
        // again.
        if (isRemoving() || fm.isStateSaved()) {
            // A call refused only because the state is saved may be made again later.
            dismissed = isRemoving();
            return;
        }

        // Make sure the keyboard is closed before we kill the fragment
        ViewUtils.hideKeyboard(getActivity().getWindow().getDecorView());
        fm.popBackStack();
    }

    /** Whether the page went away (a page shown inside another fragment: its host has no view). */
    public final boolean isGone() {
        return host != null ? host.getView() == null : isDetached() || !isAdded() || isRemoving();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
        if (isOverlay()) {
            Activity a = getActivity();
            if (a != null) {
                savedOrientation = a.getRequestedOrientation();
            }
        }
        // FeedArticlePageFragment is never registered as a back handler. All others register on
        // every attach and unregister in onDetach.
        if (!(this instanceof FeedArticlePageFragment)) {
            if (registry == null) {
                registry = (BackHandlerRegistry) getContext().getSystemService("com.opera.android.BPR_SERVICE");
            }
            registry.register(this);
        }
    }

    @Override
    public void onDetach() {
        attached = false;
        // registry is null for a fragment that never registered, so unregister is skipped.
        if (registry != null) {
            registry.unregister(this);
        }
        super.onDetach();
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A clickable root consumes touches, so taps on empty areas of the fragment do not reach
        // views beneath it.
        View v = getView();
        if (v != null) {
            v.setClickable(true);
            v.setFocusable(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        active = true;
        if (savedOrientation != null) {
            Activity a = getActivity();
            if (a != null) {
                // Forces portrait while the fragment is started; onStop puts back the value saved
                // at attach.
                a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /*
     * The hooks of a page hosted inside another fragment (TabPagerFragment.TabHostFragment forwards
     * its own life to them, and pagers that hold pages call them directly). Such a page is never
     * added to a fragment manager, so its view hooks run the page's own view code.
     */
    public void onCreate2(@Nullable Bundle savedInstanceState) {
        // A hosted page has no fragment manager to restore child state into; pages that set
        // themselves up before their view override this.
    }

    @Nullable
    public View onCreateView2(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public void onViewCreated2(@NonNull View view, @Nullable Bundle savedInstanceState) {
        onViewCreated(view, savedInstanceState);
    }

    public void onDestroyView2() {
        onDestroyView();
    }

    public void onDestroy2() {
        onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    public void onStop() {
        if (savedOrientation != null) {
            int so = savedOrientation;
            Activity a = getActivity();
            if (a != null) {
                a.setRequestedOrientation(so);
            }
        }
        super.onStop();
    }

    /**
     * An animation that has not started gets zero offset and duration and is stepped once at time
     * 0, so it is applied before cancel(). One that has started is only canceled.
     */
    public final void cancelAnimation() {
        if (pendingAnimation == null) {
            return;
        }
        if (!pendingAnimation.hasEnded()) {
            if (!pendingAnimation.hasStarted()) {
                pendingAnimation.setStartOffset(0);
                pendingAnimation.setDuration(0);
                pendingAnimation.getTransformation(0, new Transformation());
            }
            pendingAnimation.cancel();
        }
        // Cleared in every case, so a second call returns at the null check.
        pendingAnimation = null;
    }

    @Override
    @Nullable
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim)
    {
        // Only exit animations get this handling; enter animations go straight to the superclass.
        if (!enter) {
            View view = getView();
            if (view != null) {
                // postAtFrontOfQueue runs this before any other message already waiting on the
                // main looper.
                new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new IndexedRunnable(0, this, view));
                // Cancel the pending animation once the view leaves the window.
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // Removes itself first, so the listener fires at most once per exit
                        // animation.
                        v.removeOnAttachStateChangeListener(this);
                        cancelAnimation();
                    }
                });
            }
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @NonNull
    public final NewsFeedBackend getNewsFeed() {
        return App.appState().getNewsFeedBackend();
    }

    @NonNull
    public static NewsFeedBackend getNewsFeedBackend() {
        return App.appState().getNewsFeedBackend();
    }

    private static final StatsTracker STATS_TRACKER = new StatsTracker();

    /** The stats of the social pages: where the reader came from, and what they did there. */
    @NonNull
    public static StatsTracker statsTracker() {
        return STATS_TRACKER;
    }

    /** Keeps the source the reader came from, and reports each action as a ui_click with that source. */
    public static final class StatsTracker {
        @Nullable
        public String source;

        public void recordSource(@Nullable String source) {
            this.source = source;
        }

        public void recordAction(@NonNull String action) {
            getNewsFeedBackend().putTrackedSetting(action, source);
        }
    }

    /** The handler of the fragment's view, or null while it has no view attached to a window. */
    @Nullable
    public final Handler getHandler() {
        View view = getView();
        return view != null ? view.getHandler() : null;
    }

    /** A page shown inside another fragment (not added to a fragment manager) has its host's context. */
    @Override
    public Context getContext() {
        Context context = super.getContext();
        return context == null && host != null ? host.getContext() : context;
    }

    /** The context of the activity this fragment is attached to, or null when it is not attached. */
    @Nullable
    public final Context getHostContext() {
        return getContext();
    }

    /** The activity this fragment is attached to, or null when it is not attached. */
    @Nullable
    public final androidx.fragment.app.FragmentActivity getHostActivity() {
        // A page shown inside another fragment has the activity of its host's context.
        Context context = getActivity() == null && host != null ? host.getContext() : null;
        while (context instanceof android.content.ContextWrapper && !(context instanceof androidx.fragment.app.FragmentActivity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof androidx.fragment.app.FragmentActivity ? (androidx.fragment.app.FragmentActivity) context : getActivity();
    }

    /** Whether the fragment is added and has its view (a hosted page: its host has one), so that its views can be used. */
    public boolean isReady() {
        return host != null ? host.getView() != null : isAdded() && getView() != null;
    }

    /** Whether the fragment is between onAttach and onDetach. */
    public final boolean isAttached() {
        return attached;
    }

    /** The status bar colour this page asks for while it shows; UNCHANGED keeps the one shown. */
    @NonNull
    public unnamed.StatusBarStyle getStatusBarStyle() {
        return unnamed.StatusBarStyle.UNCHANGED;
    }

    /** Shows a short message, unless the fragment has left its activity. */
    public final void showToast(int messageRes) {
        Context context = getContext();
        if (context != null) {
            unnamed.Toast2.makeRes(messageRes, context).show(false);
        }
    }

    /** Whether the fragment is attached and not being removed, so that results can still be shown. */
    public boolean isActive() {
        return isAdded() && !isRemoving();
    }

    /**
     * A request callback owned by this fragment: once the fragment has left its activity the
     * request counts as cancelled and its result is not delivered. onFinished follows a delivered
     * success or error.
     */
    public abstract class Callback<T> implements unnamed.FeedAdapter.ApiCallback<T> {
        @Override
        public boolean isCancelled() {
            return !isActive();
        }

        @Override
        public void onError(@NonNull unnamed.ApiResult error) {
            android.util.Log.w("BaseFragment", getClass().getSimpleName() + " failed: " + error);
        }
    }

    /** A page that shows another fragment (its delegate) inside it. */
    public interface DelegateHost {
        @Nullable
        Fragment getDelegate();
    }

    /**
     * A page that shows another fragment inside it, so that any fragment can go through the page
     * requests and the fragment queue as a BaseFragment: an overlay page, which keeps the activity
     * in portrait while it is started, or a plain page.
     */
    public abstract static class FragmentTransaction extends unnamed.BaseFragment4 implements DelegateHost {
        @Nullable
        public Fragment delegate;

        @NonNull
        public static FragmentTransaction create(@NonNull Fragment delegate, boolean overlay) {
            FragmentTransaction page = overlay ? new OverlayFragment() : new PageFragment();
            page.delegate = delegate;
            return page;
        }

        @Override
        @Nullable
        public final Fragment getDelegate() {
            return delegate;
        }

        @NonNull
        @Override
        public View createContentView(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup container,
                @Nullable Bundle savedInstanceState) {
            android.widget.FrameLayout frame = new android.widget.FrameLayout(inflater.getContext());
            frame.setId(unnamed.ViewIds.fragment_container);
            // A page covers the one beneath it: the theme's window background, as an activity of its own would draw.
            android.util.TypedValue background = new android.util.TypedValue();
            if (inflater.getContext().getTheme().resolveAttribute(android.R.attr.windowBackground, background, true)) {
                if (background.resourceId != 0) {
                    frame.setBackgroundResource(background.resourceId);
                } else {
                    frame.setBackgroundColor(background.data);
                }
            }
            return frame;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            FragmentManager fm = getChildFragmentManager();
            if (delegate != null && fm.findFragmentById(unnamed.ViewIds.fragment_container) == null) {
                fm.beginTransaction().add(unnamed.ViewIds.fragment_container, delegate).commitNow();
            }
        }
    }

    /** A plain page around its delegate. */
    public static final class PageFragment extends FragmentTransaction {
    }

    /** An overlay page around its delegate: the activity stays in portrait while it is started. */
    public static final class OverlayFragment extends FragmentTransaction {
        @Override
        public boolean isOverlay() {
            return true;
        }
    }

    /**
     * A pager page that shows a fragment: a frame of its own in the pager (container) that takes the
     * fragment, as a child of the fragment holding the pager, when the page starts; its release removes it.
     */
    public static class PageViewHolder extends unnamed.StartPageFeedPage {
        @NonNull
        public final Fragment fragment;
        @NonNull
        public final android.view.ViewGroup container;

        public PageViewHolder(@NonNull Context context, @NonNull Fragment fragment, @NonNull android.view.ViewGroup container) {
            super(newFrame(context), null);
            this.fragment = fragment;
            this.container = container;
        }

        private static View newFrame(@NonNull Context context) {
            android.widget.FrameLayout frame = new android.widget.FrameLayout(context);
            frame.setId(View.generateViewId());
            return frame;
        }

        @NonNull
        private FragmentManager host() {
            return FragmentManager.findFragment(container).getChildFragmentManager();
        }

        @Override
        public void onStart() {
            super.onStart();
            if (!fragment.isAdded()) {
                host().beginTransaction().add(getView().getId(), fragment).commitAllowingStateLoss();
            }
        }

        @Override
        public void onRelease() {
            if (fragment.isAdded()) {
                host().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
            super.onRelease();
        }
    }

    /** What a page shown inside another fragment needs of it: its child fragments, state and view. */
    public interface Host {
        @NonNull
        FragmentManager getFragmentManager();

        boolean isStateSaved();

        void close();

        Context getContext();

        @Nullable
        View getView();
    }

    /** A page that hands a back press on to the content it shows; true when the press was taken. */
    public interface BackHandler {
        boolean handleBackPress(@Nullable unnamed.Consumer2<unnamed.RefreshResult> handler);
    }

    /** A tab page that drops what it shows when its pager releases its pages. */
    public interface FragmentListener {
        void clear();
    }

    /** Told when a feed page starts loading and when the load ends, with whether it succeeded. */
    public interface Listener {
        void onLoadStarted(@NonNull unnamed.FeedItemHolder holder);

        void onLoadFinished(@NonNull unnamed.FeedItemHolder holder, boolean success);
    }

    /** A page showing a scrolling feed: its scroll position and the listeners told of its scrolling. */
    public interface FeedPage {
        int getScrollOffset();

        int getScrollRange();

        boolean canScrollForward();

        boolean canScrollBack();

        void postToChild(@Nullable Runnable runnable);

        void addScrollListener(@NonNull unnamed.ScrollObserver listener);

        void removeScrollListener(@NonNull unnamed.ScrollObserver listener);

        boolean addCallback(@NonNull unnamed.ScrollCallback callback);

        boolean removeCallback(@NonNull unnamed.ScrollCallback callback);
    }

    /** A fragment-owned callback that only handles the result. */
    public abstract class ResultCallback<T> extends Callback<T> {
    }
}
