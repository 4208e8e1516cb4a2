/*
 * Plain holder for two boolean flags, both false until set.
 */
package unnamed;

@ModelMarker
public final class Flags {

  public boolean first;
  public boolean second;

}
