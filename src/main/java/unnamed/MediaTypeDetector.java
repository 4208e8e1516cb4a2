package unnamed;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/** Tells from a url's file extension whether it points at audio, video or a file to download. */
public final class MediaTypeDetector {
    @Nullable
    public static MediaTypeDetector instance;

    public enum MediaType {
        OTHER, AUDIO, VIDEO, DOWNLOAD
    }

    @NonNull
    public MediaType detect(@Nullable String url) {
        if (url == null) return MediaType.OTHER;
        String path = Uri.parse(url).getPath();
        String extension = MimeTypeMap.getFileExtensionFromUrl(path != null ? path : url);
        if (extension == null || extension.isEmpty()) return MediaType.OTHER;
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        if (mime == null) return MediaType.OTHER;
        if (mime.startsWith("audio/")) return MediaType.AUDIO;
        if (mime.startsWith("video/")) return MediaType.VIDEO;
        if (mime.startsWith("application/") && !mime.contains("xhtml") && !mime.contains("xml")
                && !mime.contains("javascript") && !mime.contains("json")) {
            return MediaType.DOWNLOAD;
        }
        return MediaType.OTHER;
    }
}
