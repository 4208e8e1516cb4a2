/*
 * A one-argument Kotlin function whose behavior depends on mode. Mode 0 clears a FlagOwner's flag
 * if it is set; any other mode only casts its argument to NoOpTarget. Both return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FlagResetFunction extends LambdaBase implements Function1 {
  public static final FlagResetFunction RESET_FLAG = new FlagResetFunction(1, 0);
  public static final FlagResetFunction RESET_FLAG_WITH_ARG = new FlagResetFunction(1, 1);
  public final int mode;

  public FlagResetFunction(int arity, int mode) {
    super(arity);
    this.mode = mode;
  }

  @Override
  public final Object invoke(Object argument) {
    switch (this.mode) {
      case 0: {
        FlagOwner owner = (FlagOwner) argument;
        if (owner.isFlagSet()) {
          owner.setFlag(false);
        }
        return Unit.INSTANCE;
      }
      default: {
        NoOpTarget target = (NoOpTarget) argument;
        return Unit.INSTANCE;
      }
    }
  }
}
