package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** The row a feed page shows while its first items load (ContentListListener adds it): a spinner. */
public class PreloadHolder extends DividerViewHolder<String> {
    public static final ActionTarget.ViewHolderFactory FACTORY =
            (inflater, parent) -> new PreloadHolder(inflater.inflate(LayoutIds.social_holder_load_more, parent, false));

    public PreloadHolder(@NonNull View itemView) {
        super(itemView, 0, 0);
    }
}
