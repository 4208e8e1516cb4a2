/*
 * Empty final class; both constructors do nothing, and the int is ignored.
 */
package unnamed;

public final class Placeholder {
    public Placeholder() {
    }

    public Placeholder(int i) {
    }
}
