/*
 * Brush that wraps a Shader given at construction; createShader returns that same instance on
 * every call.
 */
package unnamed;

import android.graphics.Shader;

import org.jetbrains.annotations.NotNull;

public final class ShaderBrush extends BrushBase {

    public final Shader shader;

    public ShaderBrush(Shader shader) {
        super();
        this.shader = shader;
    }

    @Override
    @NotNull
    public final Shader createShader() {
        return shader;
    }
}
