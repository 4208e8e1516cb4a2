/*
 * Requests and releases audio focus for a player and reports the effects to a Callback2. On API 26
 * and later it uses one reused AudioFocusRequest, on older levels the listener-based calls. System
 * focus changes reach AudioFocusListener, which posts each one to the given Handler as a
 * FocusChangeTask, so they are handled on that handler's thread in arrival order. focusState
 * drives both whether focus must be abandoned and the volume factor sent to the callback.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.Nullable;

public final class AudioFocusController
{
    public final AudioManager audioManager;
    
    public final AudioFocusListener focusListener;
    /**
     * Set to 0 when focus is dropped, 1 after a denied request and 2 after a granted one;
     * updateFocusRequest also reads 3, and 4 lowers the volume.
     */
    public int focusState;
    /**
     * Used as the focus gain type for requests; updateFocusRequest only requests while it is 1,
     * which as a gain type is AudioManager.AUDIOFOCUS_GAIN.
     */
    public int pendingState;
    
    /**
     * 1.0 in every state except 4, where it is 0.2; the callback hears only changes of it.
     */
    public float volumeMultiplier;
    @Nullable
    public Callback2 callback;
    /**
     * Built on the first request on API 26 and later, then reused for all later requests and for
     * abandoning.
     */
    @Nullable
    public AudioFocusRequest focusRequest;
    
    public AudioFocusController(final Context context, final Handler handler, final Callback2 callback) {
        this.volumeMultiplier = 1.0f;
        final AudioManager audioManager = (AudioManager)context.getApplicationContext().getSystemService("audio");
        // Throws NullPointerException at construction when no audio service is returned.
        audioManager.getClass();
        this.audioManager = audioManager;
        this.callback = callback;
        this.focusListener = new AudioFocusListener(handler);
        this.focusState = 0;
    }
    
    public final void dispatchFocusChange(final int n) {
        final Callback2 callback = this.callback;
        if (callback != null) {
            // Focus code -1 maps to reason 2 and every other code to 1.
            callback.onPlayerCommand(n, n == -1 ? 2 : 1);
        }
    }
    
    /**
     * Returns a player command. Example: n is 0, pendingState 1, b true, focusState 0: focus is
     * requested; if granted the state becomes 2 and 1 is returned, if denied the state becomes 1
     * and -1 is returned. With b false nothing is requested: state 1 gives -1, state 3 gives 0,
     * any other state 1.
     */
    public final int updateFocusRequest(final int n, final boolean b) {
        if (n == 1 || this.pendingState != 1) {
            this.abandonFocus();
            this.setFocusState(0);
            return 1;
        }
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
        final int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (this.focusRequest == null) {
                this.focusRequest = new AudioFocusRequest.Builder(this.pendingState)
                        .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                        .setOnAudioFocusChangeListener(this.focusListener, this.focusListener.handler)
                        .build();
            }
            result = this.audioManager.requestAudioFocus(this.focusRequest);
        } else {
            result = this.audioManager.requestAudioFocus(this.focusListener, AudioManager.STREAM_MUSIC, this.pendingState);
        }
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            this.setFocusState(2);
            return 1;
        }
        this.setFocusState(1);
        return -1;
    }
    
    public final void abandonFocus() {
        final int focusState = this.focusState;
        // Only states other than 0 and 1 hold focus.
        if (focusState != 1) {
            if (focusState != 0) {
                // Below API 26 the listener identifies the focus holder; later levels need the
                // stored request, and nothing is abandoned if none was ever built.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    this.audioManager.abandonAudioFocus(this.focusListener);
                } else if (this.focusRequest != null) {
                    this.audioManager.abandonAudioFocusRequest(this.focusRequest);
                }
            }
        }
    }
    
    /**
     * Repeating the current state does nothing. The callback fires only when the factor changes: 2
     * to 4 reports 0.2, 4 to 0 reports 1.0, 0 to 2 reports nothing.
     */
    public final void setFocusState(final int focusState) {
        if (this.focusState == focusState) {
            return;
        }
        this.focusState = focusState;
        float volumeMultiplier = 1.0f;
        if (focusState == 4) {
            volumeMultiplier = 0.2f;
        }
        if (this.volumeMultiplier == volumeMultiplier) {
            return;
        }
        this.volumeMultiplier = volumeMultiplier;
        final Callback2 callback = this.callback;
        if (callback != null) {
            callback.onVolumeMultiplierChanged(volumeMultiplier);
        }
    }
    
    public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
    {
        public final Handler handler;
        
        public AudioFocusListener(final Handler handler) {
            this.handler = handler;
        }

        public final AudioFocusController controller() {
            return AudioFocusController.this;
        }
        
        @Override
        public final void onAudioFocusChange(final int n) {
            // The system call returns at once; the change is handled later on the handler's
            // thread.
            final FocusChangeTask task = new FocusChangeTask(this, n);
            this.handler.post(task);
        }
    }
    
    /** The player whose playback follows the focus: told the player command and the volume factor. */
    public interface Callback2
    {
        void onPlayerCommand(int command, int reason);

        void onVolumeMultiplierChanged(float multiplier);
    }
}
