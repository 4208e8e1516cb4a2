package com.opera.android.news.social.widget;

/** A post composer widget; its state holds the text being written. Nothing constructs one yet. */
public abstract class PostComposer {
    public final State state = new State();

    /** The composer's state: the text being written. */
    public static final class State {
        public String text;
    }
}
