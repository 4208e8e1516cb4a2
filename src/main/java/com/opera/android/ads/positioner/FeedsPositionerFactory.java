/*
 * Builds feed positioners that place ad content at fixed and repeating positions in a page. The
 * subclass's getConfig() supplies the schedule, and createPositioner() picks a page size from the
 * first ad's placement. It then places the fixed ads, followed by interval ads after the last
 * fixed position, grouping ads by position through addToGroup(). observeConfig() registers
 * mConfigObserver with the ads config manager.
 */
package com.opera.android.ads.positioner;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.ads.AdsConfigManager;
import com.opera.android.annotations.ForceKeep;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AdConfigLoader;
import unnamed.AdContent;
import unnamed.AdRequestKey;
import unnamed.AdSource;
import unnamed.FeedPositioner;
import unnamed.ItemsPage;
import unnamed.PositionerConfigObserver;

public abstract class FeedsPositionerFactory extends AdSource {
    /**
     * Linear search for the page whose count equals position. A match gets the item appended;
     * otherwise a new page is added at the end with a one-item list, so groups keep insertion
     * order, not position order. Example: with pages at 3 and 9, adding at 9 appends to that page,
     * while adding at 5 creates a third page after 9.
     */
    public static void addToGroup(@NonNull ArrayList groups,
                                  int position, @NonNull AdContent item) {
        ItemsPage group = null;
        Iterator iterator = groups.iterator();

        while(iterator.hasNext()) {
            ItemsPage it = (ItemsPage)iterator.next();
            if (it.count == position) {
                group = it;
                break;
            }
        }

        if (group == null) {
            ArrayList newItems = new ArrayList(1);
            newItems.add(item);
            groups.add(new ItemsPage(position, newItems));
        } else {
            ((List)group.items).add(item);
        }

    }

    @Override
    @Nullable
    public final FeedPositioner<List<AdContent>> createPositioner(@Nullable Activity activity) {
        AdConfigLoader.PlacementSchedule config = getConfig();
        if (config == null) {
            return null;
        } else {
            AdConfigLoader.AdUnit firstAd = config.getFirstAd();
            // Page size depends on the placement type of the first ad.
            int max = 100;
            if (firstAd != null) {
                int ordinal = firstAd.placement.ordinal();
                if (ordinal == 2) {
                    max = 50;
                } else if (ordinal == 26) {
                    max = 500;
                }
            }
            int pageSize = max;
            // Last usable position is five below the page size but never under 1: 100 gives 95, 50
            // gives 45, 500 gives 495. Positions at or past it are never filled.
            max = Math.max(1, pageSize - 5);
            ArrayList items = new ArrayList<>();
            int lastItemPos = -1;
            Iterator fixedIterator;
            if (config.fixedItems != null) {
                fixedIterator = config.fixedItems.iterator();
                // Stops at the first fixed item at or past the limit, or the first one for which
                // no content is created; later fixed items are not tried. lastItemPos stays -1
                // when none was placed.
                while(true) {
                    if (fixedIterator.hasNext()) {
                        AdConfigLoader.PositionedAdUnit fixedItem = (AdConfigLoader.PositionedAdUnit) fixedIterator.next();
                        if (fixedItem.position >= max) {
                            break;
                        }
                        AdContent adContent = App.adsFacade().createAdContent(fixedItem, null, activity);
                        if (adContent == null) {
                            break;
                        }
                        lastItemPos = fixedItem.position;
                        addToGroup(items, lastItemPos, adContent);
                        continue;
                    }
                    break;
                }
            }
            if (config.intervalConfig != null) {
                List<AdConfigLoader.AdUnit> source = config.intervalConfig.adUnits;
                // An empty unit list is skipped, which also keeps idx % source.size() from
                // dividing by zero.
                if (!source.isEmpty()) {
                    int idx = 0;

                    // After the fixed items, ads repeat every interval positions, cycling through the units.
                    for(int interval = config.intervalConfig.intervalMinutes + 1; (lastItemPos += interval) < max; ++idx) {
                        AdConfigLoader.AdUnit intervalItem = source.get(idx % source.size());
                        AdContent adContent = App.adsFacade().createAdContent(intervalItem, null, activity);
                        if (adContent == null) {
                            break;
                        }
                        addToGroup(items, lastItemPos, adContent);
                    }
                }
            }
            // Releases the loader request of the first content in the first page, which is the
            // first ad that was added. Both checks keep an empty result from throwing.
            if (!items.isEmpty() && !((ItemsPage)items.get(0)).items.isEmpty()) {
                AdContent content = (AdContent) (((ItemsPage)items.get(0)).items.get(0));
                content.loader.release(null, new AdRequestKey(content.spec));
            }
            // The page size passed on is the unreduced one, not the placement limit.
            return new FeedPositioner<>(pageSize, items, config.allowAtStart, config.allowAtEnd);
        }
    }

    @Override
    public final void observeConfig() {
        App.adsFacade().configManager.listeners.add(mConfigObserver);
    }

    @Nullable
    public abstract AdConfigLoader.PlacementSchedule getConfig();

    @Keep
    @NonNull
    @ForceKeep
    private final AdsConfigManager.ConfigListener mConfigObserver = new PositionerConfigObserver(this);

    /**
     * Source of the schedule for DelegatingPositionerFactory; may return null when there is none.
     */
    public interface ConfigProvider {
        @Nullable
        AdConfigLoader.PlacementSchedule provideConfig();
    }
}
