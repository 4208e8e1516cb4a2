/*
 * Binds a push-style newsfeed entry, showing its tag label as the title together with a small icon
 * and a "now" view.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.NewsfeedItemViewHolder;
import com.opera.android.recommendations.newsfeed_adapter.TagItem;

public final class NewsfeedPushViewHolder extends NewsfeedItemViewHolder {
    @NonNull
    public final View smallIconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View nowView;

    public NewsfeedPushViewHolder(@NonNull View view) {
        super(view, null, false, false);
        smallIconView = view.findViewById(ViewIds.small_icon);
        titleView = (TextView) view.findViewById(ViewIds.push_title);
        nowView = view.findViewById(ViewIds.now);
    }

    @Override
    public final void onBound(@NonNull FeedItem2 item) {
        // The bound item must be a TagItem, because its label is read through a cast after the
        // base binding runs.
        super.onBound(item);
        String label = ((TagItem) item).label;
        boolean isEmpty = TextUtils.isEmpty(label);
        int visibility = View.VISIBLE;
        // An empty or null label hides all three views
        // together and frees their space.
        smallIconView.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
        TextView textView = titleView;
        textView.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
        View view = nowView;
        if (isEmpty) {
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
        // The text is set even when the views are hidden, so an empty label also clears any
        // previous title.
        textView.setText(label);
    }
}
