package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Measures a path shape.
 */
public interface PathMeasurer {

  public void setPath(@NotNull PathShape2 path) ;

  public boolean isNear(float x, float y, @NotNull PathShape2 path) ;

  public float getLength() ;

}
