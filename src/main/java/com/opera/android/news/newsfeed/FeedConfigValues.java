package com.opera.android.news.newsfeed;

import androidx.annotation.NonNull;

/**
 * The numbers, fractions and texts of one feed config, each array indexed by the ordinal of its
 * FeedConfig option enum.
 */
public final class FeedConfigValues {
    @NonNull
    public final Data data;

    public FeedConfigValues(int intCount, int floatCount, int stringCount) {
        data = new Data(new int[intCount], new float[floatCount], new String[stringCount]);
    }

    public static final class Data {
        @NonNull
        public final int[] intValues;
        @NonNull
        public final float[] floatValues;
        @NonNull
        public final String[] stringValues;

        public Data(@NonNull int[] intValues, @NonNull float[] floatValues, @NonNull String[] stringValues) {
            this.intValues = intValues;
            this.floatValues = floatValues;
            this.stringValues = stringValues;
        }
    }
}
