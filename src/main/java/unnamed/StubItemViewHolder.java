/*
 * View holder whose onBound throws NullPointerException for a StubItem and does nothing for any
 * other item.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemViewHolder;

public final class StubItemViewHolder extends ItemViewHolder {
    public StubItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void onBound(@NonNull FeedItem2 item) {
        if (item instanceof StubItem) {
            throw null;
        }
    }
}
