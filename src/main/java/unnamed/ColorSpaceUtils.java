package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Matrices are 3x3 floats stored column-major in a float[9], so element (row r, column c) sits at
 * index c * 3 + r.
 */
public final class ColorSpaceUtils {

    /**
     * Computes the chromatic adaptation matrix between two white points using the given
     * adaptation matrix. Both white point vectors are transformed in place.
     * <pre><i>inverse(M) x diag(d / to) x M</i></pre>
     */
    @NotNull
    public static final float[] computeAdaptation(@NotNull float[] matrix, @NotNull float[] to, @NotNull float[] d) {
        // Both vectors are overwritten in place. After the transform, to must have no zero
        // component, or s holds infinities or NaN.
        transformInPlace(matrix, to);
        transformInPlace(matrix, d);

        // Example: transformed d = (0.95, 1.0, 1.09) and to = (1, 1, 1) give s = (0.95, 1.0,
        // 1.09).
        float[] s = new float[]{
                d[0] / to[0],
                d[1] / to[1],
                d[2] / to[2],
        };
        return multiply(invert(matrix), scaleByDiagonal(s, matrix));
    }

    public static final boolean isSameWhitePoint(@NotNull WhitePoint first, @NotNull WhitePoint other) {
        if (first == other) {
            return true;
        } else {
            // Tolerance of 0.001 on each coordinate: x values 0.3127 and 0.3130 count as the same
            // white point, while 0.3127 and 0.3140 do not.
            return Math.abs(first.x - other.x) < 0.001f && Math.abs(first.y - other.y) < 0.001f;
        }
    }

    /**
     * Creates a color transform. An RGB connector is used when both color spaces use the RGB
     * model.
     *
     * @param from The color space to convert colors from during the transform.
     * @param to The color space to convert colors to during the transform.
     * @param intent The rendering intent to use to perform the transform.
     * @return The transform.
     */
    public static final ColorConnector createTransform(ColorSpaceBase from, ColorSpaceBase to, int intent) {
        ColorConnector connector;
        // Reference equality only, so two equal but distinct spaces take the full conversion path.
        if (from == to) {
            connector = new SameSpaceConnector(from, from, 1);
        } else {
            long rgbModel = ColorModels.RGB;
            // The casts hold only if every space with the RGB model is an RgbColorSpace.
            if (ColorModels.isSame(from.model, rgbModel) && ColorModels.isSame(to.model, rgbModel)) {
                connector = new ColorConnector.Rgb((RgbColorSpace) from, (RgbColorSpace) to, intent);
            } else {
                connector = new ColorConnector(from, to, intent);
            }
        }

        return connector;
    }

    /**
     * Multiplies the left 3x3 matrix by the right one.
     *
     * @param lhs The left matrix
     * @param src The right matrix being multiplied.
     * @return The resulting matrix
     */
    @NotNull
    public static final float[] multiply(@NotNull float[] lhs, @NotNull float[] src) {
        // Returns lhs × src as a new array and changes neither input. Order matters: multiply(a,
        // b) generally differs from multiply(b, a).
        return new float[]{
                lhs[0] * src[0] + lhs[3] * src[1] +
                        lhs[6] * src[2],
                lhs[1] * src[0] + lhs[4] * src[1] +
                        lhs[7] * src[2],
                lhs[2] * src[0] + lhs[5] * src[1] +
                        lhs[8] * src[2],
                lhs[0] * src[3] + lhs[3] * src[4] +
                        lhs[6] * src[5],
                lhs[1] * src[3] + lhs[4] * src[4] +
                        lhs[7] * src[5],
                lhs[2] * src[3] + lhs[5] * src[4] +
                        lhs[8] * src[5],
                lhs[0] * src[6] + lhs[3] * src[7] +
                        lhs[6] * src[8],
                lhs[1] * src[6] + lhs[4] * src[7] +
                        lhs[7] * src[8],
                lhs[2] * src[6] + lhs[5] * src[7] +
                        lhs[8] * src[8]
        };
    }

    @NotNull
    public static final float[] invert(@NotNull float[] matrix) {
        float a00 = matrix[0];
        float a10 = matrix[3];
        float a20 = matrix[6];
        float a01 = matrix[1];
        float a11 = matrix[4];
        float a21 = matrix[7];
        float a02 = matrix[2];
        float a12 = matrix[5];
        float a22 = matrix[8];
        float b01 = a22 * a11 - a12 * a21;
        float b11 = -a22 * a10 + a12 * a20;
        float b21 = a21 * a10 - a11 * a20;
        float c01 = -a22 * a01 + a02 * a21;
        float c02 = a12 * a01 - a02 * a11;
        // A singular matrix gives det 0 and infinite or NaN entries. Example: diag(2, 4, 5) has
        // det 40, so r[0] = 20 / 40 = 0.5.
        float det = a00 * b01 + a10 * c01 + a20 * c02;
        float[] r = new float[matrix.length];
        r[0] = b01 / det;
        r[1] = c01 / det;
        r[2] = c02 / det;
        r[3] = b11 / det;
        r[4] = (a22 * a00 - a02 * a20) / det;
        r[5] = (-a12 * a00 + a02 * a10) / det;
        r[6] = b21 / det;
        r[7] = (-a21 * a00 + a01 * a20) / det;
        r[8] = (a11 * a00 - a01 * a10) / det;

        return r;
    }

    /**
     * Multiplies a diagonal matrix, given in vector form, by the source matrix and returns the
     * result as a new matrix.
     *
     * @param diagonal The diagonal of the scaling matrix, in vector form
     * @param src The source matrix
     * @return The resulting matrix
     */
    @NotNull
    public static final float[] scaleByDiagonal(@NotNull float[] diagonal, @NotNull float[] src) {
        // Row i of src is scaled by diagonal[i]. With column-major storage, that row holds indices
        // i, i + 3 and i + 6.
        return new float[]{
                diagonal[0] * src[0],
                diagonal[1] * src[1],
                diagonal[2] * src[2],
                diagonal[0] * src[3],
                diagonal[1] * src[4],
                diagonal[2] * src[5],
                diagonal[0] * src[6],
                diagonal[1] * src[7],
                diagonal[2] * src[8]
        };
    }

    /**
     * Transform a vector in place by multiplying it to this matrix.
     *
     * @param matrix This matrix
     * @param vec The vector to transform, modified in place.
     */
    @NotNull
    public static final void transformInPlace(@NotNull float[] matrix, @NotNull float[] vec) {
        // Components are copied first so every output uses the original x, y and z.
        float x = vec[0];
        float y = vec[1];
        float z = vec[2];
        vec[0] = matrix[0] * x + matrix[3] * y + matrix[6] * z;
        vec[1] = matrix[1] * x + matrix[4] * y + matrix[7] * z;
        vec[2] = matrix[2] * x + matrix[5] * y + matrix[8] * z;
    }


    public static ColorSpaceBase adapt(ColorSpaceBase colorSpace) {
        final WhitePoint tw = Illuminants.REFERENCE; // Destination white point.
        final Adaptation adaptation = Adaptation.DEFAULT;
        if (ColorModels.isSame(colorSpace.model, ColorModels.RGB)) {
            RgbColorSpace xyz = (RgbColorSpace) colorSpace;
            final WhitePoint source = xyz.whitePoint;

            // Spaces that are not RGB, or already use the reference white point, are returned as
            // the same instance.
            if (!isSameWhitePoint(source, tw)) {
                final float[] dw = tw.toXyz();
                final float[] m = adaptation.transform; // adaptation model
                final float[] sw = source.toXyz(); // source white point.
                // The argument order divides destination white by source white. The product
                // therefore converts to XYZ under the source white first, then adapts to the
                // reference.
                final float[] mul = multiply(computeAdaptation(m, sw, dw), xyz.transform);

                final TransferParameters transfer = xyz.transferParameters;
                final String name = xyz.name;
                final float[] prims = xyz.primaries;
                final ComponentFunction range0 = xyz.oetf;

                final ComponentFunction range1 = xyz.eotf;
                final float minl = xyz.min;
                final float maxl = xyz.max;

                // Only the white point and the to-XYZ transform change; name, primaries, transfer
                // functions and range are kept.
                colorSpace = new RgbColorSpace(name, prims, tw, mul, range0, range1, minl, maxl, transfer, -1);
            }
        }
        return colorSpace;
    }
}
