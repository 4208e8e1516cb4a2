// Stand-in for Firebase Performance (firebase-perf, not served): a named counter of a trace (a name, b count).
package com.google.firebase.perf.metrics;

public class Counter {
    private final String name;
    private final long count;

    public Counter(String name, long count) {
        this.name = name;
        this.count = count;
    }

    public String a() {
        return name;
    }

    public long b() {
        return count;
    }
}
