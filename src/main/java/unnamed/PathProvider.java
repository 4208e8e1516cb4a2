package unnamed;

import android.graphics.Path;

/**
 * A PathProvider describes a shape using a {@link Path}.
 *
 * @see android.graphics.Path
 */
public interface PathProvider extends ItemNode {
    Path getPath();
}
