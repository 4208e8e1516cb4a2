/*
 * Holds one integer resource identifier in a mutable static field.
 */
package unnamed;

public final class ResourceIds2 {
    public static int hide_graphics_layer_in_inspector_tag = 2131300346;
}
