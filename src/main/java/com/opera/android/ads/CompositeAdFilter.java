/*
 * Selection contexts that ad providers consult when they pick an ad. A context decides whether an
 * ad is accepted and what priority it gets, supplies page data and a timeout, and hears when an ad
 * is chosen. CompositeAdFilter tests one optional predicate, combines the ad's base priority with
 * any scorers, and gives no page data and a zero timeout unless a subclass overrides them.
 * FallbackAdFilter wraps another context, takes page data from its own supplier first, and passes
 * everything else on.
 */
package com.opera.android.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;

import com.opera.android.ads.AdProvider.AdScorer;
import com.opera.android.ads.AdProvider.AdSelectionContext;

import unnamed.ListenerList;
import unnamed.Predicate4;
import unnamed.ValueProvider;

public class CompositeAdFilter implements AdSelectionContext {

    @Nullable public final Predicate4<AdInstance2> predicate;
    /**
     * Starts empty, because the constructor loop adds from an empty list. Until scorers are added,
     * getPriority returns the base priority.
     */
    @NonNull public final ListenerList<AdScorer> filters;

    public CompositeAdFilter(@Nullable Predicate4<AdInstance2> predicate) {
        filters = new ListenerList<>();
        this.predicate = predicate;
        for (AdScorer filter : Collections.<AdScorer>emptyList()) {
            filters.add(filter);
        }
    }

    @Nullable
    @Override
    public ArticlePageResolver getAdData() {
        return null;
    }

    @Override
    public long getTimeoutMillis() {
        return 0;
    }

    @Override
    public final boolean accepts(@NonNull AdInstance2 adInstance) {
        return predicate == null || predicate.test(adInstance);
    }

    @Override
    public final int getPriority(@NonNull AdInstance2 adInstance) {
        int result = adInstance.basePriority;
        // The result never rises above the base priority. For example, base 5 with scorers giving
        // 3 and 7 yields 3.
        if (filters.isEmpty()) return result;

        ListenerList.ListenerIterator iterator = filters.new ListenerIterator();
        while (iterator.hasNext()) {
            int priority = ((AdScorer) iterator.next()).getPriority(adInstance);
            // A negative score is returned at once and the remaining scorers are skipped. For
            // example, base 5 with scores 3 and then -1 yields -1.
            if (priority < 0) return priority;
            result = Math.min(result, priority);
        }
        return result;
    }

    @Override
    public final void onAdSelected(@NonNull AdInstance2 adInstance) {
    }

    public static class FallbackAdFilter implements AdSelectionContext {
        @Nullable public final ValueProvider<ArticlePageResolver> adSupplier;
        @Nullable public final AdSelectionContext next;

        public FallbackAdFilter(
                @Nullable AdSelectionContext next,
                @Nullable ValueProvider<ArticlePageResolver> adSupplier) {
            this.next = next;
            this.adSupplier = adSupplier;
        }

        @Nullable
        @Override
        public final ArticlePageResolver getAdData() {
            if (adSupplier != null) {
                ArticlePageResolver data = adSupplier.get();
                if (data != null) return data;
            }
            // Falls through to the wrapped context when the supplier is missing or returns null.
            // With neither, the result is null.
            return next != null ? next.getAdData() : null;
        }

        @Override
        public final long getTimeoutMillis() {
            return next != null ? next.getTimeoutMillis() : 0;
        }

        @Override
        public boolean accepts(@NonNull AdInstance2 adInstance) {
            return next == null || next.accepts(adInstance);
        }

        @Override
        public final int getPriority(@NonNull AdInstance2 adInstance) {
            // Without a wrapped context it accepts every ad, gives a zero timeout and uses the
            // ad's base priority.
            return next != null ? next.getPriority(adInstance) : adInstance.basePriority;
        }

        @Override
        public void onAdSelected(@NonNull AdInstance2 adInstance) {
            if (next != null) next.onAdSelected(adInstance);
        }
    }
}
