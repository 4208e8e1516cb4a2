package unnamed;

import android.content.Context;

/**
 * The pull-to-refresh cogs: their rotation and the background colour they are drawn on.
 */
public final class CogsDrawable {
    public final Context context;
    public final State state = new State();
    public float rotation;

    public CogsDrawable(Context context) {
        this.context = context;
    }

    public static final class State {
        public int backgroundColor;
    }
}
