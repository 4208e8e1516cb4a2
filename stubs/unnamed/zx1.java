// Stand-in for Moshi's CollectionJsonAdapter under its minified name: holds the element adapter a.
package unnamed;

public abstract class zx1 extends u56 {
    public final u56 a;

    public zx1(u56 elementAdapter) {
        this.a = elementAdapter;
    }
}
