// Stand-in for media3's CompositeMediaSource as the caller that it makes for each child source reaches it: that caller
// (the app's copy, BoundCallback) hands each child's new timeline to onChildSourceInfoRefreshed(T, MediaSource,
// Timeline), which is protected abstract (javap -p, media3-exoplayer 1.8.0) and so out of reach of a class that
// doesn't extend it.
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

/** Takes a child source's new timeline together with the argument that a BoundCallback was made with. */
public interface Receiver {
    void dispatch(Object argument, MediaSource source, Timeline timeline);
}
