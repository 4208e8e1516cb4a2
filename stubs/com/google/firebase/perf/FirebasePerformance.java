// Stand-in for Firebase Performance's entry (firebase-perf, not served): the transport that keeps its traces on the
// device; nothing is sent.
package com.google.firebase.perf;

import com.google.firebase.perf.transport.TransportManager;

public class FirebasePerformance {
    public final TransportManager transportManager;

    public FirebasePerformance(TransportManager transportManager) {
        this.transportManager = transportManager;
    }
}
