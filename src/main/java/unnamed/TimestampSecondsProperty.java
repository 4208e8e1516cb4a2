/*
 * Kotlin property reference for the seconds of a Firebase Timestamp. get casts the receiver to
 * Timestamp and boxes getSeconds() as a Long, and INSTANCE is the single shared reference.
 */
package unnamed;

import com.google.firebase.Timestamp;

public final class TimestampSecondsProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final TimestampSecondsProperty INSTANCE = new TimestampSecondsProperty(Timestamp.class, "seconds", "getSeconds()J", 0);

    public TimestampSecondsProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object receiver) {
        return Long.valueOf(((Timestamp)receiver).getSeconds());
    }
}
