/*
 * Empty Compose Modifier.Node subclass that only adds the ModifierNodeMarker interface.
 */
package unnamed;

public final class ComposeModifierNode extends androidx.compose.ui.Modifier.Node implements ModifierNodeMarker {
}
