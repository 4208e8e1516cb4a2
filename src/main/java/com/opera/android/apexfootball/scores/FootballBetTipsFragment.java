package com.opera.android.apexfootball.scores;

import kotlin.reflect.KProperty;

/**
 * The page of football bet tips.
 */
public class FootballBetTipsFragment {
    /** The page's delegated properties, which its first-commit readers (FootballInitializer) name: it delegates none. */
    @SuppressWarnings("unchecked")
    public static final KProperty<Object>[] properties = new KProperty[0];
}
