package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.BaseFragment;

/**
 * A page of the news feed's tab bar, built in a frame. The page's feed runs while the page is both
 * shown and resumed; popups shown over the page sit in its popup container and a back or reselect
 * closes them first.
 */
public abstract class PopupFragment extends BaseFragment {
    @Nullable
    public FrameLayout frame;
    public boolean feedStarted;
    public boolean pageShown;
    public boolean resumed;

    /** Where the popups over this page are added; a page that shows no popups has none. */
    @Nullable
    public ViewGroup getPopupContainer() {
        return null;
    }

    /** The recorder of the time spent on this page; none unless a subclass keeps one. */
    @Nullable
    public ViewTimeTracker getStayRecorder() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        frame = new FrameLayout(inflater.getContext());
        return frame;
    }

    @Override
    public void onDestroyView() {
        frame = null;
        super.onDestroyView();
    }

    public final boolean isViewReady() {
        return getView() != null;
    }

    public final void onPageVisibilityChanged(boolean shown) {
        if (shown) {
            onPageShown();
        } else {
            onPageHidden();
        }
    }

    public void onPageShown() {
        pageShown = true;
        trackStay();
        updateFeed();
    }

    public void onPageHidden() {
        pageShown = false;
        trackStay();
        updateFeed();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        trackStay();
        updateFeed();
    }

    @Override
    public void onPause() {
        resumed = false;
        trackStay();
        updateFeed();
        super.onPause();
    }

    private void trackStay() {
        ViewTimeTracker recorder = getStayRecorder();
        if (recorder != null) {
            recorder.setVisible(pageShown);
            recorder.setActive(resumed);
            recorder.track();
        }
    }

    private void updateFeed() {
        boolean run = pageShown && resumed;
        if (run && !feedStarted) {
            startFeed();
        } else if (!run && feedStarted) {
            stopFeed();
        }
    }

    public void startFeed() {
        feedStarted = true;
    }

    public void stopFeed() {
        feedStarted = false;
    }

    /** Removes the topmost popup over the page; false when there was none. */
    public final boolean closePopup() {
        ViewGroup popups = getPopupContainer();
        if (popups == null || popups.getChildCount() == 0) {
            return false;
        }
        popups.removeViewAt(popups.getChildCount() - 1);
        return true;
    }

    /** The page's tab was tapped again while current. */
    public void onReselect() {
        handleBack();
    }

    /** The back key on the page: true when the page took it (a page with screens of its own steps back through them). */
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onDismissRequest(boolean fromOSNavigation) {
        if (!closePopup() && !handleBackPressed()) {
            super.onDismissRequest(fromOSNavigation);
        }
    }

    public void handleBack() {
        if (!closePopup()) {
            collapseOrPopBack();
        }
    }

    /** Clears the pages opened inside this one. */
    public void collapseOrPopBack() {
        if (getHost() != null && getChildFragmentManager().getBackStackEntryCount() > 0) {
            FragmentUtils.clearBackStack(getChildFragmentManager());
        }
    }
}
