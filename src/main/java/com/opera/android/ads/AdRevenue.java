package com.opera.android.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Revenue a network reported for one ad: the amount in currency units and how exact it is. */
public final class AdRevenue {
    public enum Precision {
        UNKNOWN,
        ESTIMATED,
        PUBLISHER_PROVIDED,
        PRECISE
    }

    @NonNull public final Precision precision;
    @Nullable public final String currency;
    public final float value;

    public AdRevenue(@NonNull Precision precision, @Nullable String currency, float value) {
        this.precision = precision;
        this.currency = currency;
        this.value = value;
    }
}
