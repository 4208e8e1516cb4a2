/*
 * An abstract base for Kotlin property references. invoke forwards to get(receiver), and getGetter
 * is read from the reflected property.
 */
package unnamed;

public abstract class ReflectiveProperty extends kotlin.jvm.internal.PropertyReference1 implements ValueGetter {
    public ReflectiveProperty() {}

    @Override
    public final kotlin.reflect.KCallable computeReflected() {
        return this;
    }

    @Override
    public final kotlin.reflect.KProperty1.Getter getGetter() {
        return ((kotlin.reflect.KProperty1) getReflected()).getGetter();
    }

    @Override
    public final Object invoke(final Object receiver) {
        // Calling the reference as a function reads the property from the given receiver.
        return get(receiver);
    }

    public ReflectiveProperty(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }
}
