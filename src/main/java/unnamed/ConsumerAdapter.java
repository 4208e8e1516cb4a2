package unnamed;

import java.util.List;

/** Hands a request's parsed list to its listener (a DataLoader.LoaderListener or a RequestBase.Listener). */
public final class ConsumerAdapter implements Consumer2 {
	public final Object listener;

	public ConsumerAdapter(Object listener) {
		this.listener = listener;
	}

	@Override
	public void accept(Object value) {
		if (listener instanceof DataLoader.LoaderListener) {
			((DataLoader.LoaderListener) listener).onSuccess((List) value);
		} else {
			((RequestBase.Listener) listener).onItemsLoaded((List) value);
		}
	}
}
