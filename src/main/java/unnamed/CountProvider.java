package unnamed;

/**
 * Reports a count; implementations decide what is counted.
 */
public interface CountProvider {
   int getCount();
}
