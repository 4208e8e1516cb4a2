package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.ExpandableTextView;

public final class DescriptionViewHolder extends DividerViewHolder<Object> {
    public static final ViewHolderHelper DEFAULT_HELPER = new ViewHolderHelper(0);

    @NonNull
    public final ExpandableTextView description;
    @NonNull
    public final TransactionRunner clickHelper;

    public DescriptionViewHolder(@NonNull View root) {
        super(root, 0, 0);
        description = root.findViewById(ViewIds.description);
        clickHelper = new TransactionRunner(0);
    }

    /**
     * The touch listener is set without a performClick override.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void bind(@NonNull ListItem2<Object> contentItem, boolean freshBind) {
        // The item must be a ListItem2 whose payload is a String. Any other type throws
        // ClassCastException.
        ListItem2 item = (ListItem2) contentItem;
        this.item = item;
        // SPANNABLE makes the view hold the formatted spans as a Spannable.
        description.setText(
                SocialTextFormatter.format(description.getContext(), (String) item.payload, StyleIds.Social_TextAppearance_DialogHighLight, false, clickHelper),
                TextView.BufferType.SPANNABLE);
        // The listener comes from SpanClickListener.SHARED and is not created per bind.
        description.setOnTouchListener(SpanClickListener.SHARED.get());
    }
}
