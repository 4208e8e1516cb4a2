package unnamed;

/** A value that SharedFlowWrapper.emit hands to its shared flow. */
public class Emission {
}
