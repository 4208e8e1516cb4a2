/*
 * Supplies a value chosen by id: 0 gives a new BubbleController on every call, and any other id
 * gives whatever NightModeUtils.getInstance returns.
 */
package unnamed;

public final class FactorySupplier implements ValueProvider {
    public final int _id;

    public FactorySupplier(int id) {
        this._id = id;
    }

    @Override
    public final Object get() {
        switch (this._id) {
            case 0:
                return new BubbleController();
            default:
                return NightModeUtils.getInstance();
        }
    }
}
