package com.opera.android.bream;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Holds a value of the app's configuration; the statically loaded values come from the dynamic
 * content the server pushes, or their defaults until it has arrived.
 */
public class ConfigHolder<T> {
    /** A default value that also reads the pushed content of its type. */
    public interface Parser {
        @NonNull
        Object parse(@NonNull byte[] data) throws IOException;
    }

    private volatile T value;

    public ConfigHolder(@NonNull T value) {
        this.value = value;
    }

    @NonNull
    public final T get() {
        return value;
    }

    public final void set(@NonNull T value) {
        this.value = value;
    }

    /** The stored content of type, read by fallback when it is a Parser, else fallback itself. */
    @NonNull
    public static Object load(@NonNull DynamicContentManager.ContentType type, @NonNull final Object fallback) {
        return DynamicContentLoader.get(type, () -> new Loader(type, fallback)).getContent();
    }

    private static final class Loader extends DynamicContentLoader<Object> {
        @NonNull
        private final Object fallback;

        Loader(@NonNull DynamicContentManager.ContentType type, @NonNull Object fallback) {
            super(type, type.ordinal(), type.name().toLowerCase(java.util.Locale.US), 1);
            this.fallback = fallback;
        }

        @NonNull
        @Override
        public Object getDefault() {
            return fallback;
        }

        @NonNull
        @Override
        public Object read(@NonNull BufferedInputStream inputStream, int version, int checksum) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return readBytes(out.toByteArray());
        }

        @Override
        public Object readBytes(@NonNull byte[] data) throws IOException {
            return fallback instanceof Parser ? ((Parser) fallback).parse(data) : fallback;
        }
    }
}
