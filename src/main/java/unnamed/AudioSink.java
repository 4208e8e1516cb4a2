/*
 * Contract for an audio output: queue buffers or silence, apply a configuration Bundle, start,
 * pause, flush and shut down.
 */
package unnamed;

import android.os.Bundle;

public interface AudioSink {
    void queueBuffer(int sizeBytes, BufferMetadata raw, long presentationTimeUs, int flags);

    void configure(Bundle params);

    void queueSilence(int sizeBytes, int addFlags, int startToEndTimeUs, long numberOfBytes);

    void pause();

    void flush();

    void shutdown();

    void start();
}
