package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda6 extends LambdaBase implements Function2 {
  public final androidx.compose.ui.e modifier;
  public final ContentState stateHolder;
  public final boolean isClickable;
  public final ContentLambda5 anchor;
  public final int changedFlags;

  public ContentLambda6(androidx.compose.ui.e modifier, ContentState viewModel, boolean isClickable, ContentLambda5 anchor, int changed) {
    super(2);
    this.modifier = modifier;
    this.stateHolder = viewModel;
    this.isClickable = isClickable;
    this.anchor = anchor;
    this.changedFlags = changed;
  }

  /**
   * Re-runs ContentWrapper.Content with the captured arguments. The incoming int is unboxed, which
   * fails on a non-Number, but its value is not used.
   */
  @Override
  public final Object invoke(Object composer, Object num) {
    ComposeValue c = (ComposeValue) composer;
    ((Number) num).intValue();
    // The low bit is set on the stored flags before they go through updateChangedFlags.
    int i = MathUtil.updateChangedFlags(this.changedFlags | 1);
    ContentWrapper.Content(this.modifier, this.stateHolder, this.isClickable, this.anchor, c, i);
    return Unit.INSTANCE;
  }
}
