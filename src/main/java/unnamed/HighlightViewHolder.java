package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A post row with highlighted pictures: a tapped picture is reported to the list as "high_light",
 * with its address in the view's tag (PostCallbacks.onHighlightImage).
 */
public class HighlightViewHolder extends ActionTarget<ListItem2<?>> {
    public HighlightViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
