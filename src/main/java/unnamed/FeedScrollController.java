package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

/**
 * The "new articles" tip of a start page feed page: when the page's source has loaded again while the
 * list is scrolled down and the page is in front, a tip with the page's toast text shows in one of the
 * page's tip containers; a tap scrolls the list to the top and refreshes it; reaching the top hides it.
 */
public final class FeedScrollController extends RecyclerView.OnScrollListener
        implements StartPageRecyclerView.FlingListener, FeedSink.StateListener {
    /** A tip shown in one container. */
    public final class TipView {
        @NonNull
        public final View view;

        public TipView(@NonNull ViewGroup container) {
            TextView text = new TextView(container.getContext());
            text.setText(textRes);
            text.setOnClickListener(v -> {
                hideTip(this);
                scrollCallback.scrollToTop(refreshCallback);
            });
            container.removeAllViews();
            container.addView(text);
            this.view = container;
        }
    }

    @Nullable
    public final ViewGroup roundTipContainer;
    @Nullable
    public final ViewGroup topContainer;
    @Nullable
    public final ViewGroup bottomContainer;
    @NonNull
    public final StartPageFeedPolicy policy;
    @NonNull
    public final FeedSpecificToggle toggle;
    @NonNull
    public final ScrollCallback2 scrollCallback;
    @NonNull
    public final HeaderCallback headerCallback;
    @NonNull
    public final Runnable refreshCallback;
    public final int textRes;
    @Nullable
    public TipView tipView;
    @Nullable
    public FeedViewHolder.Listener listener;
    public boolean loadedOnce;

    public FeedScrollController(@Nullable ViewGroup roundTipContainer, @Nullable ViewGroup topContainer,
            @Nullable ViewGroup bottomContainer, @NonNull StartPageFeedPolicy policy, @NonNull FeedSpecificToggle toggle,
            @NonNull ScrollCallback2 scrollCallback, @NonNull HeaderCallback headerCallback,
            @NonNull Runnable refreshCallback, int textRes) {
        this.roundTipContainer = roundTipContainer;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.policy = policy;
        this.toggle = toggle;
        this.scrollCallback = scrollCallback;
        this.headerCallback = headerCallback;
        this.refreshCallback = refreshCallback;
        this.textRes = textRes;
    }

    /** The first load fills the page; a later one while the list is scrolled down brings new articles. */
    @Override
    public void onStateChanged(@NonNull FeedSink.LoadState state) {
        if (state != FeedSink.LoadState.LOADED) {
            return;
        }
        if (!loadedOnce) {
            loadedOnce = true;
            return;
        }
        if (toggle.isActive() && !headerCallback.isAtTop()) {
            showTip();
        }
    }

    /** A header that moves with the list would cover the top tip: the bottom one shows then. */
    public void showTip() {
        ViewGroup container = listener != null && listener.isEnabled() ? bottomContainer : topContainer;
        if (container == null) {
            container = topContainer != null ? topContainer : bottomContainer != null ? bottomContainer : roundTipContainer;
        }
        if (container == null) {
            return;
        }
        if (tipView == null || tipView.view != container) {
            if (tipView != null) {
                hideTip(tipView);
            }
            tipView = new TipView(container);
        }
        container.setVisibility(View.VISIBLE);
    }

    public void hideTip(@NonNull TipView tip) {
        tip.view.setVisibility(View.GONE);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (tipView != null && tipView.view.getVisibility() == View.VISIBLE && !recyclerView.canScrollVertically(-1)) {
            hideTip(tipView);
        }
    }

    /** A fling toward the top takes the reader to the new articles: the tip goes. */
    @Override
    public void onFling(int velocityY) {
        if (velocityY < 0 && tipView != null && tipView.view.getVisibility() == View.VISIBLE) {
            hideTip(tipView);
        }
    }
}
