/*
 * Static pass-throughs to Android's package version and signing APIs; each method forwards its
 * arguments to the matching PackageInfo, SigningInfo or PackageManager method and returns that
 * method's result.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PackageSigningUtils {
   public static @Nullable Signature[] getApkContentsSigners(@NonNull SigningInfo signingInfo) {
      return signingInfo.getApkContentsSigners();
   }

   public static long getLongVersionCode(PackageInfo packageInfo) {
      return packageInfo.getLongVersionCode();
   }

   public static @Nullable Signature[] getSigningCertificateHistory(@NonNull SigningInfo signingInfo) {
      return signingInfo.getSigningCertificateHistory();
   }

   public static boolean hasMultipleSigners(@NonNull SigningInfo signingInfo) {
      return signingInfo.hasMultipleSigners();
   }

   /**
    * The type value is one of PackageManager's CERT_INPUT constants and selects whether
    * certificate holds raw X.509 bytes or a SHA-256 digest; the method returns true when the named
    * package is signed with that certificate.
    */
   public static boolean hasSigningCertificate(@NonNull PackageManager packageManager, @NonNull String packageName, @NonNull byte[] certificate, int type) {
      return packageManager.hasSigningCertificate(packageName, certificate, type);
   }
}
