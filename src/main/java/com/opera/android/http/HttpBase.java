package com.opera.android.http;

/**
 * Base type of the app's HTTP records; HttpFailure is the one App keeps.
 */
public abstract class HttpBase {
}
