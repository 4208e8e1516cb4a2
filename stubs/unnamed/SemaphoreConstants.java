// Stand-in for kotlinx.coroutines' semaphore constants (private in its SemaphoreKt): the number of slots of a
// segment, and the marker that a slot holds a permit.
package unnamed;

public final class SemaphoreConstants {
    public static final int SEGMENT_SIZE = 16;
    public static final Object PERMIT = new Object() {
        @Override
        public String toString() {
            return "PERMIT";
        }
    };

    private SemaphoreConstants() {
    }
}
