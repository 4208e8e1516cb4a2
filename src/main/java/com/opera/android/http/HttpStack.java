package com.opera.android.http;

/**
 * The HTTP stack's request options, written from their one first-commit user (AdPoolSupplier kind 0, which hands the
 * options back as given); no line names a member of them.
 */
public interface HttpStack {
    interface Request {
        interface Options {
        }
    }
}
