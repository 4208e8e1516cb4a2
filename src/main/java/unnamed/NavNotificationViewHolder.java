package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.AsyncImageView;

/**
 * A navigation notice of the messages list (NOTIFICATION_NAVI): its picture; a tap is the "holder"
 * action, which opens the notice's link (the header's title).
 */
public final class NavNotificationViewHolder extends DividerViewHolder<NotificationRecord<?>> {
    public static final ActionTarget.ViewHolderFactory FACTORY = (inflater, parent) ->
            new NavNotificationViewHolder(inflater.inflate(LayoutIds.social_holder_navi_notification, parent, false));

    @Nullable
    public final AsyncImageView icon;

    public NavNotificationViewHolder(@NonNull View itemView) {
        super(itemView, DimenIds.social_page_divider_height, 0);
        icon = itemView.findViewById(ViewIds.icon);
    }

    @Override
    public void bind(@NonNull ListItem2<NotificationRecord<?>> item, boolean full) {
        super.bind(item, full);
        Object header = item.data.item;
        Uri iconUri = header instanceof TitledHeader ? ((TitledHeader) header).iconUri : null;
        if (icon != null) {
            icon.setVisibility(iconUri == null ? View.GONE : View.VISIBLE);
            if (iconUri != null && !full) {
                icon.loadImage(iconUri.toString(), 4096, null);
            }
        }
    }

    @Override
    public void bindClickListeners(@NonNull ActionTargetListener<ListItem2<NotificationRecord<?>>> listener) {
        super.bindClickListeners(listener);
        itemView.setOnClickListener(semiBlock(v -> listener.onItemAction(this, v, item, "holder")));
    }
}
