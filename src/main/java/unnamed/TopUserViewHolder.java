package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A row of a clip list's top users (HolderFactory5's default type, layout clip_holder_top_user). Its one caller says
 * only how it is built; it binds no view of its own beyond the row's item and listener.
 */
public final class TopUserViewHolder extends ActionTarget<Object> {
    /** Its companion, which HolderFactory5 reads before it builds a holder. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    public TopUserViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
