package unnamed;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.ViewportTracker;

import java.util.concurrent.TimeUnit;

public final class TitlesHeaderViewHolder extends ItemViewHolder
    implements ViewportTracker.VisibilityListener, PageLifecycleObserver {

    /**
     * Delay between automatic title rotations: 4 seconds, that is 4000 ms.
     */
    public static final long AUTO_ROTATE_DELAY_MS = TimeUnit.SECONDS.toMillis(4);

    @NonNull
    public TextView title1;

    @NonNull
    public TextView title2;

    @NonNull
    public final TextView headerTip;

    @NonNull
    public final TaskRunnable2 rotationRunnable = new TaskRunnable2(this, 6);

    @Nullable
    public TitlesGroupItem boundItem;

    @Nullable
    public AnimatorSet fadeAnimator;

    public boolean isVisibleEnough;
    public boolean isResumed = true;

    public TitlesHeaderViewHolder(View itemView) {
        super(itemView);

        title1 = itemView.findViewById(ViewIds.title_1);
        title2 = itemView.findViewById(ViewIds.title_2);
        headerTip = itemView.findViewById(ViewIds.header_tip);

        itemView.setOnClickListener(new TitlesHeaderClickListener(this));
    }

    @Override
    public void handleEvent(Consumer2 event) {
        CallbackAdapter6.notifyNoItems(event);
    }

    @Override
    public void onVisibilityChanged(@NonNull FeedItem2 item, int visibilityPercent) {
        // Rotation runs only above 33 percent visibility, so exactly 33 counts as hidden. The
        // early return makes only crossings of that line schedule or cancel.
        boolean isVisibleEnough = visibilityPercent > 33;
        if (isVisibleEnough == this.isVisibleEnough) return;
        this.isVisibleEnough = isVisibleEnough;
        if (isVisibleEnough) {
            scheduleRotation();
        } else {
            ThreadUtils.cancelOnMainThread(rotationRunnable);
        }
    }

    public void scheduleRotation() {
        // Schedules only while an item is bound, visible enough and resumed; the pending post is
        // cancelled first so at most one rotation is queued.
        if (boundItem == null || !isVisibleEnough || !isResumed) return;
        TaskRunnable2 runnable = this.rotationRunnable;
        ThreadUtils.cancelOnMainThread(runnable);
        ThreadUtils.postToMainThreadDelayed(runnable, AUTO_ROTATE_DELAY_MS);
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        boundItem = (TitlesGroupItem) item;
        // The listener added here and the FeedPresenter2 observer are both removed in onUnbound;
        // keep the two in step.
        boundItem.kind.addListener(this);
        com.opera.android.news.newsfeed.NewsArticle article = boundItem.titles.current();
        title1.setText(article.title);
        int headerTipText = boundItem.tipCounter.count;
        // The badge shows the count only when it is positive; zero or less hides it.
        if (headerTipText > 0) {
            headerTip.setText(String.valueOf(headerTipText));
            headerTip.setVisibility(View.VISIBLE);
        } else {
            headerTip.setVisibility(View.GONE);
        }

        BinderRegistry binderRegistry = this.binderRegistry;
        if (binderRegistry != null && binderRegistry.observer instanceof FeedPresenter2) {
            ((FeedPresenter2)binderRegistry.observer).addObserver(this);
        }
    }

    @Override
    public void onPause() {
        // Pausing cancels the pending rotation; onResume reschedules it, subject to the same
        // checks in scheduleRotation.
        isResumed = false;
        ThreadUtils.cancelOnMainThread(rotationRunnable);
    }

    @Override
    public void onResume() {
        isResumed = true;
        scheduleRotation();
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onUnbound() {
        // Queued rotation and any fade are stopped before the item is dropped. Only valid after
        // onBound: boundItem is read without a null check.
        ThreadUtils.cancelOnMainThread(rotationRunnable);
        if (fadeAnimator != null) {
            fadeAnimator.end();
            fadeAnimator = null;
        }
        boundItem.kind.removeListener(this);
        boundItem = null;

        BinderRegistry binderRegistry = this.binderRegistry;
        if (binderRegistry != null && binderRegistry.observer instanceof FeedPresenter2) {
            ((FeedPresenter2)binderRegistry.observer).observers.remove(this);
        }
        super.onUnbound();
    }
}
