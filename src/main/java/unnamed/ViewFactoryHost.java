/*
 * An activity that asks its superclass to create each view by name first. It falls back to its own
 * ViewFactory, built with this activity, only when the superclass returns null.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public class ViewFactoryHost extends FragmentHostActivity {

    @NonNull
    public final ViewFactory factory = new ViewFactory(this);

    @Override
    public final View onCreateView(String name, Context context,
                                   AttributeSet attributeSet) {
        View v = super.onCreateView(name, context, attributeSet);
        if (v != null) return v;
        return factory.onCreateView(name, context, attributeSet);
    }
}
