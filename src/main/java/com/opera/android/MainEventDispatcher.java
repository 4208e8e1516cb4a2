package com.opera.android;

import android.content.ActivityNotFoundException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.opera.android.custom_views.PhotoView;
import com.opera.android.custom_views.SplashView;
import com.opera.android.qr.QrScanView;
import com.opera.android.turbo.TurboProxy;
import com.opera.android.utilities.ShortcutManagerHelper;

import unnamed.AccountEvent;
import unnamed.ActivityConfig;
import unnamed.AdEvent;
import unnamed.AiRecommendationDialog2;
import unnamed.AnimationIds;
import unnamed.AppStateEvent;
import unnamed.BaseDialog;
import unnamed.BatteryEvent;
import unnamed.BookmarkEvent;
import unnamed.CaptureEvent;
import unnamed.ClickGuard;
import unnamed.ClipboardEvent;
import unnamed.CommentsFragment;
import unnamed.ConfigChangedEvent;
import unnamed.ConnectionEvent;
import unnamed.ConsentEvent;
import unnamed.DarkModeUtils;
import unnamed.DeepLinkHandler;
import unnamed.ErrorReporter;
import unnamed.EventSink;
import unnamed.ExtensionEvent;
import unnamed.FavoriteEvent;
import unnamed.FeedHolder2;
import unnamed.FeedbackTracker.MediaEvent;
import unnamed.FocusEvent;
import unnamed.FullscreenEvent;
import unnamed.HistoryEvent;
import unnamed.InjectableFragment;
import unnamed.Installer;
import unnamed.GameLinkHandlerKt;
import unnamed.GameLocaleSetup;
import unnamed.IntentWithFlag;
import unnamed.Keyboard;
import unnamed.LocaleChangedEvent;
import unnamed.LoginEvent;
import unnamed.LogoutEvent;
import unnamed.NameWrapper;
import unnamed.NavigateToTabEvent;
import unnamed.NetworkEvent;
import unnamed.NewsFeedPage;
import unnamed.NotificationEvent;
import unnamed.ObserverHolder;
import unnamed.OpenVideoTabsEvent;
import unnamed.OfflineEvent;
import unnamed.PageLoadEvent;
import unnamed.PasswordEvent;
import unnamed.PendingAction;
import unnamed.PermissionEvent;
import unnamed.PrefChangeEvent;
import unnamed.PrivacyEvent;
import unnamed.PrivateModeEvent;
import unnamed.ProfileEvent;
import unnamed.ReaderModeEvent;
import unnamed.ReadingListEvent;
import unnamed.PinListPreferenceFragment;
import unnamed.PinListSettingsEvent;
import unnamed.ReadingListFragment;
import unnamed.RunnableHolder;
import unnamed.ScreenEvent;
import unnamed.SearchEngineEvent;
import unnamed.SessionEvents;
import unnamed.SettingsEvent;
import unnamed.SheetHost;
import unnamed.ShareMessageBuilder;
import unnamed.SpeedDialEvent;
import unnamed.StartPageEvent;
import unnamed.SyncEvent;
import unnamed.ThemeEvent;
import unnamed.Tier;
import unnamed.Toast2;
import unnamed.UndoBarManager;
import unnamed.UrlEvent;
import unnamed.UrlRouter;
import unnamed.WallpaperEvent;

/**
 * The main UI's handlers of the events that EventDispatcher lists: MainActivity registers it on the
 * bus while it lives. It shows the pages asked for (settings, reading list), the toasts, dialogs
 * and tabs, starts the intents, and applies the dark mode choice.
 */
public final class MainEventDispatcher extends EventDispatcher {
    @NonNull
    public final MainActivity activity;

    public MainEventDispatcher(@NonNull MainActivity activity) {
        this.activity = activity;
    }

    /** Adds the page over the main UI, as MeButtonHint opens the settings. */
    private void show(@NonNull Fragment page, @Nullable String tag) {
        EventDispatcher2.post(new ShowRequest(page, ShowRequest.Mode.Add, -1, AnimationIds.fragment_enter,
                AnimationIds.fragment_exit, tag, null, false, true, false, null));
    }

    @Override
    public void handleRunnableHolder(RunnableHolder event) {
        if (event.task != null) {
            event.task.run();
        }
    }

    @Override
    public void handleToastAction(Toast2.ActionEvent event) {
        activity.undoBar.show(event.toast, event.showNow);
    }

    @Override
    public void handleToastDismiss(Toast2.DismissEvent event) {
        activity.hideToast(event.toast);
    }

    @Override
    public void handleToastHide(Toast2.HideEvent event) {
        activity.hideToast(event.toast);
    }

    @Override
    public void handlePrefChange(PrefChangeEvent event) {
        if ("dark_mode".equals(event.key)) {
            DarkModeUtils.init();
        }
    }

    @Override
    public void handleSettingsEvent(SettingsEvent event) {
        show(new InjectableFragment(), "settings");
    }

    @Override
    public void handleDialogHolder(BaseDialog.DialogHolder event) {
        event.dialog.showInDialogQueue(activity);
    }

    /** A sheet a news link asked for (UrlRouter.handleNewsUri), shown over the main UI. */
    @Override
    public void handlePopupHolder(UrlRouter.PopupHolder event) {
        SheetHost.from(activity).show(event.popup);
    }

    /** The clips home (SocialNavigator.openHome, the news bar's clip action): the video tabs on the page asked for. */
    @Override
    public void handleOpenVideoTabs(OpenVideoTabsEvent event) {
        if (activity.newsFeedPage != null) {
            activity.newsFeedPage.selectSocialVideosTab(event.tab);
        }
    }

    @Override
    public void handleNavigateToTab(NavigateToTabEvent event) {
        if (activity.newsFeedPage != null && activity.newsFeedPage.feedController != null) {
            activity.newsFeedPage.feedController.selectTab(event.section.name());
        }
    }

    @Override
    public void handleIntentWithFlag(IntentWithFlag event) {
        try {
            activity.startActivity(event.intent);
        } catch (ActivityNotFoundException e) {
            ErrorReporter.report(e);
        }
    }

    /** The article comment bar's comment button: the article's comments page. */
    @Override
    public void handleFeedHolder(FeedHolder2 event) {
        DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new CommentsFragment(event.item), false));
    }

    @Override
    public void handleReadingListEvent(ReadingListEvent event) {
        show(new ReadingListFragment(), "reading_list");
    }

    /** The pin limit popup's link to the pin list settings. */
    @Override
    public void handlePinListSettings(PinListSettingsEvent event) {
        show(new PinListPreferenceFragment(), "pin_list");
    }

    // Events that the main UI does not act on (EventDispatcher: an empty body for each).
    @Override public void handleSessionRestored(SessionEvents.RestoredEvent event) {}
    @Override public void handleShortcutEvent(ShortcutManagerHelper.ShortcutEvent event) {}
    @Override public void handleScanCompleted(QrScanView.ScanCompletedEvent event) {}
    @Override public void handlePhotoEvent(PhotoView.PhotoEvent event) {}
    @Override public void handleConfigChanged(ConfigChangedEvent event) {}
    @Override public void handleConnectionEvent(ConnectionEvent event) {}
    @Override public void handleLocaleChanged(LocaleChangedEvent event) {}
    @Override public void handleScreenEvent(ScreenEvent event) {}
    @Override public void handleActivityConfig(ActivityConfig event) {}
    @Override public void handleUndoBarMarker(UndoBarManager.Marker event) {}
    @Override public void handleToastShow(Toast2.ShowEvent event) {}
    @Override public void handleHintShown(com.opera.android.hints.HintEvents.ShownEvent event) {}
    @Override public void handlePageLoad(PageLoadEvent event) {}
    @Override public void handleCapture(CaptureEvent event) {}
    @Override public void handleNameWrapper(NameWrapper event) {}
    @Override public void handleSearchEngineEvent(SearchEngineEvent event) {}
    @Override public void handlePermissionEvent(PermissionEvent event) {}
    @Override public void handleTabOpened(com.opera.android.browser.TabOpenedEvent event) {}
    @Override public void handleUrlEvent(UrlEvent event) {}
    @Override public void handleTabClosed(com.opera.android.browser.TabClosedEvent event) {}
    @Override public void handleTurboProxyState(TurboProxy.StateEvent event) {}
    @Override public void handleFullscreenEvent(FullscreenEvent event) {}
    @Override public void handleFocusEvent(FocusEvent event) {}
    @Override public void handleModeEvent(ModeEvent event) {}
    @Override public void handleSyncEvent(SyncEvent event) {}
    @Override public void handleAccountEvent(AccountEvent event) {}
    @Override public void handleLoginEvent(LoginEvent event) {}
    @Override public void handleLogoutEvent(LogoutEvent event) {}
    @Override public void handleCountChanged(ActiveCounter.CountChangedEvent event) {}
    @Override public void handleClickEvent(ClickGuard.ClickEvent event) {}
    @Override public void handleDimmed(Dimmer.DimmedEvent event) {}
    @Override public void handleThemeEvent(ThemeEvent event) {}
    @Override public void handleSplashFinished(SplashView.FinishedEvent event) {}
    @Override public void handleNetworkEvent(NetworkEvent event) {}
    @Override public void handleReaderModeEvent(ReaderModeEvent event) {}
    @Override public void handleOfflineEvent(OfflineEvent event) {}
    @Override public void handleTier(Tier event) {}
    @Override public void handleWallpaperEvent(WallpaperEvent event) {}
    @Override public void handleProfileEvent(ProfileEvent event) {}
    @Override public void handleObserverHolder(ObserverHolder event) {}
    @Override public void handleConsentEvent(ConsentEvent event) {}
    @Override public void handleHintClosed(com.opera.android.hints.HintEvents.ClosedEvent event) {}
    @Override public void handleHintClicked(com.opera.android.hints.HintEvents.ClickedEvent event) {}
    @Override public void handleEventSinkFlush(EventSink.FlushEvent event) {}
    @Override public void handleNewsFeedShow(NewsFeedPage.ShowEvent event) {}
    @Override public void handleNewsFeedHide(NewsFeedPage.HideEvent event) {}
    @Override public void handleVisibilityEvent(UiEvents.VisibilityEvent event) {}
    @Override public void handleLayoutEvent(UiEvents.LayoutEvent event) {}
    @Override public void handleMediaEvent(MediaEvent event) {}
    @Override public void handleKeyboardShown(Keyboard.ShownEvent event) {}
    @Override public void handleKeyboardHidden(Keyboard.HiddenEvent event) {}
    @Override public void handlePrivacyEvent(PrivacyEvent event) {}
    @Override public void handlePrivateModeEvent(PrivateModeEvent event) {}
    @Override public void handleShared(ShareMessageBuilder.SharedEvent event) {}
    @Override public void handleClipboardEvent(ClipboardEvent event) {}
    @Override public void handlePasswordEvent(PasswordEvent event) {}
    @Override public void handleStartPageEvent(StartPageEvent event) {}
    @Override public void handleDialogFactory(AiRecommendationDialog2.Factory event) {}
    @Override public void handleAdEvent(AdEvent event) {}
    @Override public void handleHistoryEvent(HistoryEvent event) {}
    @Override public void handleInstalled(Installer.InstalledEvent event) {}
    @Override public void handleExtensionEvent(ExtensionEvent event) {}
    @Override public void handlePromptResult(com.opera.android.notifications.PromptResult event) {}
    @Override public void handleAppStateEvent(AppStateEvent event) {}
    @Override public void handleBookmarkEvent(BookmarkEvent event) {}
    @Override public void handleSpeedDialEvent(SpeedDialEvent event) {}
    @Override public void handleFavoriteEvent(FavoriteEvent event) {}
    @Override public void handleBootCompleted(Boot.CompletedEvent event) {}
    @Override public void handleBatteryEvent(BatteryEvent event) {}
    /** A games link opens the games center (the SDK set up first, as the games tab does); its action, if any, runs when the center resumes. */
    @Override public void handleGameLink(PendingAction event) {
        GameLocaleSetup.INSTANCE.setUp();
        GameLinkHandlerKt.setPendingAction(event.action);
        activity.startActivity(new android.content.Intent(activity, com.fenririx.play.sdk.GameListActivity.class));
    }
    @Override public void handleNotificationEvent(NotificationEvent event) {}
    @Override public void handleFeedEvent(com.opera.android.news.newsfeed.FeedEvent event) {}
}
