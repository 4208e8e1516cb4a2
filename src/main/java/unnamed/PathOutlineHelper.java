package unnamed;

import android.graphics.Outline;

import org.jetbrains.annotations.NotNull;

public final class PathOutlineHelper {

    @NotNull
    public static final PathOutlineHelper INSTANCE = new PathOutlineHelper();

    public final void applyPathOutline(@NotNull Outline outline, @NotNull androidx.compose.ui.graphics.Path path) {
        // Only an Android-backed path is supported. Any other path throws, rather than leaving the outline
        // unchanged.
        if (path instanceof androidx.compose.ui.graphics.AndroidPath) {
            outline.setPath(((androidx.compose.ui.graphics.AndroidPath) path).getInternalPath());
            return;
        }
        throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
    }
}
