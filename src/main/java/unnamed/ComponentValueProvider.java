package unnamed;

public final class ComponentValueProvider implements Provider<Object> {
    public final ComponentHolder2 holder;

    public ComponentValueProvider(ComponentHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        // Reads holder.component on every call, so later changes are seen.
        return this.holder.component;
    }
}
