/*
 * Observable that keeps the ObservableFilter it came from together with the item list passed in.
 */
package unnamed;

import java.util.ArrayList;

public final class ListResult<T> extends ObservableBase<T>
{

    public final ArrayList items;
    public final ObservableFilter source;

    public ListResult(ObservableFilter observablefilter, ArrayList arraylist)
    {
        source = observablefilter;
        items = arraylist;
    }
}
