package com.opera.shakewin.provider;

import androidx.annotation.Nullable;

/** A text that Shake & Win reads when it needs it (StringValueGetter: the signed-in account's id). */
public interface StringProvider {
    @Nullable
    String get();
}
