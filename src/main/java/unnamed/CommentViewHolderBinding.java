/*
 * View binding that holds a LinearLayout root and two styled text views, and returns the root for
 * getRoot.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.StylingTextView;

public final class CommentViewHolderBinding
    implements BindingRoot
{

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final StylingTextView title;
    @NonNull
    public final StylingTextView subtitle;

    @Override
    @NonNull
    public final View getRoot()
    {
        return root;
    }

    /**
     * Arguments come in the order root, title, subtitle, so swapping the text views would swap the
     * one callers write to.
     */
    public CommentViewHolderBinding(@NonNull LinearLayout linearlayout, @NonNull StylingTextView stylingtextview, @NonNull StylingTextView stylingtextview1)
    {
        root = linearlayout;
        title = stylingtextview;
        subtitle = stylingtextview1;
    }
}
