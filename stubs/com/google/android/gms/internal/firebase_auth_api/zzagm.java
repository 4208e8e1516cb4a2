// Stand-in for Firebase Auth (firebase-auth, not served): the reCAPTCHA enforcement settings: the providers that require it.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.HashSet;
import java.util.Set;

public class zzagm {
    private final Set<String> enforcedProviders;

    public zzagm(Set<String> enforcedProviders) {
        this.enforcedProviders = new HashSet<>(enforcedProviders);
    }

    public boolean zzc(String provider) {
        return enforcedProviders.contains(provider);
    }
}
