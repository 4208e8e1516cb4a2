// Stand-in for Moshi's CollectionJsonAdapter under its minified name: holds the element adapter a.
package unnamed;

import com.squareup.moshi.JsonAdapter;

public abstract class zx1 extends JsonAdapter {
    public final JsonAdapter a;

    public zx1(JsonAdapter elementAdapter) {
        this.a = elementAdapter;
    }
}
