/*
 * Placement lambda that places the held Placeable at x 0, y 0 with z-index 0 and returns Unit to
 * fit Function1.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExpandCallback extends LambdaBase implements Function1 {

	public final Placeable host;

	public ExpandCallback(Placeable placeable) {
		super(1);
		host = placeable;
	}

	@Override
	public final Object invoke(Object scope) {
		((Placeable.PlacementScope) scope).place(host, 0, 0, 0f);
		return Unit.INSTANCE;
	}
}
