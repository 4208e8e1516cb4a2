/*
 * Runnable that writes one key's data into the source's store: the current reference when it is
 * not null, then the attributes, then the extras.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ReferenceUpdateTask implements Runnable {
  public final String key;

  public final List extras;

  public final Map attributes;

  public final UserDataHolder source;

  public ReferenceUpdateTask(UserDataHolder source, String key, Map attributes, List extras) {
    this.source = source;
    this.key = key;
    this.attributes = attributes;
    this.extras = extras;
  }
  
  @Override
  public final void run() {
    if (this.source.reference.getReference() != null) {
      this.source.store.writeReference(this.key, this.source.reference.getReference());
    } 
    // Empty attributes or extras are skipped, so the store is not called for them; neither may be
    // null.
    if (!this.attributes.isEmpty()) {
      this.source.store.writeEntries(this.key, this.attributes, false);
    } 
    if (!this.extras.isEmpty()) {
      this.source.store.writeList(this.key, this.extras);
    } 
  }
}
