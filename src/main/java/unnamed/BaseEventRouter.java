/*
 * Routes event-bus events to typed handler methods through a fixed integer index.
 * findSubscribers() builds a new map from 146 event classes to one-element sets, each holding a
 * BusEventSubscriber that carries an index and a reference back to this router; findProducers()
 * registers nothing. receive() is given an index and an event, casts the event to the class that
 * index stands for, and calls the matching abstract handler, which a concrete subclass supplies.
 * The index is the only link between the map and the switch, so both must keep the same numbering.
 * The router keeps no fields and no state between calls.
 */
package unnamed;

import com.opera.android.AppEvents;
import com.opera.android.browser.TabClosedEvent;
import com.opera.android.browser.obml.Platform;
import com.opera.android.qr.QrScanView;
import com.opera.android.settings.ThemeChooserPopup.ThemeChangedEvent;
import com.opera.android.turbo.TurboProxy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Abstract because it only routes: all 146 handlers are left to a subclass, which must implement
 * each one to be concrete. findSubscribers(), findProducers() and receive() are final, so a
 * subclass cannot override the index table and the switch separately. Each subscriber built here
 * is given this same object as its receiver.
 */
public abstract class BaseEventRouter implements SubscriberFinder, BusEventSubscriber.EventReceiver {
    // Each event type gets one subscriber whose index selects the handler in receive().
    @Override
    public final Map<Class<?>, Set<Invalidatable>> findSubscribers(Object bus) {
        // HashMap rounds the capacity 146 up to a 256-bucket table, whose resize threshold at the
        // default load factor 0.75 is 192, so all 146 puts fit without a rehash. The bus argument
        // is never read, so each call returns the same keys and indices but new subscriber
        // objects.
        HashMap subscribers = new HashMap(146);
        // Indices rise by one per put, from 0 here to 145 on the last put. Collections.singleton
        // returns an immutable set, so adding a second subscriber to any entry throws
        // UnsupportedOperationException.
        subscribers.put(ReferrerInfo.class, Collections.singleton(new BusEventSubscriber(0, this)));
        // Worked example: an ActivityResumedEvent is looked up here, its subscriber carries 1, and
        // case 1 in receive() casts the event and calls onActivityResumedEvent.
        subscribers.put(ActivityResumedEvent.class, Collections.singleton(new BusEventSubscriber(1, this)));
        subscribers.put(BrowserReadyEvent.class, Collections.singleton(new BusEventSubscriber(2, this)));
        subscribers.put(TabCreatedEvent.class, Collections.singleton(new BusEventSubscriber(3, this)));
        subscribers.put(SearchEngineChangedEvent.class, Collections.singleton(new BusEventSubscriber(4, this)));
        subscribers.put(NavigationStartedEvent.class, Collections.singleton(new BusEventSubscriber(5, this)));
        subscribers.put(NavigationFinishedEvent.class, Collections.singleton(new BusEventSubscriber(6, this)));
        // Nested types from other packages are written with their full names, both here and in the
        // matching cast, so the key and the cast name the same class.
        subscribers.put(com.opera.android.browser.TabSwitchEvent.class, Collections.singleton(new BusEventSubscriber(7, this)));
        subscribers.put(com.opera.android.browser.BrowserView.VisibilityChangedEvent.class, Collections.singleton(new BusEventSubscriber(8, this)));
        subscribers.put(NewsFeedPage.ShowEvent.class, Collections.singleton(new BusEventSubscriber(9, this)));
        subscribers.put(Downloads.DownloadFinishedEvent.class, Collections.singleton(new BusEventSubscriber(10, this)));
        subscribers.put(ThemeChangedEvent.class, Collections.singleton(new BusEventSubscriber(11, this)));
        subscribers.put(OrientationChangedEvent.class, Collections.singleton(new BusEventSubscriber(12, this)));
        // Any object whose exact class is SessionTracker.Params is routed through index 13 to
        // onParams, whatever its name suggests.
        subscribers.put(SessionTracker.Params.class, Collections.singleton(new BusEventSubscriber(13, this)));
        subscribers.put(ReaderModeEvent.class, Collections.singleton(new BusEventSubscriber(14, this)));
        subscribers.put(com.opera.android.SplashScreen.DismissedEvent.class, Collections.singleton(new BusEventSubscriber(15, this)));
        subscribers.put(PageLoadProgressEvent.class, Collections.singleton(new BusEventSubscriber(16, this)));
        subscribers.put(PageTitleChangedEvent.class, Collections.singleton(new BusEventSubscriber(17, this)));
        subscribers.put(PageUrlChangedEvent.class, Collections.singleton(new BusEventSubscriber(18, this)));
        subscribers.put(PageFaviconChangedEvent.class, Collections.singleton(new BusEventSubscriber(19, this)));
        // The two sync events take neighbouring indices, 20 and 21.
        subscribers.put(SyncStartedEvent.class, Collections.singleton(new BusEventSubscriber(20, this)));
        subscribers.put(SyncFinishedEvent.class, Collections.singleton(new BusEventSubscriber(21, this)));
        subscribers.put(PrivateModeChangedEvent.class, Collections.singleton(new BusEventSubscriber(22, this)));
        // The four bookmark events hold the run 23 to 26, so inserting a put inside this run
        // shifts every index after it.
        subscribers.put(BookmarkAddedEvent.class, Collections.singleton(new BusEventSubscriber(23, this)));
        subscribers.put(BookmarkRemovedEvent.class, Collections.singleton(new BusEventSubscriber(24, this)));
        subscribers.put(BookmarkUpdatedEvent.class, Collections.singleton(new BusEventSubscriber(25, this)));
        subscribers.put(BookmarkMovedEvent.class, Collections.singleton(new BusEventSubscriber(26, this)));
        subscribers.put(SpeedDialAddedEvent.class, Collections.singleton(new BusEventSubscriber(27, this)));
        subscribers.put(SpeedDialRemovedEvent.class, Collections.singleton(new BusEventSubscriber(28, this)));
        subscribers.put(FullscreenChangedEvent.class, Collections.singleton(new BusEventSubscriber(29, this)));
        subscribers.put(PageErrorEvent.class, Collections.singleton(new BusEventSubscriber(30, this)));
        subscribers.put(PageSecurityChangedEvent.class, Collections.singleton(new BusEventSubscriber(31, this)));
        subscribers.put(TabCountChangedEvent.class, Collections.singleton(new BusEventSubscriber(32, this)));
        subscribers.put(TabMovedEvent.class, Collections.singleton(new BusEventSubscriber(33, this)));
        subscribers.put(TabSelectedEvent.class, Collections.singleton(new BusEventSubscriber(34, this)));
        // TurboProxy events are spread over indices 35, 38, 60, 75 and 83; moving them together
        // would renumber every entry between them.
        subscribers.put(TurboProxy.ProxyStateChangedEvent.class, Collections.singleton(new BusEventSubscriber(35, this)));
        subscribers.put(com.opera.android.browser.webview.WebViewTab.EmptyHolder.class, Collections.singleton(new BusEventSubscriber(36, this)));
        // Foreground takes 37, while Background is registered far below at 68, so the two
        // visibility states reach separate handlers.
        subscribers.put(AppVisibility.Foreground.class, Collections.singleton(new BusEventSubscriber(37, this)));
        subscribers.put(TurboProxy.SavingsUpdatedEvent.class, Collections.singleton(new BusEventSubscriber(38, this)));
        subscribers.put(AdLoadedEvent.class, Collections.singleton(new BusEventSubscriber(39, this)));
        subscribers.put(AdClickedEvent.class, Collections.singleton(new BusEventSubscriber(40, this)));
        subscribers.put(AdRequest2.class, Collections.singleton(new BusEventSubscriber(41, this)));
        subscribers.put(AdFailedEvent.class, Collections.singleton(new BusEventSubscriber(42, this)));
        subscribers.put(AdShownEvent.class, Collections.singleton(new BusEventSubscriber(43, this)));
        subscribers.put(OmniboxFocusEvent.class, Collections.singleton(new BusEventSubscriber(44, this)));
        subscribers.put(SearchStartedEvent.class, Collections.singleton(new BusEventSubscriber(45, this)));
        // TabClosedEvent is the imported com.opera.android.browser type, and its index is 46.
        subscribers.put(TabClosedEvent.class, Collections.singleton(new BusEventSubscriber(46, this)));
        subscribers.put(SearchSuggestionsEvent.class, Collections.singleton(new BusEventSubscriber(47, this)));
        subscribers.put(PageScrolledEvent.class, Collections.singleton(new BusEventSubscriber(48, this)));
        subscribers.put(PermissionRequestEvent.class, Collections.singleton(new BusEventSubscriber(49, this)));
        subscribers.put(WallpaperChangedEvent.class, Collections.singleton(new BusEventSubscriber(50, this)));
        subscribers.put(NightModeChangedEvent.class, Collections.singleton(new BusEventSubscriber(51, this)));
        subscribers.put(NotificationEvent.class, Collections.singleton(new BusEventSubscriber(52, this)));
        subscribers.put(DataSavingsEvent.class, Collections.singleton(new BusEventSubscriber(53, this)));
        subscribers.put(RequestInfo.class, Collections.singleton(new BusEventSubscriber(54, this)));
        subscribers.put(ActivityConfig.class, Collections.singleton(new BusEventSubscriber(55, this)));
        subscribers.put(FeedSettings.LanguageChangedEvent.class, Collections.singleton(new BusEventSubscriber(56, this)));
        subscribers.put(PrefChangeEvent.class, Collections.singleton(new BusEventSubscriber(57, this)));
        // ChooserModeSystem (58) and ChooserModeCustom (59) are separate keys, so each reaches its
        // own handler.
        subscribers.put(FileChooserPrefs.ChooserModeSystem.class, Collections.singleton(new BusEventSubscriber(58, this)));
        subscribers.put(FileChooserPrefs.ChooserModeCustom.class, Collections.singleton(new BusEventSubscriber(59, this)));
        subscribers.put(TurboProxy.ProxyConnectionEvent.class, Collections.singleton(new BusEventSubscriber(60, this)));
        subscribers.put(ClipboardChangedEvent.class, Collections.singleton(new BusEventSubscriber(61, this)));
        subscribers.put(CookieDialogEvent.class, Collections.singleton(new BusEventSubscriber(62, this)));
        subscribers.put(SettingsOpenedEvent.class, Collections.singleton(new BusEventSubscriber(63, this)));
        subscribers.put(QrScanView.ScanCompletedEvent.class, Collections.singleton(new BusEventSubscriber(64, this)));
        subscribers.put(QrScanView.ScanFailedEvent.class, Collections.singleton(new BusEventSubscriber(65, this)));
        subscribers.put(CookieConsentEvent.class, Collections.singleton(new BusEventSubscriber(66, this)));
        subscribers.put(OnboardingFinishedEvent.class, Collections.singleton(new BusEventSubscriber(67, this)));
        // Worked example: a Background event matches this key, its subscriber carries 68, and case
        // 68 casts it and calls onBackgroundEvent.
        subscribers.put(AppVisibility.Background.class, Collections.singleton(new BusEventSubscriber(68, this)));
        subscribers.put(StartupInstallFragment.InstallRetryInfo.class, Collections.singleton(new BusEventSubscriber(69, this)));
        subscribers.put(AppEvents.StartupEvent.class, Collections.singleton(new BusEventSubscriber(70, this)));
        // Keys are exact Class objects, and HashMap matches a key only by equality, so looking up
        // a subclass's Class would not find this entry.
        subscribers.put(BooleanHolder.class, Collections.singleton(new BusEventSubscriber(71, this)));
        subscribers.put(ConnectivityMonitor.ConnectivityChangedEvent.class, Collections.singleton(new BusEventSubscriber(72, this)));
        subscribers.put(SessionResetEvent.class, Collections.singleton(new BusEventSubscriber(73, this)));
        subscribers.put(LocaleChangedEvent.class, Collections.singleton(new BusEventSubscriber(74, this)));
        subscribers.put(TurboProxy.ProxyModeChangedEvent.class, Collections.singleton(new BusEventSubscriber(75, this)));
        subscribers.put(TabLoadedEvent.class, Collections.singleton(new BusEventSubscriber(76, this)));
        subscribers.put(StringPair.class, Collections.singleton(new BusEventSubscriber(77, this)));
        subscribers.put(AppEvents.ShutdownEvent.class, Collections.singleton(new BusEventSubscriber(78, this)));
        // The refresh-finished event takes 79, ahead of refresh-started at 80; only the index
        // pairing with receive() matters, not the order of the list.
        subscribers.put(FeedRefresh.RefreshFinishedEvent.class, Collections.singleton(new BusEventSubscriber(79, this)));
        subscribers.put(FeedRefresh.RefreshStartedEvent.class, Collections.singleton(new BusEventSubscriber(80, this)));
        subscribers.put(AccountChangedEvent.class, Collections.singleton(new BusEventSubscriber(81, this)));
        subscribers.put(DownloadStartedEvent.class, Collections.singleton(new BusEventSubscriber(82, this)));
        subscribers.put(TurboProxy.ProxyErrorEvent.class, Collections.singleton(new BusEventSubscriber(83, this)));
        subscribers.put(Platform.NetworkTestResult.class, Collections.singleton(new BusEventSubscriber(84, this)));
        subscribers.put(OfflineReading.PageSavedEvent.class, Collections.singleton(new BusEventSubscriber(85, this)));
        subscribers.put(DownloadRemovedEvent.class, Collections.singleton(new BusEventSubscriber(86, this)));
        subscribers.put(PrivacySettingsEvent.class, Collections.singleton(new BusEventSubscriber(87, this)));
        subscribers.put(PageContextMenuEvent.class, Collections.singleton(new BusEventSubscriber(88, this)));
        subscribers.put(PageFindEvent.class, Collections.singleton(new BusEventSubscriber(89, this)));
        subscribers.put(StartupAdblockFragment.AdblockChoiceEvent.class, Collections.singleton(new BusEventSubscriber(90, this)));
        subscribers.put(WebViewCrashedEvent.class, Collections.singleton(new BusEventSubscriber(91, this)));
        subscribers.put(PageSharedEvent.class, Collections.singleton(new BusEventSubscriber(92, this)));
        subscribers.put(NativePushJob.PushResult.class, Collections.singleton(new BusEventSubscriber(93, this)));
        subscribers.put(FeedOpenedEvent.class, Collections.singleton(new BusEventSubscriber(94, this)));
        subscribers.put(com.opera.android.browser.BrowserFragment.LayoutChangedEvent.class, Collections.singleton(new BusEventSubscriber(95, this)));
        subscribers.put(HistoryClearedEvent.class, Collections.singleton(new BusEventSubscriber(96, this)));
        subscribers.put(HistoryItemRemovedEvent.class, Collections.singleton(new BusEventSubscriber(97, this)));
        subscribers.put(MediaPlaybackStartedEvent.class, Collections.singleton(new BusEventSubscriber(98, this)));
        subscribers.put(MediaPlaybackStoppedEvent.class, Collections.singleton(new BusEventSubscriber(99, this)));
        subscribers.put(MediaPlaybackPausedEvent.class, Collections.singleton(new BusEventSubscriber(100, this)));
        subscribers.put(FeedbackTracker.ImpressionEvent.class, Collections.singleton(new BusEventSubscriber(101, this)));
        subscribers.put(KeyboardVisibilityEvent.class, Collections.singleton(new BusEventSubscriber(102, this)));
        subscribers.put(ShareSheetEvent.class, Collections.singleton(new BusEventSubscriber(103, this)));
        subscribers.put(PasswordSavedEvent.class, Collections.singleton(new BusEventSubscriber(104, this)));
        subscribers.put(FeedArticleOpenedEvent.class, Collections.singleton(new BusEventSubscriber(105, this)));
        // A single put spread over two lines, registering index 106.
        subscribers.put(com.opera.android.recommendations.newsfeed_adapter.PublisherCard.FollowChangedEvent.class,
                Collections.singleton(new BusEventSubscriber(106, this)));
        subscribers.put(DownloadPausedEvent.class, Collections.singleton(new BusEventSubscriber(107, this)));
        subscribers.put(DownloadResumedEvent.class, Collections.singleton(new BusEventSubscriber(108, this)));
        subscribers.put(SourceHolder.class, Collections.singleton(new BusEventSubscriber(109, this)));
        subscribers.put(PageTranslatedEvent.class, Collections.singleton(new BusEventSubscriber(110, this)));
        subscribers.put(StatusBarEvent.class, Collections.singleton(new BusEventSubscriber(111, this)));
        subscribers.put(RewardsEnrolledEvent.class, Collections.singleton(new BusEventSubscriber(112, this)));
        subscribers.put(RewardsBalanceEvent.class, Collections.singleton(new BusEventSubscriber(113, this)));
        subscribers.put(ReferralReward.class, Collections.singleton(new BusEventSubscriber(114, this)));
        subscribers.put(RewardsClaimedEvent.class, Collections.singleton(new BusEventSubscriber(115, this)));
        subscribers.put(RewardsUpdatedEvent.class, Collections.singleton(new BusEventSubscriber(116, this)));
        subscribers.put(RewardsExpiredEvent.class, Collections.singleton(new BusEventSubscriber(117, this)));
        subscribers.put(RewardsErrorEvent.class, Collections.singleton(new BusEventSubscriber(118, this)));
        subscribers.put(AppEvents.FirstRunEvent.class, Collections.singleton(new BusEventSubscriber(119, this)));
        subscribers.put(HomeScreenShownEvent.class, Collections.singleton(new BusEventSubscriber(120, this)));
        subscribers.put(HomeScreenHiddenEvent.class, Collections.singleton(new BusEventSubscriber(121, this)));
        subscribers.put(FavoriteAddedEvent.class, Collections.singleton(new BusEventSubscriber(122, this)));
        subscribers.put(FavoriteRemovedEvent.class, Collections.singleton(new BusEventSubscriber(123, this)));
        subscribers.put(FavoriteMovedEvent.class, Collections.singleton(new BusEventSubscriber(124, this)));
        subscribers.put(FavoritesLoadedEvent.class, Collections.singleton(new BusEventSubscriber(125, this)));
        subscribers.put(VpnStateChangedEvent.class, Collections.singleton(new BusEventSubscriber(126, this)));
        subscribers.put(RewardsOpenedEvent.class, Collections.singleton(new BusEventSubscriber(127, this)));
        // BackgroundExecutor.Range is keyed by its full name and gets index 128.
        subscribers.put(com.opera.android.BackgroundExecutor.Range.class, Collections.singleton(new BusEventSubscriber(128, this)));
        subscribers.put(WalletChangedEvent.class, Collections.singleton(new BusEventSubscriber(129, this)));
        subscribers.put(HubOpenedEvent.class, Collections.singleton(new BusEventSubscriber(130, this)));
        // Folder created, renamed and removed take 131 to 133, but folder moved is registered
        // after the Autofill block, at 143.
        subscribers.put(FavoriteFolders.FolderCreatedEvent.class, Collections.singleton(new BusEventSubscriber(131, this)));
        subscribers.put(FavoriteFolders.FolderRenamedEvent.class, Collections.singleton(new BusEventSubscriber(132, this)));
        subscribers.put(FavoriteFolders.FolderRemovedEvent.class, Collections.singleton(new BusEventSubscriber(133, this)));
        // The nine Autofill events hold 134 to 142 in one run.
        subscribers.put(Autofill.AddressAddedEvent.class, Collections.singleton(new BusEventSubscriber(134, this)));
        subscribers.put(Autofill.AddressRemovedEvent.class, Collections.singleton(new BusEventSubscriber(135, this)));
        subscribers.put(Autofill.AddressUpdatedEvent.class, Collections.singleton(new BusEventSubscriber(136, this)));
        subscribers.put(Autofill.CardAddedEvent.class, Collections.singleton(new BusEventSubscriber(137, this)));
        subscribers.put(Autofill.CardRemovedEvent.class, Collections.singleton(new BusEventSubscriber(138, this)));
        subscribers.put(Autofill.CardUpdatedEvent.class, Collections.singleton(new BusEventSubscriber(139, this)));
        subscribers.put(Autofill.ProfilesLoadedEvent.class, Collections.singleton(new BusEventSubscriber(140, this)));
        subscribers.put(Autofill.SettingsChangedEvent.class, Collections.singleton(new BusEventSubscriber(141, this)));
        subscribers.put(Autofill.SuggestionSelectedEvent.class, Collections.singleton(new BusEventSubscriber(142, this)));
        subscribers.put(FavoriteFolders.FolderMovedEvent.class, Collections.singleton(new BusEventSubscriber(143, this)));
        subscribers.put(TabIndicatorClickedEvent.class, Collections.singleton(new BusEventSubscriber(144, this)));
        // The last put: index 145, which makes 146 entries in all.
        subscribers.put(StartPageShownEvent.class, Collections.singleton(new BusEventSubscriber(145, this)));
        // The raw HashMap is returned as the typed Map without a check. The caller can change the
        // outer map, but each inner set stays immutable.
        return subscribers;
    }

    /**
     * Final and returns no producers, so a subclass cannot make this router supply values to the
     * bus.
     */
    @Override
    public final Map<Class<?>, ProducerHandler> findProducers(Object bus) {
        // Collections.emptyMap() is immutable, so a caller that tries to put into the result gets
        // UnsupportedOperationException.
        return Collections.emptyMap();
    }

    // Dispatches an event to the handler matching the subscriber's index.
    @Override
    public final void receive(int index, Object event) {
        // Each case label must equal the index given to the same class in findSubscribers().
        // Numbers are not derived from the class, so moving, inserting or deleting a put there
        // means renumbering here by hand. The cast in each case throws ClassCastException when the
        // object is not of that case's type. A null event passes the cast and reaches the handler
        // as null.
        switch (index) {
            // Each case returns right after its handler, so control never falls through into the
            // next case's cast.
            case 0:
                onReferrerInfo((ReferrerInfo) event);
                return;
            case 1:
                onActivityResumedEvent((ActivityResumedEvent) event);
                return;
            case 2:
                onBrowserReadyEvent((BrowserReadyEvent) event);
                return;
            case 3:
                onTabCreatedEvent((TabCreatedEvent) event);
                return;
            case 4:
                onSearchEngineChangedEvent((SearchEngineChangedEvent) event);
                return;
            case 5:
                onNavigationStartedEvent((NavigationStartedEvent) event);
                return;
            case 6:
                onNavigationFinishedEvent((NavigationFinishedEvent) event);
                return;
            case 7:
                onTabSwitchEvent((com.opera.android.browser.TabSwitchEvent) event);
                return;
            case 8:
                onVisibilityChangedEvent((com.opera.android.browser.BrowserView.VisibilityChangedEvent) event);
                return;
            case 9:
                onShowEvent((NewsFeedPage.ShowEvent) event);
                return;
            case 10:
                onDownloadFinishedEvent((Downloads.DownloadFinishedEvent) event);
                return;
            case 11:
                onThemeChangedEvent((ThemeChangedEvent) event);
                return;
            case 12:
                onOrientationChangedEvent((OrientationChangedEvent) event);
                return;
            case 13:
                onParams((SessionTracker.Params) event);
                return;
            case 14:
                onReaderModeEvent((ReaderModeEvent) event);
                return;
            case 15:
                onDismissedEvent((com.opera.android.SplashScreen.DismissedEvent) event);
                return;
            case 16:
                onPageLoadProgressEvent((PageLoadProgressEvent) event);
                return;
            case 17:
                onPageTitleChangedEvent((PageTitleChangedEvent) event);
                return;
            case 18:
                onPageUrlChangedEvent((PageUrlChangedEvent) event);
                return;
            case 19:
                onPageFaviconChangedEvent((PageFaviconChangedEvent) event);
                return;
            case 20:
                onSyncStartedEvent((SyncStartedEvent) event);
                return;
            case 21:
                onSyncFinishedEvent((SyncFinishedEvent) event);
                return;
            case 22:
                onPrivateModeChangedEvent((PrivateModeChangedEvent) event);
                return;
            case 23:
                onBookmarkAddedEvent((BookmarkAddedEvent) event);
                return;
            case 24:
                onBookmarkRemovedEvent((BookmarkRemovedEvent) event);
                return;
            case 25:
                onBookmarkUpdatedEvent((BookmarkUpdatedEvent) event);
                return;
            case 26:
                onBookmarkMovedEvent((BookmarkMovedEvent) event);
                return;
            case 27:
                onSpeedDialAddedEvent((SpeedDialAddedEvent) event);
                return;
            case 28:
                onSpeedDialRemovedEvent((SpeedDialRemovedEvent) event);
                return;
            case 29:
                onFullscreenChangedEvent((FullscreenChangedEvent) event);
                return;
            case 30:
                onPageErrorEvent((PageErrorEvent) event);
                return;
            case 31:
                onPageSecurityChangedEvent((PageSecurityChangedEvent) event);
                return;
            case 32:
                onTabCountChangedEvent((TabCountChangedEvent) event);
                return;
            case 33:
                onTabMovedEvent((TabMovedEvent) event);
                return;
            case 34:
                onTabSelectedEvent((TabSelectedEvent) event);
                return;
            case 35:
                onProxyStateChangedEvent((TurboProxy.ProxyStateChangedEvent) event);
                return;
            case 36:
                onEmptyHolder((com.opera.android.browser.webview.WebViewTab.EmptyHolder) event);
                return;
            // Index 37 is cast to AppVisibility.Foreground; handing this case a Background object
            // would throw ClassCastException here.
            case 37:
                onForegroundEvent((AppVisibility.Foreground) event);
                return;
            case 38:
                onSavingsUpdatedEvent((TurboProxy.SavingsUpdatedEvent) event);
                return;
            case 39:
                onAdLoadedEvent((AdLoadedEvent) event);
                return;
            case 40:
                onAdClickedEvent((AdClickedEvent) event);
                return;
            case 41:
                onAdRequest2((AdRequest2) event);
                return;
            case 42:
                onAdFailedEvent((AdFailedEvent) event);
                return;
            case 43:
                onAdShownEvent((AdShownEvent) event);
                return;
            case 44:
                onOmniboxFocusEvent((OmniboxFocusEvent) event);
                return;
            case 45:
                onSearchStartedEvent((SearchStartedEvent) event);
                return;
            case 46:
                onTabClosedEvent((TabClosedEvent) event);
                return;
            case 47:
                onSearchSuggestionsEvent((SearchSuggestionsEvent) event);
                return;
            case 48:
                onPageScrolledEvent((PageScrolledEvent) event);
                return;
            case 49:
                onPermissionRequestEvent((PermissionRequestEvent) event);
                return;
            case 50:
                onWallpaperChangedEvent((WallpaperChangedEvent) event);
                return;
            case 51:
                onNightModeChangedEvent((NightModeChangedEvent) event);
                return;
            case 52:
                onNotificationEvent((NotificationEvent) event);
                return;
            case 53:
                onDataSavingsEvent((DataSavingsEvent) event);
                return;
            case 54:
                onRequestInfo((RequestInfo) event);
                return;
            case 55:
                onActivityConfig((ActivityConfig) event);
                return;
            case 56:
                onLanguageChangedEvent((FeedSettings.LanguageChangedEvent) event);
                return;
            case 57:
                onPrefChangeEvent((PrefChangeEvent) event);
                return;
            // Cases 58 and 59 cast to two different FileChooserPrefs types, so swapping their
            // indices in findSubscribers() alone would make both casts fail.
            case 58:
                onChooserModeSystem((FileChooserPrefs.ChooserModeSystem) event);
                return;
            case 59:
                onChooserModeCustom((FileChooserPrefs.ChooserModeCustom) event);
                return;
            case 60:
                onProxyConnectionEvent((TurboProxy.ProxyConnectionEvent) event);
                return;
            case 61:
                onClipboardChangedEvent((ClipboardChangedEvent) event);
                return;
            case 62:
                onCookieDialogEvent((CookieDialogEvent) event);
                return;
            case 63:
                onSettingsOpenedEvent((SettingsOpenedEvent) event);
                return;
            case 64:
                onScanCompletedEvent((QrScanView.ScanCompletedEvent) event);
                return;
            case 65:
                onScanFailedEvent((QrScanView.ScanFailedEvent) event);
                return;
            case 66:
                onCookieConsentEvent((CookieConsentEvent) event);
                return;
            case 67:
                onOnboardingFinishedEvent((OnboardingFinishedEvent) event);
                return;
            // Background arrives at 68. Its handler is separate from Foreground's, at case 37.
            case 68:
                onBackgroundEvent((AppVisibility.Background) event);
                return;
            case 69:
                onInstallRetryInfo((StartupInstallFragment.InstallRetryInfo) event);
                return;
            case 70:
                onStartupEvent((AppEvents.StartupEvent) event);
                return;
            // BooleanHolder at 71 is routed like any other event, with no special handling.
            case 71:
                onBooleanHolder((BooleanHolder) event);
                return;
            case 72:
                onConnectivityChangedEvent((ConnectivityMonitor.ConnectivityChangedEvent) event);
                return;
            case 73:
                onSessionResetEvent((SessionResetEvent) event);
                return;
            case 74:
                onLocaleChangedEvent((LocaleChangedEvent) event);
                return;
            case 75:
                onProxyModeChangedEvent((TurboProxy.ProxyModeChangedEvent) event);
                return;
            case 76:
                onTabLoadedEvent((TabLoadedEvent) event);
                return;
            case 77:
                onStringPair((StringPair) event);
                return;
            case 78:
                onShutdownEvent((AppEvents.ShutdownEvent) event);
                return;
            case 79:
                onRefreshFinishedEvent((FeedRefresh.RefreshFinishedEvent) event);
                return;
            case 80:
                onRefreshStartedEvent((FeedRefresh.RefreshStartedEvent) event);
                return;
            case 81:
                onAccountChangedEvent((AccountChangedEvent) event);
                return;
            case 82:
                onDownloadStartedEvent((DownloadStartedEvent) event);
                return;
            case 83:
                onProxyErrorEvent((TurboProxy.ProxyErrorEvent) event);
                return;
            case 84:
                onNetworkTestResult((Platform.NetworkTestResult) event);
                return;
            case 85:
                onPageSavedEvent((OfflineReading.PageSavedEvent) event);
                return;
            case 86:
                onDownloadRemovedEvent((DownloadRemovedEvent) event);
                return;
            case 87:
                onPrivacySettingsEvent((PrivacySettingsEvent) event);
                return;
            case 88:
                onPageContextMenuEvent((PageContextMenuEvent) event);
                return;
            case 89:
                onPageFindEvent((PageFindEvent) event);
                return;
            case 90:
                onAdblockChoiceEvent((StartupAdblockFragment.AdblockChoiceEvent) event);
                return;
            case 91:
                onWebViewCrashedEvent((WebViewCrashedEvent) event);
                return;
            case 92:
                onPageSharedEvent((PageSharedEvent) event);
                return;
            case 93:
                onPushResult((NativePushJob.PushResult) event);
                return;
            case 94:
                onFeedOpenedEvent((FeedOpenedEvent) event);
                return;
            case 95:
                onLayoutChangedEvent((com.opera.android.browser.BrowserFragment.LayoutChangedEvent) event);
                return;
            case 96:
                onHistoryClearedEvent((HistoryClearedEvent) event);
                return;
            case 97:
                onHistoryItemRemovedEvent((HistoryItemRemovedEvent) event);
                return;
            case 98:
                onMediaPlaybackStartedEvent((MediaPlaybackStartedEvent) event);
                return;
            case 99:
                onMediaPlaybackStoppedEvent((MediaPlaybackStoppedEvent) event);
                return;
            // Media playback uses 98 for started, 99 for stopped and 100 for paused.
            case 100:
                onMediaPlaybackPausedEvent((MediaPlaybackPausedEvent) event);
                return;
            case 101:
                onImpressionEvent((FeedbackTracker.ImpressionEvent) event);
                return;
            case 102:
                onKeyboardVisibilityEvent((KeyboardVisibilityEvent) event);
                return;
            case 103:
                onShareSheetEvent((ShareSheetEvent) event);
                return;
            case 104:
                onPasswordSavedEvent((PasswordSavedEvent) event);
                return;
            case 105:
                onFeedArticleOpenedEvent((FeedArticleOpenedEvent) event);
                return;
            // The full type name in the cast must match the one used as the key at index 106.
            case 106:
                onFollowChangedEvent((com.opera.android.recommendations.newsfeed_adapter.PublisherCard.FollowChangedEvent) event);
                return;
            case 107:
                onDownloadPausedEvent((DownloadPausedEvent) event);
                return;
            case 108:
                onDownloadResumedEvent((DownloadResumedEvent) event);
                return;
            case 109:
                onSourceHolder((SourceHolder) event);
                return;
            case 110:
                onPageTranslatedEvent((PageTranslatedEvent) event);
                return;
            case 111:
                onStatusBarEvent((StatusBarEvent) event);
                return;
            case 112:
                onRewardsEnrolledEvent((RewardsEnrolledEvent) event);
                return;
            case 113:
                onRewardsBalanceEvent((RewardsBalanceEvent) event);
                return;
            case 114:
                onReferralReward((ReferralReward) event);
                return;
            case 115:
                onRewardsClaimedEvent((RewardsClaimedEvent) event);
                return;
            case 116:
                onRewardsUpdatedEvent((RewardsUpdatedEvent) event);
                return;
            case 117:
                onRewardsExpiredEvent((RewardsExpiredEvent) event);
                return;
            case 118:
                onRewardsErrorEvent((RewardsErrorEvent) event);
                return;
            case 119:
                onFirstRunEvent((AppEvents.FirstRunEvent) event);
                return;
            case 120:
                onHomeScreenShownEvent((HomeScreenShownEvent) event);
                return;
            case 121:
                onHomeScreenHiddenEvent((HomeScreenHiddenEvent) event);
                return;
            case 122:
                onFavoriteAddedEvent((FavoriteAddedEvent) event);
                return;
            case 123:
                onFavoriteRemovedEvent((FavoriteRemovedEvent) event);
                return;
            case 124:
                onFavoriteMovedEvent((FavoriteMovedEvent) event);
                return;
            case 125:
                onFavoritesLoadedEvent((FavoritesLoadedEvent) event);
                return;
            case 126:
                onVpnStateChangedEvent((VpnStateChangedEvent) event);
                return;
            case 127:
                onRewardsOpenedEvent((RewardsOpenedEvent) event);
                return;
            // Range is index 128.
            case 128:
                onRange((com.opera.android.BackgroundExecutor.Range) event);
                return;
            case 129:
                onWalletChangedEvent((WalletChangedEvent) event);
                return;
            case 130:
                onHubOpenedEvent((HubOpenedEvent) event);
                return;
            case 131:
                onFolderCreatedEvent((FavoriteFolders.FolderCreatedEvent) event);
                return;
            case 132:
                onFolderRenamedEvent((FavoriteFolders.FolderRenamedEvent) event);
                return;
            case 133:
                onFolderRemovedEvent((FavoriteFolders.FolderRemovedEvent) event);
                return;
            case 134:
                onAddressAddedEvent((Autofill.AddressAddedEvent) event);
                return;
            case 135:
                onAddressRemovedEvent((Autofill.AddressRemovedEvent) event);
                return;
            case 136:
                onAddressUpdatedEvent((Autofill.AddressUpdatedEvent) event);
                return;
            case 137:
                onCardAddedEvent((Autofill.CardAddedEvent) event);
                return;
            case 138:
                onCardRemovedEvent((Autofill.CardRemovedEvent) event);
                return;
            case 139:
                onCardUpdatedEvent((Autofill.CardUpdatedEvent) event);
                return;
            case 140:
                onProfilesLoadedEvent((Autofill.ProfilesLoadedEvent) event);
                return;
            case 141:
                onSettingsChangedEvent((Autofill.SettingsChangedEvent) event);
                return;
            case 142:
                onSuggestionSelectedEvent((Autofill.SuggestionSelectedEvent) event);
                return;
            case 143:
                onFolderMovedEvent((FavoriteFolders.FolderMovedEvent) event);
                return;
            case 144:
                onTabIndicatorClickedEvent((TabIndicatorClickedEvent) event);
                return;
            // 145 is the highest index handed out by findSubscribers().
            case 145:
                onStartPageShownEvent((StartPageShownEvent) event);
                return;
            // Indices outside 0 to 145, such as -1 or 146, land here. The event is dropped with no
            // handler call and no exception.
            default:
                return;
        }
    }

    /**
     * The abstract handlers below are not declared in index order. To find a handler's number,
     * look up its parameter type in findSubscribers() or its cast in receive(). This handler is
     * index 41.
     */
    public abstract void onAdRequest2(AdRequest2 adRequest2);

    /**
     * Index 90: called from case 90 after the cast to StartupAdblockFragment.AdblockChoiceEvent.
     */
    public abstract void onAdblockChoiceEvent(StartupAdblockFragment.AdblockChoiceEvent adblockChoiceEvent);

    /**
     * Index 55. Any exception thrown here passes straight out of receive().
     */
    public abstract void onActivityConfig(ActivityConfig activityConfig);

    /**
     * Index 10. The other download events sit at 82, 86, 107 and 108.
     */
    public abstract void onDownloadFinishedEvent(Downloads.DownloadFinishedEvent event);

    /**
     * Index 72, ConnectivityMonitor's nested event.
     */
    public abstract void onConnectivityChangedEvent(ConnectivityMonitor.ConnectivityChangedEvent event);

    /**
     * Index 47.
     */
    public abstract void onSearchSuggestionsEvent(SearchSuggestionsEvent event);

    /**
     * Index 42, inside the ad run from 39 to 43.
     */
    public abstract void onAdFailedEvent(AdFailedEvent event);

    /**
     * Index 110.
     */
    public abstract void onPageTranslatedEvent(PageTranslatedEvent event);

    /**
     * Index 107. Resuming is the next index, 108.
     */
    public abstract void onDownloadPausedEvent(DownloadPausedEvent event);

    /**
     * Index 8, the BrowserView nested event, named in full.
     */
    public abstract void onVisibilityChangedEvent(com.opera.android.browser.BrowserView.VisibilityChangedEvent event);

    /**
     * Index 71. It is reached only by an object whose exact class is BooleanHolder.
     */
    public abstract void onBooleanHolder(BooleanHolder booleanHolder);

    /**
     * Index 24, in the bookmark run from 23 to 26.
     */
    public abstract void onBookmarkRemovedEvent(BookmarkRemovedEvent event);

    /**
     * Index 26, the last of the bookmark run.
     */
    public abstract void onBookmarkMovedEvent(BookmarkMovedEvent event);

    /**
     * Index 59. Kept apart from the system chooser mode at 58.
     */
    public abstract void onChooserModeCustom(FileChooserPrefs.ChooserModeCustom chooserModeCustom);

    /**
     * Index 58.
     */
    public abstract void onChooserModeSystem(FileChooserPrefs.ChooserModeSystem chooserModeSystem);

    /**
     * Index 102.
     */
    public abstract void onKeyboardVisibilityEvent(KeyboardVisibilityEvent event);

    /**
     * Index 124, in the favorites run from 122 to 125.
     */
    public abstract void onFavoriteMovedEvent(FavoriteMovedEvent event);

    /**
     * Index 131.
     */
    public abstract void onFolderCreatedEvent(FavoriteFolders.FolderCreatedEvent event);

    /**
     * Index 132.
     */
    public abstract void onFolderRenamedEvent(FavoriteFolders.FolderRenamedEvent event);

    /**
     * Index 133.
     */
    public abstract void onFolderRemovedEvent(FavoriteFolders.FolderRemovedEvent event);

    /**
     * Index 143, apart from the other folder events at 131 to 133.
     */
    public abstract void onFolderMovedEvent(FavoriteFolders.FolderMovedEvent event);

    /**
     * Index 5. Navigation finished follows at 6.
     */
    public abstract void onNavigationStartedEvent(NavigationStartedEvent event);

    /**
     * Index 36, the WebViewTab nested type.
     */
    public abstract void onEmptyHolder(com.opera.android.browser.webview.WebViewTab.EmptyHolder emptyHolder);

    /**
     * Index 97. Clearing all history is 96.
     */
    public abstract void onHistoryItemRemovedEvent(HistoryItemRemovedEvent event);

    /**
     * Index 92.
     */
    public abstract void onPageSharedEvent(PageSharedEvent event);

    /**
     * Index 111.
     */
    public abstract void onStatusBarEvent(StatusBarEvent event);

    /**
     * Index 34. Tab count is 32 and tab moved is 33.
     */
    public abstract void onTabSelectedEvent(TabSelectedEvent event);

    /**
     * Index 6.
     */
    public abstract void onNavigationFinishedEvent(NavigationFinishedEvent event);

    /**
     * Index 76.
     */
    public abstract void onTabLoadedEvent(TabLoadedEvent event);

    /**
     * Index 130.
     */
    public abstract void onHubOpenedEvent(HubOpenedEvent event);

    /**
     * Index 145, the highest case in receive().
     */
    public abstract void onStartPageShownEvent(StartPageShownEvent event);

    /**
     * Index 96.
     */
    public abstract void onHistoryClearedEvent(HistoryClearedEvent event);

    /**
     * Index 88.
     */
    public abstract void onPageContextMenuEvent(PageContextMenuEvent event);

    /**
     * Index 63. This is a different type from the Autofill settings event at 141.
     */
    public abstract void onSettingsOpenedEvent(SettingsOpenedEvent event);

    /**
     * Index 98.
     */
    public abstract void onMediaPlaybackStartedEvent(MediaPlaybackStartedEvent event);

    /**
     * Index 91.
     */
    public abstract void onWebViewCrashedEvent(WebViewCrashedEvent event);

    /**
     * Index 95, BrowserFragment's nested type, named in full.
     */
    public abstract void onLayoutChangedEvent(com.opera.android.browser.BrowserFragment.LayoutChangedEvent event);

    /**
     * Index 112, the first of the rewards run from 112 to 118.
     */
    public abstract void onRewardsEnrolledEvent(RewardsEnrolledEvent event);

    /**
     * Index 115.
     */
    public abstract void onRewardsClaimedEvent(RewardsClaimedEvent event);

    /**
     * Index 126.
     */
    public abstract void onVpnStateChangedEvent(VpnStateChangedEvent event);

    /**
     * Index 101, FeedbackTracker's nested event.
     */
    public abstract void onImpressionEvent(FeedbackTracker.ImpressionEvent impressionEvent);

    /**
     * Index 69.
     */
    public abstract void onInstallRetryInfo(StartupInstallFragment.InstallRetryInfo installRetryInfo);

    /**
     * Index 82.
     */
    public abstract void onDownloadStartedEvent(DownloadStartedEvent event);

    /**
     * Index 103.
     */
    public abstract void onShareSheetEvent(ShareSheetEvent event);

    /**
     * Index 100, the last of the three media events.
     */
    public abstract void onMediaPlaybackPausedEvent(MediaPlaybackPausedEvent event);

    /**
     * Index 44.
     */
    public abstract void onOmniboxFocusEvent(OmniboxFocusEvent event);

    /**
     * Index 32.
     */
    public abstract void onTabCountChangedEvent(TabCountChangedEvent event);

    /**
     * Index 74. This is a different type from the feed language event at 56.
     */
    public abstract void onLocaleChangedEvent(LocaleChangedEvent event);

    /**
     * Index 49.
     */
    public abstract void onPermissionRequestEvent(PermissionRequestEvent event);

    /**
     * Index 99.
     */
    public abstract void onMediaPlaybackStoppedEvent(MediaPlaybackStoppedEvent event);

    /**
     * Index 117.
     */
    public abstract void onRewardsExpiredEvent(RewardsExpiredEvent event);

    /**
     * Index 116.
     */
    public abstract void onRewardsUpdatedEvent(RewardsUpdatedEvent event);

    /**
     * Index 51.
     */
    public abstract void onNightModeChangedEvent(NightModeChangedEvent event);

    /**
     * Index 12.
     */
    public abstract void onOrientationChangedEvent(OrientationChangedEvent event);

    /**
     * Index 19, the last of the page events from 16 to 19.
     */
    public abstract void onPageFaviconChangedEvent(PageFaviconChangedEvent event);

    /**
     * Index 87.
     */
    public abstract void onPrivacySettingsEvent(PrivacySettingsEvent event);

    /**
     * Index 22.
     */
    public abstract void onPrivateModeChangedEvent(PrivateModeChangedEvent event);

    /**
     * Index 15, the SplashScreen nested event, named in full.
     */
    public abstract void onDismissedEvent(com.opera.android.SplashScreen.DismissedEvent event);

    /**
     * Index 31.
     */
    public abstract void onPageSecurityChangedEvent(PageSecurityChangedEvent event);

    /**
     * Index 113.
     */
    public abstract void onRewardsBalanceEvent(RewardsBalanceEvent event);

    /**
     * Index 105.
     */
    public abstract void onFeedArticleOpenedEvent(FeedArticleOpenedEvent event);

    /**
     * Index 84, the Platform nested type.
     */
    public abstract void onNetworkTestResult(Platform.NetworkTestResult networkTestResult);

    /**
     * Index 33.
     */
    public abstract void onTabMovedEvent(TabMovedEvent event);

    /**
     * Index 52.
     */
    public abstract void onNotificationEvent(NotificationEvent notificationEvent);

    /**
     * Index 86.
     */
    public abstract void onDownloadRemovedEvent(DownloadRemovedEvent event);

    /**
     * Index 23, the first of the bookmark run.
     */
    public abstract void onBookmarkAddedEvent(BookmarkAddedEvent event);

    /**
     * Index 1.
     */
    public abstract void onActivityResumedEvent(ActivityResumedEvent event);

    /**
     * Index 16.
     */
    public abstract void onPageLoadProgressEvent(PageLoadProgressEvent event);

    /**
     * Index 29.
     */
    public abstract void onFullscreenChangedEvent(FullscreenChangedEvent event);

    /**
     * Index 25.
     */
    public abstract void onBookmarkUpdatedEvent(BookmarkUpdatedEvent event);

    /**
     * Index 13.
     */
    public abstract void onParams(SessionTracker.Params params);

    /**
     * Index 2.
     */
    public abstract void onBrowserReadyEvent(BrowserReadyEvent event);

    /**
     * Index 57.
     */
    public abstract void onPrefChangeEvent(PrefChangeEvent prefChangeEvent);

    /**
     * Index 106, the PublisherCard nested event.
     */
    public abstract void onFollowChangedEvent(com.opera.android.recommendations.newsfeed_adapter.PublisherCard.FollowChangedEvent event);

    /**
     * Index 93, NativePushJob's nested type.
     */
    public abstract void onPushResult(NativePushJob.PushResult pushResult);

    /**
     * Index 46.
     */
    public abstract void onTabClosedEvent(TabClosedEvent event);

    /**
     * Index 129.
     */
    public abstract void onWalletChangedEvent(WalletChangedEvent event);

    /**
     * Index 141, the Autofill settings event, not SettingsOpenedEvent.
     */
    public abstract void onSettingsChangedEvent(Autofill.SettingsChangedEvent event);

    /**
     * Index 138.
     */
    public abstract void onCardRemovedEvent(Autofill.CardRemovedEvent event);

    /**
     * Index 140.
     */
    public abstract void onProfilesLoadedEvent(Autofill.ProfilesLoadedEvent event);

    /**
     * Index 136.
     */
    public abstract void onAddressUpdatedEvent(Autofill.AddressUpdatedEvent event);

    /**
     * Index 134, the first of the Autofill run.
     */
    public abstract void onAddressAddedEvent(Autofill.AddressAddedEvent event);

    /**
     * Index 135.
     */
    public abstract void onAddressRemovedEvent(Autofill.AddressRemovedEvent event);

    /**
     * Index 142, the last of the Autofill run.
     */
    public abstract void onSuggestionSelectedEvent(Autofill.SuggestionSelectedEvent event);

    /**
     * Index 137.
     */
    public abstract void onCardAddedEvent(Autofill.CardAddedEvent event);

    /**
     * Index 139.
     */
    public abstract void onCardUpdatedEvent(Autofill.CardUpdatedEvent event);

    /**
     * Index 128.
     */
    public abstract void onRange(com.opera.android.BackgroundExecutor.Range range);

    /**
     * Index 14.
     */
    public abstract void onReaderModeEvent(ReaderModeEvent event);

    /**
     * Index 114. It sits inside the rewards run, between balance at 113 and claimed at 115.
     */
    public abstract void onReferralReward(ReferralReward referralReward);

    /**
     * Index 0, the first case in receive().
     */
    public abstract void onReferrerInfo(ReferrerInfo referrerInfo);

    /**
     * Index 54.
     */
    public abstract void onRequestInfo(RequestInfo requestInfo);

    /**
     * Index 80. It comes after the refresh-finished event at 79.
     */
    public abstract void onRefreshStartedEvent(FeedRefresh.RefreshStartedEvent event);

    /**
     * Index 79.
     */
    public abstract void onRefreshFinishedEvent(FeedRefresh.RefreshFinishedEvent event);

    /**
     * Index 7.
     */
    public abstract void onTabSwitchEvent(com.opera.android.browser.TabSwitchEvent event);

    /**
     * Index 21.
     */
    public abstract void onSyncFinishedEvent(SyncFinishedEvent event);

    /**
     * Index 43, the last of the ad run.
     */
    public abstract void onAdShownEvent(AdShownEvent event);

    /**
     * Index 40.
     */
    public abstract void onAdClickedEvent(AdClickedEvent event);

    /**
     * Index 125.
     */
    public abstract void onFavoritesLoadedEvent(FavoritesLoadedEvent event);

    /**
     * Index 64. A failed scan goes to 65.
     */
    public abstract void onScanCompletedEvent(QrScanView.ScanCompletedEvent scanCompletedEvent);

    /**
     * Index 65.
     */
    public abstract void onScanFailedEvent(QrScanView.ScanFailedEvent scanFailedEvent);

    /**
     * Index 73.
     */
    public abstract void onSessionResetEvent(SessionResetEvent sessionResetEvent);

    /**
     * Index 9, NewsFeedPage's nested event.
     */
    public abstract void onShowEvent(NewsFeedPage.ShowEvent showEvent);

    /**
     * Index 11, the imported ThemeChooserPopup type.
     */
    public abstract void onThemeChangedEvent(ThemeChangedEvent event);

    /**
     * Index 53.
     */
    public abstract void onDataSavingsEvent(DataSavingsEvent event);

    /**
     * Index 109.
     */
    public abstract void onSourceHolder(SourceHolder sourceHolder);

    /**
     * Index 77.
     */
    public abstract void onStringPair(StringPair stringPair);

    /**
     * Index 3.
     */
    public abstract void onTabCreatedEvent(TabCreatedEvent event);

    /**
     * Index 144.
     */
    public abstract void onTabIndicatorClickedEvent(TabIndicatorClickedEvent tabIndicatorClickedEvent);

    /**
     * Index 127, outside the rewards run from 112 to 118.
     */
    public abstract void onRewardsOpenedEvent(RewardsOpenedEvent event);

    /**
     * Index 81.
     */
    public abstract void onAccountChangedEvent(AccountChangedEvent event);

    /**
     * Index 50.
     */
    public abstract void onWallpaperChangedEvent(WallpaperChangedEvent event);

    /**
     * Index 35, the first TurboProxy event.
     */
    public abstract void onProxyStateChangedEvent(TurboProxy.ProxyStateChangedEvent event);

    /**
     * Index 38.
     */
    public abstract void onSavingsUpdatedEvent(TurboProxy.SavingsUpdatedEvent event);

    /**
     * Index 75.
     */
    public abstract void onProxyModeChangedEvent(TurboProxy.ProxyModeChangedEvent event);

    /**
     * Index 83, the last TurboProxy event.
     */
    public abstract void onProxyErrorEvent(TurboProxy.ProxyErrorEvent event);

    /**
     * Index 60.
     */
    public abstract void onProxyConnectionEvent(TurboProxy.ProxyConnectionEvent event);

    /**
     * Index 20.
     */
    public abstract void onSyncStartedEvent(SyncStartedEvent event);

    /**
     * Index 62. Cookie consent is 66.
     */
    public abstract void onCookieDialogEvent(CookieDialogEvent event);

    /**
     * Index 27.
     */
    public abstract void onSpeedDialAddedEvent(SpeedDialAddedEvent event);

    /**
     * Index 94.
     */
    public abstract void onFeedOpenedEvent(FeedOpenedEvent event);

    /**
     * Index 66.
     */
    public abstract void onCookieConsentEvent(CookieConsentEvent event);

    /**
     * Index 30.
     */
    public abstract void onPageErrorEvent(PageErrorEvent event);

    /**
     * Index 28.
     */
    public abstract void onSpeedDialRemovedEvent(SpeedDialRemovedEvent event);

    /**
     * Index 123.
     */
    public abstract void onFavoriteRemovedEvent(FavoriteRemovedEvent event);

    /**
     * Index 85, the OfflineReading nested event.
     */
    public abstract void onPageSavedEvent(OfflineReading.PageSavedEvent event);

    /**
     * Index 56, FeedSettings' nested event.
     */
    public abstract void onLanguageChangedEvent(FeedSettings.LanguageChangedEvent event);

    /**
     * Index 120.
     */
    public abstract void onHomeScreenShownEvent(HomeScreenShownEvent event);

    /**
     * Index 121.
     */
    public abstract void onHomeScreenHiddenEvent(HomeScreenHiddenEvent event);

    /**
     * Index 122.
     */
    public abstract void onFavoriteAddedEvent(FavoriteAddedEvent event);

    /**
     * Index 61.
     */
    public abstract void onClipboardChangedEvent(ClipboardChangedEvent event);

    /**
     * Index 17.
     */
    public abstract void onPageTitleChangedEvent(PageTitleChangedEvent event);

    /**
     * Index 89.
     */
    public abstract void onPageFindEvent(PageFindEvent event);

    /**
     * Index 48.
     */
    public abstract void onPageScrolledEvent(PageScrolledEvent event);

    /**
     * Index 45.
     */
    public abstract void onSearchStartedEvent(SearchStartedEvent event);

    /**
     * Index 18.
     */
    public abstract void onPageUrlChangedEvent(PageUrlChangedEvent event);

    /**
     * Index 37. The background state goes to a separate handler.
     */
    public abstract void onForegroundEvent(AppVisibility.Foreground event);

    /**
     * Index 68.
     */
    public abstract void onBackgroundEvent(AppVisibility.Background event);

    /**
     * Index 119, an AppEvents nested type like startup at 70 and shutdown at 78.
     */
    public abstract void onFirstRunEvent(AppEvents.FirstRunEvent event);

    /**
     * Index 70.
     */
    public abstract void onStartupEvent(AppEvents.StartupEvent event);

    /**
     * Index 78.
     */
    public abstract void onShutdownEvent(AppEvents.ShutdownEvent event);

    /**
     * Index 118, the last of the rewards run.
     */
    public abstract void onRewardsErrorEvent(RewardsErrorEvent event);

    /**
     * Index 104.
     */
    public abstract void onPasswordSavedEvent(PasswordSavedEvent event);

    /**
     * Index 4.
     */
    public abstract void onSearchEngineChangedEvent(SearchEngineChangedEvent event);

    /**
     * Index 108.
     */
    public abstract void onDownloadResumedEvent(DownloadResumedEvent event);

    /**
     * Index 39, the first of the ad run.
     */
    public abstract void onAdLoadedEvent(AdLoadedEvent event);

    /**
     * Index 67. Like every handler here, it runs inside the receive() call that dispatched it.
     */
    public abstract void onOnboardingFinishedEvent(OnboardingFinishedEvent event);
}
