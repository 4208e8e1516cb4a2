package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

/**
 * App.newsFacade() / App.appState(): the app-wide holder of the news feed, made once on the main
 * thread.
 */
public final class NewsFacade {
	/** The news feed's hub; made on the first call of {@link #getNewsFeedBackend()}. */
	@Nullable
	public NewsFeedBackend newsFeedBackend;
	/** The loader of the recommended languages and editions; made by the first screen that needs it. */
	@Nullable
	public RecommendationsLoader recommendationsLoader;
	@Nullable
	private RecommendationsLocaleController localeController;

	/** The news feed's hub with its store, account, server client, social host and tracker. */
	@NonNull
	public NewsFeedBackend getNewsFeedBackend() {
		if (newsFeedBackend == null) {
			Context context = App.appContext;
			NewsFeedStore store = new NewsFeedStore(context);
			ConnectivityMonitor connectivity = ConnectivityMonitor.get(context);
			AccountManager2 account = new AccountManager2(store, connectivity);
			RecommendationServices services = new RecommendationServices(App.httpClient(), App.cookieManager());
			FeedConfigLoader2 feedConfig = new FeedConfigLoader2(store, connectivity, services, account, App.httpClient());
			FeedHost feedHost = new FeedHost(new CachedRequest2Manager(store, connectivity), feedConfig,
					new SocialApiFactory(App.okHttpClient()));
			FeedbackTracker tracker = new FeedbackTracker(services, feedHost, account);
			services.feedbackTracker = tracker;
			newsFeedBackend = new NewsFeedBackend(context, store, account, services, feedHost, tracker);
		}
		return newsFeedBackend;
	}

	/** The locale controller of the feed's recommendations, made on first use. */
	@NonNull
	public RecommendationsLocaleController getLocaleController() {
		if (localeController == null) {
			ConnectivityMonitor connectivity = ConnectivityMonitor.get(App.appContext);
			if (recommendationsLoader == null) {
				recommendationsLoader = new RecommendationsLoader(connectivity);
			}
			localeController = new RecommendationsLocaleController(connectivity, recommendationsLoader);
		}
		return localeController;
	}

	/** Hands the recommendations' locale state to the callback once it is loaded. */
	public void requestLocaleState(@NonNull LoadCallback<LocaleState> callback) {
		getLocaleController().addCallback(callback);
	}
}
