package unnamed;

/** Provides the value. */
public interface ValueProvider2 {

    Object getValue();

}
