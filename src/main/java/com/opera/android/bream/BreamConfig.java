package com.opera.android.bream;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * A dynamic-content loader for configuration data: subclasses parse with readData and readFromBytes and are told
 * of the data they get through onDataChanged.
 */
public abstract class BreamConfig<T> extends DynamicContentLoader<T> {

    public interface Factory extends DynamicContentLoader.Factory {
        @Override
        BreamConfig<?> create();
    }

    protected BreamConfig(@NonNull DynamicContentManager.ContentType type, int id, @NonNull String fileName, int dataVersion) {
        super(type, id, fileName, dataVersion);
    }

    @NonNull
    public static BreamConfig<?> get(@NonNull DynamicContentManager.ContentType type, @NonNull Factory factory) {
        return (BreamConfig<?>) DynamicContentLoader.get(type, factory);
    }

    @NonNull
    public abstract T readData(@NonNull BufferedInputStream inputStream, int versionCode, int checksum) throws IOException;

    public abstract T readFromBytes(@NonNull byte[] data) throws IOException;

    public abstract void onDataChanged(@NonNull T data);

    @NonNull
    @Override
    public final T read(@NonNull BufferedInputStream inputStream, int version, int checksum) throws IOException {
        T data = readData(inputStream, version, checksum);
        onDataChanged(data);
        return data;
    }

    @Override
    public final T readBytes(@NonNull byte[] data) throws IOException {
        T parsed = readFromBytes(data);
        onDataChanged(parsed);
        return parsed;
    }
}
