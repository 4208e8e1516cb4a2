package unnamed;

import com.opera.android.FirstRun;
import com.opera.android.NightModeController;
import com.opera.android.UiEvents;
import com.opera.android.UpdateDialog;
import com.opera.android.browser.Browser;
import com.opera.android.browser.StartPageEvents;
import com.opera.android.browser.TabNavigatedEvent;
import com.opera.android.browser.obml.Platform;
import com.opera.android.browser.webview.WebViewEvents;
import com.opera.android.qr.QrScanView;
import com.opera.android.recommendations.newsfeed_adapter.FeedItemHolder;
import com.opera.android.turbo.TurboProxy;

/**
 * The app events the usage statistics reporter turns into report fields, one method each.
 */
public abstract class StatsEventHandler {
    public abstract void onSearchEngineUsage(SearchEngineUsage event);

    public abstract void onFeedRefreshed(FeedRefreshed event);

    public abstract void onTabRemoved(TabRemoved event);

    public abstract void onWalletOpened(WalletEvents.Opened event);

    public abstract void onFeedLoad(FeedLoadResult event);

    public abstract void onBottomBarStreamSelected(BottomBarStreamSelected event);

    public abstract void onPageLoadStarted(PageLoadStarted event);

    public abstract void onNewsFeedReady(NewsFeedReady event);

    public abstract void onTabNavigated(TabNavigatedEvent event);

    public abstract void onPageLoadFinished(PageLoadFinished event);

    public abstract void onNewsStartupFinished(NewsStartupFinished event);

    public abstract void onTabClosed(TabClosed event);

    public abstract void onContextMenuAction(ContextMenu.ActionEvent event);

    public abstract void onNewsTopicAdded(NewsTopicAdded event);

    public abstract void onTeamsShown(FootballEvents.TeamsShown event);

    public abstract void onDesktopSiteDisabled(DesktopSiteDisabled event);

    public abstract void onNewsSettingsOpened(NewsSettingsOpened event);

    public abstract void onSpeedDialRemoved(SpeedDialRemoved event);

    public abstract void onDesktopSiteEnabled(DesktopSiteEnabled event);

    public abstract void onNewsSettingsClosed(NewsSettingsClosed event);

    public abstract void onTournamentsShown(FootballEvents.TournamentsShown event);

    public abstract void onRecommendationShown(RecommendationShown event);

    public abstract void onStartPageModeChanged(StartPageModeChanged event);

    public abstract void onTurboDataSaved(TurboProxy.DataSaved event);

    public abstract void onNightModeEnabled(NightModeSettings.Enabled event);

    public abstract void onAdLifecycleEvent(AdLifecycleEvent event);

    public abstract void onTurboActivated(TurboProxy.Activated event);

    public abstract void onNightModeDisabled(NightModeSettings.Disabled event);

    public abstract void onObmlLoadResult(Platform.LoadResult event);

    public abstract void onTurboStateChanged(TurboProxy.StateChanged event);

    public abstract void onBookmarkAdded(BookmarkAdded event);

    public abstract void onMatchFollowed(FootballEvents.MatchFollowed event);

    public abstract void onTurboLoadResult(TurboProxy.LoadResult event);

    public abstract void onClipOpened(ClipOpened event);

    public abstract void onMatchNotificationViewed(MatchNotifications.Viewed event);

    public abstract void onMenuOpened(UiEvents.MenuOpened event);

    public abstract void onClipShared(ClipShared event);

    public abstract void onFollowToggled(FootballEvents.FollowToggled event);

    public abstract void onSiteShortcutAdded(SiteShortcutAdded event);

    public abstract void onFontDownloadFinished(FontDownload.Finished event);

    public abstract void onOnboardingStep(OnboardingStep step);

    public abstract void onAbTestGroupAssigned(AbTestGroupAssigned event);

    public abstract void onFontDownloadStarted(FontDownload.Started event);

    public abstract void onPageLoadStats(PageLoadStats.Result result);

    public abstract void onUpgradeCompleted(UpgradeCompleted event);

    public abstract void onClipLiked(ClipLiked event);

    public abstract void onFeedback(FeedItemHolder.FeedbackEvent event);

    public abstract void onVideoFullscreenEntered(VideoFullscreenEntered event);

    public abstract void onClipCommented(ClipCommented event);

    public abstract void onDownloadFinished(DownloadFinished event);

    public abstract void onTurboMediaRequest(TurboProxy.MediaRequest event);

    public abstract void onClipDownloaded(ClipDownloaded event);

    public abstract void onShare(ShareEvent event);

    public abstract void onWebAppEvent(WebAppEvent event);

    public abstract void onInstallChecked(InstallChecker.Result event);

    public abstract void onUpdateDialogShown(UpdateDialog.Shown event);

    public abstract void onCardSwipe(CardSwipeEvent event);

    public abstract void onHomescreenShortcutLaunched(HomescreenShortcutLaunched event);

    public abstract void onQrScanOpened(QrScanView.Opened event);

    public abstract void onLocaleChanged(LocaleChanged event);

    public abstract void onReaderMode(ReaderModeEvent event);

    public abstract void onInstallRetryFinished(Installer.RetryFinished event);

    public abstract void onReadLaterAdded(ReadLaterAdded event);

    public abstract void onNewsVideoPlayed(NewsVideoPlayed event);

    public abstract void onOverviewOpened(OverviewOpened event);

    public abstract void onNewsShared(NewsShared event);

    public abstract void onOverviewClosed(OverviewClosed event);

    public abstract void onLanguagePickerOpened(LanguagePickerOpened event);

    public abstract void onWalletCardAction(WalletCardAction event);

    public abstract void onFootballNavigation(FootballNavigation event);

    public abstract void onWalletTokenAction(WalletTokenAction event);

    public abstract void onPodcastListOpened(PodcastListOpened event);

    public abstract void onWalletNftAction(WalletNftAction event);

    public abstract void onPushReceived(PushReceived event);

    public abstract void onWalletSwapAction(WalletSwapAction event);

    public abstract void onUiReady(UiEvents.UiReady event);

    public abstract void onWalletBackupDone(WalletBackupDone event);

    public abstract void onSiteBlocked(AdBlocker.Blocked event);

    public abstract void onMatchNotificationShown(MatchNotifications.Shown event);

    public abstract void onWalletSettingsChanged(WalletSettingsChanged event);

    public abstract void onAdShown(AdShown event);

    public abstract void onMatchNotificationClicked(MatchNotifications.Clicked event);

    public abstract void onWalletDappAction(WalletDappAction event);

    public abstract void onAdRequested(AdRequested event);

    public abstract void onPodcastPlayed(PodcastPlayed event);

    public abstract void onWalletSendAction(WalletSendAction event);

    public abstract void onAdClicked(AdClicked event);

    public abstract void onPodcastPaused(PodcastPaused event);

    public abstract void onReaderOpened(ReaderOpened event);

    public abstract void onPopupAccepted(PopupAccepted event);

    public abstract void onMatchesShown(FootballEvents.MatchesShown event);

    public abstract void onReaderClosed(ReaderClosed event);

    public abstract void onPlacementEvent(PlacementEvent event);

    public abstract void onMatchNotificationHandled(MatchNotifications.Handled event);

    public abstract void onReaderScrolled(ReaderScrolled event);

    public abstract void onFootballTabSelected(FootballEvents.TabSelected event);

    public abstract void onInstallSource(InstallSource source);

    public abstract void onPermissionResult(PermissionResult event);

    public abstract void onLeagueOpened(FootballEvents.LeagueOpened event);

    public abstract void onPopupDismissed(PopupDismissed event);

    public abstract void onSavedPagesOpened(SavedPagesOpened event);

    public abstract void onMatchOpened(FootballEvents.MatchOpened event);

    public abstract void onOfflineArticleDownloaded(OfflineReading.Downloaded event);

    public abstract void onSettingChanged(SettingChanged event);

    public abstract void onFirstRunCompleted(FirstRun.Completed event);

    public abstract void onTabSwitched(Browser.TabSwitched event);

    public abstract void onSearchWidgetUsed(SearchWidgetUsed event);

    public abstract void onStartPageShown(UiEvents.StartPageShown event);

    public abstract void onNewsArticleRead(NewsArticleRead event);

    public abstract void onSpeedDialAdded(SpeedDialAdded event);

    public abstract void onExitRequested(UiEvents.ExitRequested event);

    public abstract void onSessionStarted(SessionStarted event);

    public abstract void onFootballEntryOpened(FootballEntryOpened event);

    public abstract void onShareInvoked(UiEvents.ShareInvoked event);

    public abstract void onStartPageAppearance(StartPageAppearance event);

    public abstract void onQrScanned(QrScanView.ScanCompletedEvent event);

    public abstract void onFootballOpened(FootballEvents.Opened event);

    public abstract void onMarketingCardAction(MarketingCardAction event);

    public abstract void onVideoOpened(VideoOpened event);

    public abstract void onBookmarksOpened(BookmarksOpened event);

    public abstract void onSettingsAdvancedOpened(SettingsAdvancedOpened event);

    public abstract void onVideoShared(VideoShared event);

    public abstract void onContentShown(StartPageEvents.ContentShown event);

    public abstract void onSafeModeLaunch(SafeModeLaunch event);

    public abstract void onNewsSearchOpened(NewsSearch.Opened event);

    public abstract void onMemoryReport(MemoryReport event);

    public abstract void onSettingsMainOpened(SettingsMainOpened event);

    public abstract void onVideoLiked(VideoLiked event);

    public abstract void onBookmarkOpened(BookmarkOpened event);

    public abstract void onHistoryOpened(HistoryOpened event);

    public abstract void onVideoCommented(VideoCommented event);

    public abstract void onDownloadsOpened(Downloads.Opened event);

    public abstract void onHistoryCleared(HistoryCleared event);

    public abstract void onPushStatsReport(PushStatsReport report);

    public abstract void onDataSavingsOpened(DataSavingsOpened event);

    public abstract void onSettingsPrivacyOpened(SettingsPrivacyOpened event);

    public abstract void onThemeApplied(Themes.Applied event);

    public abstract void onAdVideoPlayed(AdVideoPlayed event);

    public abstract void onHistoryItemDeleted(HistoryItemDeleted event);

    public abstract void onNightModeActivated(NightModeController.Activated event);

    public abstract void onLogMessage(LogMessageEvent event);

    public abstract void onHistorySearched(HistorySearched event);

    public abstract void onTabAdded(TabAdded event);

    public abstract void onWebViewDataTransferred(WebViewEvents.DataTransferred event);

    public abstract void onFeedPullRefreshed(FeedPullRefreshed event);

    public abstract void onStreamLoaded(StreamLoaded event);
}
