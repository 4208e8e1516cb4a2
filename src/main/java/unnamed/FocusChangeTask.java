package unnamed;

import android.media.AudioManager;

/**
 * Handles one system audio focus change on the controller's handler thread: gaining focus lets
 * the player play, a permanent loss stops it and gives focus up, a transient loss pauses it and a
 * loss that may duck lowers its volume.
 */
public final class FocusChangeTask implements Runnable {
    public final AudioFocusController.AudioFocusListener listener;
    public final int focusChange;

    public FocusChangeTask(AudioFocusController.AudioFocusListener listener, int focusChange) {
        this.listener = listener;
        this.focusChange = focusChange;
    }

    @Override
    public final void run() {
        AudioFocusController controller = listener.controller();
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                controller.setFocusState(2);
                controller.dispatchFocusChange(1);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                controller.dispatchFocusChange(-1);
                controller.abandonFocus();
                controller.setFocusState(1);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                controller.dispatchFocusChange(0);
                controller.setFocusState(3);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                controller.setFocusState(4);
                break;
            default:
                break;
        }
    }
}
