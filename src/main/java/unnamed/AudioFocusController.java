package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import androidx.annotation.Nullable;

/**
 * Tracks audio focus and the volume multiplier derived from it. System focus callbacks are
 * reposted to the given handler.
 */
public final class AudioFocusController
{
    public final AudioManager audioManager;
    
    public final AudioFocusListener focusListener;
    public int focusState;
    public int pendingState;
    
    public float volumeMultiplier;
    @Nullable
    public Callback2 callback;
    
    public AudioFocusController(final Context context, final Handler handler, final Callback2 callback) {
        this.volumeMultiplier = 1.0f;
        final AudioManager audioManager = (AudioManager)context.getApplicationContext().getSystemService("audio");
        // Throws NullPointerException at construction if the audio service is unavailable.
        audioManager.getClass();
        this.audioManager = audioManager;
        this.callback = callback;
        this.focusListener = new AudioFocusListener(handler);
        this.focusState = 0;
    }
    
    public final void dispatchFocusChange(final int n) {
        final Callback2 callback = this.callback;
        if (callback != null) {
            final MediaPlayerImpl player = ((MediaPlayerImpl.Listener)callback).this$0;
            // Focus code -1 maps to reason 2 and every other code to 1; the current
            // play-when-ready flag is passed through unchanged.
            player.updatePlayWhenReady(n, n == -1 ? 2 : 1, player.getPlayWhenReady());
        }
    }
    
    public final int updateFocusRequest(final int n, final boolean b) {
        // Request code 1, or a pending state other than 1, abandons focus, resets the state to 0
        // and returns 1.
        if (n == 1 || this.pendingState != 1) {
            this.abandonFocus();
            this.setFocusState(0);
            return 1;
        }
        // Without the flag: state 1 gives -1, state 3 gives 0, anything else gives 1.
        if (!b) {
            final int focusState = this.focusState;
            if (focusState == 1) {
                return -1;
            }
            if (focusState != 3) {
                return 1;
            }
            return 0;
        }
        else if (this.focusState == 2) {
            return 1;
        }
        if (PlatformUtil.SDK_INT >= 26) {
            FocusRequestApi.prepare();
            FocusGainApi.createBuilder(this.pendingState);
            throw null;
        }
        throw null;
    }
    
    public final void abandonFocus() {
        final int focusState = this.focusState;
        // Only states other than 0 and 1 hold focus; the call is made here only below API 26.
        if (focusState != 1) {
            if (focusState != 0) {
                if (PlatformUtil.SDK_INT < 26) {
                    this.audioManager.abandonAudioFocus(this.focusListener);
                }
            }
        }
    }
    
    public final void setFocusState(final int focusState) {
        if (this.focusState == focusState) {
            return;
        }
        this.focusState = focusState;
        float volumeMultiplier = 1.0f;
        // State 4 ducks playback to 20% volume; every other state uses full volume.
        if (focusState == 4) {
            volumeMultiplier = 0.2f;
        }
        // The player is told only when the multiplier changes. For example, going from state 3 to
        // 4 sends volume × 0.2, but going from 2 to 3 sends nothing.
        if (this.volumeMultiplier == volumeMultiplier) {
            return;
        }
        this.volumeMultiplier = volumeMultiplier;
        final Callback2 callback = this.callback;
        if (callback != null) {
            final MediaPlayerImpl player = ((MediaPlayerImpl.Listener)callback).this$0;
            player.sendRendererMessage(1, 2, player.volume * player.audioFocusController.volumeMultiplier);
        }
    }
    
    public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
    {
        public final Handler handler;
        
        public AudioFocusListener(final Handler handler) {
            this.handler = handler;
        }
        
        @Override
        public final void onAudioFocusChange(final int n) {
            // Posting moves handling onto the handler's thread instead of the thread the system
            // calls back on.
            final FocusChangeTask task = new FocusChangeTask(this, n);
            this.handler.post(task);
        }
    }
    
    public interface Callback2
    {
    }
}
