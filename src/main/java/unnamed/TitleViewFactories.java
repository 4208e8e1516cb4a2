package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** The section title rows of the discover page ("daily", "weekly"). */
public final class TitleViewFactories {
    public static final ActionTarget.ViewHolderFactory TITLE = (inflater, parent) -> new TitleHolder(
            inflater.inflate(LayoutIds.discover_holder_for_title, parent, false));

    private TitleViewFactories() {
    }

    /** Shows the row's text. */
    public static final class TitleHolder extends DividerViewHolder<String> {
        @NonNull
        public final TextView titleView;

        public TitleHolder(@NonNull View view) {
            super(view, 0, 0);
            titleView = view.findViewById(ViewIds.title);
        }

        @Override
        public final void bind(@NonNull ListItem2<String> item, boolean full) {
            super.bind(item, full);
            titleView.setText(item.data);
        }
    }
}
