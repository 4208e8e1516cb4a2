package unnamed;

/**
 * A signature record of a list field message.
 */
public final class SignatureRecord {
}
