/*
 * Kotlin no-argument function whose invoke runs one of two actions, chosen by kind, on the stored
 * owner and argument, and always returns Unit. Kind 0 passes the key, scope and value of a
 * RequestState to StateObserver.dispatchState. Any other kind hands the argument to the owner's
 * onContinue callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker extends LambdaBase implements Function0 {

  public final int kind;

  public final Object owner;
  public final Object argument;

  public ActionInvoker(int kind, Object owner, Object argument) {
    super(0);
    this.kind = kind;
    this.owner = owner;
    this.argument = argument;
  }

  public final Object invoke() {
    Object owner = this.owner;
    Object argument = this.argument;
    switch (kind) {
      case 0: {
        RequestState state = (RequestState) argument;
        StateObserver.dispatchState((StateObserver) owner, state.key, state.scope,
            state.value);
        break;
      }
      default: {
        Function1 onAnyContinue = ((ContinueHandler) owner).onContinue;
        // A null callback makes this kind a no-op.
        if (onAnyContinue != null) {
          onAnyContinue.invoke(argument);
        }
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
