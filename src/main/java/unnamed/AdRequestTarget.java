package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdProvider;
import com.opera.android.ads.ArticlePageResolver;

/**
 * What one request of an AdRequestController asks for: the caller's selection context, narrowed to
 * the ads the controller allows for its slot (AdRequestController.isAdAllowed).
 */
public final class AdRequestTarget implements AdProvider.AdSelectionContext {
    @NonNull
    public final AdRequestController controller;
    @Nullable
    public final AdProvider.AdSelectionContext context;

    public AdRequestTarget(@NonNull AdRequestController controller, @Nullable AdProvider.AdSelectionContext context) {
        this.controller = controller;
        this.context = context;
    }

    @Nullable
    @Override
    public ArticlePageResolver getAdData() {
        return context != null ? context.getAdData() : null;
    }

    @Override
    public long getTimeoutMillis() {
        return context != null ? context.getTimeoutMillis() : 0L;
    }

    @Override
    public boolean accepts(@NonNull AdInstance2 ad) {
        return controller.isAdAllowed(ad) && (context == null || context.accepts(ad));
    }

    @Override
    public void onAdSelected(@NonNull AdInstance2 ad) {
        if (context != null) context.onAdSelected(ad);
    }

    @Override
    public int getPriority(@NonNull AdInstance2 ad) {
        return context != null ? context.getPriority(ad) : ad.basePriority;
    }
}
