/*
 * Startup page shown during an upgrade. onCreate schedules upgradeFinishedListener through
 * EntityDeletionAdapter at the resolved consent level; when it runs, the host activity is told
 * that the upgrade finished. Between onStart and onStop an InstallEventListener is registered with
 * EventDispatcher2, and onStop unregisters it and clears the field. If localization has failed,
 * onStart shows the failure dialog, and tapping it switches the dialog to a retry action.
 * onDestroy cancels the scheduled finish callback.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.PushedContentHandler;
import com.opera.android.ConsentLevelResolver;
import com.opera.android.EntityDeletionAdapter;

public class NewsInstallFragment extends BaseStartupFragment implements View.OnClickListener {
    @Nullable
    public InstallLayout pageController;
    /**
     * Only read in error reports: both the finish and the failure report include it, and the
     * finish report is sent only when it is above 0.
     */
    public int upgradeResult;
    public InstallViews upgradeDialog;
    @Nullable
    public InstallEventListener upgradeListener;
    /**
     * Does the same registration as onStart; onStop cancels it through EntityDeletionAdapter.
     */
    public final Runnable settingsListener = new Runnable() {
        @Override
        public final void run() {
            NewsInstallFragment newsInstallFragment = NewsInstallFragment.this;
            newsInstallFragment.upgradeListener = newsInstallFragment.new InstallEventListener();
            if (!LocalizeState.localizeFailed) {
                AppSettings.getInstance();
            } else {
                newsInstallFragment.showUpgradeFailed(false);
            }
            EventDispatcher2.register(newsInstallFragment.upgradeListener);
        }
    };
    @NonNull
    public final Runnable upgradeFinishedListener = new Runnable() {
        @Override
        public final void run() {
            NewsInstallFragment newsInstallFragment = NewsInstallFragment.this;
            ((UpgradeHost) newsInstallFragment.getActivity()).onUpgradeFinished();
            if (newsInstallFragment.upgradeResult > 0) {
                ErrorReporter.report("Upgrade finished: " + newsInstallFragment.upgradeResult);
            }
        }
    };

    public final class InstallEventListener {
        @Subscribe
        public void onInstallStatus(@NonNull LocalizeState.Result status) {
            // Each status event posts an EventRunnable with action 7 to the UI thread.
            UiThread.post(new EventRunnable(NewsInstallFragment.this, 7));
        }

        @Subscribe
        public void onPushedContent(PushedContentHandler.EmptyHolder result) {
            result.getClass();
        }
    }

    public interface UpgradeHost {
        void onUpgradeFinished();
    }

    public NewsInstallFragment() {
        super(AppNews.Page.UPGRADE);
    }

    public final void showUpgradeFailed(boolean showRetryDialog) {
        // Skips the dialog and the report while the fragment is being removed; upgradeDialog is
        // set in onCreateView, so this needs the view to exist.
        if (!isRemoving()) {
            this.upgradeDialog.show(getResources().getString(Strings.startup_download_failed), getResources().getString(Strings.retry_button), this, null, showRetryDialog);
            ErrorReporter.report("Upgrade fail: " + this.upgradeResult);
        }
    }

    @Override
    public final void onClick(View v) {
        // The listener is removed first so further taps on the same view do nothing, then the
        // dialog is shown again with RetryAction action 6.
        v.setOnClickListener(null);
        this.upgradeDialog.show(null, null, null, new RetryAction(this, 6), true);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.INSTANCE.getClass();
        EntityDeletionAdapter.Flags modelType = ConsentLevelResolver.resolveConsentLevel(false);
        EntityDeletionAdapter.schedule(this.upgradeFinishedListener, modelType);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.news_install_fragment, container, false);
        // upgradeDialog needs the layout, so the layout is built first.
        this.pageController = new InstallLayout(view);
        this.upgradeDialog = new InstallViews(view, this.pageController);
        this.pageController.setup(null, true, false, 0L, true);
        return view;
    }

    @Override
    public final void onDestroy() {
        // Cancelling here keeps the finish callback from reaching a destroyed fragment's activity.
        EntityDeletionAdapter.cancel(this.upgradeFinishedListener);
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        InstallLayout pageController = this.pageController;
        if (pageController != null) {
            // The layout is marked destroyed and its hero icon animation reset before the
            // reference is dropped, so later code sees a null controller.
            pageController.destroyed = true;
            pageController.resetHeroIconAnimation();
        }
        this.pageController = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A fresh listener on each start; onStop unregisters it and nulls the field, so starts and
        // stops stay paired.
        this.upgradeListener = new InstallEventListener();
        if (LocalizeState.localizeFailed) {
            showUpgradeFailed(false);
        } else {
            AppSettings.getInstance();
        }
        EventDispatcher2.register(this.upgradeListener);
    }

    @Override
    public final void onStop() {
        EntityDeletionAdapter.cancel(this.settingsListener);
        if (this.upgradeListener != null) {
            EventDispatcher2.unregister(this.upgradeListener);
            this.upgradeListener = null;
        }
        super.onStop();
    }
}
