/*
 * Compose placement callback that places the captured Placeable at the origin with zero z-index
 * and returns Unit.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemSelectionHandler extends LambdaBase implements Function1 {
    public final Placeable editor;

    public ItemSelectionHandler(Placeable editor) {
        // Arity 1 matches Function1's single placement-scope argument.
        super(1);
        this.editor = editor;
    }

    @Override
    public final Object invoke(Object scope) {
        ((Placeable.PlacementScope) scope).place(this.editor, 0, 0, 0f);
        return Unit.INSTANCE;
    }
}
