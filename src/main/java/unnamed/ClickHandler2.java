package unnamed;

import com.opera.android.feednews.FeedNewsBrowserPage;

/**
 * A share popup callback whose kind selects what it does with its target.
 * Kind 2 (FeedNewsBrowserPage): the popup's report entry (offered when the article has feedback
 * reasons) opens the page's report sheet.
 */
public final class ClickHandler2 implements Consumer2<Void> {
    public final Object target;
    public final int kind;

    public ClickHandler2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Void value) {
        if (kind == 2) {
            ((FeedNewsBrowserPage) target).reportAbuse();
        }
    }
}
