/*
 * Forwards list results and errors to a wrapped listener, and does nothing for either when that
 * listener is null.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;

public final class ListenerForwarder implements ItemDataSource.ListResultListener
{

    public final ItemDataSource.ListResultListener listener;

    public ListenerForwarder(ItemDataSource.ListResultListener listresultlistener)
    {
        listener = listresultlistener;
    }

    @Override
    public final void onError(int i, String s)
    {
        if (listener != null)
        {
            listener.onError(i, s);
        }
    }

    @Override
    public final void onItemsLoaded(@NonNull List<ListItem2<?>> list)
    {
        // Copies the items into a new LinkedList before delivering them, so the receiver gets its
        // own list rather than the caller's. The copy is made even when there is no listener.
        LinkedList linkedlist = new LinkedList<>(list);
        ItemDataSource.ListResultListener target = listener;
        if (target != null)
        {
            target.onItemsLoaded(linkedlist);
        }
    }
}
