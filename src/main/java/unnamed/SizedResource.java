package unnamed;

import androidx.annotation.NonNull;

/**
 * A generic interface for interacting with a resource.
 *
 * @param <Z> The type of data returned by the resource.
 */
public interface SizedResource<Z>{

  /** Returns a non-null instance of the resource. */
  @NonNull
  Z get();

  /** Returns the size of the resource. */
  int getSize();

  /** Recycles the resource. */
  void recycle();

  /**
   * Returns the class of the object that get() yields.
   */
  @NonNull
  Class<Z> getResourceClass();
}
