/*
 * A Moshi adapter that reads a JSON array into a LinkedHashSet and writes any Collection back as a
 * JSON array. Each element is passed to elementAdapter, which the constructor hands to the parent
 * class.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashSet;

public final class SetTypeAdapter extends CollectionJsonAdapter {

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        // LinkedHashSet keeps first-seen order and drops repeats, so the array [1,2,1] reads as a
        // set holding 1 then 2.
        Collection collection = new LinkedHashSet<>();
        reader.beginArray();

        while(reader.hasNext()) {
            collection.add(elementAdapter.fromJson(reader));
        }
        reader.endArray();
        return collection;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        Collection collection = (Collection) value;
        writer.beginArray();
        for (Object element : collection) {
            this.elementAdapter.toJson(writer, element);
        }
        writer.endArray();
    }

    public SetTypeAdapter(JsonAdapter elementAdapter) {
        super(elementAdapter);
    }
}
