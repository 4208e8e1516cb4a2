/*
 * An ErrorBase built from a title and subtitle, adding no behavior of its own.
 */
package unnamed;

public final class TitledItem extends ErrorBase {

    public TitledItem(String title, String subtitle) {
        super(title, subtitle);
    }

}
