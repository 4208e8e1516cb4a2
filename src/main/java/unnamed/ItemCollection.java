/*
 * Declares a collection of items that reports to a CollectionListener, with bulk add, remove and
 * retain, range reads, and a runOnUpdate hook.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public interface ItemCollection<T> {
  void clear();

  void setListener(@NonNull CollectionListener<T> listener);

  void addAll(@NonNull List items);

  @NonNull
  List<T> getAll();

  @NonNull
  List<T> getRange(int start, int end);

  int size();

  boolean isEmpty();

  boolean removeAll(@NonNull List items);

  void notifyChanged();

  boolean retainAll(@NonNull List items);

  void runOnUpdate(@NonNull Runnable runnable);
}
