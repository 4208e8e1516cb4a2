/*
 * Describes a destination for streamed data that takes a file-writer config, named header values
 * and a user agent. It accepts raw bytes or a sequence of input streams, can be flushed or reset,
 * and may report a session id, which can be null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.SequenceInputStream;

public interface StreamSink {
    void flush();

    @Nullable
    String getSessionId();

    boolean isReady();

    void readFrom(@NonNull SequenceInputStream sequenceInputStream) throws UnsupportedOperationException;

    void reset();

    void setConfig(@NonNull FileWriter fileWriter) throws UnsupportedOperationException;

    void setHeader(@NonNull String name, @NonNull String value);

    void setUserAgent(@NonNull String userAgent);

    void writeBytes(@NonNull byte[] bytes);
}
