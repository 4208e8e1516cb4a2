package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Hears the taps on a video's controls (VideoControlView.setButtonListener). The rows and pages that
 * show a video override the buttons they handle; a handler returns true when it took the press.
 * The live stream page uses it as it is: while the user types a comment, any press only closes the
 * keyboard.
 */
public class ControlButtonListener {
    @Nullable
    public final LiveCinemaFragment fragment;

    public ControlButtonListener(@NonNull LiveCinemaFragment fragment) {
        this.fragment = fragment;
    }

    /** For the rows and pages that override the buttons; no comment input is involved. */
    public ControlButtonListener() {
        this.fragment = null;
    }

    /** A control button was pressed; the keyboard is closed so the video shows whole. */
    public void onButtonPressed() {
        closeInput();
    }

    /** A tap on the video itself; true when it was taken and the controls should stay as they are. */
    public boolean onControlsTapped() {
        return onPlayClick();
    }

    /** The video surface was tapped. */
    public boolean onPlayClick() {
        return closeInput();
    }

    /** The play/pause button was tapped. */
    public boolean onPlayPauseClick() {
        return closeInput();
    }

    public boolean onFullscreenClick() {
        return closeInput();
    }

    public boolean onSnapshotClick() {
        return closeInput();
    }

    public boolean onDoubleClick() {
        return closeInput();
    }

    /** Playback was resumed from the controls. */
    public void onPlay() {
        closeInput();
    }

    /** Playback was paused from the controls. */
    public void onPause() {
        closeInput();
    }

    /** The play button paused playback (ActionClickListener kind 6). */
    public void onPaused() {
        onPause();
    }

    /** The play button resumed playback (ActionClickListener kind 6). */
    public void onPlaying() {
        onPlay();
    }

    /** The full-screen button was pressed (ClickActionListener3 kind 3). */
    public boolean onPressed() {
        return onFullscreenClick();
    }

    /** The state icon was tapped before any player exists: the row is asked to start playback (SwitchClickListener2 kind 4). */
    public boolean onStartRequested() {
        return onPlayClick();
    }

    /** The state icon replays a completed video (SwitchClickListener2 kind 4): playback runs again. */
    public void onReplay() {
        onPlay();
    }

    private boolean closeInput() {
        View input = fragment == null ? null : fragment.commentInput;
        if (input == null || !input.hasFocus()) {
            return false;
        }
        input.clearFocus();
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        return true;
    }
}
