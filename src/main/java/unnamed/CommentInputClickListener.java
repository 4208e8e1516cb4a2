package unnamed;

import android.view.View;

/** A tap on the live page's comment input puts the cursor there and brings up the keyboard. */
public final class CommentInputClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        view.requestFocus();
        ViewUtils.showKeyboard(view);
    }
}
