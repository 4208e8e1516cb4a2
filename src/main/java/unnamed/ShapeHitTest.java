/*
 * Tests whether a point lies inside a shape that is a plain rectangle, a rounded rectangle or a
 * path. Rectangles use a half-open bounds test. Rounded rectangles use one ellipse test per corner
 * when the corner radii fit, and are otherwise drawn as a path. A path is tested by combining it
 * with a tiny square around the point. The two Bounds arguments are optional scratch paths; when
 * null, new ones are created, and any passed in are reset before the result returns.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ShapeHitTest {
    public static final boolean containsPoint(@NotNull KotlinAccess receiver, float x, float y, Bounds internalPath, Bounds path) {
        if (receiver instanceof KotlinAccess.RectShape) {
            FloatRect floatRect = ((KotlinAccess.RectShape) receiver).rect;
            // Left and top edges are inclusive, right and bottom exclusive: for a rect spanning 0
            // to 10, x = 0 hits and x = 10 misses.
            return floatRect.left <= x && x < floatRect.right && floatRect.top <= y && y < floatRect.bottom;
        }
        if (receiver instanceof KotlinAccess.KotlinAccess2) {
            CornerRadii cornerRadii = ((KotlinAccess.KotlinAccess2) receiver).roundRect;
            // The same half-open bounds test rejects points outside the rounded rect before any
            // corner is examined.
            if (x < cornerRadii.left || x >= cornerRadii.right || y < cornerRadii.top || y >= cornerRadii.bottom) {
                return false;
            }
            long topLeft = cornerRadii.topLeftRadius;
            long topRight = cornerRadii.topRightRadius;
            long bottomRight = cornerRadii.bottomRightRadius;
            long bottomLeft = cornerRadii.bottomLeftRadius;
            // the corner ellipses decide the hit only when they do not overlap each other
            boolean fits = RadiusPair.getX(topRight) + RadiusPair.getX(topLeft) <= cornerRadii.getWidth()
                    && RadiusPair.getX(bottomRight) + RadiusPair.getX(bottomLeft) <= cornerRadii.getWidth()
                    && RadiusPair.getY(bottomLeft) + RadiusPair.getY(topLeft) <= cornerRadii.getHeight()
                    && RadiusPair.getY(bottomRight) + RadiusPair.getY(topRight) <= cornerRadii.getHeight();
            // Example: a rect 100 wide with top-left and top-right x radii of 60 and 50 needs 110,
            // more than 100, so it is tested as a path instead; a path supplied by the caller is
            // reused for the outline.
            if (!fits) {
                Bounds roundRectPath = path;
                if (path == null) {
                    roundRectPath = PathFactory.create();
                }
                RoundRectPaths.addRoundRect(roundRectPath, cornerRadii);
                return pathContainsPoint(roundRectPath, x, y, internalPath, path);
            }
            float left = cornerRadii.left;
            float top = cornerRadii.top;
            float right = cornerRadii.right;
            float bottom = cornerRadii.bottom;
            // Each ellipse centre sits inset from its corner by that corner's x and y radii; for
            // example, left 0, top 0 and top-left radii of 10 and 20 put the centre at (10, 20).
            float topLeftX = RadiusPair.getX(topLeft) + left;
            float topLeftY = RadiusPair.getY(topLeft) + top;
            float topRightX = right - RadiusPair.getX(topRight);
            float topRightY = RadiusPair.getY(topRight) + top;
            float bottomRightX = right - RadiusPair.getX(bottomRight);
            float bottomRightY = bottom - RadiusPair.getY(bottomRight);
            float bottomLeftY = bottom - RadiusPair.getY(bottomLeft);
            float bottomLeftX = left + RadiusPair.getX(bottomLeft);
            // The corner boxes are checked in the order top-left, bottom-left, top-right,
            // bottom-right, and the first box that contains the point decides the result through
            // its ellipse.
            if (x < topLeftX && y < topLeftY) {
                return isInsideEllipse(x, y, topLeft, topLeftX, topLeftY);
            }
            if (x < bottomLeftX && y > bottomLeftY) {
                return isInsideEllipse(x, y, bottomLeft, bottomLeftX, bottomLeftY);
            }
            if (x > topRightX && y < topRightY) {
                return isInsideEllipse(x, y, topRight, topRightX, topRightY);
            }
            if (x > bottomRightX && y > bottomRightY) {
                return isInsideEllipse(x, y, bottomRight, bottomRightX, bottomRightY);
            }
            // A point inside the bounds but in no corner box lies in the straight-edged part, so
            // it hits.
            return true;
        }
        if (receiver instanceof KotlinAccess.PathShape) {
            return pathContainsPoint(((KotlinAccess.PathShape) receiver).path, x, y, internalPath, path);
        }
        // Any shape other than the three handled kinds ends here with an exception, not a false
        // answer.
        throw new UnmatchedCaseException(0);
    }

    public static final boolean pathContainsPoint(Bounds path, float x, float y, Bounds bounds, Bounds resultPath) {
        // a point counts as inside when a tiny square around it intersects the path
        FloatRect floatRect = new FloatRect(x - 0.005f, y - 0.005f, x + 0.005f, y + 0.005f);
        if (bounds == null) {
            bounds = PathFactory.create();
        }
        bounds.addRect(floatRect, Bounds.Direction.CounterClockwise);
        if (resultPath == null) {
            resultPath = PathFactory.create();
        }
        resultPath.op(path, bounds, 1);
        boolean isEmpty = resultPath.isEmpty();
        // Both scratch paths are reset before returning, so a caller can pass the same objects to
        // the next test.
        resultPath.reset();
        bounds.reset();
        return !isEmpty;
    }

    public static final boolean isInsideEllipse(float x, float y, long radius, float centerX, float centerY) {
        float dx = x - centerX;
        float dy = y - centerY;
        float radiusX = RadiusPair.getX(radius);
        float radiusY = RadiusPair.getY(radius);
        // Example: radii of 10 and 10, centre (10, 10) and point (2, 2) give 64/100 + 64/100 =
        // 1.28, more than 1, so the point is outside. A zero radius never gets here from
        // containsPoint, because its corner box is then empty.
        return dy * dy / (radiusY * radiusY) + dx * dx / (radiusX * radiusX) <= 1.0f;
    }
}
