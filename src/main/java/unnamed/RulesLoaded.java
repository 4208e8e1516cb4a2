package unnamed;

import androidx.annotation.NonNull;

/** Hands freshly parsed user JS rules to the rules cache on the main thread. */
public final class RulesLoaded implements Runnable {
    public final int kind;
    @NonNull
    public final UserJsRulesManager.RulesCache cache;
    @NonNull
    public final UserJsRules rules;

    public RulesLoaded(int kind, @NonNull UserJsRulesManager.RulesCache cache, @NonNull UserJsRules rules) {
        this.kind = kind;
        this.cache = cache;
        this.rules = rules;
    }

    @Override
    public void run() {
        cache.rules = rules;
    }
}
