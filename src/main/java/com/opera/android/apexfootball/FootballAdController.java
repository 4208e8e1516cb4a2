/*
 * Contract that football screens use to create and load ads, bind, attach and unbind them in an
 * AdRecyclerView, and report ad visibility and clicks. The default update() routes to
 * onAdStateChanged().
 */
package com.opera.android.apexfootball;

import kotlinx.coroutines.Job;

import com.opera.android.apexfootball.views.AdRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.AdItem;
import unnamed.EventListener5;
import unnamed.HasLifecycle;

public interface FootballAdController {
    @NotNull
    Job createAdView(@NotNull HasLifecycle lifecycleOwner, @NotNull AdItem adBottom, boolean gradientBg);
    @NotNull
    List<Object> loadAds(androidx.fragment.app.FragmentActivity activity, @NotNull List<Object> newDays, @NotNull ArrayList<AdItem> allDays);
    @NotNull
    AdItem createAd(androidx.fragment.app.FragmentActivity activity, @NotNull FootballAds.FootballAdSpaceBottom space);
    boolean shouldShowAd(@NotNull AdRecyclerView adRecyclerView);
    void bindAd(@NotNull AdRecyclerView adRecyclerView, @NotNull AdItem fad, EventListener5 _listener);
    void attachAdView(@NotNull AdRecyclerView adRecyclerView);
    void unbindAd(@NotNull AdRecyclerView adRecyclerView);
    void onAdStateChanged(@NotNull AdItem adItem, boolean visible);
    void onAdClicked(AdItem fad);

    /** Refreshes the views of an ad item (a page turned to them, FootballDayPageListener): its state change. */
    default void update(@NotNull AdItem adItem, boolean visible) {
        // Implementations that override only onAdStateChanged() get the same behaviour through
        // update().
        onAdStateChanged(adItem, visible);
    }
}
