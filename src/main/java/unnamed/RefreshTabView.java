/*
 * Drives a bottom tab that switches between a normal icon and label and a refresh icon and label,
 * and spins the icon: one 500 ms turn on scroll or pull, and an endless spin while the selected
 * tab loads. Scroll and pull callbacks are relayed to its own listener list before the tab reacts.
 * It returns to the normal state when it is constructed, when a load finishes and when it is
 * deactivated. A loader is started in the constructor and stopped in release.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.BaseFragment;

public final class RefreshTabView extends TabItem2 implements BaseFragment.Listener, ScrollObserver {
    /**
     * Observers that receive every scroll and pull callback this tab gets, before the tab reacts
     * to it.
     */
    @NonNull
    public final ListenerList<ScrollObserver> listeners = new ListenerList<>();
    /**
     * Both animators are built on first use and then reused; completeAnimator is the single turn,
     * loadingAnimator the endless spin.
     */
    @Nullable
    public AnimatorSet completeAnimator;
    @Nullable
    public AnimatorSet loadingAnimator;
    @NonNull
    private final RulesLoader pollTask;
    /**
     * True only until the first activate call, which therefore leaves the state unchanged.
     */
    public boolean initialized = true;
    @Nullable
    public RefreshState state;
    @Nullable
    public AuthorizedDomainsConfig languageRegion;

    /**
     * Each state pairs the icon and the label string that updateView shows.
     */
    public enum RefreshState {
        NORMAL(DrawableResources.ic_tab_indicator_main, StringIds.bottom_toolbar_main_button),
        REFRESH(DrawableResources.ic_tab_indicator_refresh, StringIds.web_page_error_refresh_button_text);

        public final int iconRes;
        public final int labelRes;

        RefreshState(int icon, int label) {
            this.iconRes = icon;
            this.labelRes = label;
        }
    }

    public RefreshTabView(@NonNull FeedTab2 host, int index, @NonNull TabWidget tabWidget, int tabId, @NonNull String text) {
        super(host, index, tabWidget, LayoutIds.tab_item_view, tabId, text);
        RulesLoader loader = new RulesLoader(new TaskConsumer(this, 1), null);
        loader.start();
        this.pollTask = loader;
        // state is still null here, so resetState does not return early: the rotation is zeroed
        // and the state becomes NORMAL.
        resetState();
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
    }

    @Override
    public final void onScrollOffsetsChanged(int dx, int dy, int oldDX, int oldDY) {
        ListenerList<ScrollObserver> listenerList = this.listeners;
        ListenerList.ListenerIterator it = MultiListener.createInstance(listenerList, listenerList);
        while (it.hasNext()) {
            ((ScrollObserver) it.next()).onScrollOffsetsChanged(dx, dy, oldDX, oldDY);
        }
        // Spins only when dy exceeds oldDY; startRefreshAnimation also requires the NORMAL state.
        if (dy > oldDY) {
            startRefreshAnimation();
        }
    }

    @Override
    public final void onPullDistanceChanged(int dist) {
        ListenerList<ScrollObserver> listenerList = this.listeners;
        ListenerList.ListenerIterator it = MultiListener.createInstance(listenerList, listenerList);
        while (it.hasNext()) {
            ((ScrollObserver) it.next()).onPullDistanceChanged(dist);
        }
        // Every pull change tries to spin; calls made after the tab has left NORMAL do nothing
        // more.
        startRefreshAnimation();
    }

    /**
     * Acts only from NORMAL: it switches to REFRESH, then starts the single turn unless it is
     * already running. Because the state stays REFRESH afterwards, later calls return at once
     * until resetState.
     */
    public final void startRefreshAnimation() {
        if (state != RefreshState.NORMAL) {
            return;
        }
        RefreshState refreshState = this.state;
        RefreshState newState = RefreshState.REFRESH;
        if (refreshState != newState) {
            this.state = newState;
            updateView();
        }
        if (this.completeAnimator == null) {
            this.completeAnimator = new AnimatorSet();
            this.completeAnimator.play(ObjectAnimator.ofFloat(this.icon, "rotation", 0.0f, 360.0f));
            this.completeAnimator.setInterpolator(new LinearInterpolator());
            this.completeAnimator.setDuration(500L);
        }
        AnimatorSet animatorSet = this.completeAnimator;
        if (animatorSet == null || animatorSet.isRunning()) {
            return;
        }
        this.completeAnimator.start();
    }

    /**
     * Ignored on an unselected tab. It ends a single turn in progress so only the endless spin
     * drives the rotation, which restarts every 429 ms with no end.
     */
    @Override
    public final void onLoadStarted(@NonNull FeedItemHolder viewHolder) {
        if (!selected) {
            return;
        }
        RefreshState st = this.state;
        RefreshState newState = RefreshState.REFRESH;
        if (st != newState) {
            this.state = newState;
            updateView();
        }
        if (this.loadingAnimator == null) {
            this.loadingAnimator = new AnimatorSet();
            ValueAnimator animator = ObjectAnimator.ofFloat(this.icon, "rotation", 0.0f, 360.0f);
            animator.setRepeatCount(-1);
            animator.setRepeatMode(1);
            this.loadingAnimator.play(animator);
            this.loadingAnimator.setInterpolator(new LinearInterpolator());
            this.loadingAnimator.setDuration(429L);
        }
        AnimatorSet completeAnimator = this.completeAnimator;
        if (completeAnimator != null && completeAnimator.isRunning()) {
            this.completeAnimator.end();
        }
        AnimatorSet refreshAnimator = this.loadingAnimator;
        if (refreshAnimator != null && !refreshAnimator.isRunning()) {
            this.loadingAnimator.start();
        }
    }

    /**
     * Stops both spins through resetState, again only on the selected tab.
     */
    @Override
    public final void onLoadFinished(@NonNull FeedItemHolder viewHolder, boolean hasMore) {
        if (!selected) {
            return;
        }
        resetState();
    }

    /**
     * After the first activation, activating switches the tab to the REFRESH icon and label
     * without starting any spin.
     */
    @Override
    public final void activate() {
        super.activate();
        if (!initialized && state != RefreshState.REFRESH) {
            state = RefreshState.REFRESH;
            updateView();
        }
        initialized = false;
    }

    /**
     * Leaving the tab returns it to NORMAL with both spins ended.
     */
    @Override
    public final void deactivate() {
        super.deactivate();
        resetState();
    }

    /**
     * Stops the loader started in the constructor before the base class releases the tab.
     */
    @Override
    public final void release() {
        pollTask.stop();
        super.release();
    }

    /**
     * Ending an animator jumps it to its final value, so the rotation is set back to 0 afterwards
     * to leave the icon upright.
     */
    public final void resetState() {
        if (state == RefreshState.NORMAL) {
            return;
        }
        AnimatorSet loadingAnim = loadingAnimator;
        if (loadingAnim != null && loadingAnim.isRunning()) {
            loadingAnimator.end();
        }
        AnimatorSet completeAnim = completeAnimator;
        if (completeAnim != null && completeAnim.isRunning()) {
            completeAnimator.end();
        }
        icon.setRotation(0.0f);
        state = RefreshState.NORMAL;
        updateView();
    }

    /**
     * Does nothing until a state exists; otherwise sets the state's icon and resolves its label
     * through the root view's context.
     */
    public final void updateView() {
        RefreshState state = this.state;
        if (state == null) {
            return;
        }
        this.icon.setImageResource(state.iconRes);
        this.label.setText(this.root.getContext().getString(this.state.labelRes));
    }
}
