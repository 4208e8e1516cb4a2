package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.usercentrics.sdk.UsercentricsServiceConsent;

import java.util.List;

/** What the consent form ended with: how the user answered it, and the consents it left. */
public final class ConsentResult {

    /** How the form was answered, in the order the consent event codes 1 to 4 follow. */
    public enum Status {
        ACCEPT_ALL,
        DENY_ALL,
        GRANULAR,
        NO_INTERACTION
    }

    @NonNull
    public final Status status;
    @Nullable
    public final List<UsercentricsServiceConsent> services;

    public ConsentResult(@NonNull Status status, @Nullable List<UsercentricsServiceConsent> services) {
        this.status = status;
        this.services = services;
    }
}
