// Stand-in for Moshi's CollectionJsonAdapter, which Moshi keeps package-private: the base of SetTypeAdapter, holding its element adapter.
package unnamed;

import com.squareup.moshi.JsonAdapter;

public abstract class CollectionJsonAdapter extends JsonAdapter {
    public final JsonAdapter elementAdapter;

    public CollectionJsonAdapter(JsonAdapter elementAdapter) {
        this.elementAdapter = elementAdapter;
    }
}
