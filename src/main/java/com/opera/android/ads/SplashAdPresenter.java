package com.opera.android.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.R;
import com.opera.android.startpage.framework.PageVisibilityTracker;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import unnamed.AdPlacementType;
import unnamed.Consumer2;
import unnamed.DefaultLayoutProvider;

/**
 * A full-page ad shown for a few seconds: the page's ad section fills the list of the page, a skip button counts
 * the seconds down, and the page is left when the count reaches 0 or the user skips.
 */
public final class SplashAdPresenter {

    /** The page the ad is shown on. */
    public interface Listener {
        void hideAdSection();
    }

    @NonNull
    public final Listener listener;
    @NonNull
    public final AdPlacementType placement;
    @NonNull
    public final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    public PageAdSection pageAdSection;
    @Nullable
    public PageVisibilityTracker visibilityTracker = new PageVisibilityTracker();
    /** Seconds left before the page closes; kept across a recreated view. */
    public int remainingTime;
    @Nullable
    private final TextView skipButton;
    @NonNull
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            remainingTime--;
            showRemaining();
            if (remainingTime <= 0) {
                listener.hideAdSection();
            } else {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public SplashAdPresenter(@NonNull Context context, @NonNull Fragment host, @NonNull View root, int seconds,
            @Nullable Bundle savedState, @NonNull Listener listener, @NonNull PageAdSection.SectionProvider provider,
            @NonNull AdPlacementType placement, @Nullable Consumer2<Boolean> onLoaded) {
        this.listener = listener;
        this.placement = placement;
        this.remainingTime = savedState != null ? savedState.getInt("remaining_time", seconds) : seconds;
        Activity activity = host.getActivity();
        PageAdSection section = new PageAdSection(App.adsFacade(), provider, activity,
                PageAdSection.FillMode.FILL_OR_REQUEST);
        pageAdSection = section;
        RecyclerView list = root.findViewById(R.id.recycler_view);
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setAdapter(new StartPageBaseAdapter(section, section.getViewHolderFactory(),
                    new BinderRegistry(new DefaultLayoutProvider(), null, null)));
            section.attachTo(list);
        }
        skipButton = root.findViewById(R.id.skip_button);
        if (skipButton != null) {
            skipButton.setOnClickListener(v -> listener.hideAdSection());
        }
        showRemaining();
        section.active = true;
        section.load(onLoaded);
    }

    /** Runs the countdown from the time left; a page with no time left is closed at once. */
    public void startCountdown() {
        handler.removeCallbacks(tickRunnable);
        if (remainingTime <= 0) {
            listener.hideAdSection();
            return;
        }
        handler.postDelayed(tickRunnable, 1000L);
    }

    private void showRemaining() {
        if (skipButton != null) {
            skipButton.setText(skipButton.getResources().getString(R.string.ads_splash_skip, Math.max(remainingTime, 0)));
        }
    }
}
