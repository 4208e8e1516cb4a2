/*
 * One Consumer2 whose behaviour depends on kind, with each kind expecting its own target type; a
 * target or param of the wrong type fails with ClassCastException.
 */
package unnamed;

import android.view.View;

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
        // Kinds 1 and 2 ignore param, kind 3 needs a View, and any kind other than 0 to 3 needs a
        // String.
        switch (kind) {
            case 0:
                Boolean visibility = (Boolean) param;
                ViewOwner viewOwner = (ViewOwner) target;

                if (viewOwner.isReady()) {
                    final View contentView = viewOwner.contentView;
                    if (contentView != null) {
                        // An owner that is not ready, or a missing content view, leaves visibility
                        // unchanged; false gives GONE, not INVISIBLE.
                        contentView.setVisibility(visibility.booleanValue() ? View.VISIBLE : View.GONE);
                    }
                }
                break;
            case 1:
                ((OwnerState) target).ready = true;
                break;
            case 2:
                ((Presenter2) target).reportSeen();
                break;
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
