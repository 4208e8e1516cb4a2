/*
 * Builds a logged request whose headers record the end of a news-language reselection: the
 * reselect UUID and the starting language from StartActivity's static fields, plus the locale
 * given to the constructor.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

public final class ReselectCompletedLogger extends HeaderMapRequest {
    public final AuthorizedDomainsConfig locale;

    public ReselectCompletedLogger(AuthorizedDomainsConfig aLocale) {
        super("Reselect completed for news language on start up");
        locale = aLocale;
    }

    @Override
    public final void applyHeaders(@NonNull Map<String, String> headers) {
        // StartActivity.reselectUuid must already be set when headers are applied; onFinish2 only
        // builds this logger after checking that it is non-null.
        headers.put("newsfeed_lr_reselect_uuid", StartActivity.reselectUuid.toString());
        headers.put("newsfeed_lr_reselect_for", String.valueOf(StartActivity.newsLanguage));
        headers.put("newsfeed_lr_reselected", String.valueOf(this.locale));
    }
}
