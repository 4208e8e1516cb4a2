package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The score view of a football match: a tap on it hands the match's home team to its team listener
 * (ItemClickListener action 3). When its scores fade in (FadeAnimationListener), its container shows and each of
 * its two score labels is animated; how a label animates is the concrete view's.
 */
public abstract class ScoresView extends FrameLayout {
    @Nullable
    public TeamClickListener teamClickListener;

    public View container;

    @Nullable
    public TextView firstLabel;

    @Nullable
    public TextView secondLabel;

    public ScoresView(@NonNull Context context) {
        super(context);
    }

    public static void animateLabel(ScoresView scoresView, TextView label, boolean animate) {
        scoresView.animateLabel(label, animate);
    }

    protected abstract void animateLabel(TextView label, boolean animate);
}
