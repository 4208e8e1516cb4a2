/*
 * Holds the latest feed config and derives item size and per-field choice lists from it. The
 * single instance asks the news-feed backend's config source for updates only once the app is in
 * news-feed mode, and waits on a mode listener otherwise. Loads replace the stored config;
 * failures clear it and register the callback again.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;

import j$.util.DesugarCollections;

import java.util.List;

public final class FeedConfigProvider implements SizeProvider2 {
    public static FeedConfigProvider instance;

    @Nullable
    public FeedConfig config;

    @NonNull
    private final LoadCallback<FeedConfig> configListener = new LoadCallback<FeedConfig>() {
        @Override
        public final void onLoaded(@Nullable FeedConfig config) {
            FeedConfigProvider.this.config = config;
        }

        @Override
        public final void onFailed() {
            FeedConfigProvider.this.config = null;
            registerConfigListener();
        }
    };

    /**
     * Builds the shared instance on the first call and returns it afterwards.
     */
    public static FeedConfigProvider getInstance() {
        if (instance == null) {
            instance = new FeedConfigProvider();
        }
        return instance;
    }

    public FeedConfigProvider() {
        final ModeController modeController = AppSettings.getModeController();
        modeController.ensureInitialized();
        if (modeController.mode == FeedMode.NewsFeed) {
            registerConfigListener();
        } else {
            // The listener removes itself on the first switch to NewsFeed, so from here the
            // callback is added only once.
            AppSettings.getModeController().addListener(new ModeController.ModeListener() {
                @Override
                public final void onModeChanged(@NonNull FeedMode mode) {
                    if (mode == FeedMode.NewsFeed) {
                        AppSettings.getModeController().removeListener(this);
                        registerConfigListener();
                    }
                }
            });
        }
    }

    @Override
    public final int getWidth() {
        // A value of -1 marks it unset: no config or a width of -1 gives 30, while a width of 120
        // gives 120.
        return config != null && -1 != config.width
                ? config.width : 30;
    }

    @Override
    public final int getHeight() {
        // Same rule as the width, with 50 as the fallback height.
        return config != null && -1 != config.height
                ? config.height : 50;
    }

    @Nullable
    public final List<ChoiceData> getChannelItems(@NonNull String channelId) {
        // Returns a read-only view, or null when there is no config, no map or no entry for
        // channelId. The lists are the config's choices per profile field (userInfoMap).
        return config != null && config.userInfoMap != null && config.userInfoMap.get(channelId) != null
                ? DesugarCollections.unmodifiableList((List<ChoiceData>) config.userInfoMap.get(channelId)) : null;
    }

    public final void registerConfigListener() {
        App.appState().getNewsFeedBackend().feedHost.configSource.addCallback(configListener);
    }
}
