package com.opera.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.opera.android.browser.TabManager;

import unnamed.ActionDelegate;
import unnamed.AppSession;
import unnamed.BaseDialog;
import unnamed.DialogQueue;
import unnamed.DialogRequest;
import unnamed.ErrorReporter;
import unnamed.IntentWithFlag;
import unnamed.MultiListener;
import unnamed.NavigateToTabEvent;
import unnamed.NewsFeedPage;
import unnamed.ObserverList;
import unnamed.OpenShakeWinEvent;
import unnamed.RunnableEvent;
import unnamed.SheetHost;
import unnamed.Subscribe;
import unnamed.Toast2;
import unnamed.UndoBarManager;
import unnamed.WindowAdjuster;

/**
 * Hosts the main UI: its browser tabs, the feeds and the session state the fragments share. Every
 * intent it receives goes through the IntentRouter.
 */
public abstract class MainActivity extends OperaActivity implements ResizeHost {
    /** The name under which the activity answers its bottom tab bar controller (FeedTab2). */
    public static final String TABS_CONTROLLER_SERVICE = "com.opera.android.utilities.TABS_CONTROLLER_SERVICE";
    /** True once a main activity has been created in this process. */
    public static boolean initialized;

    public final IntentRouter intentRouter = new IntentRouter();
    public final ObserverList<ObserverList.Observer> holderObservers = new ObserverList<>();
    public TabManager tabManager;
    public AppSession session;
    public ActionDelegate feeds;
    /** The news feed page with the bottom tab bar: the main screen's content under the pages shown over it. */
    public NewsFeedPage newsFeedPage;
    private WindowAdjuster windowAdjuster;
    /** Shows the app's toasts (Toast2) one at a time in the undo bar at the bottom of the main UI. */
    public UndoBarManager undoBar;
    /** The dialogs shown over the main UI, one at a time (its DIALOG_QUEUE_SERVICE); held while the activity is stopped. */
    public final DialogQueue<DialogRequest> dialogQueue = new DialogQueue<>();
    /** Whether article pages may show their loading bar. */
    public final LoadingPolicy loadingPolicy = new LoadingPolicy();
    /** The pages shown over the main UI that handle back first (its BPR_SERVICE), the last attached on top. */
    public final BackStack backHandlers = new BackStack();
    /** Shows the pages and runs the tasks that the rest of the app posts for the main UI. */
    public final Object uiRequests = new Object() {
        @Subscribe
        public void onShowRequest(ShowRequest request) {
            request.apply(getSupportFragmentManager(), R.id.main_frame);
        }

        @Subscribe
        public void onRunnable(RunnableEvent event) {
            event.runnable.run();
        }

        @Subscribe
        public void onNavigateToTab(NavigateToTabEvent event) {
            if (newsFeedPage != null && newsFeedPage.feedController != null) {
                newsFeedPage.feedController.selectTab(event.section.name());
            }
        }

        @Subscribe
        public void onToastAction(Toast2.ActionEvent event) {
            undoBar.show(event.toast, event.showNow);
        }

        @Subscribe
        public void onToastDismiss(Toast2.DismissEvent event) {
            hideToast(event.toast);
        }

        @Subscribe
        public void onToastHide(Toast2.HideEvent event) {
            hideToast(event.toast);
        }

        /** A dialog that was shown without an activity at hand (BaseDialog.showInDialogQueue(null)). */
        @Subscribe
        public void onDialog(BaseDialog.DialogHolder holder) {
            holder.dialog.showInDialogQueue(MainActivity.this);
        }

        /** An intent the app asks the main UI to start (another app's page, or a link the app would not open itself). */
        @Subscribe
        public void onIntent(IntentWithFlag event) {
            try {
                startActivity(event.intent);
            } catch (ActivityNotFoundException e) {
                ErrorReporter.report(e);
            }
        }

        @Subscribe
        public void onOpenShakeWin(OpenShakeWinEvent event) {
            App.entryPoint().shakeWinManager().open(MainActivity.this, event.entryPoint, null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = true;
        setContentView(R.layout.activity_main);
        tabManager = new TabManager(this);
        session = new AppSession();
        feeds = new ActionDelegate(this);
        newsFeedPage = new NewsFeedPage(this, new MultiListener(0));
        ((ViewGroup) findViewById(R.id.main_frame)).addView(newsFeedPage.view);
        dialogQueue.setPaused(true);
        dialogQueue.setActivity(this);
        undoBar = new UndoBarManager(this);
        undoBar.undoBar = new com.allavel.libs.undobar.a(this);
        EventDispatcher2.register(uiRequests);
        if (savedInstanceState == null) {
            routeIntent(getIntent());
        }
    }

    /** Takes the toast off the bar (the next one follows), or out of the queue; null means the one on screen. */
    private void hideToast(Toast2 toast) {
        if (toast == null || toast.equals(undoBar.current)) {
            if (undoBar.current != null) {
                undoBar.undoBar.a(true);
                undoBar.dismiss();
            }
        } else {
            undoBar.queue.remove(toast);
        }
    }

    @Override
    public WindowAdjuster getWindowAdjuster() {
        if (windowAdjuster == null) {
            windowAdjuster = new WindowAdjuster(this);
        }
        return windowAdjuster;
    }

    /** The main UI answers the sheet queue service with the sheets of this activity. */
    @Override
    public Object getSystemService(String name) {
        if (SheetHost.SERVICE.equals(name)) {
            return SheetHost.from(this);
        }
        if ("com.opera.android.ui.DIALOG_QUEUE_SERVICE".equals(name)) {
            return dialogQueue;
        }
        if ("com.opera.android.BPR_SERVICE".equals(name)) {
            return backHandlers;
        }
        if (TABS_CONTROLLER_SERVICE.equals(name) && newsFeedPage != null) {
            return newsFeedPage.feedController;
        }
        return super.getSystemService(name);
    }

    @Override
    protected void onStart() {
        super.onStart();
        newsFeedPage.show();
        dialogQueue.setPaused(false);
    }

    @Override
    protected void onStop() {
        dialogQueue.setPaused(true);
        newsFeedPage.hide();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        EventDispatcher2.unregister(uiRequests);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        routeIntent(intent);
    }

    private void routeIntent(Intent intent) {
        IntentRouter.Action action = intentRouter.resolveIntent(this, intent);
        if (action != null) {
            action.execute();
        }
    }

    /** The loading bar is a remote switch (FeatureToggles): on unless stored off. */
    public static final class LoadingPolicy {
        public static final String TOGGLE = "article_loading_view";

        public boolean isEnabled() {
            return FeatureToggles.isEnabled(TOGGLE);
        }
    }
}
