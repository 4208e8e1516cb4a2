/*
 * Static wrappers over three Android platform calls, each taking the platform object and
 * forwarding or returning the platform result unchanged.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.pm.PackageManager;
import android.media.metrics.PlaybackMetrics;

import com.google.android.gms.internal.ads.zzaxg;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class AndroidApiHelper2 {

    /** See {@link PlaybackMetrics.Builder#setPlayerName(String)}. */
    public static PlaybackMetrics.Builder withPlayerName(PlaybackMetrics.Builder builder) {
        // Returns the same builder, so callers can keep chaining after the player name is set.
        return builder.setPlayerName("AndroidXMedia3");
    }

    /** See {@link ForegroundServiceStartNotAllowedException#getMessage()}. */
    public static String messageOf(ForegroundServiceStartNotAllowedException exception) {
        return exception.getMessage();
    }

    public static void requestChecksums(
            PackageManager packageManager,
            String packageName,
            ArrayList allTrustedCertificates,
            zzaxg callback)
            throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Requests the package's checksums without split APKs and with the fixed required-types
        // value 8; results reach the callback asynchronously, and an unknown package raises
        // NameNotFoundException.
        packageManager.requestChecksums(packageName, false, 8, allTrustedCertificates, callback);
    }

}
