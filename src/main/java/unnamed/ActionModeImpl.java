/*
 * Implements a contextual action mode on top of an ActionBarContextView. Title, subtitle and
 * custom view are read from and written to that view, and context turns resource ids into strings.
 * Menu refreshes, item clicks and finishing are all forwarded to callback, so contextView,
 * context, callback and menu must be set before use. The finished flag makes finish take effect at
 * most once.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuPresenter;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionModeBase implements androidx.appcompat.view.menu.f.a {
    /**
     * Held weakly so this mode does not keep the custom view alive. Once the view is collected,
     * getCustomView returns null.
     */
    public WeakReference<View> customViewRef;
    public Context context;
    public ActionBarContextView contextView;
    public AppCompatDelegateImpl.d callback;
    public androidx.appcompat.view.menu.f menu;
    public boolean finished;

    @Override
    public final View getCustomView() {
        return (customViewRef != null) ? customViewRef.get() : null;
    }

    @Override
    public final androidx.appcompat.view.menu.f getMenu() {
        return menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // Creates a new inflater on each call, using the context view's context.
        return new SupportMenuInflater(this.contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        // Setting null clears the reference, so getCustomView then returns null.
        this.customViewRef = (view != null) ? new WeakReference<View>(view) : null;
    }

    @Override
    public final void setSubtitle(int resId) {
        setSubtitle(this.context.getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(this.context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptional(boolean optional) {
        // Stores the flag on this mode and also pushes it to the context view.
        this.titleOptional = optional;
        this.contextView.setTitleOptional(optional);
    }

    @Override
    public final boolean isTitleOptional() {
        // Reads the state back from the context view instead of the titleOptional field set above.
        return this.contextView.s;
    }

    @Override
    public final void invalidate() {
        androidx.appcompat.view.menu.f h = this.menu;
        // Asks the callback to prepare the current menu again for this mode.
        callback.a(this, h);
    }

    @Override
    public final void b(@NonNull androidx.appcompat.view.menu.f menu) {
        // Re-runs invalidate, then calls n() on the context view's menu presenter, if it has one.
        invalidate();
        ActionMenuPresenter actionMenuPresenter = this.contextView.d;
        if (actionMenuPresenter != null) {
            actionMenuPresenter.n();
        }
    }

    @Override
    public final boolean a(@NonNull androidx.appcompat.view.menu.f menu, @NonNull MenuItem menuItem) {
        // The result of an item click is whatever the callback's handler returns for this mode and
        // item.
        return callback.a.c(this, menuItem);
    }

    @Override
    public final void finish() {
        // Guards against repeated calls, so callback.d sees this mode once even if finish is
        // called again.
        if (!this.finished) {
            this.finished = true;
            callback.d(this);
        }
    }


}
