/*
 * Asks the ModelManager integrity task to classify a piece of text and reports true when the
 * predicted label is anything other than "none". Each caught throwable is handed to CrashGuard and
 * the method returns false. A disabled CrashGuard state for this object also yields false.
 */
package unnamed;

import com.facebook.appevents.ml.ModelManager;

import org.jetbrains.annotations.NotNull;

public final class IntegrityDetector {
   public static boolean enabled;
   public static boolean initialized;
   @NotNull
   public static final IntegrityDetector INSTANCE = new IntegrityDetector();

   public final boolean isIntegrityIssue(String text) {
      if (CrashGuard.isDisabled(this)) {
         return false;
      }

      boolean disabled;
      Throwable error;
      try {
         disabled = CrashGuard.isDisabled(this);
      } catch (Throwable t) {
         error = t;
         CrashGuard.handleThrowable(this, error);
         return false;
      }

      String prediction = null;
      if (!disabled) {
         try {
            // The model takes an all-zero dense feature vector next to the text
            float[] dense = new float[30];
            for (int i = 0; i < 30; i++) {
               dense[i] = 0.0F;
            }

            ModelManager instance = ModelManager.INSTANCE;
            // One row is sent, made of a single dense vector and a single text, so only results[0]
            // is read.
            String[] results = ModelManager.predict(ModelManager.Task.MTML_INTEGRITY_DETECT, new float[][]{dense}, new String[]{text});
            // A null result array and a null first label both become "none", so both count as no
            // integrity issue.
            if (results != null) {
               prediction = results[0];
               if (prediction == null) {
                  prediction = "none";
               }
            } else {
               prediction = "none";
            }
         } catch (Throwable t) {
            try {
               CrashGuard.handleThrowable(this, t);
               return false;
            } catch (Throwable t2) {
               error = t2;
               CrashGuard.handleThrowable(this, error);
               return false;
            }
         }
      }

      try {
         // A prediction of "none" gives false, and any other label, for example "spam", gives
         // true.
         return !"none".equals(prediction);
      } catch (Throwable t) {
         error = t;
      }

      CrashGuard.handleThrowable(this, error);
      return false;
   }
}
