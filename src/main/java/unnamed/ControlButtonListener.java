package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

/**
 * Lets the live stream page answer taps on its video controls: while the user types a comment, a
 * tap on the video only closes the keyboard.
 */
public final class ControlButtonListener {
	@NonNull
	public final LiveCinemaFragment fragment;

	public ControlButtonListener(@NonNull LiveCinemaFragment fragment) {
		this.fragment = fragment;
	}

	/** A control button was pressed; the keyboard is closed so the video shows whole. */
	public final void onButtonPressed() {
		closeInput();
	}

	/** Returns true when the tap only closed the keyboard and the controls should stay as they are. */
	public final boolean onControlsTapped() {
		return closeInput();
	}

	private boolean closeInput() {
		View input = fragment.commentInput;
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
