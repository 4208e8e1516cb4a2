/*
 * Holds an Object pair: either a new ServiceStore with a ServiceLocator over it, or the given
 * GraphParams and a GraphBinding using DefaultResolver.
 */
package unnamed;

public final class ServiceHolder {
    public final Object first;
    public final Object second;

    public ServiceHolder() {
        this.first = new ServiceStore();
        this.second = new ServiceLocator(this.first);
    }

    public ServiceHolder(GraphParams graphParams, TargetWrapper targetWrapper, TargetFactory targetFactory) {
        GraphBinding graphBinding = new GraphBinding(targetWrapper, targetFactory, new DefaultResolver());
        this.first = graphParams;
        this.second = graphBinding;
    }
}
