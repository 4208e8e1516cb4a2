package unnamed;

import android.graphics.Shader;

/**
 * A brush that paints with the shader it creates.
 */
public abstract class BrushBase {
    public abstract Shader createShader();
}
