/*
 * Abstract multimap that exposes its backing map as the asMap view and answers
 * containsNonNullValue only for non-null values. The backing map is transient, and MultimapFields
 * holds Fields.field handles for members named "map" and "size".
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

public abstract class SerializableMultimap<K, V> extends MultimapBase<K, V> implements Serializable {
  public final transient BackingMap backingMap;

  public SerializableMultimap(BackingMap map, int size) {
    backingMap = map;
  }
  
  @Override
  public Map asMap() {
    return backingMapView();
  }

  public BackingMapView<K, Collection<V>> backingMapView() {
    return backingMap;
  }

  public static final class MultimapFields {
    public static final Fields.Field<? super SerializableMultimap<?, ?>> mapField =
        Fields.field(SerializableMultimap.class, "map");
    public static final Fields.Field<? super SerializableMultimap<?, ?>> sizeField =
        Fields.field(SerializableMultimap.class, "size");
  }

  @Override
  public final boolean containsNonNullValue(Object value) {
    // A null value returns false without asking the superclass.
    return (value != null) && super.containsNonNullValue(value);
  }
  
}
