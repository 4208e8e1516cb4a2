package unnamed;

/** Takes the values that SharedFlowWrapper.collectFrom hands on. */
public interface Collector {
}
