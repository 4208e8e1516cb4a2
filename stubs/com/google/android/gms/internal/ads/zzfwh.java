// Stand-in for the Google Mobile Ads SDK internals (play-services-ads, not served): the SDK's immutable list.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;
import java.util.Arrays;

public class zzfwh<E> extends AbstractList<E> {
    private final Object[] items;

    @SafeVarargs
    public zzfwh(E... items) {
        this.items = Arrays.copyOf(items, items.length, Object[].class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
