package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of a paged view: its content view, shown in a parent, with the page's title, index and
 * host. SimplePageView is one.
 */
public abstract class PageViewBase {
    protected final Context context;
    protected final ViewGroup parent;
    protected View contentView;
    protected final String title;
    protected final int index;
    protected final Object host;

    protected PageViewBase(Context context, ViewGroup parent, View contentView, String title, int index, Object host) {
        this.context = context;
        this.parent = parent;
        this.contentView = contentView;
        this.title = title;
        this.index = index;
        this.host = host;
    }

    public abstract int getPageType();

    /** Takes the page's content view out of the parent that shows it. */
    protected final void detachViews() {
        if (contentView != null && contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    /** Drops the content view: a disposed page shows nothing. */
    public void dispose() {
        contentView = null;
    }
}
