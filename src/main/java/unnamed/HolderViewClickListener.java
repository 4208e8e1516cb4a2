package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** Kind 3 (AbstractClipCardHolder's description): a tap on the text counts as a tap on the whole card view. */
public final class HolderViewClickListener implements View.OnClickListener {
    public final int kind;
    @NonNull
    public final Object holder;
    @NonNull
    public final View cardView;

    public HolderViewClickListener(int kind, @NonNull Object holder, @NonNull View cardView) {
        this.kind = kind;
        this.holder = holder;
        this.cardView = cardView;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            cardView.performClick();
        }
    }
}
