/*
 * Routes bus events to one abstract handler per event type. findSubscribers maps each of 24 event
 * classes to a singleton set holding a BusEventSubscriber tagged with a number from 0 to 23 and
 * this object. When an event arrives, receive switches on that number, casts the event and calls
 * the matching handler. No producers are offered. Subclasses implement the handlers, and the
 * numbers in findSubscribers must match the cases in receive.
 */
package unnamed;

import com.opera.android.PushedContentHandler;
import com.opera.android.browser.TabClosedEvent;
import unnamed.ConnectivityMonitor.ConnectivityChangedEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class PushedContentDispatcher implements SubscriberFinder, BusEventSubscriber.EventReceiver {
    @Override
    public final Map<Class<?>, Set<Invalidatable>> findSubscribers(Object bus) {
        // Capacity 24 matches the number of entries added below.
        HashMap eventHandlers = new HashMap(24);
        // New subscriber objects are made on each call, but a given event class always gets the
        // same number.
        eventHandlers.put(FeedRefreshed.class, Collections.singleton(new BusEventSubscriber(0, this)));
        eventHandlers.put(FeedUpdateEvent.class, Collections.singleton(new BusEventSubscriber(1, this)));
        eventHandlers.put(FeedEvents.Cleared.class, Collections.singleton(new BusEventSubscriber(2, this)));
        // Numbers 0 to 2 above cover feed refresh, update and clear; 3 leads to onInstallFailure.
        eventHandlers.put(StartupInstallFragment.InstallFailure.class, Collections.singleton(new BusEventSubscriber(3, this)));
        eventHandlers.put(PushedContentHandler.EmptyHolder.class, Collections.singleton(new BusEventSubscriber(4, this)));
        eventHandlers.put(LocaleChanged.class, Collections.singleton(new BusEventSubscriber(5, this)));
        // The theme event is written with its package name; number 6 leads to onThemeChanged.
        eventHandlers.put(com.opera.android.ThemeManager.Changed.class, Collections.singleton(new BusEventSubscriber(6, this)));
        eventHandlers.put(PrefChangeEvent.class, Collections.singleton(new BusEventSubscriber(7, this)));
        eventHandlers.put(ObjectHolder.class, Collections.singleton(new BusEventSubscriber(8, this)));
        // Numbers 9 and 10 pair tabs being added and closed.
        eventHandlers.put(TabAdded.class, Collections.singleton(new BusEventSubscriber(9, this)));
        eventHandlers.put(TabClosedEvent.class, Collections.singleton(new BusEventSubscriber(10, this)));
        // Numbers 11 and 12 pair the news feed page being shown and hidden.
        eventHandlers.put(NewsFeedPage.ShowEvent.class, Collections.singleton(new BusEventSubscriber(11, this)));
        eventHandlers.put(NewsFeedPage.HideEvent.class, Collections.singleton(new BusEventSubscriber(12, this)));
        // Numbers 13 and 14 split app visibility into foreground and background handlers.
        eventHandlers.put(AppVisibility.Foreground.class, Collections.singleton(new BusEventSubscriber(13, this)));
        eventHandlers.put(AppVisibility.Background.class, Collections.singleton(new BusEventSubscriber(14, this)));
        eventHandlers.put(ConnectivityChangedEvent.class, Collections.singleton(new BusEventSubscriber(15, this)));
        eventHandlers.put(PageLoadFinished.class, Collections.singleton(new BusEventSubscriber(16, this)));
        eventHandlers.put(NightModeChangedEvent.class, Collections.singleton(new BusEventSubscriber(17, this)));
        // Numbers 18 and 19 separate a feed load that succeeded from one that failed.
        eventHandlers.put(FeedLoadedEvent.class, Collections.singleton(new BusEventSubscriber(18, this)));
        eventHandlers.put(FeedLoadFailedEvent.class, Collections.singleton(new BusEventSubscriber(19, this)));
        // Numbers 20 and 21 separate a changed search engine from an added one.
        eventHandlers.put(SearchEngineChangedEvent.class, Collections.singleton(new BusEventSubscriber(20, this)));
        eventHandlers.put(SearchEngineAddedEvent.class, Collections.singleton(new BusEventSubscriber(21, this)));
        eventHandlers.put(OnboardingFinishedEvent.class, Collections.singleton(new BusEventSubscriber(22, this)));
        eventHandlers.put(Analytics.ConsentEvent.class, Collections.singleton(new BusEventSubscriber(23, this)));
        // Each value is an immutable singleton set, so callers can't add more subscribers to an
        // entry.
        return eventHandlers;
    }

    @Override
    public final Map<Class<?>, ProducerHandler> findProducers(Object bus) {
        // Returns the shared immutable empty map, so this class registers no producers.
        return Collections.emptyMap();
    }

    /**
     * id is the number given to the subscriber in findSubscribers. Each case casts to the class
     * registered under the same number, so an event of another class under that number throws
     * ClassCastException.
     */
    @Override
    public final void receive(int id, Object event) {
        switch (id) {
            // Cases run in number order, which is also the order of the put calls above.
            case 0:
                onFeedRefreshed((FeedRefreshed) event);
                break;
            case 1:
                onFeedUpdated((FeedUpdateEvent) event);
                break;
            case 2:
                onFeedCleared((FeedEvents.Cleared) event);
                break;
            case 3:
                onInstallFailure((StartupInstallFragment.InstallFailure) event);
                break;
            case 4:
                onPushedContent((PushedContentHandler.EmptyHolder) event);
                break;
            case 5:
                onLocaleChanged((LocaleChanged) event);
                break;
            case 6:
                onThemeChanged((com.opera.android.ThemeManager.Changed) event);
                break;
            case 7:
                onPrefChange((PrefChangeEvent) event);
                break;
            case 8:
                onObjectHolder((ObjectHolder) event);
                break;
            case 9:
                onTabAdded((TabAdded) event);
                break;
            case 10:
                onTabClosed((TabClosedEvent) event);
                break;
            case 11:
                onNewsFeedShown((NewsFeedPage.ShowEvent) event);
                break;
            case 12:
                onNewsFeedHidden((NewsFeedPage.HideEvent) event);
                break;
            case 13:
                onAppForeground((AppVisibility.Foreground) event);
                break;
            case 14:
                onAppBackground((AppVisibility.Background) event);
                break;
            case 15:
                onConnectivityChanged((ConnectivityChangedEvent) event);
                break;
            case 16:
                onPageLoadFinished((PageLoadFinished) event);
                break;
            case 17:
                onNightModeChanged((NightModeChangedEvent) event);
                break;
            case 18:
                onFeedLoaded((FeedLoadedEvent) event);
                break;
            case 19:
                onFeedLoadFailed((FeedLoadFailedEvent) event);
                break;
            case 20:
                onSearchEngineChanged((SearchEngineChangedEvent) event);
                break;
            case 21:
                onSearchEngineAdded((SearchEngineAddedEvent) event);
                break;
            case 22:
                onOnboardingFinished((OnboardingFinishedEvent) event);
                break;
            case 23:
                onAnalyticsConsent((Analytics.ConsentEvent) event);
                break;
            // Any number outside 0 to 23 is ignored without error.
            default:
                break;
        }
    }

    /**
     * The handlers are declared in a different order from their numbers; only receive defines
     * which number leads to which handler.
     */
    public abstract void onAppForeground(AppVisibility.Foreground event);
    public abstract void onAppBackground(AppVisibility.Background event);
    public abstract void onAnalyticsConsent(Analytics.ConsentEvent event);
    public abstract void onPushedContent(PushedContentHandler.EmptyHolder event);
    public abstract void onInstallFailure(StartupInstallFragment.InstallFailure event);
    public abstract void onLocaleChanged(LocaleChanged event);
    public abstract void onConnectivityChanged(ConnectivityChangedEvent event);
    public abstract void onFeedLoaded(FeedLoadedEvent event);
    public abstract void onFeedLoadFailed(FeedLoadFailedEvent event);
    public abstract void onNightModeChanged(NightModeChangedEvent event);
    public abstract void onOnboardingFinished(OnboardingFinishedEvent event);
    public abstract void onSearchEngineChanged(SearchEngineChangedEvent event);
    public abstract void onSearchEngineAdded(SearchEngineAddedEvent event);
    public abstract void onPrefChange(PrefChangeEvent event);
    public abstract void onNewsFeedShown(NewsFeedPage.ShowEvent event);
    public abstract void onNewsFeedHidden(NewsFeedPage.HideEvent event);
    public abstract void onObjectHolder(ObjectHolder event);
    public abstract void onTabClosed(TabClosedEvent event);
    public abstract void onTabAdded(TabAdded event);
    public abstract void onThemeChanged(com.opera.android.ThemeManager.Changed event);
    public abstract void onFeedCleared(FeedEvents.Cleared event);
    public abstract void onPageLoadFinished(PageLoadFinished event);
    public abstract void onFeedRefreshed(FeedRefreshed event);
    public abstract void onFeedUpdated(FeedUpdateEvent event);
}
