package unnamed;

import android.view.View;

/**
 * A task whose kind selects what it does with its target.
 * Kind 5 (SearchSuggestionFragment): opens the keyboard for the search field once the page is shown.
 */
public final class ShowImeRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ShowImeRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            View searchText = ((SearchSuggestionFragment) target).searchText;
            if (searchText != null) {
                searchText.requestFocus();
                ViewUtils.showKeyboard(searchText);
            }
        }
    }
}
