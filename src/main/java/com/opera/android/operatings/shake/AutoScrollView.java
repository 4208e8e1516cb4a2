/*
 * Cycles a list of entries through two stacked child views every two seconds, sliding the shown
 * one up and out while the hidden one slides in from below. scrollTask binds the next entry into
 * the hidden view's ItemViews, runs the transition and reschedules itself. When a transition ends,
 * the two views and their holders swap roles, so afterwards currentView is the one on screen.
 * restartAnimation cancels and re-arms the cycle, and attach and visibility changes go through it,
 * while detach stops everything directly. onFinishInflate must run first, because it looks up both
 * children by id.
 */
package com.opera.android.operatings.shake;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.LayoutDirectionFrameLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.DimenIds;
import unnamed.DimenUtil;
import unnamed.ExpiringToken;
import unnamed.MultiCallbackHelper;
import unnamed.StringIds;
import unnamed.ViewAnimationUtils;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public class AutoScrollView extends LayoutDirectionFrameLayout {
    @NonNull
    public final ArrayList<ExpiringToken> items = new ArrayList<>();

    @NonNull
    public final Runnable scrollTask = new Runnable() {
        @Override
        public final void run() {
            // The task stops rather than reschedules while off-screen; restartAnimation re-arms it
            // when attachment or visibility changes.
            if (!attached || !ViewUtils.isEffectivelyVisible(AutoScrollView.this)) {
                return;
            }

            if (items.isEmpty()) {
                return;
            }

            nextView.setAlpha(0);
            nextView.setVisibility(VISIBLE);
            int size = items.size();
            // Wraps around: with 3 items and currentIndex 2, the next entry shown is (2 + 1) % 3 =
            // 0.
            currentIndex = (currentIndex + 1) % size;
            ExpiringToken item = items.get(currentIndex);
            nextHolder.bind(item);

            // Moving by the current view's own height takes the old entry fully out of its slot
            // while the new one arrives from the same distance below.
            float delta = currentView.getHeight();
            Animator outTy = ObjectAnimator.ofFloat(currentView, "translationY", 0, -delta);
            Animator outA = ObjectAnimator.ofFloat(currentView, "alpha", 1, 0);
            Animator inTy = ObjectAnimator.ofFloat(nextView, "translationY", delta, 0);
            Animator inA = ObjectAnimator.ofFloat(nextView, "alpha", 0, 1);
            outTy.setInterpolator(ViewAnimationUtils.Interpolators.linear);
            inTy.setInterpolator(ViewAnimationUtils.Interpolators.linear);
            outA.setInterpolator(ViewAnimationUtils.Interpolators.decelerate);
            inA.setInterpolator(ViewAnimationUtils.Interpolators.accelerate);

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(outTy, outA, inTy, inA);
            animatorSet.setDuration(800);
            // end() from restartAnimation or detach also fires this listener, so the swap still
            // happens when a transition is cut short and the view/holder pairs stay matched.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    currentView.setVisibility(GONE);
                    nextView.setAlpha(1);

                    ViewGroup temp = currentView;
                    currentView = nextView;
                    nextView = temp;

                    ItemViews tempHolder = currentHolder;
                    currentHolder = nextHolder;
                    nextHolder = tempHolder;
                }
            });
            animatorSet.start();

            // The next tick comes 2 s after this one started, leaving about 1.2 s of rest after
            // the 800 ms transition.
            postDelayed(this, TimeUnit.SECONDS.toMillis(2));
        }
    };

    public boolean attached;
    public int currentIndex;

    public ViewGroup currentView;
    public ViewGroup nextView;

    public ItemViews currentHolder;
    public ItemViews nextHolder;

    @Nullable
    public AnimatorSet animatorSet;

    public AutoScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Any running set is ended before the state checks, so no transition outlives a hide, a detach
     * or an emptied list; the first scroll then comes 2 s later.
     */
    public final void restartAnimation() {
        removeCallbacks(scrollTask);

        if (null != animatorSet) {
            animatorSet.end();
            animatorSet = null;
        }

        if (!attached || !ViewUtils.isEffectivelyVisible(this)) {
            return;
        }

        if (items.isEmpty()) {
            return;
        }

        postDelayed(scrollTask, 2000);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restartAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        if (null != animatorSet) {
            animatorSet.end();
            animatorSet = null;
        }
        removeCallbacks(scrollTask);

        super.onDetachedFromWindow();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        currentView = findViewById(ViewIds.current);
        nextView = findViewById(ViewIds.next);

        currentHolder = new ItemViews(currentView);
        nextHolder = new ItemViews(nextView);
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        restartAnimation();
    }

    public static final class ItemViews {
        /**
         * Computed once, when ItemViews is first loaded, from App.appContext, which must already
         * be set by then.
         */
        public static final int AVATAR_SIZE;

        static {
            AVATAR_SIZE = DimenUtil.round(App.appContext.getResources().getDimension(DimenIds.shake_avatar_icon_size));
        }

        @NonNull
        public final TextView nickname;

        @NonNull
        public final AsyncImageView avatarIcon;

        @NonNull
        public final TextView timestamp;

        public ItemViews(@NonNull ViewGroup itemView) {
            MultiCallbackHelper multiCallbackHelper = new MultiCallbackHelper();
            avatarIcon = itemView.findViewById(ViewIds.avatar_icon);
            avatarIcon.setDrawableFactory(multiCallbackHelper);

            nickname = itemView.findViewById(ViewIds.nickname);
            timestamp = itemView.findViewById(ViewIds.timestamp);
        }

        /**
         * item.key is loaded as the avatar image URL, item.value becomes the nickname and
         * item.expiryTime is shown as a time.
         */
        public final void bind(@NonNull ExpiringToken item) {
            avatarIcon.setImageUrl(item.key);
            nickname.setText(item.value);

            long now = System.currentTimeMillis();
            long timestampInMillis = item.expiryTime;
            long diff = now - timestampInMillis;
            long minute = TimeUnit.MINUTES.toMillis(1);
            // Anything under a minute old, including a time in the future (negative diff), shows
            // the just-now text; e.g. 30 s ago shows that text, while 5 min ago shows a relative
            // span from DateUtils.
            if (diff < minute) {
                timestamp.setText(StringIds.reward_time_postfix_just_now);
            } else {
                timestamp.setText(DateUtils.getRelativeTimeSpanString(timestampInMillis));
            }
        }
    }
}
