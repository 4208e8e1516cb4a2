/*
 * View binding for a header whose three rows sit in a ConstraintLayout, each row wrapped in its
 * own HeaderItemBinding; getRoot returns that layout.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FootballHeaderBinding implements BindingRoot {
    @androidx.annotation.NonNull
    public final ConstraintLayout root;
    @androidx.annotation.NonNull
    public final HeaderItemBinding topBinding, middleBinding, bottomBinding;

    public FootballHeaderBinding(
            @androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull HeaderItemBinding topBinding,
            @androidx.annotation.NonNull HeaderItemBinding middleBinding,
            @androidx.annotation.NonNull HeaderItemBinding bottomBinding) {
        this.root = root;
        this.topBinding = topBinding;
        this.middleBinding = middleBinding;
        this.bottomBinding = bottomBinding;
    }

    @androidx.annotation.NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
