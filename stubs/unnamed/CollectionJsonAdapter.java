// Stand-in for Moshi's CollectionJsonAdapter, which Moshi keeps package-private: the base of SetTypeAdapter, holding the element adapter a.
package unnamed;

import com.squareup.moshi.JsonAdapter;

public abstract class CollectionJsonAdapter extends JsonAdapter {
    public final JsonAdapter a;

    public CollectionJsonAdapter(JsonAdapter elementAdapter) {
        this.a = elementAdapter;
    }
}
