package unnamed;

import androidx.annotation.Nullable;

/** Told when a popup it put up has closed, with what the popup ended with (null: nothing picked). */
public interface PopupController {
	void onClosed(@Nullable Object result);
}
