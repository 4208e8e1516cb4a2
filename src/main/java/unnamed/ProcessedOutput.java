package unnamed;

/** The output buffer of a RequestHandler (its decoder's output type). */
public class ProcessedOutput {
}
