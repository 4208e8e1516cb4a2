/*
 * A recycler decoration that, after the base attach logic, puts a TouchConsumer2 on the recycler
 * view as its touch listener. DEFAULT_MODE is the constant 0.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TouchAwareRecyclerDecor extends BaseRecyclerDecor {
    public static final int DEFAULT_MODE = 0;

    public TouchAwareRecyclerDecor(View cursorView) {
        super(cursorView);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onAttachedToRecyclerView(@NonNull Context ctx, @NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(ctx, recyclerView);
        // A View holds one touch listener, so this replaces any listener set earlier on the
        // recycler view.
        recyclerView.setOnTouchListener(new TouchConsumer2());
    }
}
