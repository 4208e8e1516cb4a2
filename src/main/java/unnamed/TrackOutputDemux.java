/*
 * ExtractorOutput wrapper that forwards everything to a delegate except tracks of type 3, which it
 * wraps in a SubtitleTrackSink built with the parser factory. Those wrappers are cached per track
 * id in a SparseArray, so repeated track() calls for one id return the same sink and ask the
 * delegate for that track only once.
 */
package unnamed;

import android.util.SparseArray;

import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

public final class TrackOutputDemux implements ExtractorOutput {
    public final ExtractorOutput delegate;
    public final SubtitleParser.Factory parserFactory;
    public final SparseArray<SubtitleTrackSink> subtitleOutputs;

    public TrackOutputDemux(ExtractorOutput extractorSink, SubtitleParser.Factory factory) {
        this.delegate = extractorSink;
        this.parserFactory = factory;
        this.subtitleOutputs = new SparseArray<>();
    }

    @Override
    public final void endTracks() {
        this.delegate.endTracks();
    }

    @Override
    public final void seekMap(SeekMap seekIndex) {
        this.delegate.seekMap(seekIndex);
    }

    @Override
    public final TrackOutput track(int id, int type) {
        // Other types go straight to the delegate on every call and are not cached here.
        if (type != 3) {
            return this.delegate.track(id, type);
        }
        SubtitleTrackSink subtitleTranscodingTrackOutput = this.subtitleOutputs.get(id);
        if (subtitleTranscodingTrackOutput != null) {
            return subtitleTranscodingTrackOutput;
        }
        // Wraps the delegate's own output for this id and type.
        SubtitleTrackSink newOutput = new SubtitleTrackSink(this.delegate.track(id, type), this.parserFactory);
        this.subtitleOutputs.put(id, newOutput);
        return newOutput;
    }
}
