package unnamed;

import android.view.View;

/**
 * One consumer for several callbacks. kind decides how target and param are cast, so a mismatched
 * pair throws ClassCastException.
 */
public final class ValueDispatcher implements Consumer2 {
    public final int kind;
    public final Object target;

    public ValueDispatcher(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object param) {
        switch (kind) {
            case 3:
                ((View.OnClickListener) target).onClick((View) param);
                break;
            // Every kind other than 3 ends up here.
            default:
                ((com.opera.android.browser.webview.WebViewTab.NavigationState) target).onlineUrl = (String) param;
                break;

        }
    }

}
