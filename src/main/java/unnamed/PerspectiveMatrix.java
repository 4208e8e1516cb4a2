package unnamed;

/**
 * A perspective transform of the plane: a point (x, y) goes to ((a x + d y + g) / w, (b x + e y + h) / w) with
 * w = c x + f y + i.
 */
public final class PerspectiveMatrix {
    public final float a, b, c, d, e, f, g, h, i;

    public PerspectiveMatrix(float a, float b, float c, float d, float e, float f, float g, float h, float i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    /**
     * The transform that takes the unit square's corners (0, 0), (1, 0), (1, 1) and (0, 1) to the four given points
     * in that order.
     */
    public static PerspectiveMatrix fromQuad(float x0, float y0, float x1, float y1, float x2, float y2, float x3,
            float y3) {
        // How far the quad is from a parallelogram; zero for an affine transform.
        float sx = x0 - x1 + x2 - x3;
        float sy = y0 - y1 + y2 - y3;
        float dx1 = x1 - x2;
        float dx2 = x3 - x2;
        float dy1 = y1 - y2;
        float dy2 = y3 - y2;
        float det = dx1 * dy2 - dx2 * dy1;
        float c = (sx * dy2 - dx2 * sy) / det;
        float f = (dx1 * sy - sx * dy1) / det;
        return new PerspectiveMatrix(x1 - x0 + c * x1, y1 - y0 + c * y1, c, x3 - x0 + f * x3, y3 - y0 + f * y3, f, x0,
                y0, 1f);
    }
}
