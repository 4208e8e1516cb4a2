/*
 * View holder with a divider for string items, exposing four shared factories. The second factory
 * inflates the empty comment layout, passing zero for both the padding resource and the divider
 * color.
 */
package unnamed;

import android.view.View;

public final class StringBinding extends DividerViewHolder<String> {

    public static final ViewHolderFactory5 LEADING_ADAPTER = new ViewHolderFactory5(0);
    public static final EmptyCommentViewFactory PLAIN_ADAPTER = new EmptyCommentViewFactory();
    public static final ActionTarget.ViewHolderFactory SECOND_ADAPTER =
            (inflater, parent) -> new StringBinding(inflater.inflate(LayoutIds.layout_comment_empty_view, parent, false), 0, 0);
    public static final HolderFactory5 THIRD_ADAPTER = new HolderFactory5(2);

    public StringBinding(View view, int paddingDimenRes, int dividerColor) {
        super(view, paddingDimenRes, dividerColor);
    }
}
