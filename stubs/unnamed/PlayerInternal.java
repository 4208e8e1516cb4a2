// Stand-in for media3's ExoPlayerImplInternal (package-private; its playback looper and handler are private), as the
// app's copy of PlayerMessage (MessageWaiter) posts to it: the playback thread, whose handler delivers a posted
// message (what 14) to its target and marks it handled.
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.media3.exoplayer.ExoPlaybackException;

public final class PlayerInternal implements MessageWaiter.MessageListener {
    public final Looper playbackLooper;
    public final Handler handler;
    public boolean released;

    public PlayerInternal() {
        HandlerThread thread = new HandlerThread("ExoPlayer:Playback");
        thread.start();
        playbackLooper = thread.getLooper();
        handler = new Handler(playbackLooper, this::deliver);
    }

    private boolean deliver(Message msg) {
        if (msg.what != 14) {
            return false;
        }
        MessageWaiter message = (MessageWaiter) msg.obj;
        try {
            message.handler.handleMessage(message.messageType, message.payload);
        } catch (ExoPlaybackException e) {
            AppLog.error("ExoPlayerImplInternal", "Unexpected error delivering message.", e);
        } finally {
            message.markHandled(true);
        }
        return true;
    }
}
