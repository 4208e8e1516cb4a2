package unnamed;

public final class ComponentValueProvider implements Provider2 {
    public final ComponentHolder holder;

    public ComponentValueProvider(ComponentHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        // Reads holder.value on every call, so later changes are seen.
        return this.holder.value;
    }
}
