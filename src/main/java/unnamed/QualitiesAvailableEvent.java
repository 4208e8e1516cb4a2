/*
 * Event named "qualitiesavailable" that carries a quality string, passes it to the superclass and
 * returns it from getQuality.
 */
package unnamed;

import java.util.ArrayList;

public final class QualitiesAvailableEvent extends CollectionEvent {
   public final String quality;

   public QualitiesAvailableEvent(String quality, ArrayList arrayList) {
      super("qualitiesavailable", quality);
      this.quality = quality;
   }

   @Override
   public final String getQuality() {
      return this.quality;
   }
}
