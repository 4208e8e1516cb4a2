package unnamed;

/**
 * Owns a flag.
 */
public interface FlagOwner {
    boolean isFlagSet();

    void setFlag(boolean set);
}
