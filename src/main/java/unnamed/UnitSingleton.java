package unnamed;

import org.jetbrains.annotations.NotNull;

public final class UnitSingleton {

    @NotNull
    public static final UnitSingleton INSTANCE;

    static {
        // INSTANCE is created once, when the class loads.
        var obj = new UnitSingleton();
        INSTANCE = obj;
    }
}
