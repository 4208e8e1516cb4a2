/*
 * A list view holder that shows a description string as formatted, clickable social text in an
 * expandable text view. DEFAULT_HELPER inflates the layout and builds the holder. On each bind,
 * the item's payload goes through SocialTextFormatter together with clickHelper, which opens tag
 * pages for tag links.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.ExpandableTextView;

public final class DescriptionViewHolder extends DividerViewHolder<Object> {
    /**
     * The layout is inflated with attachToRoot false, so the parent supplies only layout
     * parameters.
     */
    public static final ActionTarget.ViewHolderFactory DEFAULT_HELPER =
            (inflater, parent) -> new DescriptionViewHolder(inflater.inflate(LayoutIds.clip_holder_description, parent, false));

    @NonNull
    public final ExpandableTextView description;
    @NonNull
    public final SocialTextFormatter.LinkListener clickHelper;

    public DescriptionViewHolder(@NonNull View root) {
        super(root, 0, 0);
        description = root.findViewById(ViewIds.description);
        // A "#tag" link opens that tag's page.
        clickHelper = (view, link) -> {
            // A bare "#" has length 1 and is skipped, so openTagPage never receives an empty tag.
            // Links not starting with "#" do nothing.
            if (link.startsWith("#") && link.length() > 1) {
                DeepLinkHandler.openTagPage(link.substring(1));
            }
        };
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void bind(@NonNull ListItem2<Object> contentItem, boolean freshBind) {
        ListItem2 item = (ListItem2) contentItem;
        this.item = item;
        // The payload must be a String, or the cast throws.
        description.setText(
                SocialTextFormatter.format(description.getContext(), (String) item.payload, StyleIds.Social_TextAppearance_DialogHighLight, false, clickHelper),
                TextView.BufferType.SPANNABLE);
        // The listener is shared, not created per bind.
        description.setOnTouchListener(ViewUtils.SpanClickListener.getInstance());
    }
}
