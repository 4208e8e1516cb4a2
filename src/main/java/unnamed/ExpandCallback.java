package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExpandCallback extends LambdaBase implements Function1 {

	public final PlaceableNode host;

	public ExpandCallback(PlaceableNode placeable) {
		super(1);
		host = placeable;
	}

	/**
	 * Places the host node at the origin of the given scope.
	 */
	@Override
	public final Object invoke(Object obj) {
		PlaceableNode.Scope.place((PlaceableNode.Scope) obj, host, 0, 0);
		return Unit.INSTANCE;
	}
}
