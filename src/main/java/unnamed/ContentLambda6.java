/*
 * Re-runs ContentWrapper.Content with the captured modifier, state holder, clickable flag and
 * lambda, plus the composer it is given. The second argument is unboxed and not otherwise used,
 * and Unit is returned.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda6 extends LambdaBase implements Function2 {
  public final androidx.compose.ui.Modifier modifier;
  public final ContentState stateHolder;
  public final boolean isClickable;
  public final ComposableLambdaImpl anchor;
  public final int changedFlags;

  public ContentLambda6(androidx.compose.ui.Modifier modifier, ContentState viewModel, boolean isClickable, ComposableLambdaImpl anchor, int changed) {
    super(2);
    this.modifier = modifier;
    this.stateHolder = viewModel;
    this.isClickable = isClickable;
    this.anchor = anchor;
    this.changedFlags = changed;
  }

  @Override
  public final Object invoke(Object composer, Object num) {
    Composer c = (Composer) composer;
    ((Number) num).intValue();
    // The lowest bit is set on changedFlags before MathUtil.updateChangedFlags is applied to it.
    int i = MathUtil.updateChangedFlags(this.changedFlags | 1);
    ContentWrapper.Content(this.modifier, this.stateHolder, this.isClickable, this.anchor, c, i);
    return Unit.INSTANCE;
  }
}
