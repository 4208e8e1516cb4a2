// Stand-in for Firebase A/B Testing's component registrar (firebase-abt, not served): its component factory makes the
// A/B testing component of the app's context.
package com.google.firebase.abt.component;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

public class AbtRegistrar {
    /** The factory of the A/B testing component, over the container's application context. */
    public static AbtComponent a(ComponentContainer container) {
        return new AbtComponent(container.get(Context.class));
    }
}
