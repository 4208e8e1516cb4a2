/*
 * A one-argument function. It casts its argument to e59.a and calls e59.a.h with it, the stored
 * e59, two zeros, the owner's spec read at call time, and 4. It returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TabLambda extends LambdaBase implements Function1 {
	public final e59 placeable;
	public final TabOwner owner;

	public TabLambda(e59 placeable, TabOwner owner) {
		super(1);
		this.placeable = placeable;
		this.owner = owner;
	}

	@Override
	public final Object invoke(Object placementScope) {
		e59.a p = (e59.a) placementScope;
		TabSpec s = owner.spec;
		e59.a.h(p, placeable, 0, 0, s, 4);
		return Unit.INSTANCE;
	}
}
