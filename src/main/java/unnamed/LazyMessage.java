/*
 * Holds a protobuf message lazily, as a parsed value and a cached serialized form, each set at
 * most once under the instance lock with double-checked reads.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class LazyMessage {
    static {
        ExtensionRegistryLite.getEmptyRegistry();
    }

    /**
     * Both fields are volatile so the unlocked first checks see values written inside the lock.
     */
    public volatile MessageLite parsedValue;
    public volatile ByteString cachedBytes;

    /**
     * The first call stores initialVal and EMPTY bytes; every later call returns that stored value
     * and ignores its argument.
     */
    public final MessageLite getOrSetParsed(MessageLite initialVal) {
        if (parsedValue == null) {
            synchronized (this) {
                if (parsedValue == null) {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        parsedValue = initialVal;
                        cachedBytes = ByteString.EMPTY;
                    } catch (InvalidProtocolBufferException unused) {
                        parsedValue = initialVal;
                        cachedBytes = ByteString.EMPTY;
                    }
                }
            }
        }
        return parsedValue;
    }

    /**
     * Caches the serialized form. With nothing parsed, it caches ByteString.EMPTY.
     */
    public final ByteString toByteStringCached() {
        if (cachedBytes != null) {
            return cachedBytes;
        }
        synchronized (this) {
            if (cachedBytes != null) {
                return cachedBytes;
            }
            if (parsedValue == null) {
                cachedBytes = ByteString.EMPTY;
            } else {
                cachedBytes = parsedValue.toByteString();
            }
            return cachedBytes;
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyMessage)) {
            return false;
        }
        LazyMessage lazyMessage = (LazyMessage) obj;
        // The comparison is chosen by which side has a parsed value; only when both lack one does
        // it fall back to the serialized forms.
        MessageLite value = parsedValue;
        MessageLite otherValue = lazyMessage.parsedValue;
        if (value == null && otherValue == null) {
            return toByteStringCached().equals(lazyMessage.toByteStringCached());
        }
        if (value != null && otherValue != null) {
            return value.equals(otherValue);
        }
        if (value != null) {
            // When only this side is parsed, the other side is filled with this message's default
            // instance, so equals can change the other object.
            equals = value.equals(lazyMessage.getOrSetParsed(value.getDefaultInstanceForType()));
        } else {
            equals = getOrSetParsed(otherValue.getDefaultInstanceForType()).equals(otherValue);
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals whichever representation each side holds,
        // at the cost of one bucket for all instances.
        return 1;
    }
}
