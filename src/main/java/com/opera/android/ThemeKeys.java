package com.opera.android;

/** The kinds of view the app themes the same way wherever they appear. */
public enum ThemeKeys {
    /** A filled call-to-action button: accent background, light text. */
    BUTTON
}
