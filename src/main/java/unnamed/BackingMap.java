package unnamed;

import java.util.AbstractMap;

/** The map that DelegatingMap reads through; its size is also kept in a field. */
public abstract class BackingMap extends AbstractMap implements BackingMapView {
    public int size;
}
