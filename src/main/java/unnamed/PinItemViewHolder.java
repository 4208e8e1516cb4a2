package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemViewHolder;

/** A row of the pin list page: the pinned publisher's name; a long press picks the row up to move it. */
public final class PinItemViewHolder extends ItemViewHolder {
    @NonNull
    public final TextView nameView;

    public PinItemViewHolder(@NonNull View itemView) {
        super(itemView);
        nameView = itemView.findViewById(ViewIds.publisher_name);
    }

    @Override
    public void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        nameView.setText(((PublisherItem2) item).publisherInfo.name);
    }
}
