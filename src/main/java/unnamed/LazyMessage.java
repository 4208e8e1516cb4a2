package unnamed;

public class LazyMessage {
    static {
        ProtoRegistry.getEmpty();
    }

    public volatile ProtoMessage parsedValue;
    public volatile ProtoBytes cachedBytes;

    /**
     * The first non-null value wins. Later calls ignore the argument and return the stored value.
     */
    public final ProtoMessage getOrSetParsed(ProtoMessage initialVal) {
        if (parsedValue == null) {
            synchronized (this) {
                if (parsedValue == null) {
                    try {
                        if (false) {
                            throw (InvalidProtoException) null;
                        }
                        parsedValue = initialVal;
                        cachedBytes = ProtoBytes.EMPTY;
                    } catch (InvalidProtoException unused) {
                        parsedValue = initialVal;
                        cachedBytes = ProtoBytes.EMPTY;
                    }
                }
            }
        }
        return parsedValue;
    }

    /**
     * Caches the serialized form. With nothing parsed, it caches ProtoBytes.EMPTY.
     */
    public final ProtoBytes toByteStringCached() {
        if (cachedBytes != null) {
            return cachedBytes;
        }
        synchronized (this) {
            if (cachedBytes != null) {
                return cachedBytes;
            }
            if (parsedValue == null) {
                cachedBytes = ProtoBytes.EMPTY;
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
        ProtoMessageBase value = parsedValue;
        ProtoMessageBase otherValue = lazyMessage.parsedValue;
        // With neither side parsed, only the byte forms can be compared.
        if (value == null && otherValue == null) {
            return toByteStringCached().equals(lazyMessage.toByteStringCached());
        }
        if (value != null && otherValue != null) {
            return value.equals(otherValue);
        }
        // If only one side is parsed, the other adopts this side's default instance. That
        // permanently sets its parsedValue.
        if (value != null) {
            equals = value.equals(lazyMessage.getOrSetParsed(value.defaultInstance()));
        } else {
            equals = getOrSetParsed(otherValue.defaultInstance()).equals(otherValue);
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps equal instances equal-hashed, since equals can match a parsed form
        // against a byte form. All instances share one hash bucket.
        return 1;
    }
}
