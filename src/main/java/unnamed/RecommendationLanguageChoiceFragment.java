/*
 * A startup step where the user picks a news language or region. onCreate pauses the locale
 * controller and registers with the shared recommendations loader. onLoaded builds the list data
 * and, when some conditions hold, grid data too; it then binds the views, which happens once both
 * the root view and the list data exist. A pick in the grid stores the locale and starts a
 * DataReadyWaiter for feed data with a 30-second limit. finishOnce runs the dismiss callback and
 * tells the host activity to finish, at most once. onDestroy cancels the waiter and turns the
 * locale controller back on.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.FeatureToggles;
import com.opera.android.custom_views.ExtraLayoutSpaceGridLayoutManager;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class RecommendationLanguageChoiceFragment extends BaseStartupFragment implements LoadCallback {
    public static final int DEFAULT_INDEX = 0;
    public static final int LAYOUT_ID = LayoutIds.opera_news_recommendations_language_choice_fragment;
    /**
     * Used as the waiter's time limit: 30 seconds, that is 30000 ms.
     */
    public static final long AUTO_DISMISS_MILLIS = TimeUnit.SECONDS.toMillis(30);

    /**
     * Set on the first successful bind, so later bindChoiceViews calls do nothing.
     */
    public boolean bound;
    /**
     * Set by the first finishOnce, so the dismiss callback and onFinish2 run at most once.
     */
    public boolean dismissed;
    @Nullable
    public LanguageList choiceData;
    @Nullable
    public LanguageList gridChoiceData;

    @Nullable
    public DataReadyWaiter autoDismissTimer;
    @Nullable
    public ActionRunnable4 dismissCallback;
    /** A language change the user is to be told of when the list's pick ends the step; none while null. */
    @Nullable
    public LanguageInfo pendingLanguage;

    public RecommendationLanguageChoiceFragment() {
        super(AppNews.Page.RECOMMENDATION_REGION);
    }

    public static final class ImpressionEvent {

        @NonNull
        public final String name;

        public ImpressionEvent(@NonNull String name) {
            this.name = name;
        }

        public ImpressionEvent(@Nullable AuthorizedDomainsConfig system, @NonNull AuthorizedDomainsConfig config) {
            // With a system config the name joins both configs with a comma, so A and B give
            // "A,B"; otherwise it is the config's text alone.
            String name = system == null ? config.toString() : system.toString() + "," + config.toString();
            this.name = name;
        }
    }

    public interface FinishListener {

        void onFinish2();
    }

    /** Told of what the user picks in the language grid. */
    public static final class SelectionListener {
        @NonNull
        public final RecommendationLanguageChoiceFragment fragment;

        public SelectionListener(@NonNull RecommendationLanguageChoiceFragment fragment) {
            this.fragment = fragment;
        }

        /** A picked language is stored as the news edition; the step ends once its feed data is in. */
        public void onLanguageChoiceApplied(@NonNull AuthorizedDomainsConfig language) {
            RecommendationsLocaleController.persistLocale(language);
            // Passing true starts the wait for feed data instead of finishing now, and clears any
            // kept dismiss callback.
            fragment.scheduleAutoDismiss(true, null);
        }

        /** The other-countries row swaps the grid for the full list. */
        public void onGoToOtherCountriesClicked() {
            View root = fragment.getView();
            // Does nothing once the fragment's view is gone.
            if (root == null) {
                return;
            }
            root.findViewById(ViewIds.choice_grid_view_container).setVisibility(View.GONE);
            root.findViewById(ViewIds.choice_list_view_container).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onLoaded(@Nullable Object data) {
        final LookupState profile = (LookupState) data;
        // The result is ignored once the fragment has lost its activity, or when no data arrived.
        if (this.getActivity() == null || profile == null) {
            return;
        }
        final Context appContext = App.appContext;
        // A copy of the lookup map; its keys are the candidate regions passed to the resolver.
        final LinkedHashMap regionMap = new LinkedHashMap<>(profile.lookupMap);
        final Set regions = regionMap.keySet();
        AuthorizedDomainsConfig system = profile.currentKey;
        // A current key that is missing or absent from the map is replaced by one resolved from
        // the available regions.
        if (system == null || !regionMap.containsKey(system))
            system = new LocaleResolver(regions).resolve();
        // The list is first built for the system region and is rebuilt below for the user's saved
        // locale when that applies.
        this.choiceData = new LanguageList(appContext, profile, null, system);

        final AppSettings prefs = AppSettings.getInstance();
        final AuthorizedDomainsConfig user = prefs.getRecommendationsLocale();
        final boolean userLanguage = user != null && AuthorizedDomainsConfig.KNOWN_LANGUAGES.contains(user);
        // Only a saved known language whose country differs from the system's starts a search of
        // the list's languages; the first one with the same country wins, and if none matches the
        // list stays as built.
        if (userLanguage && !system.country.equals(user.country)) {
            final List<AuthorizedDomainsConfig> userLanguages = this.choiceData.getOrderedLanguages();
            AuthorizedDomainsConfig value = null;
            if (userLanguages != null) {
                for (final AuthorizedDomainsConfig region : userLanguages) {
                    if (region.country.equals(user.country)) {
                        value = region;
                        break;
                    }
                }
            }
            if (value != null) {
                this.choiceData = new LanguageList(appContext, profile, null, value);
            }
        }

        // The grid is offered when the grid setting is on and the saved locale equals DEFAULT but
        // is not a known language, or whenever the system country is "in".
        if ((prefs.isLanguageGridEnabled() && AuthorizedDomainsConfig.DEFAULT.equals(user) && !userLanguage)
                || system.country.equals("in")) {
            final LanguageList choice = new LanguageList(appContext, profile, new InTypeFilter(), system);
            final ArrayList<AuthorizedDomainsConfig> languages = (ArrayList<AuthorizedDomainsConfig>) choice.getOrderedLanguages();
            // An empty filtered list leaves gridChoiceData null, so the list is used; otherwise
            // subscriptions for these languages are prefetched.
            if (!languages.isEmpty()) {
                this.gridChoiceData = choice;
                App.appState().getLanguageSubscriptions().prefetch(languages,
                        SubscriptionSource.Reason.RESOLVED_LOCALE);
            }
        }

        // Rebind the views now that we have data.
        bindChoiceViews(this.getView());
    }

    /** Ends the step once the data the chosen language needs is in, in that language. */
    public final void refreshLanguages() {
        updateLocaleResources();
        // Does nothing more if the step has already finished.
        finishOnce();
    }

    /** The user picked an edition in the list: its locale-dependent resources are loaded. */
    public final void onSelectionConfirmed() {
        updateLocaleResources();
    }

    /** Reloads the locale-dependent resources when the feature toggle is on. */
    public final void updateLocaleResources() {
        if (!FeatureToggles.isEnabled(FeatureToggles.LOCALE_RESOURCES)) {
            return;
        }

        final Context appContext = App.appContext;
        // Three targets are updated in turn: the app-wide resources, this fragment's resources and
        // the fragment's context.
        LocaleResources.applyLocale(appContext.getResources());
        LocaleResources.applyLocale(this.getResources());
        LocaleResources.applyLocaleToContext(this.getContext());
    }

    /**
     * Called from both onCreateView and onLoaded; whichever call finds both a root and
     * choiceData binds, and the other returns early.
     */
    public final void bindChoiceViews(@Nullable View root) {
        if (bound) {
            return;
        }
        // bound stays false here, so the other caller can still bind later.
        if (root == null || choiceData == null) {
            return;
        }
        // Set before any view work, so a second call cannot bind twice.
        bound = true;

        final View defaultView = root.findViewById(ViewIds.choice_list_view_container);
        // The list callback is made before the adapter exists, so it gets a reference that is
        // filled right after the adapter is built.
        final var callbackReference = new AtomicReference<CountryPopupAdapter>();

        final Context context = root.getContext();

        final CountryPopupAdapter adapter = new CountryPopupAdapter(context, choiceData,
                new ForwardingCallback(this, callbackReference), true);
        callbackReference.set(adapter);
        adapter.setupRecyclerView((RecyclerView) defaultView.findViewById(ViewIds.choice_container));

        boolean isImpressionEvent = false;
        final View gridView = root.findViewById(ViewIds.choice_grid_view_container);
        // The grid is used only when there is grid data and the layout has a grid container.
        if (gridChoiceData != null && gridView != null) {
            final SelectionListener listener = new SelectionListener(this);

            final LanguageChoiceAdapter gridAdapter =
                    new LanguageChoiceAdapter(gridChoiceData, listener);
            final RecyclerView recyclerView =
                    (RecyclerView) gridView.findViewById(ViewIds.choice_grid_container);
            // Span sizes come from the grid adapter; caching span indexes saves working them out
            // again on each layout.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = new LanguageSpanSizeLookup(gridAdapter);
            spanSizeLookup.setSpanIndexCacheEnabled(true);
            final ExtraLayoutSpaceGridLayoutManager layoutManager =
                    new ExtraLayoutSpaceGridLayoutManager(recyclerView, 2, 0);
            layoutManager.setSpanSizeLookup(spanSizeLookup);
            // Child views return to the recycled pool when the RecyclerView detaches.
            layoutManager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(gridAdapter);
            recyclerView.addItemDecoration(gridAdapter.new SpacingDecoration());
            if (gridAdapter.selectable && DeviceInfo.isLowRamDevice()) {
                // Keep no cached item views on low-memory devices.
                recyclerView.setItemViewCacheSize(0);
                layoutManager.setItemPrefetchEnabled(false);
            }

            // The grid replaces the list; onGoToOtherCountriesClicked swaps them back.
            defaultView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            isImpressionEvent = true;
        }

        // ONLY send analytics when UI is ready
        if (isImpressionEvent)
            EventDispatcher2.post(new ImpressionEvent("impression"));
    }

    /**
     * Starts the auto dismiss timer or finishes immediately.
     *
     * @param auto            if true the auto dismiss timer is started, otherwise it finishes right away.
     * @param dismissCallback Callback to be called when fragment is being dismissed
     */
    public final void scheduleAutoDismiss(boolean auto, @Nullable ActionRunnable4 dismissCallback) {
        this.dismissCallback = dismissCallback;
        if (auto) {
            // Any earlier wait is cancelled, so only the newest one can fire.
            if (this.autoDismissTimer != null) {
                this.autoDismissTimer.cancel();
            }
            // Waits for both the news feed categories and the feed config, with
            // AUTO_DISMISS_MILLIS as the limit; this fragment is called back with code 4.
            final DataReadyWaiter timer = new DataReadyWaiter(
                    EnumSet.of(DataReadyWaiter.DataType.NEWS_FEED_CATEGORIES,
                            DataReadyWaiter.DataType.FEED_CONFIG),
                    new ViewActionCallback(this, 4), 10, AUTO_DISMISS_MILLIS);
            this.autoDismissTimer = timer;
            // The started flag keeps one waiter from being scheduled twice.
            if (!timer.started) {
                timer.started = true;
                timer.schedule(timer.pollInterval, timer.timeoutMillis);
            }
        } else {
            finishOnce();
        }
    }

    /**
     * Runs at most once: it fires and clears the dismiss callback, then, if the fragment is still
     * added to a live activity that is not removing it, calls onFinish2; the host activity must
     * implement FinishListener or the cast throws.
     */
    public final void finishOnce() {
        if (dismissed) {
            return;
        }
        dismissed = true;

        if (dismissCallback != null) {
            dismissCallback.run();
            dismissCallback = null;
        }
        if (!isDetached() && isAdded() && !isRemoving() && getActivity() != null) {
            final FinishListener listener = (FinishListener) getActivity();
            listener.onFinish2();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale controller stays inactive while this step is shown; onDestroy reactivates it.
        App.appState().getLocaleController().setActive(false);

        final NewsFacade builder = App.appState();
        // The loader is created lazily and kept on the shared NewsFacade; load reports back
        // through onLoaded or onFailed.
        if (builder.recommendationsLoader == null) {
            builder.recommendationsLoader = new RecommendationsLoader(ConnectivityMonitor.get(App.appContext));
        }
        builder.recommendationsLoader.addCallback(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(LAYOUT_ID, container, false);

        // If the data is loaded, go ahead and bind the views.
        bindChoiceViews(root);

        // The terms view is optional in the layout and is shown when present.
        final View view = root.findViewById(ViewIds.terms);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }

        return root;
    }

    @Override
    public final void onDestroy() {
        if (autoDismissTimer != null) {
            autoDismissTimer.cancel();
            // Clearing the field means the cancelled waiter is not reused.
            this.autoDismissTimer = null;
        }
        App.appState().getLocaleController().setActive(true);
        super.onDestroy();
    }

    @Override
    public final void onFailed() {
        if (this.getActivity() == null)
            return;

        // A reload is requested only while no list data exists; failures after data has arrived
        // are ignored.
        if (choiceData == null) {
            // Try load one more time
            final NewsFacade builder = App.appState();
            if (builder.recommendationsLoader == null) {
                // The shared loader is created again if it has been cleared.
                builder.recommendationsLoader = new RecommendationsLoader(ConnectivityMonitor.get(App.appContext));
            }
            builder.recommendationsLoader.addCallback(this);
        }
    }
}
