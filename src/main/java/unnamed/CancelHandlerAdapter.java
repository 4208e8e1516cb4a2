/*
 * Adapts a Kotlin function to CancelHandler: onCancel passes the cause straight to it, and
 * isOnCancelling always reports false.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class CancelHandlerAdapter extends CancelHandler {

  @NotNull
  public final Function1<Throwable, Unit> handler;

  public CancelHandlerAdapter(@NotNull Function1<? super Throwable, Unit> handler) {
    this.handler = (Function1<Throwable, Unit>) handler;
  }

  @Override
  public final boolean isOnCancelling() {
    return false;
  }

  @Override
  public final void onCancel(Throwable cause) {
       this.handler.invoke(cause);
  }

}
