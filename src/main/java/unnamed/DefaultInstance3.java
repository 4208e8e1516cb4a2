/*
 * A shared BaseType instance; INSTANCE is created once, when the class loads.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultInstance3 extends BaseType {

    @NotNull
    public static final DefaultInstance3 INSTANCE = new DefaultInstance3();

    public DefaultInstance3() {
        super();
    }

}
