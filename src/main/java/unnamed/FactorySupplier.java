package unnamed;

/**
 * Id 0 creates a new BubbleController on every get.
 */
public final class FactorySupplier implements ValueProvider {
    public final int _id;

    public FactorySupplier(int id) {
        this._id = id;
    }

    @Override
    public final Object get() {
        // Only id 0 is built (OperatingActivitiesManager): a new BubbleController on every get.
        return new BubbleController();
    }
}
