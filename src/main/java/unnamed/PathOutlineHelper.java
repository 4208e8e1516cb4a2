package unnamed;

import android.graphics.Outline;

import org.jetbrains.annotations.NotNull;

public final class PathOutlineHelper {

    @NotNull
    public static final PathOutlineHelper INSTANCE = new PathOutlineHelper();

    public final void applyPathOutline(@NotNull Outline outline, @NotNull Bounds outline2) {
        // Only PathShape2 is supported. Any other Bounds throws, rather than leaving the outline
        // unchanged.
        if (outline2 instanceof PathShape2) {
            outline.setPath(((PathShape2) outline2).path);
            return;
        }
        throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
    }
}
