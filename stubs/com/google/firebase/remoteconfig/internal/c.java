// Stand-in for Firebase Remote Config (firebase-config, not served): the fetch handler (its executor c) and its response a.
package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.Executor;

public class c {
    public final Executor c;

    public c(Executor executor) {
        this.c = executor;
    }

    /** A fetch response: a status (0 fetched, 1 local storage used, 2 no updates), b the config. */
    public static class a {
        public final int a;
        public final b b;

        public a(int status, b config) {
            this.a = status;
            this.b = config;
        }
    }
}
