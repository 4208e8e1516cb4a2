package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * A once-per-version task of the news language list, chosen by kind. Kind 7: the app's news
 * language was missing from the recommended languages and was put back; the recovery is reported
 * with the language, as the start page reports a reselected language.
 */
public final class LocaleRecoveryTask implements Runnable {
    public final int kind;
    @Nullable
    public final Object owner;
    @NonNull
    public final AuthorizedDomainsConfig locale;

    public LocaleRecoveryTask(int kind, @Nullable Object owner, @NonNull AuthorizedDomainsConfig locale) {
        this.kind = kind;
        this.owner = owner;
        this.locale = locale;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ErrorReporter.report(new HeaderMapRequest("News language recovered in the language list") {
                @Override
                public void applyHeaders(@NonNull Map<String, String> headers) {
                    headers.put("newsfeed_lr_recovered", String.valueOf(locale));
                }
            });
        }
    }
}
