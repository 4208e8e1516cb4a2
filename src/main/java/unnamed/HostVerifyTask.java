package unnamed;

import androidx.annotation.NonNull;

/** Keeps the outcome of one configured host's check in the verifier. */
public final class HostVerifyTask implements Consumer2<Boolean> {
    @NonNull
    public final HostVerifier verifier;
    @NonNull
    public final HostVerify host;

    public HostVerifyTask(@NonNull HostVerifier verifier, @NonNull HostVerify host) {
        this.verifier = verifier;
        this.host = host;
    }

    @Override
    public void accept(Boolean passed) {
        if (host.url != null) {
            verifier.hostResults.put(host.url, Boolean.TRUE.equals(passed));
        }
    }
}
