package unnamed;

import androidx.annotation.Nullable;

/** A clickable item that hands its click on to the action set on it; none set, the click does nothing. */
public final class ActionHolder {
	@Nullable
	public ActionSink action;
}
