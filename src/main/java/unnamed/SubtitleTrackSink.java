package unnamed;

import androidx.annotation.NonNull;

/** The sink of a subtitle track (TrackOutputDemux wraps each one): the track's own sink and the parser factory for its cues. */
public final class SubtitleTrackSink implements TrackSink {
	@NonNull
	public final TrackSink delegate;
	@NonNull
	public final SubtitleParser.Factory parserFactory;

	public SubtitleTrackSink(@NonNull TrackSink delegate, @NonNull SubtitleParser.Factory parserFactory) {
		this.delegate = delegate;
		this.parserFactory = parserFactory;
	}
}
