package com.opera.android.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.AdConfigLoader;
import unnamed.AdContent;
import unnamed.AdRequestKey;

/**
 * One slot of a PageAdSection: it gets its ad content from the section's provider, shows a queued
 * or ready ad, or requests one, and hands what it shows to the section's list.
 */
public final class AdSectionItem implements AdProvider.AdLoadListener {
    @NonNull
    public final PageAdSection section;
    /** Ads are picked for the section's page. */
    @NonNull
    public final AdProvider.AdSelectionContext selection;
    @Nullable
    public AdContent content;
    /** The ad view the slot shows. */
    @Nullable
    public AdInstance adInstance;
    public boolean filled;
    public boolean loading;
    /** The ad unit of the content last fetched for the slot (TypedRunnable kind 8). */
    @Nullable
    public AdConfigLoader.AdUnit adUnit;
    /** How TypedRunnable kind 8 fills the slot, by ordinal: show; show, and reload if that fails or the ad
     * activity manager asks; show, else reload; reload. */
    @NonNull
    public State state = State.SHOW;
    /** Set while kind 8 checks the ad activity manager and reloads. */
    public boolean starting;

    public enum State {
        SHOW, SHOW_OR_RESTART, SHOW_OR_RELOAD, RELOAD
    }

    public AdSectionItem(@NonNull PageAdSection section) {
        this.section = section;
        this.selection = new CompositeAdFilter.FallbackAdFilter(new CompositeAdFilter(null), section.provider.pageSupplier);
    }

    /** Fills an empty slot of an active section, by a queued or ready ad, else by a request. */
    public void update() {
        if (!section.active || section.destroyed || filled) return;
        if (content == null) content = section.provider.createAd(section.getActivity());
        final AdContent c = content;
        if (c == null) return;
        AdInstance2 ad = section.pollQueued();
        if (ad == null) ad = c.loader.pollAd(selection);
        if (ad != null) {
            if (!show(ad)) ad.destroy();
            return;
        }
        if (loading || !c.loader.isAvailable()) return;
        loading = true;
        c.loader.loadAd(this, selection, new AdRequestKey(c.spec));
    }

    /** The slot's section is shown and not destroyed. */
    public boolean isActive() {
        return section.active && !section.destroyed;
    }

    /** The slot shows the given instance in place of the one it had. */
    public void attach(@NonNull AdInstance view) {
        final AdInstance old = adInstance;
        adInstance = view;
        section.onSlotChanged(old, view);
        if (old != null) old.destroy();
    }

    /** Shows a queued or ready ad; false when there is none or it can't be shown. */
    public boolean tryShow() {
        final AdContent c = content;
        if (c == null) return false;
        AdInstance2 ad = section.pollQueued();
        if (ad == null) ad = c.loader.pollAd(selection);
        if (ad == null) return false;
        if (show(ad)) return true;
        ad.destroy();
        return false;
    }

    /** Empties the slot and fills it again. */
    public void reload() {
        clear();
        update();
    }

    @Override
    public boolean accept(@NonNull AdInstance2 ad) {
        loading = false;
        // A load that was cancelled, or arrives after the section stopped, is not taken.
        return section.active && !section.destroyed && !filled && show(ad);
    }

    @Override
    public void onFailed(@Nullable String failReason) {
        loading = false;
        section.onSlotChanged(null, null);
    }

    private boolean show(@NonNull AdInstance2 ad) {
        final AdContent c = content;
        if (c == null) return false;
        final PageAdSection.AdFactory factory = section.adFactory;
        final AdInstance view = factory != null
                ? factory.createAd(ad, c.spec, section.tracker, section.listeners)
                : AdPlacementController.createAdAdapter(ad, c.spec, section.tracker, section.listeners);
        if (view == null) return false;
        final AdInstance old = adInstance;
        adInstance = view;
        filled = true;
        section.onSlotChanged(old, view);
        if (old != null) old.destroy();
        return true;
    }

    /** Stops a load in flight. */
    public void cancel() {
        final AdContent c = content;
        if (loading && c != null) c.loader.release(selection, new AdRequestKey(c.spec));
        loading = false;
    }

    /** Empties the slot; the next update asks the provider again. */
    public void clear() {
        cancel();
        final AdInstance old = adInstance;
        adInstance = null;
        filled = false;
        content = null;
        if (old != null) {
            section.onSlotChanged(old, null);
            old.destroy();
        }
    }
}
