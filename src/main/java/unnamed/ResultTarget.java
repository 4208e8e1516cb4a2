package unnamed;

/**
 * The fragment that HiltFragment5 injects itself as, once, on its first attach.
 */
public abstract class ResultTarget extends HiltFragment5 {
}
