/*
 * Supplies a new AdFilter as the value this Lazy creates.
 */
package com.opera.android.ads;

import com.opera.android.Lazy;

import unnamed.AdFilter;

public final class DefaultLazy extends Lazy {

    @Override
    public final Object create() {

        return new AdFilter();
    }
}
