/*
 * Maps a matrix between a view's local and global coordinates through the API 29 View methods.
 * When a runtime lacks a method, it records that in a static flag so later calls skip the attempt.
 * The flags are shared by all instances and are not reset anywhere in this class.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.NonNull;

public class MatrixTransformHelper {
   public static boolean canTransformToGlobal = true;
   public static boolean canTransformToLocal = true;

   @SuppressLint({"NewApi"})
   public void transformToGlobal(@NonNull View view, @NonNull Matrix matrix) {
      if (canTransformToGlobal) {
         try {
            Api29Impl.transformMatrixToGlobal(view, matrix);
         } catch (NoSuchMethodError e) {
            // After the first NoSuchMethodError this flag stays false, so the matrix is left
            // unchanged on this call and on every later call.
            canTransformToGlobal = false;
         }
      }

   }

   @SuppressLint({"NewApi"})
   public void transformToLocal(@NonNull View view, @NonNull Matrix matrix) {
      if (canTransformToLocal) {
         try {
            Api29Impl.transformMatrixToLocal(view, matrix);
         } catch (NoSuchMethodError e) {
            canTransformToLocal = false;
         }
      }

   }

   /**
    * Keeps the direct calls to API 29 View methods together in one nested class.
    */
   public static final class Api29Impl {
      public static void setAnimationMatrix(View view, Matrix matrix) {
         view.setAnimationMatrix(matrix);
      }

      public static void transformMatrixToGlobal(View view, Matrix matrix) {
         view.transformMatrixToGlobal(matrix);
      }

      public static void transformMatrixToLocal(View view, Matrix matrix) {
         view.transformMatrixToLocal(matrix);
      }
   }
}
