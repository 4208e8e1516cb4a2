/*
 * Mutable value that holds a real and an imaginary double, with equality, hashing and text built
 * from both parts.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ComplexDouble {
    public double real; // _real
    public double imaginary; // _imaginary

    public ComplexDouble(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComplexDouble)) {
            return false;
        }
        ComplexDouble other = (ComplexDouble) obj;

        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with hashCode.
        if (Double.compare(this.real, other.real) != 0) {
            return false;
        }

        if (Double.compare(this.imaginary, other.imaginary) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long realBits = Double.doubleToLongBits(this.real);
        long imaginaryBits = Double.doubleToLongBits(this.imaginary);
        // Each part's 64-bit pattern is folded to an int by XOR of its two halves, as
        // Double.hashCode does, and the results are combined as real * 31 + imaginary.
        return ((int) (imaginaryBits ^ (imaginaryBits >>> 32))) + (((int) (realBits ^ (realBits >>> 32))) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        return "ComplexDouble(_real=" + this.real + ", _imaginary=" + this.imaginary + ")";
    }
}
