/*
 * An immutable name/version pair, exposed through StringPair2's getFirst and getSecond, with value
 * equality against any StringPair2.
 */
package unnamed;

public final class LibraryVersion extends StringPair2 {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String name, String version) {
        this.libraryName = name;
        // version is required: a null throws NullPointerException with the message "Null version".
        if (version != null) {
            this.version = version;
        } else {
            throw new NullPointerException("Null version");
        }
    }

    @Override
    public final String getFirst() {
        return libraryName;
    }

    @Override
    public final String getSecond() {
        return version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality is not limited to this class: any StringPair2 with equal first and second
        // strings matches.
        if (o instanceof StringPair2) {
            StringPair2 that = (StringPair2) o;
            return this.libraryName.equals(that.getFirst())
                    && this.version.equals(that.getSecond());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiply-XOR with 1000003 over both fields in order, so swapping name and version
        // generally changes the hash.
        int h = 1;
        h *= 1000003;
        h ^= this.libraryName.hashCode();
        h *= 1000003;
        h ^= this.version.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "LibraryVersion{"
                + "libraryName=" + libraryName
                + ", version=" + version
                + "}";
    }
}
