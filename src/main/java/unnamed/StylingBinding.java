/*
 * Binding that holds a styled linear layout as its root together with two item bindings, header
 * and footer. getRoot returns the layout so the binding can serve wherever a BindingRoot is
 * expected.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.theme.customviews.StylingLinearLayout;

public final class StylingBinding
implements BindingRoot {
    @NonNull
    public final StylingItemBinding footer;
    @NonNull
    public final StylingLinearLayout root;
    @NonNull
    public final StylingItemBinding header;

    public StylingBinding(@NonNull StylingLinearLayout stylingLinearLayout, @NonNull StylingItemBinding header, @NonNull StylingItemBinding footer) {
        this.root = stylingLinearLayout;
        this.header = header;
        this.footer = footer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
