/*
 * Subclass of BubbleMenu that passes its constructor arguments straight through and adds a
 * nullable, publicly settable contentView field.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

public final class FeedItemView2 extends BubbleMenu {
    @Nullable
    public View contentView;

    public FeedItemView2(Context context, BubbleMenu.OnHideCallback callback, int itemViewType) {
        super(context, callback, itemViewType);
    }
}
