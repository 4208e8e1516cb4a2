package unnamed;

public final class NamedSize {
    public final float height;
    public final String name;
    public final float width;

    /**
     * The constructor takes width before height.
     */
    public NamedSize(String str, float f, float f2) {
        this.name = str;
        this.height = f2;
        this.width = f;
    }
}
