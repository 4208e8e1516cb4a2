package unnamed;

import android.util.SparseArray;

/**
 * Passes all tracks to the delegate, but wraps tracks of type 3 in subtitle sinks.
 */
public final class TrackOutputDemux implements ExtractorSink {
    public final ExtractorSink delegate;
    public final SubtitleParser.Factory parserFactory;
    public final SparseArray<SubtitleTrackSink> subtitleOutputs;

    public TrackOutputDemux(ExtractorSink extractorSink, SubtitleParser.Factory factory) {
        this.delegate = extractorSink;
        this.parserFactory = factory;
        this.subtitleOutputs = new SparseArray<>();
    }

    @Override
    public final void endTracks() {
        this.delegate.endTracks();
    }

    @Override
    public final void setSeekIndex(SeekIndex seekIndex) {
        this.delegate.setSeekIndex(seekIndex);
    }

    @Override
    public final TrackSink track(int id, int type) {
        // Tracks of other types pass straight through and are not cached.
        if (type != 3) {
            return this.delegate.track(id, type);
        }
        // Cached by id, so repeated calls return the same wrapper and delegate.track runs only
        // once per subtitle id.
        SubtitleTrackSink subtitleTranscodingTrackOutput = this.subtitleOutputs.get(id);
        if (subtitleTranscodingTrackOutput != null) {
            return subtitleTranscodingTrackOutput;
        }
        SubtitleTrackSink subtitleTranscodingTrackOutput2 = new SubtitleTrackSink(this.delegate.track(id, type), this.parserFactory);
        this.subtitleOutputs.put(id, subtitleTranscodingTrackOutput2);
        return subtitleTranscodingTrackOutput2;
    }
}
