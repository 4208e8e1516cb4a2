/*
 * Supplies legal-basis translations: getLocalization returns the current one, and
 * fetchLocalization loads one for a locale as a suspend call that takes a Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization;

import org.jetbrains.annotations.NotNull;

public interface LegalBasisSource {
    LegalBasisLocalization getLocalization();

    Object fetchLocalization(@NotNull String locale, boolean isFallbackLanguage, @NotNull Continuation completion);
}
