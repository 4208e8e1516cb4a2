/*
 * Keeps one value in data whose type depends on the constructor, and each method casts it back.
 * decode needs the no-argument constructor's QrBitDecoder, createFactory the ProviderRef, and
 * length and updateDigest the ByteBuffer slice; any other pairing ends in a ClassCastException.
 * decode reads a QR code from a binary image end to end: it finds three finder centres by scanning
 * rows, orders them and estimates the grid size and an alignment point. It then samples the grid
 * through a perspective transform and decodes the bits, retrying once with the grid read mirrored.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;

public final class QrCodeReader implements DigestSource {

    /**
     * Its runtime type, fixed by whichever constructor ran, decides which methods can run.
     */
    public final Object data;

    public QrCodeReader(ProviderRef readableContent) {
        data = readableContent;
    }

    public QrCodeReader() {
        data = new QrBitDecoder();
    }

    public QrCodeReader(ByteBuffer buffer) {
        // slice() gives a buffer over the bytes remaining at this moment, with its own position
        // and limit, so later moves of the caller's buffer do not affect this reader.
        data = buffer.slice();
    }

    /**
     * Throws NotFoundError when three centres or an in-image grid cannot be found, FormatError for
     * an impossible size or version, and passes on FormatError or ChecksumError from the bit
     * decoder.
     */
    public KeyedValues decode(BinaryImage image)
            throws NotFoundError, ChecksumError, FormatError
    {
        BitGrid bits = image.getMatrix();
        GridDetector detector = new GridDetector(bits);

        CenterFinder finder = new CenterFinder(bits, null);
        int size = bits.height;
        // Rows are scanned every initialStep rows: a 400-row image gives 400*3/388 = 3, a 1000-row
        // image gives 7, and anything under 3 is raised to 3.
        int initialStep = size * 3 / 388;
        if (initialStep < 3) {
            initialStep = 3;
        }

        // Lengths of five alternating runs: even indexes count dark pixels and odd ones light
        // pixels, so a full candidate is dark-light-dark-light-dark.
        final int[] stateCount = new int[5];
        boolean done = false;
        final ArrayList<CenterPattern> possibleCenters = finder.centers;
        int w = bits.width;
        // Starting at initialStep - 1 keeps the first scanned row inside the image; the outer loop
        // also stops as soon as done is set.
        for (int i = initialStep - 1;
                i < size && !done;
                i += initialStep) {
            CenterFinder.resetCounts(stateCount);
            int currentState = 0;
            for (int j = 0; j < w; j++) {
                // A dark pixel after a light run moves on to the next even, dark state.
                if (bits.get(j, i)) {
                    if ((currentState & 1) == 1) {
                        currentState++;
                    }
                    stateCount[currentState]++;
                } else {
                    // A light pixel closes a dark run; at state 4 all five runs are complete and
                    // are tested as a centre.
                    if ((currentState & 1) == 0) {
                        if (currentState == 4) {
                            if (CenterFinder.looksLikePattern(stateCount)) {
                                if (finder.checkCandidate(i, j, stateCount)) {
                                    if (finder.skipped) {
                                        // Once row skipping has been used, scanning ends as soon
                                        // as the finder reports its centres confirmed.
                                        done = finder.isConfirmed();
                                    } else {
                                        // rows that can be skipped once two confirmed centers are known
                                        int rowSkip = 0;
                                        // Takes the first two centres seen at least twice and sets
                                        // rowSkip to half of |dx| - |dy| between them, e.g.
                                        // (100,50) and (300,60) give (200-10)/2 = 95; setting
                                        // skipped means this runs at most once.
                                        if (possibleCenters.size() > 1) {
                                            ImagePoint firstConfirmed = null;
                                            for (CenterPattern center : possibleCenters) {
                                                if (center.count >= 2) {
                                                    if (firstConfirmed == null) {
                                                        firstConfirmed = center;
                                                    } else {
                                                        finder.skipped = true;
                                                        rowSkip = (int) (Math.abs(firstConfirmed.x - center.x)
                                                                - Math.abs(firstConfirmed.y - center.y)) / 2;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        int totalSize = stateCount[2];
                                        // Jumps only when the skip exceeds the middle run: rowSkip
                                        // 95 with a middle run of 21 adds 72 to i, plus the loop
                                        // step, and j = w - 1 ends the current row.
                                        if (rowSkip > totalSize) {
                                            i += rowSkip - totalSize - 2;
                                            j = w - 1;
                                        }
                                    }
                                    // After any accepted candidate the counts restart, and every
                                    // later row step is 2.
                                    CenterFinder.resetCounts(stateCount);
                                    currentState = 0;
                                    initialStep = 2;
                                } else {
                                    // Not a centre: the last three runs become the first three and
                                    // scanning resumes in state 3, counting the current light
                                    // pixel, so a pattern that begins at the third run is not
                                    // missed.
                                    stateCount[0] = stateCount[2];
                                    stateCount[1] = stateCount[3];
                                    stateCount[2] = stateCount[4];
                                    stateCount[3] = 1;
                                    stateCount[4] = 0;
                                    currentState = 3;
                                }
                            } else {
                                // The same two-run shift when the run lengths fail the shape test.
                                stateCount[0] = stateCount[2];
                                stateCount[1] = stateCount[3];
                                stateCount[2] = stateCount[4];
                                stateCount[3] = 1;
                                stateCount[4] = 0;
                                currentState = 3;
                            }
                        } else {
                            // A light pixel after a dark run opens the next odd, light state.
                            stateCount[++currentState]++;
                        }
                    } else {
                        stateCount[currentState]++;
                    }
                }
            }
            // A pattern whose last dark run reaches the right edge is tested here, with j taken as
            // the row width; on success the step becomes the first run's length.
            if (CenterFinder.looksLikePattern(stateCount)) {
                if (finder.checkCandidate(i, w, stateCount)) {
                    initialStep = stateCount[0];
                    if (finder.skipped) {
                        done = finder.isConfirmed();
                    }
                }
            }
        }


        // Fewer than three centres cannot define a grid.
        final int len = possibleCenters.size();
        if (len < 3) {
            throw NotFoundError.INSTANCE;
        }
        // Drops outliers by module size: sizes 4, 4, 4, 10 give mean 5.5 and stdDev sqrt(148/4 -
        // 30.25) ≈ 2.6, so limit = max(1.1, 2.6) = 2.6 and only 10, with delta 4.5, is removed.
        if (len > 3) {

            float squareSum = 0.0f;
            float sum = 0.0f;
            for (CenterPattern x : possibleCenters) {
                float value = x.moduleSize;
                sum += value;
                squareSum += value * value;
            }
            float total = len;
            float mean = sum / total;
            float stdDev = (float) Math.sqrt(squareSum / total - mean * mean);
            Collections.sort(possibleCenters, new CenterFinder.DeviationComparator(mean));

            float limit = Math.max(0.2f * mean, stdDev);
            // Removal stops once three centres remain; i-- revisits the index that the next
            // element shifted into.
            for (int i = 0; i < possibleCenters.size() && possibleCenters.size() > 3; i++) {

                float delta = Math.abs(possibleCenters.get(i).moduleSize - mean);
                if (delta > limit) {
                    possibleCenters.remove(i);
                    i--;
                }
            }
        }
        // If more than three are still left, only the first three after sorting by SizeComparator
        // against the new mean are kept.
        if (possibleCenters.size() > 3) {
            float total = 0.0f;
            for (CenterPattern possibleCenter : possibleCenters) {
                float x = possibleCenter.moduleSize;
                total += x;
            }
            float meanCenters = total / possibleCenters.size();

            Collections.sort(possibleCenters, new CenterFinder.SizeComparator(meanCenters));
            possibleCenters.subList(3, possibleCenters.size()).clear();
        }


        CenterPattern[] centers = {
                possibleCenters.get(0),
                possibleCenters.get(1),
                possibleCenters.get(2)
        };

        final float length0to1 = ImagePoint.distance(centers[0], centers[1]);
        final float length1to2 = ImagePoint.distance(centers[1], centers[2]);
        final float length0to2 = ImagePoint.distance(centers[0], centers[2]);

        CenterPattern topLeft;
        CenterPattern topRight;
        CenterPattern bottomRight;
        // The longest side of the triangle joins the two centres other than topLeft, so topLeft is
        // the vertex opposite it; if side 1-2 is longest, centers[0] becomes topLeft.
        if (length1to2 >= length0to1 && length1to2 >= length0to2) {
            topLeft = centers[0];
            bottomRight = centers[1];
            topRight = centers[2];
        } else if (length0to2 >= length1to2 && length0to2 >= length0to1) {
            topLeft = centers[1];
            bottomRight = centers[0];
            topRight = centers[2];
        } else {
            topLeft = centers[2];
            bottomRight = centers[0];
            topRight = centers[1];
        }

        float topLeftX = topLeft.x;
        float subX = topRight.x - topLeftX;
        float bottomRightY = bottomRight.y;
        float subY = topRight.y - topLeft.y;
        // The cross product of topLeft->topRight and topLeft->bottomRight fixes the winding.
        // topLeft (0,0), topRight (10,0), bottomRight (0,10) gives 10*10 - 0*0 = 100, so no swap;
        // with those two exchanged the result is -100 and they are swapped back.
        boolean sign = ((bottomRightY - topLeft.y) * subX -
                (bottomRight.x - topLeftX) * subY) < 0.0f;
        if (sign) {
            CenterPattern tmp = topRight;
            topRight = bottomRight;
            bottomRight = tmp;
        }


        centers[0] = bottomRight;
        centers[1] = topLeft;
        centers[2] = topRight;


        float a = detector.moduleSizeBetween(topLeft, topRight);
        float b = detector.moduleSizeBetween(topLeft, bottomRight);
        // Module size is the mean of the estimates along both sides from topLeft; below one pixel
        // the code is treated as not found.
        float res = (a + b) / 2.0F;

        if (res < 1.0f) {
            throw NotFoundError.INSTANCE;
        }

        // Side lengths in modules are rounded half away from zero and then averaged with integer
        // division: 22.4 and 23.6 round to 22 and 24, giving 23.
        float topRightDis = ImagePoint.distance(topLeft, topRight) / res;
        int scale = (int) (topRightDis + (topRightDis < 0.0F ? -0.5F : 0.5F));
        float bottomLeftDis = ImagePoint.distance(topLeft, bottomRight) / res;
        scale = ((int) (bottomLeftDis + (bottomLeftDis < 0.0F ? -0.5F : 0.5F)) +
                scale) /2;

        // Adds seven, the 3.5 modules between each outer centre and the grid edge used below, then
        // snaps to a value that is 1 mod 4. Scale 21, 22 and 23 all give 29, while 24 gives 31,
        // which is 3 mod 4 and rejected.
        int dimension = scale + 7;
        switch (dimension & 3) {
            case 0:
                dimension = scale + 8;
                break;
            case 2:
                dimension = scale + 6;
                break;
            case 3:
                throw NotFoundError.INSTANCE;
        }

        int[] versionInfo = QrVersion.versionInfoBits;
        if (dimension % 4 != 1) {
            throw FormatError.getInstance();
        }


        QrVersion version;
        try {
            // Dimension 29 gives (29-17)/4 = version 3; an IllegalArgumentException from forNumber
            // is reported as FormatError.
            version = QrVersion.forNumber((dimension - 17) / 4);
        } catch (IllegalArgumentException unused) {
            throw FormatError.getInstance();
        }


        // Modules between the outer centres: version 3 gives 22, which is dimension 29 minus 7.
        int modulesBetweenCenters = version.number * 4 + 10;

        int modulesCount = version.alignmentCenters.length;
        ImagePoint alignment = null;

        // Only versions with alignment centres are searched. The guess comes from
        // MathUtil.scaleFrom applied to the parallelogram's fourth corner (topRight - topLeft +
        // bottomRight), topLeft and the factor 1 - 3/modulesBetweenCenters, about 0.86 for version
        // 3.
        if (modulesCount > 0) {
            float correctionToTopLeft = 1.0f - (3.0f / modulesBetweenCenters);

            int estimatedAlignmentX = (int) MathUtil.scaleFrom(topRight.x - topLeft.x + bottomRight.x,
                    topLeft.x, correctionToTopLeft, topLeft.x);
            int estimatedAlignmentY = (int) MathUtil.scaleFrom(topRight.y - topLeft.y + bottomRight.y,
                    topLeft.y, correctionToTopLeft, topLeft.y);

            // widen the search area until the alignment pattern is found
            for (int i = 4; i <= 16; i <<= 1) {
                try {
                    // The allowance is 4, then 8, then 16; if all three throw NotFoundError,
                    // alignment stays null and the parallelogram corner is used instead.
                    alignment = detector.findAlignment(res, estimatedAlignmentX, (float) i,
                            estimatedAlignmentY);
                    break;
                } catch (NotFoundError e) {
                    // retry with a larger allowance
                }
            }
        }


        // Centres sit 3.5 modules in from each edge in grid coordinates, so dimension 29 puts them
        // at 3.5 and 25.5.
        float gridEnd = dimension - 3.5F;
        float gridCorner;
        float sourceBottomRightX;
        float sourceBottomRightY;
        // An alignment point lies three modules further in, at 22.5 for dimension 29; without one,
        // the estimated fourth corner maps to the full 25.5.
        if (alignment != null) {
            sourceBottomRightX = alignment.x;
            sourceBottomRightY = alignment.y;
            gridCorner = gridEnd - 3.0F;
        } else {
            sourceBottomRightY = bottomRight.y + (topRight.y - topLeft.y);
            sourceBottomRightX = topRight.x - topLeft.x + bottomRight.x;
            gridCorner = gridEnd;
        }
        PerspectiveMatrix transform = PerspectiveMatrix.fromQuad(3.5F, 3.5F, gridEnd, 3.5F,
                gridCorner, gridCorner, 3.5F, gridEnd);

        // adjoint of the grid-to-square transform
        float adj0 = transform.e * transform.i - transform.f * transform.h;
        float adj1 = transform.f * transform.g - transform.d * transform.i;
        float adj2 = transform.d * transform.h - transform.e * transform.g;
        float adj3 = transform.c * transform.h - transform.b * transform.i;
        float adj4 = transform.i * transform.a - transform.c * transform.g;
        float adj5 = transform.g * transform.b - transform.h * transform.a;
        float adj6 = transform.b * transform.f - transform.c * transform.e;
        float adj7 = transform.c * transform.d - transform.f * transform.a;
        float adj8 = transform.a * transform.e - transform.b * transform.d;

        // source maps the same four corners in image pixels; multiplying by the adjoint can
        // replace an inverse, since the divide by the denominator below cancels its determinant
        // factor.
        PerspectiveMatrix source = PerspectiveMatrix.fromQuad(topLeft.x, topLeft.y, topRight.x, topRight.y,
                sourceBottomRightX, sourceBottomRightY, bottomRight.x, bottomRight.y);

        // combined grid-to-image transform
        float m0 = source.g * adj6 + (source.d * adj3 + source.a * adj0);
        float m1 = source.g * adj7 + (source.d * adj4 + source.a * adj1);
        float m2 = source.g * adj8 + (source.d * adj5 + source.a * adj2);
        float m3 = source.h * adj6 + (source.e * adj3 + source.b * adj0);
        float m4 = source.h * adj7 + (source.e * adj4 + source.b * adj1);
        float m5 = source.h * adj8 + (source.e * adj5 + source.b * adj2);
        float m6 = adj6 * source.i + (adj3 * source.f + adj0 * source.c);
        float m7 = adj7 * source.i + (adj4 * source.f + adj1 * source.c);
        float m8 = source.i * adj8 + (source.f * adj5 + source.c * adj2);


        if (dimension <= 0 || dimension <= 0) {
            throw NotFoundError.INSTANCE;
        }
        // Each row's cell centres (x + 0.5, y + 0.5) are stored as interleaved x,y pairs, 58
        // floats for a 29-module row, and are then mapped to image pixels in place.
        BitGrid newBits = new BitGrid(dimension, dimension);
        int max = dimension * 2;
        float[] points = new float[max];
        for (int y = 0; y < dimension; y++) {
            float iValue = y + 0.5f;
            for (int x = 0; x < max; x += 2) {
                points[x] = x / 2 + 0.5f;
                points[x + 1] = iValue;
            }

            for (int x = 0; x < max; x += 2) {
                float px = points[x];
                int yIndex = x + 1;
                float py = points[yIndex];
                // Homogeneous divide by the third row of the combined transform.
                float denominator = m7 * py + m6 * px + m8;
                points[x] = (m1 * py + m0 * px + m2) / denominator;
                points[yIndex] = (py * m4 + px * m3 + m5) / denominator;
            }

            // pull points that lie just outside the image back onto its border
            boolean checkLeft = true;
            int height = bits.height;
            // Walks in from the left end only while points need adjusting. A truncated coordinate
            // of -1, or exactly the width or height, is moved onto the border, and anything
            // further out throws: -1.2 becomes 0, -2.1 fails, and -0.7 truncates to 0 and passes.
            for (int x = 0; x < max && checkLeft; x += 2) {
                int px = (int) points[x];
                int yIndex = x + 1;
                int py = (int) points[yIndex];
                if (px < -1 || px > w || py < -1 || py > height) {
                    throw NotFoundError.INSTANCE;
                }
                if (px == -1) {
                    points[x] = 0.0F;
                    checkLeft = true;
                } else if (px != w) {
                    checkLeft = false;
                } else {
                    points[x] = w - 1;
                    checkLeft = true;
                }
                if (py == -1) {
                    points[yIndex] = 0.0F;
                    checkLeft = true;
                } else if (py == height) {
                    points[yIndex] = height - 1;
                    checkLeft = true;
                }
            }
            boolean checkRight = true;
            // The same pass from the right end, as the transform can overshoot on either side.
            for (int x = max - 2; x >= 0 && checkRight; x -= 2) {
                int px = (int) points[x];
                int yIndex = x + 1;
                int py = (int) points[yIndex];
                if (px < -1 || px > w || py < -1 || py > height) {
                    throw NotFoundError.INSTANCE;
                }
                if (px == -1) {
                    points[x] = 0.0F;
                    checkRight = true;
                } else if (px != w) {
                    checkRight = false;
                } else {
                    points[x] = w - 1;
                    checkRight = true;
                }
                if (py == -1) {
                    points[yIndex] = 0.0F;
                    checkRight = true;
                } else if (py == height) {
                    points[yIndex] = height - 1;
                    checkRight = true;
                }
            }
            // Points between the two border passes were not adjusted, so an index outside bits is
            // reported as NotFoundError.
            for (int x = 0; x < max; x += 2) {
                try {
                    if (bits.get((int) points[x], (int) points[x + 1])) {
                        newBits.set(x / 2, y);
                    }
                } catch (ArrayIndexOutOfBoundsException unused) {
                    throw NotFoundError.INSTANCE;
                }
            }
        }

        final ImagePoint[] finalPoints;
        if (alignment == null) {
            finalPoints = new ImagePoint[]{bottomRight, topLeft, topRight};
        } else {
            finalPoints = new ImagePoint[]{bottomRight, topLeft, topRight, alignment};
        }

        // Works only with the no-argument constructor; otherwise this cast fails.
        QrBitDecoder decoder = (QrBitDecoder) data;

        BitGridParser bitSource = new BitGridParser(newBits);
        FormatError lastFormatException = null;
        ChecksumError lastChecksumException = null;

        DecodedData result;
        decoding: {
            // The first attempt reads the grid as sampled; the error kind it throws is kept so it
            // can be rethrown later.
            try {
                result = decoder.decode(bitSource);
                break decoding;
            } catch (FormatError e) {
                lastFormatException = e;
            } catch (ChecksumError e) {
                lastChecksumException = e;
            }
            // retry with the code read as mirrored
            try {
                bitSource.remask();

                // The cached version and format info are cleared and read again with mirror set.
                bitSource.version = null;
                bitSource.formatInfo = null;
                bitSource.mirror = true;
                bitSource.readFormatInfo();
                bitSource.readVersion();
                // Transposes the grid in place. For each pair across the diagonal that differs,
                // flipping both swaps them: (0,1) set with (1,0) clear becomes clear and set.
                for (int x = 0; x < bitSource.bits.width; x++) {
                    for (int y = x + 1; y < bitSource.bits.height; y++) {
                        if (bitSource.bits.get(x, y) != bitSource.bits.get(y, x)) {
                            bitSource.bits.flip(y, x);
                            bitSource.bits.flip(x, y);
                        }
                    }
                }
                result = decoder.decode(bitSource);

                // MirrorMarker tags the result as read from the mirrored grid.
                result.metadata = new MirrorMarker();

            } catch (FormatError | ChecksumError e) {
                // A failed retry rethrows the first attempt's error, not the retry's; that attempt
                // always left one of the two non-null.
                if (lastFormatException != null) {
                    throw lastFormatException;
                }
                throw lastChecksumException;
            }
        }

        MirrorMarker resultMetadata = result.metadata;
        if (resultMetadata instanceof MirrorMarker) {
            // For a mirrored read, the first and third points, bottomRight and topRight, trade
            // places.
            if (finalPoints.length >= 3) {
                ImagePoint first = finalPoints[0];
                finalPoints[0] = finalPoints[2];
                finalPoints[2] = first;
            }
        }

        // Optional entries are added only when present: byte segments and error-correction level
        // when non-null, and structured-append sequence and parity only when both are
        // non-negative.
        KeyedValues qrResult = new KeyedValues(result.text);
        ArrayList byteSegments = result.byteSegments;
        if (byteSegments != null) {
            qrResult.put(ResultKey.BYTE_SEGMENTS, byteSegments);
        }

        String actualEncoding = result.ecLevel;
        if (actualEncoding != null) {
            qrResult.put(ResultKey.ERROR_CORRECTION_LEVEL, actualEncoding);
        }

        int parity = result.appendParity;
        if (parity >= 0) {
            int sequence = result.appendSequence;
            if (sequence >= 0) {
                qrResult.put(ResultKey.STRUCTURED_APPEND_SEQUENCE, sequence);
                qrResult.put(ResultKey.STRUCTURED_APPEND_PARITY, parity);
            }
        }

        return qrResult;
    }

    /**
     * Needs the ProviderRef constructor and a ContextHolder provider; wraps that provider's
     * context in a new ContextClient.
     */
    public Object createFactory() {
        ProviderRef providerRef = (ProviderRef) data;
        Context context = ((ContextHolder) providerRef.provider).context;
        return new ContextClient(context);
    }

    @Override
    public long length() {
        ByteBuffer byteBuffer = (ByteBuffer) data;
        return byteBuffer.capacity();
    }

    @Override
    public void updateDigest(MessageDigest[] messageDigests, long offset, int length)
            throws IOException {
        ByteBuffer slice;
        ByteBuffer byteBuffer = (ByteBuffer) data;
        // Position and limit of the shared buffer are set and sliced under one lock, so concurrent
        // calls cannot mix their ranges. The limit goes first, as the offset may lie past the last one.
        synchronized (byteBuffer) {
            ByteBuffer byteBuffer2 = (ByteBuffer) data;
            // Offset 100 with length 50 sets limit 150 and then position 100, so the slice covers
            // those 50 bytes; the shared buffer keeps that position and limit afterwards.
            int i = (int) offset;
            byteBuffer2.limit(i + length);
            ByteBuffer byteBuffer3 = (ByteBuffer) data;
            byteBuffer3.position(i);
            slice = ((ByteBuffer) data).slice();
        }
        for (MessageDigest messageDigest : messageDigests) {
            // MessageDigest.update(ByteBuffer) consumes the buffer up to its limit, so the same
            // slice is rewound before each digest reads it.
            slice.position(0);
            messageDigest.update(slice);
        }
    }
}
