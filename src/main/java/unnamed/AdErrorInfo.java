package unnamed;

import androidx.annotation.NonNull;

/** Why a stored or requested Adx ad could not be used. */
public final class AdErrorInfo {
    @NonNull
    public final AdError2 error;

    public AdErrorInfo(@NonNull AdError2 error) {
        this.error = error;
    }
}
