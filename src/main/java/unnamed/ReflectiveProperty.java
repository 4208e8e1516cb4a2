package unnamed;

public abstract class ReflectiveProperty extends PropertyRef implements ValueGetter {
    public ReflectiveProperty() {}

    /**
     * The property serves as its own reflected object.
     */
    @Override
    public final CallableRef computeReflected() {
        return this;
    }

    @Override
    public final void getGetter() {
        ((ValueGetter)getReflected()).getGetter();
    }

    /**
     * A single-receiver call delegates straight to get.
     */
    @Override
    public final Object invoke(final Object receiver) {
        return get(receiver);
    }

    public ReflectiveProperty(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }
}
