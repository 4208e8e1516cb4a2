/*
 * Declares a converter contract that tests a typed response with accept and builds one from an
 * HttpResponse, possibly returning null.
 */
package com.opera.android.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.HttpResponse;

public interface CacheRule {
    interface Converter<T> {
        boolean accept(@NonNull T response);
        @Nullable T convert(@NonNull HttpResponse response);
    }

}
