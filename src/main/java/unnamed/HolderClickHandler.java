package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A tap on a control of a list row, reported to the row's listener under the control's action.
 * Kind 3 (LoginFlagHolder): the login button of the signed-out row, "login" (the list asks the user
 * to sign in).
 */
public final class HolderClickHandler implements View.OnClickListener {
    public final int kind;
    @NonNull
    public final ActionTarget<Object> holder;
    @NonNull
    public final ActionTarget.ActionTargetListener<Object> listener;

    @SuppressWarnings("unchecked")
    public HolderClickHandler(int kind, @NonNull ActionTarget<?> holder, @NonNull ActionTarget.ActionTargetListener<?> listener) {
        this.kind = kind;
        this.holder = (ActionTarget<Object>) holder;
        this.listener = (ActionTarget.ActionTargetListener<Object>) listener;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3 && holder.item != null) {
            listener.onItemAction(holder, view, holder.item, "login");
        }
    }
}
