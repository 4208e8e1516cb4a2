/*
 * Builds the outline Path of a rectangle whose four corners are drawn by corner treatments.
 * buildPath runs in two passes. The first pass has each treatment draw its corner in a local
 * frame, then computes edgeMatrices[i], which moves that frame onto bounds corner i, and
 * cornerMatrices[i], whose origin is the corner's mapped end point. The second pass walks
 * clockwise from the top-right, drawing each corner and then a straight edge to the next corner,
 * and can hand copies of every piece to a listener. The scratch fields are reused on every call,
 * so one instance must not build two paths at once.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.BitSet;

public final class ShapePathBuilder {

    public final Matrix[] cornerMatrices;

    public final Matrix[] edgeMatrices;

    /**
     * Corner shapes, filled by the corner treatments: index 0 is top-right, 1 bottom-right, 2
     * bottom-left and 3 top-left.
     */
    public final SegmentPath[] edges;

    public final Path cornerPath = new Path();

    public final SegmentPath tempEdge = new SegmentPath();

    /**
     * Collects the edges that overlap a neighbouring corner; at the end it is unioned into the
     * result if it is not empty.
     */
    public final Path edgePath = new Path();

    public final Path rectPath = new Path();

    public final Path tempPath = new Path();

    public final float[] tempPoints = new float[2];

    public final float[] tempPointsTwo = new float[2];

    public final PointF tempPoint = new PointF();

    public final boolean intersectEnabled = true;

    /**
     * Holder idiom: the shared instance is created on first use of InstanceHolder, and JVM class
     * initialization runs that creation once.
     */
    public static final class InstanceHolder {
        public static final ShapePathBuilder INSTANCE = new ShapePathBuilder();
    }

    public ShapePathBuilder() {
        this.edges = new SegmentPath[4];
        this.edgeMatrices = new Matrix[4];
        this.cornerMatrices = new Matrix[4];
        for (int i = 0; i < 4; ++i) {
            this.edges[i] = new SegmentPath();
            this.edgeMatrices[i] = new Matrix();
            this.cornerMatrices[i] = new Matrix();
        }
    }

    public final void buildPath(ShapeSpec shapeParameters, float interpolation, RectF bounds, ShapedDrawable.PathListener pathListener, @NonNull Path path) {
        path.rewind();
        this.edgePath.rewind();
        Path rectPath = this.rectPath;
        rectPath.rewind();
        rectPath.addRect(bounds, Path.Direction.CW);
        int i = 0;
        SegmentPath[] localEdges;
        while (true) {
            localEdges = this.edges;
            if (i >= 4) {
                break;
            }
            // For index 3 the size comes from topLeftCornerSize, while the treatment comes from
            // kind.
            RectMeasure edge = i != 1 ? i != 2 ? i != 3 ? shapeParameters.topRightCornerSize : shapeParameters.topLeftCornerSize : shapeParameters.bottomLeftCornerSize : shapeParameters.bottomRightCornerSize;
            RequestContext edgeTreatment = i != 1 ? i != 2 ? i != 3 ? shapeParameters.topRightCorner : shapeParameters.kind : shapeParameters.bottomLeftCorner : shapeParameters.bottomRightCorner;
            SegmentPath edg = localEdges[i];
            edgeTreatment.getClass();
            edgeTreatment.buildCornerPath(edg, interpolation, edge.measure(bounds));
            int nextIndex = i + 1;
            // The rotation grows by 90 degrees per corner: i = 0, 1, 2 and 3 give 90, 180, 270 and
            // 0.
            float edgeAngle = (float) (nextIndex % 4 * 90);
            Matrix localMatrix = this.edgeMatrices[i];
            localMatrix.reset();
            PointF edgeIntersectionCheckEdge = this.tempPoint;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        edgeIntersectionCheckEdge.set(bounds.right, bounds.top);
                    } else {
                        edgeIntersectionCheckEdge.set(bounds.left, bounds.top);
                    }
                } else {
                    edgeIntersectionCheckEdge.set(bounds.left, bounds.bottom);
                }
            } else {
                edgeIntersectionCheckEdge.set(bounds.right, bounds.bottom);
            }
            localMatrix.setTranslate(edgeIntersectionCheckEdge.x, edgeIntersectionCheckEdge.y);
            // The rotation is applied about the local origin before the translation. For i = 0
            // with bounds (0, 0, 100, 50), the local point (0, 10) rotates to (-10, 0) and lands
            // at (90, 0) on the top edge.
            localMatrix.preRotate(edgeAngle);
            SegmentPath localEdge = localEdges[i];
            float[] tempPoints = this.tempPoints;
            tempPoints[0] = localEdge.endX;
            tempPoints[1] = localEdge.endY;
            this.edgeMatrices[i].mapPoints(tempPoints);
            Matrix cornerMatrix = this.cornerMatrices[i];
            cornerMatrix.reset();
            // The corner's end point, now in bounds coordinates, becomes the origin of the frame
            // for the edge that leaves this corner, with the same rotation.
            cornerMatrix.setTranslate(tempPoints[0], tempPoints[1]);
            cornerMatrix.preRotate(edgeAngle);
            i = nextIndex;
        }

        i = 0;
        while (i < 4) {
            SegmentPath localEdge = localEdges[i];
            localEdge.getClass();
            // Maps the corner's start point (0, startY) from its own frame; the first corner opens
            // the contour with moveTo, and the others join the previous edge with lineTo.
            float length = localEdge.startY;
            Matrix edgeMatrix = this.edgeMatrices[i];
            float[] tempPoints = this.tempPoints;
            tempPoints[0] = 0.0f;
            tempPoints[1] = length;
            edgeMatrix.mapPoints(tempPoints);
            if (i == 0) {
                path.moveTo(tempPoints[0], tempPoints[1]);
            } else {
                path.lineTo(tempPoints[0], tempPoints[1]);
            }
            edges[i].applyToPath(this.edgeMatrices[i], path);
            if (pathListener != null) {
                SegmentPath edge = edges[i];
                Matrix matrixStorage = this.edgeMatrices[i];
                ShapedDrawable shapePathModel = pathListener.owner;
                BitSet pending = shapePathModel.pending;
                edge.getClass();
                // Pending bits 0 to 3 track corners and bits 4 to 7 track edges. The matrix and
                // the operation list are copied because both are rebuilt on the next call.
                pending.set(i, false);
                edge.addConnection(edge.endAngle);
                Matrix edgeMatrixCopy = new Matrix(matrixStorage);
                ArrayList edgeCurves = new ArrayList<>(edge.operations);
                TransformedOperations edgeCut = new TransformedOperations(edgeCurves, edgeMatrixCopy);
                shapePathModel.edgeCuts[i] = edgeCut;
            }
            int nextIndex = (i + 1) % 4;
            localEdge = edges[i];
            tempPoints[0] = localEdge.endX;
            tempPoints[1] = localEdge.endY;
            this.edgeMatrices[i].mapPoints(tempPoints);
            SegmentPath localEdgeTwo = edges[nextIndex];
            localEdgeTwo.getClass();
            float[] tempPointsTwo = this.tempPointsTwo;
            tempPointsTwo[0] = 0.0f;
            tempPointsTwo[1] = localEdgeTwo.startY;
            this.edgeMatrices[nextIndex].mapPoints(tempPointsTwo);
            double dist = Math.hypot(tempPoints[0] - tempPointsTwo[0], tempPoints[1] - tempPointsTwo[1]);
            // The edge length is the gap between this corner's end and the next corner's start,
            // less 0.001 and never negative: an end at (100, 10) and a next start at (100, 40)
            // give 29.999.
            float interpolationInEdge = Math.max((float) dist - 0.001f, 0.0f);
            localEdge = edges[i];
            tempPoints[0] = localEdge.endX;
            tempPoints[1] = localEdge.endY;
            this.edgeMatrices[i].mapPoints(tempPoints);
            if (i != 1 && i != 3) {
                Math.abs(bounds.centerY() - tempPoints[1]);
            } else {
                Math.abs(bounds.centerX() - tempPoints[0]);
            }
            SegmentPath tempEdge = this.tempEdge;
            tempEdge.reset(0.0f, 270.0f, 0.0f);
            (i != 1 ? i != 2 ? i != 3 ? shapeParameters.rightEdge : shapeParameters.topEdge : shapeParameters.leftEdge : shapeParameters.bottomEdge).getClass();
            // The edge is a straight segment along the local x axis, and the frame's rotation
            // turns it onto the matching side of the rectangle.
            tempEdge.lineTo(interpolationInEdge, 0.0f);
            Path cornerPath = this.cornerPath;
            cornerPath.reset();
            tempEdge.applyToPath(this.cornerMatrices[i], cornerPath);
            // When the edge overlaps either adjoining corner shape, it is drawn into edgePath as a
            // new contour instead of continuing the main path.
            if (intersectEnabled && (overlapsCorner(cornerPath, i) || overlapsCorner(cornerPath, nextIndex))) {
                cornerPath.op(cornerPath, rectPath, Path.Op.DIFFERENCE);
                tempPoints[0] = 0.0f;
                tempPoints[1] = tempEdge.startY;
                this.cornerMatrices[i].mapPoints(tempPoints);
                Path edgePath = this.edgePath;
                edgePath.moveTo(tempPoints[0], tempPoints[1]);
                tempEdge.applyToPath(this.cornerMatrices[i], edgePath);
            } else {
                tempEdge.applyToPath(this.cornerMatrices[i], path);
            }
            if (pathListener != null) {
                Matrix localMatrix = this.cornerMatrices[i];
                ShapedDrawable shapePathModel = pathListener.owner;
                shapePathModel.pending.set(i + 4, false);
                tempEdge.addConnection(tempEdge.endAngle);
                Matrix cornerMatrix = new Matrix(localMatrix);
                ArrayList cornerCurves = new ArrayList<>(tempEdge.operations);
                TransformedOperations cornerCut = new TransformedOperations(cornerCurves, cornerMatrix);
                shapePathModel.cornerCuts[i] = cornerCut;
            }
            i++;
        }

        path.close();
        this.edgePath.close();
        if (!this.edgePath.isEmpty()) {
            path.op(this.edgePath, Path.Op.UNION);
        }
    }

    /**
     * Intersects path with corner i's shape, placed by edgeMatrices[i], and returns true when the
     * intersection's bounds are non-empty. path is replaced by the intersection.
     */
    public final boolean overlapsCorner(Path path, int i) {
        Path path2 = this.tempPath;
        path2.reset();
        this.edges[i].applyToPath(this.edgeMatrices[i], path2);
        RectF dstBoundsA = new RectF();
        RectF dstBoundsB = new RectF();
        path.computeBounds(dstBoundsA, true);
        path2.computeBounds(dstBoundsB, true);
        path.op(path2, Path.Op.INTERSECT);
        path.computeBounds(dstBoundsB, true);
        return !dstBoundsB.isEmpty() || (dstBoundsB.width() > 1.0f && dstBoundsB.height() > 1.0f);
    }
}
