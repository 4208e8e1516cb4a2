/*
 * Kotlin property reference to Timestamp's nanoseconds getter. The shared NANOS instance reads it
 * by casting the receiver to Timestamp and boxing the int result.
 */
package unnamed;

import com.google.firebase.Timestamp;

public final class TimestampNanosProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final TimestampNanosProperty NANOS = new TimestampNanosProperty(Timestamp.class, "nanoseconds", "getNanoseconds()I", 0);

    @Override
    public final Object get(Object receiver) {
        return ((Timestamp) receiver).getNanoseconds();
    }

    public TimestampNanosProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
