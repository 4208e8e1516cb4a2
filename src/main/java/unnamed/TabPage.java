package unnamed;

import androidx.annotation.NonNull;

/** A page of the main screen, shown and hidden as the user moves between pages; keeps the listener it was made for. */
public abstract class TabPage {
    @NonNull
    public final MultiListener listener;

    protected TabPage(@NonNull MultiListener listener) {
        this.listener = listener;
    }

    public abstract void show();

    public abstract void hide();
}
