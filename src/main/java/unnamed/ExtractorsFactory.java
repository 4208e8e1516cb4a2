/*
 * Builds media3 extractors for a stream, given its URI and a string-to-list map.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.extractor.Extractor;

import java.util.List;
import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors(Uri uri, Map<String, List<String>> map);
}
