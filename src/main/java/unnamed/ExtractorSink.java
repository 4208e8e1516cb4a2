package unnamed;

/** Where an extractor puts what it reads (TrackOutputDemux passes it on): one sink per track, the seek index, the end of the tracks. */
public interface ExtractorSink {
	TrackSink track(int id, int type);

	void setSeekIndex(SeekIndex seekIndex);

	void endTracks();
}
