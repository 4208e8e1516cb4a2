/*
 * Holds one ManagedDialog and shows it, either as a DialogFragment through the host or directly as
 * a Dialog. Before showing, it wraps the dismiss and cancel listeners, handing each wrapper the
 * listener that was set before.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public final class DialogPresenter {

  public interface DialogHost {

    /**
     * @param dialogFragment The {@link DialogFragment} to show
     */
    void showFragment(@NonNull DialogFragment dialogFragment);

    void onDismissRequested();
  }

  @NonNull
  public final DialogHostImpl host;
  @NonNull
  public final DialogOwner owner;
  @Nullable
  public ManagedDialog dialog;

  /**
   * The host must really be a DialogHostImpl, or this cast throws ClassCastException.
   */
  public DialogPresenter(@NonNull DialogOwner owner, @NonNull DialogHost host) {
    this.owner = owner;
    this.host = (DialogHostImpl) host;
  }

  /**
   * A DialogFragment counts as showing only when its Dialog exists and is showing; any other
   * dialog counts whenever the field is non-null.
   */
  public final boolean isShowing() {
    if (dialog instanceof DialogFragment) {
      Dialog d = ((DialogFragment) dialog).getDialog();
      return d != null && d.isShowing();
    }
    return dialog != null;
  }

  public final void show2CrashTest(@NonNull DialogLifecycle lifecycle, @NonNull ManagedDialog dialog) {
    this.dialog = dialog;

    // The existing listener is read before being replaced so the wrapper can receive it.
    DialogInterface.OnDismissListener externalOnDismissFun = dialog.getOnDismissListener();
    if (externalOnDismissFun != null) {
      dialog.setOnDismissListener(null);
    }
    dialog.setOnDismissListener(new ChainedDismissListener(this, externalOnDismissFun));

    DialogInterface.OnCancelListener externalOnCancelFun = dialog.getOnCancelListener();
    if (externalOnCancelFun != null) {
      dialog.setOnCancelListener(null);
    }
    dialog.setOnCancelListener(new ChainedCancelListener(lifecycle, externalOnCancelFun));

    // A ManagedDialog that is neither type is stored and wrapped but never shown.
    if (dialog instanceof DialogFragment) {
      ((DialogHost) host).showFragment((DialogFragment) dialog);
    } else if (dialog instanceof Dialog) {
      ((Dialog) dialog).show();
    }
  }
}
