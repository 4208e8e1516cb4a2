package unnamed;

import java.util.ArrayList;

/**
 * Event named "qualitiesavailable"; getQuality returns the string given to the constructor.
 */
public final class QualitiesAvailableEvent extends CollectionEvent {
   public final String quality;

   public QualitiesAvailableEvent(String str, ArrayList arrayList) {
      super("qualitiesavailable", str);
      this.quality = str;
   }

   @Override
   public final String getQuality() {
      return this.quality;
   }
}
