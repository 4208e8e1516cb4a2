/*
 * Wraps one JSON boolean, number or string, converts between these kinds on request, and compares
 * by content. Each constructor rejects null, so instances built here always hold a value. Two
 * integral numbers compare and hash as longs, so Integer 1 equals Long 1. Other numeric pairs
 * compare as doubles, and values of different kinds compare with plain equals.
 */
package unnamed;

import j$.util.Objects;

import java.io.Serializable;
import java.math.BigInteger;

/** A scalar JSON value: a boolean, a {@code Number} or a {@code String}. */
public final class JsonScalarValue extends com.google.gson.JsonElement {

    public final Serializable value;

    public JsonScalarValue(Boolean bool) {
        Objects.requireNonNull(bool);
        this.value = bool;
    }

    public JsonScalarValue(Number number) {
        Objects.requireNonNull(number);
        this.value = number;
    }

    public JsonScalarValue(String string) {
        Objects.requireNonNull(string);
        this.value = string;
    }

    /** A scalar is immutable, so its copy is itself. */
    @Override
    public final JsonScalarValue deepCopy() {
        return this;
    }

    /**
     * Only BigInteger, Long, Integer, Short and Byte count as integral; Double, Float, BigDecimal
     * and numeric strings do not.
     */
    public static boolean isIntegral(
        JsonScalarValue primitive) {
        boolean result;
        if (primitive.value instanceof Number) {
            Number number = (Number) primitive.value;
            if (number instanceof BigInteger
                || number instanceof Long || number instanceof Integer
                || number instanceof Short || number instanceof Byte) {
                result = true;
                return result;
            }
        }

        result = false;
        return result;
    }

    public final boolean getAsBoolean() {
        // Any other value is parsed from its string form, so only "true" in any case gives true;
        // the number 1 gives false.
        return this.value instanceof Boolean ? (Boolean) this.value : Boolean.parseBoolean(this.getAsString());
    }

    public final Number getAsNumber() {
        Number number;
        if (this.value instanceof String) {
            // A string is wrapped without parsing here; it is parsed only when the returned
            // number's value methods are called.
            number = new com.google.gson.internal.LazilyParsedNumber((String) this.value);
        } else {
            if (!(this.value instanceof Number)) {
                throw new UnsupportedOperationException("Primitive is neither a number nor a string");
            }

            number = (Number) this.value;
        }

        return number;
    }

    public final String getAsString() {
        String string;
        if (this.value instanceof Number) {
            // Numbers use their own toString, so a Double 1 gives "1.0".
            string = this.getAsNumber().toString();
        } else if (this.value instanceof Boolean) {
            string = ((Boolean) this.value).toString();
        } else {
            if (!(this.value instanceof String)) {
                throw new AssertionError("Unexpected value type: " + this.value.getClass());
            }

            string = (String) this.value;
        }

        return string;
    }

    @Override
    public final boolean equals(Object that) {
        boolean result;
        if (this == that) {
            result = true;
        } else if (that != null && this.getClass() == that.getClass()) {
            JsonScalarValue other = (JsonScalarValue) that;
            if (this.value == null) {
                result = other.value == null;
            } else if (isIntegral(this) && isIntegral(other)) {
                // Comparing as longs makes Integer 5, Long 5 and BigInteger 5 all equal.
                result = this.getAsNumber().longValue() == other.getAsNumber().longValue();
            } else if (this.value instanceof Number && other.value instanceof Number) {
                double left = this.getAsNumber().doubleValue();
                double right = other.getAsNumber().doubleValue();
                // NaN is never == to itself, so two NaN values are matched on purpose.
                result = left == right || (Double.isNaN(left) && Double.isNaN(right));
            } else {
                // Mixed kinds fall through to here, so the string "1" and the number 1 compare
                // unequal.
                result = this.value.equals(other.value);
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int result;
        if (this.value == null) {
            result = 31;
        } else {
            long bits;
            if (isIntegral(this)) {
                bits = this.getAsNumber().longValue();
                // Folds 64 bits into 32 by xoring the high half onto the low half; for example 1L
                // hashes to 1.
                result = (int) (bits ^ bits >>> 32);
            } else {
                if (this.value instanceof Number) {
                    bits = Double.doubleToLongBits(this.getAsNumber().doubleValue());
                    result = (int) (bits ^ bits >>> 32);
                    return result;
                }

                result = this.value.hashCode();
            }
        }

        return result;
    }
}
