package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** Kind 6 (AbstractClipCardHolder's avatar; AvatarClickListener is a row listener of another shape): the author's page, as a tap on the name. */
public final class AvatarClickListener2 implements View.OnClickListener {
    @NonNull
    public final AbstractClipCardHolder holder;
    public final int kind;

    public AvatarClickListener2(@NonNull AbstractClipCardHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        new UserInfoClickListener(holder, 0).onClick(view);
    }
}
