package com.opera.android.http;

/**
 * A connection: the request it is running, if any, and how it starts.
 */
public abstract class Connection {
    public Object activeRequest;

    public abstract void start();
}
