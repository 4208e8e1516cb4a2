/*
 * A Gson TypeAdapter that exposes another TypeAdapter of the same type through getWrapped.
 */
package unnamed;

import com.google.gson.TypeAdapter;

public abstract class WrappedSource<T>
extends TypeAdapter<T> {
    public abstract TypeAdapter<T> getWrapped();
}
