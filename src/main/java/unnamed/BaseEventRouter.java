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
 * Abstract event router that maps each bus event class to one numbered subscriber and turns that
 * number back into a typed handler call. Subclasses supply only the on* handlers. Both routing
 * methods and receive() are final, so the class-to-index table and the index-to-handler switch
 * cannot be overridden. Together they form the whole routing contract, and the two must always be
 * edited together.
 */
public abstract class BaseEventRouter implements SubscriberFinder, BusEventSubscriber.EventReceiver {
    // Each event type gets one subscriber whose index selects the handler in receive().
    @Override
    public final Map<Class<?>, Set<Invalidatable>> findSubscribers(Object obj) {
        // 146 is the exact number of entries below (indices 0 through 145). With the default load
        // factor of 0.75, HashMap rounds this capacity up to 256 buckets, so the resize threshold
        // is 256 × 0.75 = 192. All 146 puts therefore fit without a rehash, and up to 46 more
        // types could be added before one occurs.
        HashMap hashMap = new HashMap(146);
        // The index passed to each BusEventSubscriber is the only link to its handler. receive()
        // casts the event to the type in the case with the same number. If a number here and a
        // case label disagree, a ClassCastException is thrown, or another type's handler runs if
        // the cast happens to succeed. Indices are dense from 0 to 145 with no gaps or repeats,
        // one per class key.
        hashMap.put(ReferrerInfo.class, Collections.singleton(new BusEventSubscriber(0, this)));
        hashMap.put(ActivityResumedEvent.class, Collections.singleton(new BusEventSubscriber(1, this)));
        hashMap.put(BrowserReadyEvent.class, Collections.singleton(new BusEventSubscriber(2, this)));
        hashMap.put(TabCreatedEvent.class, Collections.singleton(new BusEventSubscriber(3, this)));
        hashMap.put(SearchEngineChangedEvent.class, Collections.singleton(new BusEventSubscriber(4, this)));
        hashMap.put(NavigationStartedEvent.class, Collections.singleton(new BusEventSubscriber(5, this)));
        hashMap.put(NavigationFinishedEvent.class, Collections.singleton(new BusEventSubscriber(6, this)));
        // Unlike most keys, this class is written with its full package name. The key is that
        // exact class object, and the cast in case 7 names the same qualified type.
        hashMap.put(com.opera.android.browser.TabSwitchEvent.class, Collections.singleton(new BusEventSubscriber(7, this)));
        hashMap.put(com.opera.android.browser.BrowserView.VisibilityChangedEvent.class, Collections.singleton(new BusEventSubscriber(8, this)));
        hashMap.put(NewsFeedPage.ShowEvent.class, Collections.singleton(new BusEventSubscriber(9, this)));
        hashMap.put(Downloads.DownloadFinishedEvent.class, Collections.singleton(new BusEventSubscriber(10, this)));
        hashMap.put(ThemeChangedEvent.class, Collections.singleton(new BusEventSubscriber(11, this)));
        hashMap.put(OrientationChangedEvent.class, Collections.singleton(new BusEventSubscriber(12, this)));
        // The key is a params type rather than an event-named class. Any SessionTracker.Params
        // delivered to this receiver runs onParams, whoever posted it.
        hashMap.put(SessionTracker.Params.class, Collections.singleton(new BusEventSubscriber(13, this)));
        hashMap.put(ReaderModeEvent.class, Collections.singleton(new BusEventSubscriber(14, this)));
        hashMap.put(com.opera.android.SplashScreen.DismissedEvent.class, Collections.singleton(new BusEventSubscriber(15, this)));
        hashMap.put(PageLoadProgressEvent.class, Collections.singleton(new BusEventSubscriber(16, this)));
        hashMap.put(PageTitleChangedEvent.class, Collections.singleton(new BusEventSubscriber(17, this)));
        hashMap.put(PageUrlChangedEvent.class, Collections.singleton(new BusEventSubscriber(18, this)));
        hashMap.put(PageFaviconChangedEvent.class, Collections.singleton(new BusEventSubscriber(19, this)));
        hashMap.put(SyncStartedEvent.class, Collections.singleton(new BusEventSubscriber(20, this)));
        hashMap.put(SyncFinishedEvent.class, Collections.singleton(new BusEventSubscriber(21, this)));
        hashMap.put(PrivateModeChangedEvent.class, Collections.singleton(new BusEventSubscriber(22, this)));
        hashMap.put(BookmarkAddedEvent.class, Collections.singleton(new BusEventSubscriber(23, this)));
        hashMap.put(BookmarkRemovedEvent.class, Collections.singleton(new BusEventSubscriber(24, this)));
        hashMap.put(BookmarkUpdatedEvent.class, Collections.singleton(new BusEventSubscriber(25, this)));
        hashMap.put(BookmarkMovedEvent.class, Collections.singleton(new BusEventSubscriber(26, this)));
        hashMap.put(SpeedDialAddedEvent.class, Collections.singleton(new BusEventSubscriber(27, this)));
        hashMap.put(SpeedDialRemovedEvent.class, Collections.singleton(new BusEventSubscriber(28, this)));
        hashMap.put(FullscreenChangedEvent.class, Collections.singleton(new BusEventSubscriber(29, this)));
        hashMap.put(PageErrorEvent.class, Collections.singleton(new BusEventSubscriber(30, this)));
        hashMap.put(PageSecurityChangedEvent.class, Collections.singleton(new BusEventSubscriber(31, this)));
        hashMap.put(TabCountChangedEvent.class, Collections.singleton(new BusEventSubscriber(32, this)));
        hashMap.put(TabMovedEvent.class, Collections.singleton(new BusEventSubscriber(33, this)));
        hashMap.put(TabSelectedEvent.class, Collections.singleton(new BusEventSubscriber(34, this)));
        hashMap.put(TurboProxy.ProxyStateChangedEvent.class, Collections.singleton(new BusEventSubscriber(35, this)));
        hashMap.put(com.opera.android.browser.webview.WebViewTab.EmptyHolder.class, Collections.singleton(new BusEventSubscriber(36, this)));
        hashMap.put(AppVisibility.Foreground.class, Collections.singleton(new BusEventSubscriber(37, this)));
        hashMap.put(TurboProxy.SavingsUpdatedEvent.class, Collections.singleton(new BusEventSubscriber(38, this)));
        hashMap.put(AdLoadedEvent.class, Collections.singleton(new BusEventSubscriber(39, this)));
        hashMap.put(AdClickedEvent.class, Collections.singleton(new BusEventSubscriber(40, this)));
        // AdRequest2 is routed like an event. Every AdRequest2 delivered here reaches onAdRequest2
        // through index 41.
        hashMap.put(AdRequest2.class, Collections.singleton(new BusEventSubscriber(41, this)));
        hashMap.put(AdFailedEvent.class, Collections.singleton(new BusEventSubscriber(42, this)));
        hashMap.put(AdShownEvent.class, Collections.singleton(new BusEventSubscriber(43, this)));
        hashMap.put(OmniboxFocusEvent.class, Collections.singleton(new BusEventSubscriber(44, this)));
        hashMap.put(SearchStartedEvent.class, Collections.singleton(new BusEventSubscriber(45, this)));
        hashMap.put(TabClosedEvent.class, Collections.singleton(new BusEventSubscriber(46, this)));
        hashMap.put(SearchSuggestionsEvent.class, Collections.singleton(new BusEventSubscriber(47, this)));
        hashMap.put(PageScrolledEvent.class, Collections.singleton(new BusEventSubscriber(48, this)));
        hashMap.put(PermissionRequestEvent.class, Collections.singleton(new BusEventSubscriber(49, this)));
        hashMap.put(WallpaperChangedEvent.class, Collections.singleton(new BusEventSubscriber(50, this)));
        hashMap.put(NightModeChangedEvent.class, Collections.singleton(new BusEventSubscriber(51, this)));
        hashMap.put(NotificationEvent.class, Collections.singleton(new BusEventSubscriber(52, this)));
        hashMap.put(DataSavingsEvent.class, Collections.singleton(new BusEventSubscriber(53, this)));
        hashMap.put(RequestInfo.class, Collections.singleton(new BusEventSubscriber(54, this)));
        hashMap.put(ActivityConfig.class, Collections.singleton(new BusEventSubscriber(55, this)));
        hashMap.put(FeedSettings.LanguageChangedEvent.class, Collections.singleton(new BusEventSubscriber(56, this)));
        hashMap.put(PrefChangeEvent.class, Collections.singleton(new BusEventSubscriber(57, this)));
        // System and custom chooser modes are two separate keys with separate indices (58 and 59).
        // Each one reaches only its own handler.
        hashMap.put(FileChooserPrefs.ChooserModeSystem.class, Collections.singleton(new BusEventSubscriber(58, this)));
        hashMap.put(FileChooserPrefs.ChooserModeCustom.class, Collections.singleton(new BusEventSubscriber(59, this)));
        hashMap.put(TurboProxy.ProxyConnectionEvent.class, Collections.singleton(new BusEventSubscriber(60, this)));
        hashMap.put(ClipboardChangedEvent.class, Collections.singleton(new BusEventSubscriber(61, this)));
        hashMap.put(CookieDialogEvent.class, Collections.singleton(new BusEventSubscriber(62, this)));
        hashMap.put(SettingsOpenedEvent.class, Collections.singleton(new BusEventSubscriber(63, this)));
        hashMap.put(QrScanView.ScanCompletedEvent.class, Collections.singleton(new BusEventSubscriber(64, this)));
        hashMap.put(QrScanView.ScanFailedEvent.class, Collections.singleton(new BusEventSubscriber(65, this)));
        hashMap.put(CookieConsentEvent.class, Collections.singleton(new BusEventSubscriber(66, this)));
        hashMap.put(OnboardingFinishedEvent.class, Collections.singleton(new BusEventSubscriber(67, this)));
        hashMap.put(AppVisibility.Background.class, Collections.singleton(new BusEventSubscriber(68, this)));
        hashMap.put(StartupInstallFragment.InstallRetryInfo.class, Collections.singleton(new BusEventSubscriber(69, this)));
        hashMap.put(AppEvents.StartupEvent.class, Collections.singleton(new BusEventSubscriber(70, this)));
        // BooleanHolder is keyed by its class alone. Every BooleanHolder delivered here goes to
        // onBooleanHolder through index 71, whatever value it carries.
        hashMap.put(BooleanHolder.class, Collections.singleton(new BusEventSubscriber(71, this)));
        hashMap.put(ConnectivityMonitor.ConnectivityChangedEvent.class, Collections.singleton(new BusEventSubscriber(72, this)));
        hashMap.put(SessionResetEvent.class, Collections.singleton(new BusEventSubscriber(73, this)));
        hashMap.put(LocaleChangedEvent.class, Collections.singleton(new BusEventSubscriber(74, this)));
        hashMap.put(TurboProxy.ProxyModeChangedEvent.class, Collections.singleton(new BusEventSubscriber(75, this)));
        hashMap.put(TabLoadedEvent.class, Collections.singleton(new BusEventSubscriber(76, this)));
        // StringPair is likewise routed only by its class, through index 77.
        hashMap.put(StringPair.class, Collections.singleton(new BusEventSubscriber(77, this)));
        hashMap.put(AppEvents.ShutdownEvent.class, Collections.singleton(new BusEventSubscriber(78, this)));
        hashMap.put(FeedRefresh.RefreshFinishedEvent.class, Collections.singleton(new BusEventSubscriber(79, this)));
        hashMap.put(FeedRefresh.RefreshStartedEvent.class, Collections.singleton(new BusEventSubscriber(80, this)));
        hashMap.put(AccountChangedEvent.class, Collections.singleton(new BusEventSubscriber(81, this)));
        hashMap.put(DownloadStartedEvent.class, Collections.singleton(new BusEventSubscriber(82, this)));
        hashMap.put(TurboProxy.ProxyErrorEvent.class, Collections.singleton(new BusEventSubscriber(83, this)));
        hashMap.put(Platform.NetworkTestResult.class, Collections.singleton(new BusEventSubscriber(84, this)));
        hashMap.put(OfflineReading.PageSavedEvent.class, Collections.singleton(new BusEventSubscriber(85, this)));
        hashMap.put(DownloadRemovedEvent.class, Collections.singleton(new BusEventSubscriber(86, this)));
        hashMap.put(PrivacySettingsEvent.class, Collections.singleton(new BusEventSubscriber(87, this)));
        hashMap.put(PageContextMenuEvent.class, Collections.singleton(new BusEventSubscriber(88, this)));
        hashMap.put(PageFindEvent.class, Collections.singleton(new BusEventSubscriber(89, this)));
        hashMap.put(StartupAdblockFragment.AdblockChoiceEvent.class, Collections.singleton(new BusEventSubscriber(90, this)));
        hashMap.put(WebViewCrashedEvent.class, Collections.singleton(new BusEventSubscriber(91, this)));
        hashMap.put(PageSharedEvent.class, Collections.singleton(new BusEventSubscriber(92, this)));
        hashMap.put(NativePushJob.PushResult.class, Collections.singleton(new BusEventSubscriber(93, this)));
        hashMap.put(FeedOpenedEvent.class, Collections.singleton(new BusEventSubscriber(94, this)));
        hashMap.put(com.opera.android.browser.BrowserFragment.LayoutChangedEvent.class, Collections.singleton(new BusEventSubscriber(95, this)));
        hashMap.put(HistoryClearedEvent.class, Collections.singleton(new BusEventSubscriber(96, this)));
        hashMap.put(HistoryItemRemovedEvent.class, Collections.singleton(new BusEventSubscriber(97, this)));
        hashMap.put(MediaPlaybackStartedEvent.class, Collections.singleton(new BusEventSubscriber(98, this)));
        hashMap.put(MediaPlaybackStoppedEvent.class, Collections.singleton(new BusEventSubscriber(99, this)));
        hashMap.put(MediaPlaybackPausedEvent.class, Collections.singleton(new BusEventSubscriber(100, this)));
        hashMap.put(FeedbackTracker.ImpressionEvent.class, Collections.singleton(new BusEventSubscriber(101, this)));
        hashMap.put(KeyboardVisibilityEvent.class, Collections.singleton(new BusEventSubscriber(102, this)));
        hashMap.put(ShareSheetEvent.class, Collections.singleton(new BusEventSubscriber(103, this)));
        hashMap.put(PasswordSavedEvent.class, Collections.singleton(new BusEventSubscriber(104, this)));
        hashMap.put(FeedArticleOpenedEvent.class, Collections.singleton(new BusEventSubscriber(105, this)));
        hashMap.put(com.opera.android.recommendations.newsfeed_adapter.PublisherCard.FollowChangedEvent.class,
                Collections.singleton(new BusEventSubscriber(106, this)));
        hashMap.put(DownloadPausedEvent.class, Collections.singleton(new BusEventSubscriber(107, this)));
        hashMap.put(DownloadResumedEvent.class, Collections.singleton(new BusEventSubscriber(108, this)));
        // SourceHolder is routed only by its class, through index 109.
        hashMap.put(SourceHolder.class, Collections.singleton(new BusEventSubscriber(109, this)));
        hashMap.put(PageTranslatedEvent.class, Collections.singleton(new BusEventSubscriber(110, this)));
        hashMap.put(StatusBarEvent.class, Collections.singleton(new BusEventSubscriber(111, this)));
        hashMap.put(RewardsEnrolledEvent.class, Collections.singleton(new BusEventSubscriber(112, this)));
        hashMap.put(RewardsBalanceEvent.class, Collections.singleton(new BusEventSubscriber(113, this)));
        hashMap.put(ReferralReward.class, Collections.singleton(new BusEventSubscriber(114, this)));
        hashMap.put(RewardsClaimedEvent.class, Collections.singleton(new BusEventSubscriber(115, this)));
        hashMap.put(RewardsUpdatedEvent.class, Collections.singleton(new BusEventSubscriber(116, this)));
        hashMap.put(RewardsExpiredEvent.class, Collections.singleton(new BusEventSubscriber(117, this)));
        hashMap.put(RewardsErrorEvent.class, Collections.singleton(new BusEventSubscriber(118, this)));
        hashMap.put(AppEvents.FirstRunEvent.class, Collections.singleton(new BusEventSubscriber(119, this)));
        hashMap.put(HomeScreenShownEvent.class, Collections.singleton(new BusEventSubscriber(120, this)));
        hashMap.put(HomeScreenHiddenEvent.class, Collections.singleton(new BusEventSubscriber(121, this)));
        hashMap.put(FavoriteAddedEvent.class, Collections.singleton(new BusEventSubscriber(122, this)));
        hashMap.put(FavoriteRemovedEvent.class, Collections.singleton(new BusEventSubscriber(123, this)));
        hashMap.put(FavoriteMovedEvent.class, Collections.singleton(new BusEventSubscriber(124, this)));
        hashMap.put(FavoritesLoadedEvent.class, Collections.singleton(new BusEventSubscriber(125, this)));
        hashMap.put(VpnStateChangedEvent.class, Collections.singleton(new BusEventSubscriber(126, this)));
        hashMap.put(RewardsOpenedEvent.class, Collections.singleton(new BusEventSubscriber(127, this)));
        // The Range class is keyed with its full package name and maps to index 128. The cast in
        // case 128 uses the same qualified type.
        hashMap.put(com.opera.android.BackgroundExecutor.Range.class, Collections.singleton(new BusEventSubscriber(128, this)));
        hashMap.put(WalletChangedEvent.class, Collections.singleton(new BusEventSubscriber(129, this)));
        hashMap.put(HubOpenedEvent.class, Collections.singleton(new BusEventSubscriber(130, this)));
        hashMap.put(FavoriteFolders.FolderCreatedEvent.class, Collections.singleton(new BusEventSubscriber(131, this)));
        hashMap.put(FavoriteFolders.FolderRenamedEvent.class, Collections.singleton(new BusEventSubscriber(132, this)));
        hashMap.put(FavoriteFolders.FolderRemovedEvent.class, Collections.singleton(new BusEventSubscriber(133, this)));
        hashMap.put(Autofill.AddressAddedEvent.class, Collections.singleton(new BusEventSubscriber(134, this)));
        hashMap.put(Autofill.AddressRemovedEvent.class, Collections.singleton(new BusEventSubscriber(135, this)));
        hashMap.put(Autofill.AddressUpdatedEvent.class, Collections.singleton(new BusEventSubscriber(136, this)));
        hashMap.put(Autofill.CardAddedEvent.class, Collections.singleton(new BusEventSubscriber(137, this)));
        hashMap.put(Autofill.CardRemovedEvent.class, Collections.singleton(new BusEventSubscriber(138, this)));
        hashMap.put(Autofill.CardUpdatedEvent.class, Collections.singleton(new BusEventSubscriber(139, this)));
        hashMap.put(Autofill.ProfilesLoadedEvent.class, Collections.singleton(new BusEventSubscriber(140, this)));
        hashMap.put(Autofill.SettingsChangedEvent.class, Collections.singleton(new BusEventSubscriber(141, this)));
        hashMap.put(Autofill.SuggestionSelectedEvent.class, Collections.singleton(new BusEventSubscriber(142, this)));
        hashMap.put(FavoriteFolders.FolderMovedEvent.class, Collections.singleton(new BusEventSubscriber(143, this)));
        hashMap.put(TabIndicatorClickedEvent.class, Collections.singleton(new BusEventSubscriber(144, this)));
        // This is the last index in use. A new entry should take 146 and needs a matching case 146
        // in receive().
        hashMap.put(StartPageShownEvent.class, Collections.singleton(new BusEventSubscriber(145, this)));
        // A fresh HashMap and fresh BusEventSubscriber instances are built on every call, so two
        // calls never share subscriber objects. The map itself is mutable, but every value set is
        // an immutable singleton.
        return hashMap;
    }

    @Override
    public final Map<Class<?>, ProducerHandler> findProducers(Object obj) {
        // No class has a default handler. The returned map is immutable, so callers cannot add
        // entries to it.
        return Collections.emptyMap();
    }

    // Dispatches an event to the handler matching the subscriber's index.
    @Override
    public final void receive(int i, Object obj) {
        // Each case label must equal the index given to the same class in findSubscribers().
        // Numbers are not derived from the class, so moving, inserting or deleting a put there
        // means renumbering here by hand. The cast in each case throws ClassCastException when the
        // object is not of that case's type. A null event passes the cast and reaches the handler
        // as null.
        switch (i) {
            case 0:
                onReferrerInfo((ReferrerInfo) obj);
                return;
            case 1:
                onActivityResumedEvent((ActivityResumedEvent) obj);
                return;
            case 2:
                onBrowserReadyEvent((BrowserReadyEvent) obj);
                return;
            case 3:
                onTabCreatedEvent((TabCreatedEvent) obj);
                return;
            case 4:
                onSearchEngineChangedEvent((SearchEngineChangedEvent) obj);
                return;
            case 5:
                onNavigationStartedEvent((NavigationStartedEvent) obj);
                return;
            case 6:
                onNavigationFinishedEvent((NavigationFinishedEvent) obj);
                return;
            case 7:
                onTabSwitchEvent((com.opera.android.browser.TabSwitchEvent) obj);
                return;
            case 8:
                onVisibilityChangedEvent((com.opera.android.browser.BrowserView.VisibilityChangedEvent) obj);
                return;
            case 9:
                onShowEvent((NewsFeedPage.ShowEvent) obj);
                return;
            case 10:
                onDownloadFinishedEvent((Downloads.DownloadFinishedEvent) obj);
                return;
            case 11:
                onThemeChangedEvent((ThemeChangedEvent) obj);
                return;
            case 12:
                onOrientationChangedEvent((OrientationChangedEvent) obj);
                return;
            case 13:
                onParams((SessionTracker.Params) obj);
                return;
            case 14:
                onReaderModeEvent((ReaderModeEvent) obj);
                return;
            case 15:
                onDismissedEvent((com.opera.android.SplashScreen.DismissedEvent) obj);
                return;
            case 16:
                onPageLoadProgressEvent((PageLoadProgressEvent) obj);
                return;
            case 17:
                onPageTitleChangedEvent((PageTitleChangedEvent) obj);
                return;
            case 18:
                onPageUrlChangedEvent((PageUrlChangedEvent) obj);
                return;
            case 19:
                onPageFaviconChangedEvent((PageFaviconChangedEvent) obj);
                return;
            case 20:
                onSyncStartedEvent((SyncStartedEvent) obj);
                return;
            case 21:
                onSyncFinishedEvent((SyncFinishedEvent) obj);
                return;
            case 22:
                onPrivateModeChangedEvent((PrivateModeChangedEvent) obj);
                return;
            case 23:
                onBookmarkAddedEvent((BookmarkAddedEvent) obj);
                return;
            case 24:
                onBookmarkRemovedEvent((BookmarkRemovedEvent) obj);
                return;
            case 25:
                onBookmarkUpdatedEvent((BookmarkUpdatedEvent) obj);
                return;
            case 26:
                onBookmarkMovedEvent((BookmarkMovedEvent) obj);
                return;
            case 27:
                onSpeedDialAddedEvent((SpeedDialAddedEvent) obj);
                return;
            case 28:
                onSpeedDialRemovedEvent((SpeedDialRemovedEvent) obj);
                return;
            case 29:
                onFullscreenChangedEvent((FullscreenChangedEvent) obj);
                return;
            case 30:
                onPageErrorEvent((PageErrorEvent) obj);
                return;
            case 31:
                onPageSecurityChangedEvent((PageSecurityChangedEvent) obj);
                return;
            case 32:
                onTabCountChangedEvent((TabCountChangedEvent) obj);
                return;
            case 33:
                onTabMovedEvent((TabMovedEvent) obj);
                return;
            case 34:
                onTabSelectedEvent((TabSelectedEvent) obj);
                return;
            case 35:
                onProxyStateChangedEvent((TurboProxy.ProxyStateChangedEvent) obj);
                return;
            case 36:
                onEmptyHolder((com.opera.android.browser.webview.WebViewTab.EmptyHolder) obj);
                return;
            case 37:
                onForegroundEvent((AppVisibility.Foreground) obj);
                return;
            case 38:
                onSavingsUpdatedEvent((TurboProxy.SavingsUpdatedEvent) obj);
                return;
            case 39:
                onAdLoadedEvent((AdLoadedEvent) obj);
                return;
            case 40:
                onAdClickedEvent((AdClickedEvent) obj);
                return;
            case 41:
                onAdRequest2((AdRequest2) obj);
                return;
            case 42:
                onAdFailedEvent((AdFailedEvent) obj);
                return;
            case 43:
                onAdShownEvent((AdShownEvent) obj);
                return;
            case 44:
                onOmniboxFocusEvent((OmniboxFocusEvent) obj);
                return;
            case 45:
                onSearchStartedEvent((SearchStartedEvent) obj);
                return;
            case 46:
                onTabClosedEvent((TabClosedEvent) obj);
                return;
            case 47:
                onSearchSuggestionsEvent((SearchSuggestionsEvent) obj);
                return;
            case 48:
                onPageScrolledEvent((PageScrolledEvent) obj);
                return;
            case 49:
                onPermissionRequestEvent((PermissionRequestEvent) obj);
                return;
            case 50:
                onWallpaperChangedEvent((WallpaperChangedEvent) obj);
                return;
            case 51:
                onNightModeChangedEvent((NightModeChangedEvent) obj);
                return;
            case 52:
                onNotificationEvent((NotificationEvent) obj);
                return;
            case 53:
                onDataSavingsEvent((DataSavingsEvent) obj);
                return;
            case 54:
                onRequestInfo((RequestInfo) obj);
                return;
            case 55:
                onActivityConfig((ActivityConfig) obj);
                return;
            case 56:
                onLanguageChangedEvent((FeedSettings.LanguageChangedEvent) obj);
                return;
            case 57:
                onPrefChangeEvent((PrefChangeEvent) obj);
                return;
            case 58:
                onChooserModeSystem((FileChooserPrefs.ChooserModeSystem) obj);
                return;
            case 59:
                onChooserModeCustom((FileChooserPrefs.ChooserModeCustom) obj);
                return;
            case 60:
                onProxyConnectionEvent((TurboProxy.ProxyConnectionEvent) obj);
                return;
            case 61:
                onClipboardChangedEvent((ClipboardChangedEvent) obj);
                return;
            case 62:
                onCookieDialogEvent((CookieDialogEvent) obj);
                return;
            case 63:
                onSettingsOpenedEvent((SettingsOpenedEvent) obj);
                return;
            case 64:
                onScanCompletedEvent((QrScanView.ScanCompletedEvent) obj);
                return;
            case 65:
                onScanFailedEvent((QrScanView.ScanFailedEvent) obj);
                return;
            case 66:
                onCookieConsentEvent((CookieConsentEvent) obj);
                return;
            case 67:
                onOnboardingFinishedEvent((OnboardingFinishedEvent) obj);
                return;
            case 68:
                onBackgroundEvent((AppVisibility.Background) obj);
                return;
            case 69:
                onInstallRetryInfo((StartupInstallFragment.InstallRetryInfo) obj);
                return;
            case 70:
                onStartupEvent((AppEvents.StartupEvent) obj);
                return;
            case 71:
                onBooleanHolder((BooleanHolder) obj);
                return;
            case 72:
                onConnectivityChangedEvent((ConnectivityMonitor.ConnectivityChangedEvent) obj);
                return;
            case 73:
                onSessionResetEvent((SessionResetEvent) obj);
                return;
            case 74:
                onLocaleChangedEvent((LocaleChangedEvent) obj);
                return;
            case 75:
                onProxyModeChangedEvent((TurboProxy.ProxyModeChangedEvent) obj);
                return;
            case 76:
                onTabLoadedEvent((TabLoadedEvent) obj);
                return;
            case 77:
                onStringPair((StringPair) obj);
                return;
            case 78:
                onShutdownEvent((AppEvents.ShutdownEvent) obj);
                return;
            case 79:
                onRefreshFinishedEvent((FeedRefresh.RefreshFinishedEvent) obj);
                return;
            case 80:
                onRefreshStartedEvent((FeedRefresh.RefreshStartedEvent) obj);
                return;
            case 81:
                onAccountChangedEvent((AccountChangedEvent) obj);
                return;
            case 82:
                onDownloadStartedEvent((DownloadStartedEvent) obj);
                return;
            case 83:
                onProxyErrorEvent((TurboProxy.ProxyErrorEvent) obj);
                return;
            case 84:
                onNetworkTestResult((Platform.NetworkTestResult) obj);
                return;
            case 85:
                onPageSavedEvent((OfflineReading.PageSavedEvent) obj);
                return;
            case 86:
                onDownloadRemovedEvent((DownloadRemovedEvent) obj);
                return;
            case 87:
                onPrivacySettingsEvent((PrivacySettingsEvent) obj);
                return;
            case 88:
                onPageContextMenuEvent((PageContextMenuEvent) obj);
                return;
            case 89:
                onPageFindEvent((PageFindEvent) obj);
                return;
            case 90:
                onAdblockChoiceEvent((StartupAdblockFragment.AdblockChoiceEvent) obj);
                return;
            case 91:
                onWebViewCrashedEvent((WebViewCrashedEvent) obj);
                return;
            case 92:
                onPageSharedEvent((PageSharedEvent) obj);
                return;
            case 93:
                onPushResult((NativePushJob.PushResult) obj);
                return;
            case 94:
                onFeedOpenedEvent((FeedOpenedEvent) obj);
                return;
            case 95:
                onLayoutChangedEvent((com.opera.android.browser.BrowserFragment.LayoutChangedEvent) obj);
                return;
            case 96:
                onHistoryClearedEvent((HistoryClearedEvent) obj);
                return;
            case 97:
                onHistoryItemRemovedEvent((HistoryItemRemovedEvent) obj);
                return;
            case 98:
                onMediaPlaybackStartedEvent((MediaPlaybackStartedEvent) obj);
                return;
            case 99:
                onMediaPlaybackStoppedEvent((MediaPlaybackStoppedEvent) obj);
                return;
            case 100:
                onMediaPlaybackPausedEvent((MediaPlaybackPausedEvent) obj);
                return;
            case 101:
                onImpressionEvent((FeedbackTracker.ImpressionEvent) obj);
                return;
            case 102:
                onKeyboardVisibilityEvent((KeyboardVisibilityEvent) obj);
                return;
            case 103:
                onShareSheetEvent((ShareSheetEvent) obj);
                return;
            case 104:
                onPasswordSavedEvent((PasswordSavedEvent) obj);
                return;
            case 105:
                onFeedArticleOpenedEvent((FeedArticleOpenedEvent) obj);
                return;
            case 106:
                onFollowChangedEvent((com.opera.android.recommendations.newsfeed_adapter.PublisherCard.FollowChangedEvent) obj);
                return;
            case 107:
                onDownloadPausedEvent((DownloadPausedEvent) obj);
                return;
            case 108:
                onDownloadResumedEvent((DownloadResumedEvent) obj);
                return;
            case 109:
                onSourceHolder((SourceHolder) obj);
                return;
            case 110:
                onPageTranslatedEvent((PageTranslatedEvent) obj);
                return;
            case 111:
                onStatusBarEvent((StatusBarEvent) obj);
                return;
            case 112:
                onRewardsEnrolledEvent((RewardsEnrolledEvent) obj);
                return;
            case 113:
                onRewardsBalanceEvent((RewardsBalanceEvent) obj);
                return;
            case 114:
                onReferralReward((ReferralReward) obj);
                return;
            case 115:
                onRewardsClaimedEvent((RewardsClaimedEvent) obj);
                return;
            case 116:
                onRewardsUpdatedEvent((RewardsUpdatedEvent) obj);
                return;
            case 117:
                onRewardsExpiredEvent((RewardsExpiredEvent) obj);
                return;
            case 118:
                onRewardsErrorEvent((RewardsErrorEvent) obj);
                return;
            case 119:
                onFirstRunEvent((AppEvents.FirstRunEvent) obj);
                return;
            case 120:
                onHomeScreenShownEvent((HomeScreenShownEvent) obj);
                return;
            case 121:
                onHomeScreenHiddenEvent((HomeScreenHiddenEvent) obj);
                return;
            case 122:
                onFavoriteAddedEvent((FavoriteAddedEvent) obj);
                return;
            case 123:
                onFavoriteRemovedEvent((FavoriteRemovedEvent) obj);
                return;
            case 124:
                onFavoriteMovedEvent((FavoriteMovedEvent) obj);
                return;
            case 125:
                onFavoritesLoadedEvent((FavoritesLoadedEvent) obj);
                return;
            case 126:
                onVpnStateChangedEvent((VpnStateChangedEvent) obj);
                return;
            case 127:
                onRewardsOpenedEvent((RewardsOpenedEvent) obj);
                return;
            case 128:
                onRange((com.opera.android.BackgroundExecutor.Range) obj);
                return;
            case 129:
                onWalletChangedEvent((WalletChangedEvent) obj);
                return;
            case 130:
                onHubOpenedEvent((HubOpenedEvent) obj);
                return;
            case 131:
                onFolderCreatedEvent((FavoriteFolders.FolderCreatedEvent) obj);
                return;
            case 132:
                onFolderRenamedEvent((FavoriteFolders.FolderRenamedEvent) obj);
                return;
            case 133:
                onFolderRemovedEvent((FavoriteFolders.FolderRemovedEvent) obj);
                return;
            case 134:
                onAddressAddedEvent((Autofill.AddressAddedEvent) obj);
                return;
            case 135:
                onAddressRemovedEvent((Autofill.AddressRemovedEvent) obj);
                return;
            case 136:
                onAddressUpdatedEvent((Autofill.AddressUpdatedEvent) obj);
                return;
            case 137:
                onCardAddedEvent((Autofill.CardAddedEvent) obj);
                return;
            case 138:
                onCardRemovedEvent((Autofill.CardRemovedEvent) obj);
                return;
            case 139:
                onCardUpdatedEvent((Autofill.CardUpdatedEvent) obj);
                return;
            case 140:
                onProfilesLoadedEvent((Autofill.ProfilesLoadedEvent) obj);
                return;
            case 141:
                onSettingsChangedEvent((Autofill.SettingsChangedEvent) obj);
                return;
            case 142:
                onSuggestionSelectedEvent((Autofill.SuggestionSelectedEvent) obj);
                return;
            case 143:
                onFolderMovedEvent((FavoriteFolders.FolderMovedEvent) obj);
                return;
            case 144:
                onTabIndicatorClickedEvent((TabIndicatorClickedEvent) obj);
                return;
            case 145:
                onStartPageShownEvent((StartPageShownEvent) obj);
                return;
            // An index outside 0..145 is dropped silently with no handler call and no exception. A
            // subscriber registered with a new number but no matching case loses its events
            // without any error.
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
     * Index 90.
     */
    public abstract void onAdblockChoiceEvent(StartupAdblockFragment.AdblockChoiceEvent adblockChoiceEvent);

    /**
     * Index 55. ActivityConfig is routed like an event purely by its class.
     */
    public abstract void onActivityConfig(ActivityConfig activityConfig);

    public abstract void onDownloadFinishedEvent(Downloads.DownloadFinishedEvent event);

    public abstract void onConnectivityChangedEvent(ConnectivityMonitor.ConnectivityChangedEvent event);

    public abstract void onSearchSuggestionsEvent(SearchSuggestionsEvent event);

    public abstract void onAdFailedEvent(AdFailedEvent event);

    public abstract void onPageTranslatedEvent(PageTranslatedEvent event);

    public abstract void onDownloadPausedEvent(DownloadPausedEvent event);

    /**
     * Index 8. The type is written with its full package name in all three places: the map, the
     * cast and this signature.
     */
    public abstract void onVisibilityChangedEvent(com.opera.android.browser.BrowserView.VisibilityChangedEvent event);

    /**
     * Index 71. It receives every BooleanHolder routed to this class.
     */
    public abstract void onBooleanHolder(BooleanHolder booleanHolder);

    public abstract void onBookmarkRemovedEvent(BookmarkRemovedEvent event);

    public abstract void onBookmarkMovedEvent(BookmarkMovedEvent event);

    /**
     * Index 59. This handler is separate from onChooserModeSystem, and each receives only its own
     * mode type.
     */
    public abstract void onChooserModeCustom(FileChooserPrefs.ChooserModeCustom chooserModeCustom);

    /**
     * Index 58.
     */
    public abstract void onChooserModeSystem(FileChooserPrefs.ChooserModeSystem chooserModeSystem);

    public abstract void onKeyboardVisibilityEvent(KeyboardVisibilityEvent event);

    public abstract void onFavoriteMovedEvent(FavoriteMovedEvent event);

    /**
     * Folder handlers use indices 131, 132 and 133. Folder moves use 143, which is not next to the
     * others.
     */
    public abstract void onFolderCreatedEvent(FavoriteFolders.FolderCreatedEvent event);

    public abstract void onFolderRenamedEvent(FavoriteFolders.FolderRenamedEvent event);

    public abstract void onFolderRemovedEvent(FavoriteFolders.FolderRemovedEvent event);

    public abstract void onFolderMovedEvent(FavoriteFolders.FolderMovedEvent event);

    public abstract void onNavigationStartedEvent(NavigationStartedEvent event);

    /**
     * Index 36. The parameter type is written with its full package name, matching the cast in
     * case 36.
     */
    public abstract void onEmptyHolder(com.opera.android.browser.webview.WebViewTab.EmptyHolder emptyHolder);

    public abstract void onHistoryItemRemovedEvent(HistoryItemRemovedEvent event);

    public abstract void onPageSharedEvent(PageSharedEvent event);

    public abstract void onStatusBarEvent(StatusBarEvent event);

    public abstract void onTabSelectedEvent(TabSelectedEvent event);

    public abstract void onNavigationFinishedEvent(NavigationFinishedEvent event);

    public abstract void onTabLoadedEvent(TabLoadedEvent event);

    public abstract void onHubOpenedEvent(HubOpenedEvent event);

    /**
     * Index 145, the highest index currently assigned.
     */
    public abstract void onStartPageShownEvent(StartPageShownEvent event);

    public abstract void onHistoryClearedEvent(HistoryClearedEvent event);

    public abstract void onPageContextMenuEvent(PageContextMenuEvent event);

    public abstract void onSettingsOpenedEvent(SettingsOpenedEvent event);

    public abstract void onMediaPlaybackStartedEvent(MediaPlaybackStartedEvent event);

    public abstract void onWebViewCrashedEvent(WebViewCrashedEvent event);

    public abstract void onLayoutChangedEvent(com.opera.android.browser.BrowserFragment.LayoutChangedEvent event);

    /**
     * Indices 112 through 118 and 127 cover the rewards handlers, which are declared apart from
     * each other below.
     */
    public abstract void onRewardsEnrolledEvent(RewardsEnrolledEvent event);

    public abstract void onRewardsClaimedEvent(RewardsClaimedEvent event);

    public abstract void onVpnStateChangedEvent(VpnStateChangedEvent event);

    /**
     * Index 101.
     */
    public abstract void onImpressionEvent(FeedbackTracker.ImpressionEvent impressionEvent);

    /**
     * Index 69.
     */
    public abstract void onInstallRetryInfo(StartupInstallFragment.InstallRetryInfo installRetryInfo);

    public abstract void onDownloadStartedEvent(DownloadStartedEvent event);

    public abstract void onShareSheetEvent(ShareSheetEvent event);

    public abstract void onMediaPlaybackPausedEvent(MediaPlaybackPausedEvent event);

    public abstract void onOmniboxFocusEvent(OmniboxFocusEvent event);

    public abstract void onTabCountChangedEvent(TabCountChangedEvent event);

    public abstract void onLocaleChangedEvent(LocaleChangedEvent event);

    public abstract void onPermissionRequestEvent(PermissionRequestEvent event);

    public abstract void onMediaPlaybackStoppedEvent(MediaPlaybackStoppedEvent event);

    public abstract void onRewardsExpiredEvent(RewardsExpiredEvent event);

    public abstract void onRewardsUpdatedEvent(RewardsUpdatedEvent event);

    public abstract void onNightModeChangedEvent(NightModeChangedEvent event);

    public abstract void onOrientationChangedEvent(OrientationChangedEvent event);

    public abstract void onPageFaviconChangedEvent(PageFaviconChangedEvent event);

    public abstract void onPrivacySettingsEvent(PrivacySettingsEvent event);

    public abstract void onPrivateModeChangedEvent(PrivateModeChangedEvent event);

    public abstract void onDismissedEvent(com.opera.android.SplashScreen.DismissedEvent event);

    public abstract void onPageSecurityChangedEvent(PageSecurityChangedEvent event);

    public abstract void onRewardsBalanceEvent(RewardsBalanceEvent event);

    public abstract void onFeedArticleOpenedEvent(FeedArticleOpenedEvent event);

    /**
     * Index 84.
     */
    public abstract void onNetworkTestResult(Platform.NetworkTestResult networkTestResult);

    public abstract void onTabMovedEvent(TabMovedEvent event);

    public abstract void onNotificationEvent(NotificationEvent notificationEvent);

    public abstract void onDownloadRemovedEvent(DownloadRemovedEvent event);

    public abstract void onBookmarkAddedEvent(BookmarkAddedEvent event);

    public abstract void onActivityResumedEvent(ActivityResumedEvent event);

    public abstract void onPageLoadProgressEvent(PageLoadProgressEvent event);

    public abstract void onFullscreenChangedEvent(FullscreenChangedEvent event);

    public abstract void onBookmarkUpdatedEvent(BookmarkUpdatedEvent event);

    /**
     * Index 13. It receives the SessionTracker.Params object itself as the payload.
     */
    public abstract void onParams(SessionTracker.Params params);

    public abstract void onBrowserReadyEvent(BrowserReadyEvent event);

    public abstract void onPrefChangeEvent(PrefChangeEvent prefChangeEvent);

    public abstract void onFollowChangedEvent(com.opera.android.recommendations.newsfeed_adapter.PublisherCard.FollowChangedEvent event);

    /**
     * Index 93.
     */
    public abstract void onPushResult(NativePushJob.PushResult pushResult);

    public abstract void onTabClosedEvent(TabClosedEvent event);

    public abstract void onWalletChangedEvent(WalletChangedEvent event);

    /**
     * Autofill handlers occupy the contiguous indices 134 through 142.
     */
    public abstract void onSettingsChangedEvent(Autofill.SettingsChangedEvent event);

    public abstract void onCardRemovedEvent(Autofill.CardRemovedEvent event);

    public abstract void onProfilesLoadedEvent(Autofill.ProfilesLoadedEvent event);

    public abstract void onAddressUpdatedEvent(Autofill.AddressUpdatedEvent event);

    public abstract void onAddressAddedEvent(Autofill.AddressAddedEvent event);

    public abstract void onAddressRemovedEvent(Autofill.AddressRemovedEvent event);

    public abstract void onSuggestionSelectedEvent(Autofill.SuggestionSelectedEvent event);

    public abstract void onCardAddedEvent(Autofill.CardAddedEvent event);

    public abstract void onCardUpdatedEvent(Autofill.CardUpdatedEvent event);

    /**
     * Index 128.
     */
    public abstract void onRange(com.opera.android.BackgroundExecutor.Range range);

    public abstract void onReaderModeEvent(ReaderModeEvent event);

    /**
     * Index 114.
     */
    public abstract void onReferralReward(ReferralReward referralReward);

    /**
     * Index 0, the first entry in both the map and the switch.
     */
    public abstract void onReferrerInfo(ReferrerInfo referrerInfo);

    /**
     * Index 54.
     */
    public abstract void onRequestInfo(RequestInfo requestInfo);

    public abstract void onRefreshStartedEvent(FeedRefresh.RefreshStartedEvent event);

    public abstract void onRefreshFinishedEvent(FeedRefresh.RefreshFinishedEvent event);

    /**
     * Index 7. The type is written with its full package name in the map, the cast and here.
     */
    public abstract void onTabSwitchEvent(com.opera.android.browser.TabSwitchEvent event);

    public abstract void onSyncFinishedEvent(SyncFinishedEvent event);

    public abstract void onAdShownEvent(AdShownEvent event);

    public abstract void onAdClickedEvent(AdClickedEvent event);

    public abstract void onFavoritesLoadedEvent(FavoritesLoadedEvent event);

    public abstract void onScanCompletedEvent(QrScanView.ScanCompletedEvent scanCompletedEvent);

    public abstract void onScanFailedEvent(QrScanView.ScanFailedEvent scanFailedEvent);

    public abstract void onSessionResetEvent(SessionResetEvent sessionResetEvent);

    public abstract void onShowEvent(NewsFeedPage.ShowEvent showEvent);

    public abstract void onThemeChangedEvent(ThemeChangedEvent event);

    public abstract void onDataSavingsEvent(DataSavingsEvent event);

    /**
     * Index 109.
     */
    public abstract void onSourceHolder(SourceHolder sourceHolder);

    /**
     * Index 77.
     */
    public abstract void onStringPair(StringPair stringPair);

    public abstract void onTabCreatedEvent(TabCreatedEvent event);

    /**
     * Index 144.
     */
    public abstract void onTabIndicatorClickedEvent(TabIndicatorClickedEvent tabIndicatorClickedEvent);

    public abstract void onRewardsOpenedEvent(RewardsOpenedEvent event);

    public abstract void onAccountChangedEvent(AccountChangedEvent event);

    public abstract void onWallpaperChangedEvent(WallpaperChangedEvent event);

    /**
     * Proxy handlers are spread across indices 35, 38, 60, 75 and 83, so they are not contiguous
     * in the map.
     */
    public abstract void onProxyStateChangedEvent(TurboProxy.ProxyStateChangedEvent event);

    public abstract void onSavingsUpdatedEvent(TurboProxy.SavingsUpdatedEvent event);

    public abstract void onProxyModeChangedEvent(TurboProxy.ProxyModeChangedEvent event);

    public abstract void onProxyErrorEvent(TurboProxy.ProxyErrorEvent event);

    public abstract void onProxyConnectionEvent(TurboProxy.ProxyConnectionEvent event);

    public abstract void onSyncStartedEvent(SyncStartedEvent event);

    public abstract void onCookieDialogEvent(CookieDialogEvent event);

    public abstract void onSpeedDialAddedEvent(SpeedDialAddedEvent event);

    public abstract void onFeedOpenedEvent(FeedOpenedEvent event);

    public abstract void onCookieConsentEvent(CookieConsentEvent event);

    public abstract void onPageErrorEvent(PageErrorEvent event);

    public abstract void onSpeedDialRemovedEvent(SpeedDialRemovedEvent event);

    public abstract void onFavoriteRemovedEvent(FavoriteRemovedEvent event);

    public abstract void onPageSavedEvent(OfflineReading.PageSavedEvent event);

    public abstract void onLanguageChangedEvent(FeedSettings.LanguageChangedEvent event);

    public abstract void onHomeScreenShownEvent(HomeScreenShownEvent event);

    public abstract void onHomeScreenHiddenEvent(HomeScreenHiddenEvent event);

    public abstract void onFavoriteAddedEvent(FavoriteAddedEvent event);

    public abstract void onClipboardChangedEvent(ClipboardChangedEvent event);

    public abstract void onPageTitleChangedEvent(PageTitleChangedEvent event);

    public abstract void onPageFindEvent(PageFindEvent event);

    public abstract void onPageScrolledEvent(PageScrolledEvent event);

    public abstract void onSearchStartedEvent(SearchStartedEvent event);

    public abstract void onPageUrlChangedEvent(PageUrlChangedEvent event);

    /**
     * App lifecycle handlers use indices 37 (foreground), 68 (background), 70 (startup), 78
     * (shutdown) and 119 (first run).
     */
    public abstract void onForegroundEvent(AppVisibility.Foreground event);

    public abstract void onBackgroundEvent(AppVisibility.Background event);

    public abstract void onFirstRunEvent(AppEvents.FirstRunEvent event);

    public abstract void onStartupEvent(AppEvents.StartupEvent event);

    public abstract void onShutdownEvent(AppEvents.ShutdownEvent event);

    public abstract void onRewardsErrorEvent(RewardsErrorEvent event);

    public abstract void onPasswordSavedEvent(PasswordSavedEvent event);

    public abstract void onSearchEngineChangedEvent(SearchEngineChangedEvent event);

    public abstract void onDownloadResumedEvent(DownloadResumedEvent event);

    public abstract void onAdLoadedEvent(AdLoadedEvent event);

    public abstract void onOnboardingFinishedEvent(OnboardingFinishedEvent event);
}
