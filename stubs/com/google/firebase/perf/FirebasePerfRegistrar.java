// Stand-in for Firebase Performance's component registrar (firebase-perf, not served): its component factory makes the
// SDK's performance entry.
package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.perf.transport.TransportManager;

public class FirebasePerfRegistrar {
    /** The factory of the performance entry, with its own transport for the traces taken. */
    public static FirebasePerformance a(ComponentContainer container) {
        return new FirebasePerformance(new TransportManager());
    }
}
