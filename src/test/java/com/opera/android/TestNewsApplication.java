package com.opera.android;

/**
 * The application of tests that run after another test in the same JVM: App.initialize takes the context of
 * this class anew for each test (App.kt names it), where it keeps the first NewsApplication otherwise.
 */
public class TestNewsApplication extends NewsApplication {
}
