/*
 * Consumer that casts each accepted item to StringEscaper and appends it to the given list;
 * andThen uses the j$ library's default composition.
 */
package unnamed;

import j$.util.function.Consumer$_CC;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ListCollector implements Consumer {
    public final ArrayList list;

    public ListCollector(ArrayList list) {
        this.list = list;
    }

    @Override
    public final void accept(Object item) {
        list.add((StringEscaper) item);
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
