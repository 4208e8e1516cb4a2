package com.opera.android.startpage.framework;

import unnamed.DefaultLayoutProvider;

/**
 * The layout provider a feed page hands to its list's binder registry: it follows how much of each
 * holder is on screen (DefaultLayoutProvider); while the page is stopped its lists rest, their
 * holders counting as hidden, until the page is back.
 */
public final class MarginsHelper extends DefaultLayoutProvider {
    /** The page is back (onResume): the lists are followed again. */
    public void attach() {
        resume();
    }

    /** The page stopped: its lists rest until attach(). */
    public void detach() {
        pause();
    }
}
