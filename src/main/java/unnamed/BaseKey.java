package unnamed;

import java.util.Objects;

/**
 * A key in a namespace under a name; two keys of one class with the same namespace and name are
 * equal.
 */
public abstract class BaseKey {
    public final Namespace namespace;
    public final String name;

    public BaseKey() {
        this(null, null);
    }

    public BaseKey(Namespace namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        BaseKey other = (BaseKey) obj;
        return Objects.equals(namespace, other.namespace) && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, name);
    }
}
