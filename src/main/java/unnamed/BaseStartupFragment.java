package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.opera.android.BackHandlerRegistry;

/**
 * A page of the startup flow. It tells its subclass when its view is shown and when it resumes, and
 * reports a shown page to the news feed under its screen id.
 */
public abstract class BaseStartupFragment extends Fragment implements BackHandlerRegistry.BackHandler {
    @NonNull
    public final AppNews.Page page;

    protected BaseStartupFragment(@NonNull AppNews.Page page) {
        this.page = page;
    }

    /** The element the page is reported under, or null for a page that is not reported. */
    @Nullable
    public NewsUiElement getScreenId() {
        return page.screen;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onPageShown(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageResumed();
    }

    /** Called once the page's view exists. */
    public void onPageShown(@NonNull View view) {
        view.setClickable(true);
    }

    /** Called each time the page comes to the front. */
    public void onPageResumed() {
        View view = getView();
        if (view != null) {
            view.requestFocus();
        }
    }

    /** Wraps a click listener so that quick repeated taps, and taps after the page is gone, do nothing. */
    @NonNull
    public final View.OnClickListener wrapListener(@NonNull View.OnClickListener listener) {
        return ClickGuard.wrap(this, ThrottledClickListener.of(listener));
    }

    public final void reportPageShown() {
        NewsUiElement screen = getScreenId();
        if (screen != null) {
            AppNews.newsFeed().sendTrackedEvent(screen, page.name().toLowerCase(java.util.Locale.US), true);
        }
    }

    @Override
    public boolean isSwipeable() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
