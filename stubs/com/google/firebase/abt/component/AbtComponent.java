// Stand-in for Firebase A/B Testing's component (firebase-abt, not served): the app's A/B testing entry, over its
// application context; no experiments are fetched.
package com.google.firebase.abt.component;

import android.content.Context;

public class AbtComponent {
    public final Context appContext;

    public AbtComponent(Context appContext) {
        this.appContext = appContext;
    }
}
