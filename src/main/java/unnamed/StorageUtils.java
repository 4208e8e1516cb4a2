/*
 * External-storage helpers: they turn file URIs into shareable content URIs, measure free space,
 * and find or create an AppMedia folder under downloads with a thumb subfolder. Directory paths
 * come back ending in a separator, or null on failure.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.opera.android.App;

import java.io.File;
import java.io.IOException;

public final class StorageUtils {
   @Nullable
   public static Uri getShareableUri(@NonNull Uri uri) {
      // Only above API 23, and only for file: URIs, is the URI rewritten to a FileProvider URI
      // with the authority packageName + ".fileprovider". Any other URI is returned unchanged.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && "file".equalsIgnoreCase(uri.getScheme())) {
         String path = uri.getPath();
         if (path != null) {
            uri = FileProvider.getUriForFile(
               App.appContext, App.appContext.getPackageName() + ".fileprovider", new File(path)
            );
         }

         if (uri == null) {
            uri = null;
         }
      }

      return uri;
   }

   public static long getAvailableStorageBytes() {
      String state = Environment.getExternalStorageState();
      File dir = Environment.getExternalStorageDirectory();
      StatFs stat = new StatFs(dir.getPath());
      // The result is -1 when storage is not mounted. Otherwise it is free blocks times block
      // size: 1000 blocks of 4096 bytes give 4,096,000.
      long available = -1L;
      if (state.equals("mounted")) {
         long blockSize = stat.getBlockSizeLong();
         available = stat.getAvailableBlocksLong() * blockSize;
      }

      return available;
   }

   @Nullable
   public static String getThumbDirectory() {
      String directory = getNewsDirectory();
      String result = null;
      if (TextUtils.isEmpty(directory)) {
         return null;
      } else {
         File thumbDir = new File(directory, "thumb/");
         // An existing thumb folder is returned as it is. A newly made one is returned only if its
         // .nomedia file, which the Android media scanner treats as a sign to skip the folder,
         // exists or could be created. An IOException, or a failed mkdir, gives null.
         if (thumbDir.exists()) {
            return thumbDir.getAbsolutePath() + File.separatorChar;
         } else if (thumbDir.mkdir()) {
            Object nomedia = new File(thumbDir, ".nomedia");

            try {
               if (((File)nomedia).exists() || ((File)nomedia).createNewFile()) {
                  nomedia = thumbDir;
                  return ((File)nomedia != null) ? thumbDir.getAbsolutePath() + File.separatorChar : result;
               }
            } catch (IOException e) {
            }

            nomedia = null;
            return ((File)nomedia != null) ? thumbDir.getAbsolutePath() + File.separatorChar : result;
         } else {
            return null;
         }
      }
   }

   @Nullable
   public static String getNewsDirectory() {
      if (!"mounted".equals(Environment.getExternalStorageState())) {
         return null;
      } else {
         File file;
         // From Android Q on, the app-specific downloads folder is used. Earlier versions use the
         // shared downloads folder on external storage.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = App.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
         } else {
            file = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
         }

         File dir = new File(file, "AppMedia");
         if (!dir.exists()) {
            // Missing parents are created as well. If creation fails, the result is null.
            if (!dir.mkdirs()) {
               dir = null;
            }
         }

         return (dir != null) ? dir.getAbsolutePath() + File.separatorChar : null;
      }
   }
}
