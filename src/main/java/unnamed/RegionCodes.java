package unnamed;

import androidx.annotation.NonNull;

/** Regions with their own consent rules, named by country code. */
public enum RegionCodes {
    /** The United Kingdom, which keeps the GDPR rules outside the EEA. */
    DEFAULT_REGION("gb");

    @NonNull
    public final String code;

    RegionCodes(@NonNull String code) {
        this.code = code;
    }
}
