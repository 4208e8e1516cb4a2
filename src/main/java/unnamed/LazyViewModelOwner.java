/*
 * Zero-argument function whose behaviour is fixed by kind at construction: kind 0 yields a view
 * model store, and any other kind yields a button list.
 */
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

public final class LazyViewModelOwner extends LambdaBase implements Function0 {
  public final int kind;
  public final Object source;

  public LazyViewModelOwner(Object obj, int num) {
    super(0);
    this.kind = num;
    this.source = obj;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        // Kind 0: source is a Lazy of a ViewModelStoreOwner. Calling this forces the lazy value.
        return ((ViewModelStoreOwner) ((Lazy) this.source).getValue()).getViewModelStore();
      default:
        // Every nonzero kind casts source to ConsentButtonsModel; its flag picks the landscape
        // buttons over the regular ones.
        return ((ConsentButtonsModel) this.source).flag ? ((ConsentButtonsModel) this.source).settings.buttonsLandscape : ((ConsentButtonsModel) this.source).settings.buttons;
    }
  }
}
