/*
 * Moshi adapter for lists that hands each element to elementAdapter. Reading turns a JSON array
 * into an ArrayList, and writing emits any Collection as a JSON array in iteration order.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public final class ListJsonAdapter extends JsonAdapter<Object> {
    public final JsonAdapter<Object> elementAdapter;

    public ListJsonAdapter(JsonAdapter<Object> elementAdapter) {
        this.elementAdapter = elementAdapter;
    }

    @Override
    public final Object fromJson(JsonReader jsonInput) throws IOException {
        ArrayList list = new ArrayList();
        jsonInput.beginArray();
        while (jsonInput.hasNext()) {
            // Elements are read in array order, and whatever elementAdapter returns, null
            // included, is added.
            list.add(elementAdapter.fromJson(jsonInput));
        }
        jsonInput.endArray();
        return list;
    }

    @Override
    public final void toJson(JsonWriter jsonOutput, Object value) throws IOException {
        // A value that is not a Collection fails this cast with a ClassCastException.
        Collection collection = (Collection) value;
        jsonOutput.beginArray();
        for (Object e : collection) {
            this.elementAdapter.toJson(jsonOutput, e);
        }
        jsonOutput.endArray();
    }
}
