package com.opera.android.bream;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.EnumMap;

/**
 * The content of one dynamic-content type: read once from its file in the app's files directory (an int data
 * version, an int checksum, then the payload the subclass parses), or the subclass's default when the file is
 * missing, of another version or unreadable. One loader exists per content type.
 */
public abstract class DynamicContentLoader<T> {
    private static final EnumMap<DynamicContentManager.ContentType, DynamicContentLoader<?>> loaders =
            new EnumMap<>(DynamicContentManager.ContentType.class);

    @NonNull
    public final DynamicContentManager.ContentType type;
    public final int id;
    @NonNull
    public final String fileName;
    public final int dataVersion;
    private T content;
    private boolean loaded;

    public interface Factory {
        DynamicContentLoader<?> create();
    }

    protected DynamicContentLoader(@NonNull DynamicContentManager.ContentType type, int id, @NonNull String fileName, int dataVersion) {
        this.type = type;
        this.id = id;
        this.fileName = fileName;
        this.dataVersion = dataVersion;
    }

    /** The loader of the given type, created by the factory the first time it is asked for. */
    @NonNull
    public static DynamicContentLoader<?> get(@NonNull DynamicContentManager.ContentType type, @NonNull Factory factory) {
        synchronized (loaders) {
            DynamicContentLoader<?> loader = loaders.get(type);
            if (loader == null) {
                loader = factory.create();
                loaders.put(type, loader);
            }
            return loader;
        }
    }

    @NonNull
    public abstract T getDefault();

    @NonNull
    public abstract T read(@NonNull BufferedInputStream inputStream, int version, int checksum) throws IOException;

    public abstract T readBytes(@NonNull byte[] data) throws IOException;

    @NonNull
    public final synchronized T getContent() {
        if (!loaded) {
            loaded = true;
            T stored = readStored();
            content = stored != null ? stored : getDefault();
        }
        return content;
    }

    private T readStored() {
        File file = new File(App.appContext.getFilesDir(), fileName);
        if (!file.isFile()) {
            return null;
        }
        try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(file))) {
            DataInputStream header = new DataInputStream(in);
            int version = header.readInt();
            int checksum = header.readInt();
            return version == dataVersion ? read(in, version, checksum) : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
