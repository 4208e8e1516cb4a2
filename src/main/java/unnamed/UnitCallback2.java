/*
 * Function1 that returns Unit for every kind without using its argument. Kind 0 only casts the
 * argument to Throwable.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnitCallback2 implements Function1 {

	public final int kind;

	public UnitCallback2(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object value) {
		switch (this.kind) {
			default:
				return Unit.INSTANCE;
			case 0:
				Throwable it = (Throwable) value;
				return Unit.INSTANCE;
		}
	}
}
