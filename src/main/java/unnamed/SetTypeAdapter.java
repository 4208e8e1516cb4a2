package unnamed;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashSet;

public final class SetTypeAdapter extends zx1 {

    @Override
    public final Object a(c86 reader) throws IOException {
        // The LinkedHashSet drops duplicate elements and keeps the order they were first read.
        Collection collection = new LinkedHashSet<>();
        reader.d();

        while(reader.n()) {
            collection.add(a.a(reader));
        }
        reader.k();
        return collection;
    }

    @Override
    public final void e(a96 writer, Object value) throws IOException {
        Collection collection = (Collection) value;
        writer.d();
        // Elements are written in the collection's own iteration order.
        for (Object element : collection) {
            this.a.e(writer, element);
        }
        writer.l();
    }

    public SetTypeAdapter(u56 elementAdapter) {
        super(elementAdapter);
    }
}
