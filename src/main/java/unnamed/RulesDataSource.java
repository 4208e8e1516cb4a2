package unnamed;

import androidx.annotation.Nullable;

/**
 * Takes each news locale the app loads for UserJsRulesManager: a new language and region becomes
 * its channel info and the news config of that locale is fetched.
 */
public final class RulesDataSource implements DataConsumer<LocaleState> {
    public final UserJsRulesManager manager;

    public RulesDataSource(UserJsRulesManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(@Nullable LocaleState state) {
        if (state == null || state.locale == null || state.locale.equals(manager.channelInfo)) {
            return;
        }
        manager.channelInfo = state.locale;
        manager.fetchNewsConfig();
    }
}
