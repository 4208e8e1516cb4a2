/*
 * Adapts a media source caller to a Receiver: each source info refresh is forwarded with the
 * stored argument first, so one receiver can tell several sources apart.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

public final class BoundCallback implements MediaSource.MediaSourceCaller
{
    public final Receiver target;
    public final Object argument;

    public BoundCallback(Receiver target, Object argument)
    {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onSourceInfoRefreshed(MediaSource session, Timeline timeline)
    {
        target.dispatch(argument, session, timeline);
    }
}
