/*
 * Immutable name with a width and a height; the constructor takes width before height.
 */
package unnamed;

public final class NamedSize {
    public final float height;
    public final String name;
    public final float width;

    public NamedSize(String name, float width, float height) {
        this.name = name;
        this.height = height;
        this.width = width;
    }
}
