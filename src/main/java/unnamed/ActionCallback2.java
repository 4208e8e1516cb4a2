package unnamed;

import com.opera.android.browser.webview.WebViewTab;

/**
 * One class serves three callbacks chosen by kind. The type of target must match kind, or the cast
 * throws. Kinds 0 and 1 (a prompt and a consent sheet closing) named classes that are nowhere in the
 * tree, and nothing posts them.
 */
public final class ActionCallback2 implements Consumer2 {
    public final int kind;
    public final Object target;

    public ActionCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        Object target = this.target;

        switch (kind) {
        default:
            // Every kind other than 0 and 1 stores the result as the string value.
            WebViewTab.NavigationState state = (WebViewTab.NavigationState) target;
            state.onlineUrl = (String) result;
            break;
        }
    }
}
