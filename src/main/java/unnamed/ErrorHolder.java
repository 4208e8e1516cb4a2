/*
 * Declares a DrmSessionType implementation with a nested checked exception type that has no
 * members.
 */
package unnamed;

public final class ErrorHolder implements DrmSessionType {

    public static final class LoadException extends Exception {
    }
}
