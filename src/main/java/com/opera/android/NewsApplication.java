package com.opera.android;

import unnamed.InjectedApplication;

/**
 * The application class; InjectedApplication builds its component and OperaApplication starts
 * the app.
 */
public class NewsApplication extends InjectedApplication {
}
