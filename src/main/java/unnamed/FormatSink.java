package unnamed;

import androidx.annotation.NonNull;

import androidx.media3.common.Format;

/**
 * Takes the media format that a track's metadata describes (JsonCodecs.sendMetadata).
 */
public interface FormatSink {
    void setFormat(@NonNull Format format);
}
