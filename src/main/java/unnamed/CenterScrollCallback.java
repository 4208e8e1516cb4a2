package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Centers the list on a position once it has been laid out and has a width. */
public final class CenterScrollCallback implements Runnable {
    @NonNull
    public final RecyclerView view;
    public final int position;

    public CenterScrollCallback(@NonNull RecyclerView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        ViewUtils.scrollToPositionCenter(view, position, false);
    }
}
