package unnamed;

import android.view.View;

import com.opera.android.App;
import com.opera.android.recommendations.views.ArticleCardViewHolder;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 2 (ArticleCardViewHolder): a tap on the card goes to the holder's own click handling.
 * Kind 3 (the friends carousel's "log in" card, a PlaceholderViewHolder): starts the social log-in.
 */
public final class ClickDispatcher3 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher3(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            ((ArticleCardViewHolder) target).onClick(view);
        } else if (kind == 3) {
            App.appState().getNewsFeedBackend().feedHost.login(null, view.getContext(), "sliding");
        }
    }
}
