/*
 * AutoValue value type holding a non-null list of item visibility entries.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class ItemList2 {

   @NonNull
   public abstract List<ItemVisibilityAdapter.ItemEntry> items();
}
