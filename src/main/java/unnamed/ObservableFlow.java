package unnamed;

/** A flow that can be observed (SharedFlowWrapper's supertype). */
public interface ObservableFlow {
}
