package com.opera.android;

import unnamed.ListenerList;

/**
 * Tells its observers that an update came in. An update is pending from the moment it is posted
 * until every observer has been told (DispatchRunnable9 kind 2).
 */
public final class UpdateNotifier {
    /** Told once for each update. */
    public interface Observer {
        void onUpdate();
    }

    public final ListenerList<Observer> observers = new ListenerList<>();
    public boolean pending;
}
