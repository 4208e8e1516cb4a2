package unnamed;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** A day label over the watched-clips history rows ("Today", "Yesterday", ...): the row's String. */
public final class LabelItemView extends ActionTarget<ListItem2<String>> {
    public static final ActionTarget.ViewHolderFactory factory = (inflater, parent) -> {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) DimenUtil.dpToPx(12.0f);
        view.setPadding(padding, padding, padding, padding / 2);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return new LabelItemView(view);
    };

    @NonNull
    public final TextView labelView;

    public LabelItemView(@NonNull TextView itemView) {
        super(itemView);
        labelView = itemView;
    }

    @Override
    public void bind(@NonNull ListItem2<String> item, boolean full) {
        super.bind(item, full);
        labelView.setText(item.data);
    }
}
