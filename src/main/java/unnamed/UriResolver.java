/*
 * Resolves a possibly relative reference against a base URI string. parseUriIndices finds four
 * positions, and resolveUrl uses them to pick how much of the base to keep. It then appends the
 * reference and passes the resulting path range to removeDotSegments, which rewrites it in place.
 * resolveUri only parses the resolved string into a Uri.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class UriResolver {
    /** Returns the scheme colon, path start, query start and fragment start indices of the uri. */
    public static int[] parseUriIndices(String uri) {
        int[] indices = new int[4];
        // A null or empty string gives {-1, 0, 0, 0}: no scheme, with every other index at 0.
        if (TextUtils.isEmpty(uri)) {
            indices[0] = -1;
            return indices;
        }
        int length = uri.length();
        int fragmentIndex = uri.indexOf(35);
        if (fragmentIndex != -1) {
            length = fragmentIndex;
        }
        int queryIndex = uri.indexOf(63);
        if (queryIndex == -1 || queryIndex > length) {
            queryIndex = length;
        }
        int slashIndex = uri.indexOf(47);
        int schemeLimit = slashIndex == -1 || slashIndex > queryIndex ? queryIndex : slashIndex;
        int schemeColon = uri.indexOf(58);
        // A colon found after the first slash or after the query start is not taken as the scheme
        // separator.
        if (schemeColon > schemeLimit) {
            schemeColon = -1;
        }
        int secondSlash = schemeColon + 2;
        int pathIndex;
        // A scheme, or nothing, followed directly by two slashes marks an authority. The path then
        // starts at the next slash, or at the query start if there is none. Without the two
        // slashes, the path starts right after the colon, which is 0 when there is no scheme.
        if (secondSlash < queryIndex && uri.charAt(schemeColon + 1) == '/' && uri.charAt(secondSlash) == '/') {
            pathIndex = uri.indexOf(47, schemeColon + 3);
            if (pathIndex == -1 || pathIndex > queryIndex) {
                pathIndex = queryIndex;
            }
        } else {
            pathIndex = schemeColon + 1;
        }
        indices[0] = schemeColon;
        indices[1] = pathIndex;
        indices[2] = queryIndex;
        indices[3] = length;
        return indices;
    }

    /**
     * Removes "." and ".." segments in place between offset and limit, shrinking limit by what it
     * deletes. Text outside that range is kept. Example: "/a/./b/../c" with offset 0 and limit 11
     * gives "/a/c".
     */
    public static String removeDotSegments(StringBuilder sb, int offset, int limit) {
        if (offset >= limit) {
            return sb.toString();
        }
        if (sb.charAt(offset) == '/') {
            offset++;
        }
        int i = offset;
        int segmentStart = i;
        while (i <= limit) {
            int nextSegmentStart;
            if (i == limit) {
                nextSegmentStart = i;
            } else {
                if (sb.charAt(i) != '/') {
                    i++;
                    continue;
                }
                nextSegmentStart = i + 1;
            }
            int afterSegmentStart = segmentStart + 1;
            // A single-dot segment is deleted together with its trailing slash.
            if (i == afterSegmentStart && sb.charAt(segmentStart) == '.') {
                sb.delete(segmentStart, nextSegmentStart);
                limit -= nextSegmentStart - segmentStart;
            } else {
                if (i == segmentStart + 2 && sb.charAt(segmentStart) == '.' && sb.charAt(afterSegmentStart) == '.') {
                    // For "..", the search steps back over the slash before it to find the
                    // previous segment. Deletion never starts below offset, so "/../a" becomes
                    // "/a".
                    segmentStart -= 2;
                    i = sb.lastIndexOf("/", segmentStart) + 1;
                    int removeFrom;
                    if (i > offset) {
                        removeFrom = i;
                    } else {
                        removeFrom = offset;
                    }
                    sb.delete(removeFrom, nextSegmentStart);
                    limit -= nextSegmentStart - removeFrom;
                } else {
                    i++;
                }
                segmentStart = i;
            }
            i = segmentStart;
        }
        return sb.toString();
    }

    public static Uri resolveUri(@Nullable String baseUri, @Nullable String referenceUri) {
        return Uri.parse(resolveUrl(baseUri, referenceUri));
    }

    public static String resolveUrl(@Nullable String baseUri, @Nullable String referenceUri) {
        StringBuilder stringBuilder = new StringBuilder();
        if (baseUri == null) {
            baseUri = "";
        }
        if (referenceUri == null) {
            referenceUri = "";
        }
        int[] refIndices = parseUriIndices(referenceUri);
        // A reference that has its own scheme is used as it is, apart from dot-segment removal in
        // its own path.
        if (refIndices[0] != -1) {
            stringBuilder.append(referenceUri);
            return removeDotSegments(stringBuilder, refIndices[1], refIndices[2]);
        }
        int[] baseIndices = parseUriIndices(baseUri);
        // A reference that is empty, or only a fragment, keeps the base up to its fragment. An
        // empty reference therefore yields the base without its fragment.
        if (refIndices[3] == 0) {
            return stringBuilder.append(baseUri, 0, baseIndices[3]).append(referenceUri).toString();
        }
        // A reference that starts with its query keeps the base up to the base's query start.
        if (refIndices[2] == 0) {
            return stringBuilder.append(baseUri, 0, baseIndices[2]).append(referenceUri).toString();
        }
        // A reference that starts with two slashes brings its own authority and takes only the
        // base's scheme and colon. Its path indices are shifted by that length.
        if (refIndices[1] != 0) {
            int schemeEnd = baseIndices[0] + 1;
            return removeDotSegments(stringBuilder.append(baseUri, 0, schemeEnd).append(referenceUri), schemeEnd + refIndices[1], schemeEnd + refIndices[2]);
        }
        // A path starting with a slash replaces the base path completely.
        if (referenceUri.charAt(refIndices[1]) == '/') {
            StringBuilder withAbsolutePath = stringBuilder.append(baseUri, 0, baseIndices[1]).append(referenceUri);
            int basePathStart = baseIndices[1];
            return removeDotSegments(withAbsolutePath, basePathStart, refIndices[2] + basePathStart);
        }
        int authorityStart = baseIndices[0] + 2;
        int pathStart = baseIndices[1];
        // A base with an authority but an empty path gets a slash inserted before the relative
        // reference.
        if (authorityStart < pathStart && pathStart == baseIndices[2]) {
            StringBuilder withSlash = stringBuilder.append(baseUri, 0, pathStart).append('/').append(referenceUri);
            int basePathStart = baseIndices[1];
            return removeDotSegments(withSlash, basePathStart, refIndices[2] + basePathStart + 1);
        }
        int baseDirectoryEnd = baseUri.lastIndexOf(47, baseIndices[2] - 1);
        if (baseDirectoryEnd == -1) {
            baseDirectoryEnd = baseIndices[1];
        } else {
            baseDirectoryEnd++;
        }
        return removeDotSegments(stringBuilder.append(baseUri, 0, baseDirectoryEnd).append(referenceUri), baseIndices[1], baseDirectoryEnd + refIndices[2]);
    }
}
