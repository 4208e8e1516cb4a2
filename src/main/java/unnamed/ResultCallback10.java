/*
 * Adapts a TaskListener to the TaskCallback interface. It forwards retry, pause and error calls
 * and turns a list result into a MenuEntry whose subtitle is the list's last element.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

public final class ResultCallback10 implements TaskManager.TaskCallback
{
	public final TaskListener callback;
	public final MenuEntry resultHolder;

	public ResultCallback10(TaskListener taskListener, MenuEntry menuEntry)
	{
		this.callback = taskListener;
		this.resultHolder = menuEntry;
	}

	@Override
	public final void isRetryable() {
		this.callback.isRetryable();
	}

	@Override
	public final void onPause() {
		this.callback.onPause();
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onResult(@Nullable Object obj)
	{
		List list = (List) obj;
		// A null or empty list reports a plain Exception. A last element that is a String becomes
		// the subtitle, so ["a", "b"] gives "b". Any other last element reports
		// IllegalArgumentException.
		if (list == null || list.isEmpty()) {
			this.callback.onError(new Exception());
		} else if (new LinkedList(list).getLast() instanceof String) {
			this.resultHolder.subtitle = (String) new LinkedList(list).getLast();
			this.callback.onResult(this.resultHolder);
		} else {
			this.callback.onError(new IllegalArgumentException());
		}
	}

	@Override
	public final void onError(@NonNull Exception exc) {
		this.callback.onError(exc);
	}
}
