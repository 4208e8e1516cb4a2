package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemSelectionHandler extends LambdaBase implements Function1 {
    public final Placeable editor;

    public ItemSelectionHandler(Placeable editor) {
        super(1);
        this.editor = editor;
    }

    @Override
    public final Object invoke(Object scope) {
        Placeable.PlacementScope.place((Placeable.PlacementScope) scope, this.editor, 0, 0);
        return Unit.INSTANCE;
    }
}
