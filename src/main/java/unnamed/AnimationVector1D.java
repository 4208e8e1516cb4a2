/*
 * A one-component animation vector holding a single mutable float. Index 0 reads and writes that
 * value; any other index reads as 0.0 and writes to it are ignored, so callers can loop over
 * getSize() without bounds errors. newVector and reset both give a zero value, and equals and
 * hashCode follow the stored float alone.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class AnimationVector1D extends AnimationVector {
    public float value;
    /**
     * Always 1, returned by getSize() for callers that iterate components.
     */
    public final int size = 1;

    public AnimationVector1D(float value) {
        super();

        this.value = value;
    }

    @Override
    public float get(int index) {
        if (index == 0) {
            return this.value;
        } else {
            return 0.0F;
        }
    }

    @Override
    public int getSize() {
        return this.size;
    }

    @Override
    public AnimationVector newVector() {
        return new AnimationVector1D(0.0F);
    }

    @Override
    public void reset() {
        this.value = 0.0F;
    }

    @Override
    public void set(float v, int index) {
        if (index == 0) {
            this.value = v;
        }

    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AnimationVector1D && ((AnimationVector1D)other).value == this.value;
    }

    @Override
    public int hashCode() {
        return Float.valueOf(this.value).hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "AnimationVector1D: value = " + this.value;
    }
}
