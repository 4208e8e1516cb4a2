/*
 * Routes bus events to typed abstract handlers through an integer index that links two
 * hand-written tables. findSubscribers maps each event class to a one-element set holding a
 * BusEventSubscriber built with an index and this dispatcher. receive switches on that same index
 * to cast the event and call its handler. The tables share no state at run time and agree only
 * because each index is written in both places. findSubscribers builds a new map and new
 * subscriber objects on every call, findProducers declares that nothing is produced, and
 * subclasses supply all behaviour through the handlers.
 */
package com.opera.android;

import com.opera.android.custom_views.PhotoView;
import com.opera.android.custom_views.SplashView;
import com.opera.android.qr.QrScanView;
import com.opera.android.turbo.TurboProxy;
import com.opera.android.utilities.ShortcutManagerHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AccountEvent;
import unnamed.ActivityConfig;
import unnamed.AdEvent;
import unnamed.AiRecommendationDialog2;
import unnamed.AppStateEvent;
import unnamed.BaseDialog;
import unnamed.BatteryEvent;
import unnamed.BookmarkEvent;
import unnamed.BusEventSubscriber;
import unnamed.CaptureEvent;
import unnamed.ClickGuard;
import unnamed.ClipboardEvent;
import unnamed.ConfigChangedEvent;
import unnamed.ConnectionEvent;
import unnamed.ConsentEvent;
import unnamed.EventSink;
import unnamed.ExtensionEvent;
import unnamed.FavoriteEvent;
import unnamed.FeedHolder2;
import unnamed.FocusEvent;
import unnamed.FullscreenEvent;
import unnamed.PendingAction;
import unnamed.HistoryEvent;
import unnamed.Installer;
import unnamed.IntentWithFlag;
import unnamed.Invalidatable;
import unnamed.Keyboard;
import unnamed.LocaleChangedEvent;
import unnamed.LoginEvent;
import unnamed.LogoutEvent;
import unnamed.FeedbackTracker.MediaEvent;
import unnamed.NameWrapper;
import unnamed.NavigateToTabEvent;
import unnamed.NetworkEvent;
import unnamed.NewsFeedPage;
import unnamed.NotificationEvent;
import unnamed.OpenVideoTabsEvent;
import unnamed.PinListSettingsEvent;
import unnamed.ObserverHolder;
import unnamed.OfflineEvent;
import unnamed.PageLoadEvent;
import unnamed.PasswordEvent;
import unnamed.PermissionEvent;
import unnamed.PrefChangeEvent;
import unnamed.PrivacyEvent;
import unnamed.PrivateModeEvent;
import unnamed.ProducerHandler;
import unnamed.ProfileEvent;
import unnamed.ReaderModeEvent;
import unnamed.ReadingListEvent;
import unnamed.RunnableHolder;
import unnamed.ScreenEvent;
import unnamed.SearchEngineEvent;
import unnamed.SessionEvents;
import unnamed.SettingsEvent;
import unnamed.ShareMessageBuilder;
import unnamed.SpeedDialEvent;
import unnamed.StartPageEvent;
import unnamed.SubscriberFinder;
import unnamed.SyncEvent;
import unnamed.ThemeEvent;
import unnamed.Tier;
import unnamed.Toast2;
import unnamed.UndoBarManager;
import unnamed.UrlEvent;
import unnamed.UrlRouter;
import unnamed.WallpaperEvent;

/**
 * Dispatches each event of a fixed set of bus event types to its own handler.
 *
 * <p>Each event type is registered with a subscriber carrying its index; when an event arrives,
 * {@link #receive(int, Object)} calls the matching abstract handler, which subclasses implement.
 */
public abstract class EventDispatcher implements SubscriberFinder, BusEventSubscriber.EventReceiver {
    /**
     * The lbus argument is never read, so every bus gets the same table. Each call allocates a
     * fresh map and one new subscriber per type, so two calls return distinct subscriber objects
     * that carry the same indices.
     */
    @Override
    public final Map<Class<?>,Set<Invalidatable>> findSubscribers(Object lbus){
        // Capacity 84 holds the 85 entries, indices 0 to 84. HashMap rounds 84 up to a table of
        // 128 slots with a resize threshold of 96 (0.75 × 128), so every entry fits without
        // rehashing. Eleven more types could be added before the threshold is crossed, and going
        // past it only costs a resize.
        HashMap<Class<?>, Set<Invalidatable>> map = new HashMap<>(84);
        // Collections.singleton gives an immutable one-element set, so each event class has
        // exactly one subscriber here and a caller cannot add to it or remove from it. Index 0
        // must match case 0 in receive, which casts to SessionEvents.RestoredEvent; pairing it
        // with any other case would cast the event to the wrong type.
        map.put(SessionEvents.RestoredEvent.class, Collections.singleton(new BusEventSubscriber(0,this)));
        map.put(ShortcutManagerHelper.ShortcutEvent.class, Collections.singleton(new BusEventSubscriber(1,this)));
        map.put(QrScanView.ScanCompletedEvent.class, Collections.singleton(new BusEventSubscriber(2,this)));
        map.put(PhotoView.PhotoEvent.class, Collections.singleton(new BusEventSubscriber(3,this)));
        map.put(ConfigChangedEvent.class, Collections.singleton(new BusEventSubscriber(4,this)));
        map.put(ConnectionEvent.class, Collections.singleton(new BusEventSubscriber(5,this)));
        // Keys are compared as Class objects, so putting the same class twice would keep only the
        // later put. The earlier index would then drop out of dispatch, and its case in receive
        // could never be reached.
        map.put(RunnableHolder.class, Collections.singleton(new BusEventSubscriber(6,this)));
        map.put(LocaleChangedEvent.class, Collections.singleton(new BusEventSubscriber(7,this)));
        map.put(ScreenEvent.class, Collections.singleton(new BusEventSubscriber(8,this)));
        map.put(ActivityConfig.class, Collections.singleton(new BusEventSubscriber(9,this)));
        map.put(UndoBarManager.Marker.class, Collections.singleton(new BusEventSubscriber(10,this)));
        map.put(Toast2.ShowEvent.class, Collections.singleton(new BusEventSubscriber(11,this)));
        map.put(Toast2.ActionEvent.class, Collections.singleton(new BusEventSubscriber(12,this)));
        map.put(Toast2.DismissEvent.class, Collections.singleton(new BusEventSubscriber(13,this)));
        // The four Toast2 types take the consecutive indices 11 to 14, each as its own key, so
        // show, action, dismiss and hide events each reach a different handler even though they
        // belong to one owner class.
        map.put(Toast2.HideEvent.class, Collections.singleton(new BusEventSubscriber(14,this)));
        // Indices follow registration order, not grouping; the three hint events sit at 15, 52 and
        // 53. A new type should take the next free index (85) so existing pairs with receive stay
        // unchanged. Inserting one in the middle means renumbering both this table and the switch.
        map.put(com.opera.android.hints.HintEvents.ShownEvent.class, Collections.singleton(new BusEventSubscriber(15,this)));
        // The index written in each constructor is the only thing that ties a class to its case.
        // The order of the puts has no effect on lookups in the HashMap.
        map.put(PageLoadEvent.class, Collections.singleton(new BusEventSubscriber(16,this)));
        map.put(CaptureEvent.class, Collections.singleton(new BusEventSubscriber(17,this)));
        map.put(NameWrapper.class, Collections.singleton(new BusEventSubscriber(18,this)));
        map.put(SearchEngineEvent.class, Collections.singleton(new BusEventSubscriber(19,this)));
        map.put(PrefChangeEvent.class, Collections.singleton(new BusEventSubscriber(20,this)));
        map.put(PermissionEvent.class, Collections.singleton(new BusEventSubscriber(21,this)));
        // The two tab events are written with fully qualified names instead of imports and sit at
        // 22 and 24 with UrlEvent between them, so neighbouring indices do not imply related
        // types.
        map.put(com.opera.android.browser.TabOpenedEvent.class, Collections.singleton(new BusEventSubscriber(22,this)));
        map.put(UrlEvent.class, Collections.singleton(new BusEventSubscriber(23,this)));
        map.put(com.opera.android.browser.TabClosedEvent.class, Collections.singleton(new BusEventSubscriber(24,this)));
        map.put(SettingsEvent.class, Collections.singleton(new BusEventSubscriber(25,this)));
        map.put(TurboProxy.StateEvent.class, Collections.singleton(new BusEventSubscriber(26,this)));
        map.put(FullscreenEvent.class, Collections.singleton(new BusEventSubscriber(27,this)));
        map.put(BaseDialog.DialogHolder.class, Collections.singleton(new BusEventSubscriber(28,this)));
        map.put(FocusEvent.class, Collections.singleton(new BusEventSubscriber(29,this)));
        // ModeEvent has no import, like ActiveCounter, Dimmer, UiEvents and Boot below, so it
        // resolves to a type in this same package. Moving this class to another package would need
        // imports for all of them.
        map.put(ModeEvent.class, Collections.singleton(new BusEventSubscriber(30,this)));
        map.put(UrlRouter.PopupHolder.class, Collections.singleton(new BusEventSubscriber(31,this)));
        map.put(NavigateToTabEvent.class, Collections.singleton(new BusEventSubscriber(32,this)));
        map.put(SyncEvent.class, Collections.singleton(new BusEventSubscriber(33,this)));
        map.put(AccountEvent.class, Collections.singleton(new BusEventSubscriber(34,this)));
        map.put(LoginEvent.class, Collections.singleton(new BusEventSubscriber(35,this)));
        map.put(LogoutEvent.class, Collections.singleton(new BusEventSubscriber(36,this)));
        // Nested event types are keyed by the nested class itself, so the lookup uses
        // ActiveCounter.CountChangedEvent and never the enclosing ActiveCounter.
        map.put(ActiveCounter.CountChangedEvent.class, Collections.singleton(new BusEventSubscriber(37,this)));
        map.put(ClickGuard.ClickEvent.class, Collections.singleton(new BusEventSubscriber(38,this)));
        map.put(Dimmer.DimmedEvent.class, Collections.singleton(new BusEventSubscriber(39,this)));
        map.put(ThemeEvent.class, Collections.singleton(new BusEventSubscriber(40,this)));
        map.put(SplashView.FinishedEvent.class, Collections.singleton(new BusEventSubscriber(41,this)));
        map.put(NetworkEvent.class, Collections.singleton(new BusEventSubscriber(42,this)));
        map.put(ReaderModeEvent.class, Collections.singleton(new BusEventSubscriber(43,this)));
        map.put(OfflineEvent.class, Collections.singleton(new BusEventSubscriber(44,this)));
        map.put(Tier.class, Collections.singleton(new BusEventSubscriber(45,this)));
        // The missing space after the comma here and in the next few entries is only layout; these
        // entries behave exactly like the rest.
        map.put(IntentWithFlag.class,Collections.singleton(new BusEventSubscriber(46,this)));
        map.put(WallpaperEvent.class,Collections.singleton(new BusEventSubscriber(47,this)));
        map.put(ReadingListEvent.class,Collections.singleton(new BusEventSubscriber(48,this)));
        map.put(ProfileEvent.class,Collections.singleton(new BusEventSubscriber(49,this)));
        map.put(ObserverHolder.class,Collections.singleton(new BusEventSubscriber(50,this)));
        map.put(ConsentEvent.class,Collections.singleton(new BusEventSubscriber(51,this)));
        map.put(com.opera.android.hints.HintEvents.ClosedEvent.class, Collections.singleton(new BusEventSubscriber(52,this)));
        map.put(com.opera.android.hints.HintEvents.ClickedEvent.class, Collections.singleton(new BusEventSubscriber(53,this)));
        map.put(EventSink.FlushEvent.class, Collections.singleton(new BusEventSubscriber(54,this)));
        map.put(NewsFeedPage.ShowEvent.class, Collections.singleton(new BusEventSubscriber(55,this)));
        map.put(NewsFeedPage.HideEvent.class, Collections.singleton(new BusEventSubscriber(56,this)));
        map.put(UiEvents.VisibilityEvent.class, Collections.singleton(new BusEventSubscriber(57,this)));
        map.put(FeedHolder2.class, Collections.singleton(new BusEventSubscriber(58,this)));
        map.put(UiEvents.LayoutEvent.class, Collections.singleton(new BusEventSubscriber(59,this)));
        // MediaEvent is imported as a type nested in FeedbackTracker, so the short name here means
        // that nested type.
        map.put(MediaEvent.class, Collections.singleton(new BusEventSubscriber(60,this)));
        map.put(Keyboard.ShownEvent.class, Collections.singleton(new BusEventSubscriber(61,this)));
        map.put(Keyboard.HiddenEvent.class, Collections.singleton(new BusEventSubscriber(62,this)));
        map.put(PrivacyEvent.class, Collections.singleton(new BusEventSubscriber(63,this)));
        map.put(PrivateModeEvent.class, Collections.singleton(new BusEventSubscriber(64,this)));
        map.put(ShareMessageBuilder.SharedEvent.class, Collections.singleton(new BusEventSubscriber(65,this)));
        map.put(ClipboardEvent.class, Collections.singleton(new BusEventSubscriber(66,this)));
        map.put(PasswordEvent.class, Collections.singleton(new BusEventSubscriber(67,this)));
        map.put(StartPageEvent.class, Collections.singleton(new BusEventSubscriber(68,this)));
        // Not every key is named as an event. AiRecommendationDialog2.Factory, like
        // RunnableHolder, NameWrapper and Tier, is registered the same way and reaches its handler
        // through the case with the same index.
        map.put(AiRecommendationDialog2.Factory.class, Collections.singleton(new BusEventSubscriber(69,this)));
        map.put(AdEvent.class, Collections.singleton(new BusEventSubscriber(70,this)));
        map.put(HistoryEvent.class, Collections.singleton(new BusEventSubscriber(71,this)));
        map.put(Installer.InstalledEvent.class, Collections.singleton(new BusEventSubscriber(72,this)));
        map.put(ExtensionEvent.class, Collections.singleton(new BusEventSubscriber(73,this)));
        // PromptResult is written fully qualified, as are the tab, hint and feed types, so none of
        // these entries depend on the import list.
        map.put(com.opera.android.notifications.PromptResult.class, Collections.singleton(new BusEventSubscriber(74,this)));
        map.put(AppStateEvent.class, Collections.singleton(new BusEventSubscriber(75,this)));
        map.put(BookmarkEvent.class,Collections.singleton(new BusEventSubscriber(76,this)));
        map.put(SpeedDialEvent.class, Collections.singleton(new BusEventSubscriber(77,this)));
        map.put(FavoriteEvent.class, Collections.singleton(new BusEventSubscriber(78,this)));
        map.put(Boot.CompletedEvent.class, Collections.singleton(new BusEventSubscriber(79,this)));
        map.put(BatteryEvent.class, Collections.singleton(new BusEventSubscriber(80,this)));
        map.put(PendingAction.class, Collections.singleton(new BusEventSubscriber(81,this)));
        map.put(NotificationEvent.class, Collections.singleton(new BusEventSubscriber(82,this)));
        map.put(com.opera.android.news.newsfeed.FeedEvent.class, Collections.singleton(new BusEventSubscriber(83,this)));
        map.put(OpenVideoTabsEvent.class, Collections.singleton(new BusEventSubscriber(84,this)));
        // PinListSettingsEvent is the last registration. A new type goes after it with an index
        // not used above, plus a matching case added at the end of receive.
        map.put(PinListSettingsEvent.class, Collections.singleton(new BusEventSubscriber(85,this)));
        // The map itself comes back as a mutable HashMap, while each value inside it stays an
        // immutable singleton set.
        return map;
    }
    /**
     * As in findSubscribers, lbus is ignored. Returning an empty map declares that this dispatcher
     * produces no events of any type.
     */
    @Override
    public final Map<Class<?>,ProducerHandler> findProducers(Object lbus){
        // Collections.emptyMap returns an immutable shared instance, so a caller that tried to put
        // a producer into the result would get UnsupportedOperationException.
        return Collections.emptyMap();
    }
    /**
     * Each case casts the event to the class registered under the same index. A mismatch between
     * the two tables therefore fails with ClassCastException at the cast instead of running the
     * wrong handler. A null event passes any cast and reaches its handler as null. A requestCode
     * with no case, such as a negative value, matches nothing and returns without effect, because
     * the switch has no default.
     */
    @Override
    public final void receive(int requestCode, Object e) {
        switch (requestCode) {
            // Each case ends in break. Dropping one would let control fall into the next case,
            // which would cast the same event to the following type and throw ClassCastException.
            case(0):
                handleSessionRestored((SessionEvents.RestoredEvent) e);
                break;
            case(1):
                handleShortcutEvent((ShortcutManagerHelper.ShortcutEvent) e);
                break;
            case(2):
                handleScanCompleted((QrScanView.ScanCompletedEvent) e);
                break;
            case(3):
                handlePhotoEvent((PhotoView.PhotoEvent) e);
                break;
            case(4):
                handleConfigChanged((ConfigChangedEvent) e);
                break;
            case(5):
                handleConnectionEvent((ConnectionEvent) e);
                break;
            case(6):
                handleRunnableHolder((RunnableHolder) e);
                break;
            case(7):
                handleLocaleChanged((LocaleChangedEvent) e);
                break;
            case(8):
                handleScreenEvent((ScreenEvent) e);
                break;
            case(9):
                handleActivityConfig((ActivityConfig) e);
                break;
            case(10):
                handleUndoBarMarker((UndoBarManager.Marker) e);
                break;
            case(11):
                handleToastShow((Toast2.ShowEvent) e);
                break;
            case(12):
                handleToastAction((Toast2.ActionEvent) e);
                break;
            case(13):
                handleToastDismiss((Toast2.DismissEvent) e);
                break;
            case(14):
                handleToastHide((Toast2.HideEvent) e);
                break;
            case(15):
                handleHintShown((com.opera.android.hints.HintEvents.ShownEvent) e);
                break;
            case(16):
                handlePageLoad((PageLoadEvent) e);
                break;
            case(17):
                handleCapture((CaptureEvent) e);
                break;
            case(18):
                handleNameWrapper((NameWrapper) e);
                break;
            case(19):
                handleSearchEngineEvent((SearchEngineEvent) e);
                break;
            case(20):
                handlePrefChange((PrefChangeEvent) e);
                break;
            case(21):
                handlePermissionEvent((PermissionEvent) e);
                break;
            case(22):
                handleTabOpened((com.opera.android.browser.TabOpenedEvent) e);
                break;
            case(23):
                handleUrlEvent((UrlEvent) e);
                break;
            case(24):
                handleTabClosed((com.opera.android.browser.TabClosedEvent) e);
                break;
            case(25):
                handleSettingsEvent((SettingsEvent) e);
                break;
            case(26):
                handleTurboProxyState((TurboProxy.StateEvent) e);
                break;
            case(27):
                handleFullscreenEvent((FullscreenEvent) e);
                break;
            case(28):
                handleDialogHolder((BaseDialog.DialogHolder) e);
                break;
            case(29):
                handleFocusEvent((FocusEvent) e);
                break;
            case(30):
                handleModeEvent((ModeEvent) e);
                break;
            case(31):
                handlePopupHolder((UrlRouter.PopupHolder) e);
                break;
            case(32):
                handleNavigateToTab((NavigateToTabEvent) e);
                break;
            case(33):
                handleSyncEvent((SyncEvent) e);
                break;
            case(34):
                handleAccountEvent((AccountEvent) e);
                break;
            case(35):
                // Worked example: LoginEvent is registered with index 35, so its event arrives as
                // receive(35, event). Case 35 casts it to LoginEvent and calls handleLoginEvent;
                // every other index follows the same path.
                handleLoginEvent((LoginEvent) e);
                break;
            case(36):
                handleLogoutEvent((LogoutEvent) e);
                break;
            case(37):
                handleCountChanged((ActiveCounter.CountChangedEvent) e);
                break;
            case(38):
                handleClickEvent((ClickGuard.ClickEvent) e);
                break;
            case(39):
                handleDimmed((Dimmer.DimmedEvent) e);
                break;
            case(40):
                handleThemeEvent((ThemeEvent) e);
                break;
            case(41):
                handleSplashFinished((SplashView.FinishedEvent) e);
                break;
            case(42):
                handleNetworkEvent((NetworkEvent) e);
                break;
            case(43):
                handleReaderModeEvent((ReaderModeEvent) e);
                break;
            case(44):
                handleOfflineEvent((OfflineEvent) e);
                break;
            case(45):
                handleTier((Tier) e);
                break;
            case(46):
                handleIntentWithFlag((IntentWithFlag) e);
                break;
            case(47):
                handleWallpaperEvent((WallpaperEvent) e);
                break;
            case(48):
                handleReadingListEvent((ReadingListEvent) e);
                break;
            case(49):
                handleProfileEvent((ProfileEvent) e);
                break;
            case(50):
                handleObserverHolder((ObserverHolder) e);
                break;
            case(51):
                handleConsentEvent((ConsentEvent) e);
                break;
            case(52):
                handleHintClosed((com.opera.android.hints.HintEvents.ClosedEvent) e);
                break;
            case(53):
                handleHintClicked((com.opera.android.hints.HintEvents.ClickedEvent) e);
                break;
            case(54):
                handleEventSinkFlush((EventSink.FlushEvent) e);
                break;
            case(55):
                handleNewsFeedShow((NewsFeedPage.ShowEvent) e);
                break;
            case(56):
                // NewsFeedPage show and hide are separate keys at 55 and 56, so each event reaches
                // only its own handler. A subclass that cares about both must act in both.
                handleNewsFeedHide((NewsFeedPage.HideEvent) e);
                break;
            case(57):
                handleVisibilityEvent((UiEvents.VisibilityEvent) e);
                break;
            case(58):
                handleFeedHolder((FeedHolder2) e);
                break;
            case(59):
                handleLayoutEvent((UiEvents.LayoutEvent) e);
                break;
            case(60):
                handleMediaEvent((MediaEvent) e);
                break;
            case(61):
                handleKeyboardShown((Keyboard.ShownEvent) e);
                break;
            case(62):
                handleKeyboardHidden((Keyboard.HiddenEvent) e);
                break;
            case(63):
                handlePrivacyEvent((PrivacyEvent) e);
                break;
            case(64):
                handlePrivateModeEvent((PrivateModeEvent) e);
                break;
            case(65):
                handleShared((ShareMessageBuilder.SharedEvent) e);
                break;
            case(66):
                handleClipboardEvent((ClipboardEvent) e);
                break;
            case(67):
                handlePasswordEvent((PasswordEvent) e);
                break;
            case(68):
                handleStartPageEvent((StartPageEvent) e);
                break;
            case(69):
                handleDialogFactory((AiRecommendationDialog2.Factory) e);
                break;
            case(70):
                handleAdEvent((AdEvent) e);
                break;
            case(71):
                handleHistoryEvent((HistoryEvent) e);
                break;
            case(72):
                handleInstalled((Installer.InstalledEvent) e);
                break;
            case(73):
                handleExtensionEvent((ExtensionEvent) e);
                break;
            case(74):
                handlePromptResult((com.opera.android.notifications.PromptResult) e);
                break;
            case(75):
                handleAppStateEvent((AppStateEvent) e);
                break;
            case(76):
                handleBookmarkEvent((BookmarkEvent) e);
                break;
            case(77):
                handleSpeedDialEvent((SpeedDialEvent) e);
                break;
            case(78):
                handleFavoriteEvent((FavoriteEvent) e);
                break;
            case(79):
                handleBootCompleted((Boot.CompletedEvent) e);
                break;
            case(80):
                handleBatteryEvent((BatteryEvent) e);
                break;
            case(81):
                handleGameLink((PendingAction) e);
                break;
            case(82):
                handleNotificationEvent((NotificationEvent) e);
                break;
            case(83):
                handleFeedEvent((com.opera.android.news.newsfeed.FeedEvent) e);
                break;
            case(84):
                handleOpenVideoTabs((OpenVideoTabsEvent) e);
                break;
            // This is the highest case. A new case must use the same number as its new
            // registration in findSubscribers and call a new abstract handler declared below.
            case(85):
                handlePinListSettings((PinListSettingsEvent) e);
                break;
        }
    }

    /**
     * There is one handler per registered type, and a subclass must implement all 85, using an
     * empty body for events it does not act on. Only the index pairing decides dispatch, so
     * renaming a handler needs no change beyond its call in receive.
     */
    public abstract void handleSessionRestored(SessionEvents.RestoredEvent event);
    /**
     * The declarations follow index order, so each handler's position in this list matches its
     * case in receive, which makes a missing or shifted pair easy to spot.
     */
    public abstract void handleShortcutEvent(ShortcutManagerHelper.ShortcutEvent event);
    public abstract void handleScanCompleted(QrScanView.ScanCompletedEvent event);
    public abstract void handlePhotoEvent(PhotoView.PhotoEvent event);
    public abstract void handleConfigChanged(ConfigChangedEvent event);
    public abstract void handleConnectionEvent(ConnectionEvent event);
    public abstract void handleRunnableHolder(RunnableHolder event);
    public abstract void handleLocaleChanged(LocaleChangedEvent event);
    public abstract void handleScreenEvent(ScreenEvent event);
    public abstract void handleActivityConfig(ActivityConfig event);
    public abstract void handleUndoBarMarker(UndoBarManager.Marker event);
    public abstract void handleToastShow(Toast2.ShowEvent event);
    public abstract void handleToastAction(Toast2.ActionEvent event);
    public abstract void handleToastDismiss(Toast2.DismissEvent event);
    public abstract void handleToastHide(Toast2.HideEvent event);
    /**
     * Each parameter type equals the cast in its case. Changing it to a narrower or unrelated type
     * stops the call in receive from compiling, while a supertype still compiles.
     */
    public abstract void handleHintShown(com.opera.android.hints.HintEvents.ShownEvent event);
    public abstract void handlePageLoad(PageLoadEvent event);
    public abstract void handleCapture(CaptureEvent event);
    public abstract void handleNameWrapper(NameWrapper event);
    public abstract void handleSearchEngineEvent(SearchEngineEvent event);
    public abstract void handlePrefChange(PrefChangeEvent event);
    public abstract void handlePermissionEvent(PermissionEvent event);
    public abstract void handleTabOpened(com.opera.android.browser.TabOpenedEvent event);
    public abstract void handleUrlEvent(UrlEvent event);
    public abstract void handleTabClosed(com.opera.android.browser.TabClosedEvent event);
    public abstract void handleSettingsEvent(SettingsEvent event);
    public abstract void handleTurboProxyState(TurboProxy.StateEvent event);
    public abstract void handleFullscreenEvent(FullscreenEvent event);
    public abstract void handleDialogHolder(BaseDialog.DialogHolder event);
    public abstract void handleFocusEvent(FocusEvent event);
    public abstract void handleModeEvent(ModeEvent event);
    public abstract void handlePopupHolder(UrlRouter.PopupHolder event);
    public abstract void handleNavigateToTab(NavigateToTabEvent event);
    public abstract void handleSyncEvent(SyncEvent event);
    public abstract void handleAccountEvent(AccountEvent event);
    public abstract void handleLoginEvent(LoginEvent event);
    public abstract void handleLogoutEvent(LogoutEvent event);
    public abstract void handleCountChanged(ActiveCounter.CountChangedEvent event);
    public abstract void handleClickEvent(ClickGuard.ClickEvent event);
    public abstract void handleDimmed(Dimmer.DimmedEvent event);
    public abstract void handleThemeEvent(ThemeEvent event);
    public abstract void handleSplashFinished(SplashView.FinishedEvent event);
    public abstract void handleNetworkEvent(NetworkEvent event);
    public abstract void handleReaderModeEvent(ReaderModeEvent event);
    public abstract void handleOfflineEvent(OfflineEvent event);
    /**
     * Tier is registered as an event class like the others, so this handler receives whatever Tier
     * instance is posted to the bus.
     */
    public abstract void handleTier(Tier event);
    public abstract void handleIntentWithFlag(IntentWithFlag event);
    public abstract void handleWallpaperEvent(WallpaperEvent event);
    public abstract void handleReadingListEvent(ReadingListEvent event);
    public abstract void handleProfileEvent(ProfileEvent event);
    public abstract void handleObserverHolder(ObserverHolder event);
    public abstract void handleConsentEvent(ConsentEvent event);
    public abstract void handleHintClosed(com.opera.android.hints.HintEvents.ClosedEvent event);
    public abstract void handleHintClicked(com.opera.android.hints.HintEvents.ClickedEvent event);
    public abstract void handleEventSinkFlush(EventSink.FlushEvent event);
    public abstract void handleNewsFeedShow(NewsFeedPage.ShowEvent event);
    public abstract void handleNewsFeedHide(NewsFeedPage.HideEvent event);
    public abstract void handleVisibilityEvent(UiEvents.VisibilityEvent event);
    public abstract void handleFeedHolder(FeedHolder2 event);
    public abstract void handleLayoutEvent(UiEvents.LayoutEvent event);
    public abstract void handleMediaEvent(MediaEvent event);
    public abstract void handleKeyboardShown(Keyboard.ShownEvent event);
    public abstract void handleKeyboardHidden(Keyboard.HiddenEvent event);
    public abstract void handlePrivacyEvent(PrivacyEvent event);
    public abstract void handlePrivateModeEvent(PrivateModeEvent event);
    public abstract void handleShared(ShareMessageBuilder.SharedEvent event);
    public abstract void handleClipboardEvent(ClipboardEvent event);
    public abstract void handlePasswordEvent(PasswordEvent event);
    public abstract void handleStartPageEvent(StartPageEvent event);
    public abstract void handleDialogFactory(AiRecommendationDialog2.Factory event);
    public abstract void handleAdEvent(AdEvent event);
    public abstract void handleHistoryEvent(HistoryEvent event);
    public abstract void handleInstalled(Installer.InstalledEvent event);
    public abstract void handleExtensionEvent(ExtensionEvent event);
    public abstract void handlePromptResult(com.opera.android.notifications.PromptResult event);
    public abstract void handleAppStateEvent(AppStateEvent event);
    public abstract void handleBookmarkEvent(BookmarkEvent event);
    public abstract void handleSpeedDialEvent(SpeedDialEvent event);
    public abstract void handleFavoriteEvent(FavoriteEvent event);
    public abstract void handleBootCompleted(Boot.CompletedEvent event);
    public abstract void handleBatteryEvent(BatteryEvent event);
    /**
     * handleGameLink takes PendingAction, the type registered at index 81. The name shares nothing
     * with the type, but only the index decides which events arrive here, so trace this pair by
     * its index.
     */
    public abstract void handleGameLink(PendingAction event);
    public abstract void handleNotificationEvent(NotificationEvent event);
    public abstract void handleFeedEvent(com.opera.android.news.newsfeed.FeedEvent event);
    public abstract void handleOpenVideoTabs(OpenVideoTabsEvent event);
    /**
     * Because every handler is abstract, adding one here breaks each concrete subclass until it
     * supplies an implementation. This forces every new registration to be handled in all
     * subclasses.
     */
    public abstract void handlePinListSettings(PinListSettingsEvent event);
}
