package com.opera.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.opera.android.browser.TabManager;

import unnamed.ActionDelegate;
import unnamed.AppSession;
import unnamed.AppSettings;
import unnamed.FootballAlarmController;
import unnamed.DialogQueue;
import unnamed.DialogRequest;
import unnamed.MultiListener;
import unnamed.NewsFeedPage;
import unnamed.ObserverList;
import unnamed.OpenShakeWinEvent;
import unnamed.PermissionManager;
import unnamed.RemoteConfigFetcher;
import unnamed.RunnableEvent;
import unnamed.SheetHost;
import unnamed.StatusBarStyle;
import unnamed.Subscribe;
import unnamed.Toast2;
import unnamed.UndoBarManager;
import unnamed.ExternalApps;
import unnamed.UrlRouter;
import unnamed.WindowAdjuster;

/**
 * Hosts the main UI: its browser tabs, the feeds and the session state the fragments share. Every
 * intent it receives goes through the IntentRouter; the intents its pages' links ask for (UrlRouter) it starts.
 */
public abstract class MainActivity extends OperaActivity implements ResizeHost, UrlRouter.IntentHandler, IntentLauncher {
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
    /** The back handlers of the fragments on screen (its BPR_SERVICE): the last one attached takes the back press first. */
    public final BackStack backStack = new BackStack();
    /** Whether article pages may show their loading bar. */
    public final LoadingPolicy loadingPolicy = new LoadingPolicy();
    /** The main UI's handlers of the events EventDispatcher lists (settings, reading list, toasts, dialogs, tabs, intents). */
    public final MainEventDispatcher eventDispatcher = new MainEventDispatcher(this);
    /** Repaints the system bars when the theme changes (ThemeManager.Changed). */
    public final SystemBarTheme.ThemeListener systemBars = new SystemBarTheme.ThemeListener();
    /** Shows the pages and runs the tasks that the rest of the app posts for the main UI. */
    public final Object uiRequests = new Object() {
        @Subscribe
        public void onShowRequest(ShowRequest request) {
            request.apply(getSupportFragmentManager(), R.id.main_frame);
        }

        /** A page posted as it is (the profile's own-user and edit links) is shown over the current one, as FragmentNavigator.show shows one. */
        @Subscribe
        public void onShowPage(BaseFragment.FragmentTransaction page) {
            unnamed.FragmentNavigator.show(page);
        }

        @Subscribe
        public void onRunnable(RunnableEvent event) {
            event.runnable.run();
        }

        @Subscribe
        public void onOpenShakeWin(OpenShakeWinEvent event) {
            App.entryPoint().shakeWinManager().open(MainActivity.this, event.entryPoint, null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme of the stored dark mode choice, as the launcher activity sets it.
        setTheme(ThemeUtils.getThemeResId(AppSettings.getSettings().getThemeMode()));
        super.onCreate(savedInstanceState);
        initialized = true;
        setContentView(R.layout.activity_main);
        // The theme this activity was made in (a dark mode choice recreates it) sets the app's colours and system bars.
        EventDispatcher2.register(systemBars);
        SystemBarTheme.fragment = this;
        StatusBarStyle.apply(getWindow());
        ThemeManager.apply(this);
        tabManager = new TabManager(this);
        // The app's permission requests are asked through this activity, as through the start activity before it.
        App.featureFlags().host = new PermissionManager.Host(this);
        session = new AppSession();
        feeds = new ActionDelegate(this);
        newsFeedPage = new NewsFeedPage(this, new MultiListener(0));
        ((ViewGroup) findViewById(R.id.main_frame)).addView(newsFeedPage.view);
        dialogQueue.setPaused(true);
        dialogQueue.setActivity(this);
        undoBar = new UndoBarManager(this);
        undoBar.undoBar = new com.allavel.libs.undobar.a(this);
        EventDispatcher2.register(uiRequests);
        EventDispatcher2.register(eventDispatcher);
        UrlRouter.intentHandler = this;
        FootballAlarmController.start();
        if (savedInstanceState == null) {
            routeIntent(getIntent());
        }
    }

    /** Takes the toast off the bar (the next one follows), or out of the queue; null means the one on screen. */
    void hideToast(Toast2 toast) {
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
            return backStack;
        }
        if (TABS_CONTROLLER_SERVICE.equals(name) && newsFeedPage != null) {
            return newsFeedPage.feedController;
        }
        return super.getSystemService(name);
    }

    @Override
    public void onBackPressed() {
        BackHandlerRegistry.BackHandler top = backStack.peek();
        if (top == null || !top.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        RemoteConfigFetcher.getInstance(this).fetch(this::getLifecycle);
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
        EventDispatcher2.unregister(systemBars);
        if (SystemBarTheme.fragment == this) {
            SystemBarTheme.fragment = null;
            SystemBarTheme.window = null;
        }
        EventDispatcher2.unregister(eventDispatcher);
        EventDispatcher2.unregister(uiRequests);
        if (UrlRouter.intentHandler == this) {
            UrlRouter.intentHandler = null;
        }
        super.onDestroy();
    }

    /** The system's answers to the permission requests of the app's permission manager go to it, as StartActivity's do. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        App.featureFlags().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** Starts the activity that takes the intent; false when no installed app takes it. */
    @Override
    public boolean startIntent(Intent intent, boolean fromUser) {
        return ExternalApps.start(this, intent);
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
