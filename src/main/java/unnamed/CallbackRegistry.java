/*
 * Contract for a registry exposing a raw item list and a nullable active AuthorizedDomainsConfig,
 * with listeners added and removed for onChanged notifications.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public interface CallbackRegistry {
   @NonNull
   ArrayList getItems();

   void addCallback(@NonNull Callback callback);

   void removeCallback(@NonNull Callback callback);

   @Nullable
   AuthorizedDomainsConfig getActive();

   public interface Callback {
      void onChanged();
   }
}
