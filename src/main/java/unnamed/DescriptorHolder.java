/*
 * Shared singleton instance of a SerialBase subtype that has no added members.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DescriptorHolder extends SerialBase {

    @NotNull
    public static final DescriptorHolder INSTANCE = new DescriptorHolder();
}
