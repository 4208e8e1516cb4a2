// Stand-in for the Android desugarer's j$.util.function.Consumer$_CC: the body of Consumer's default andThen.
package j$.util.function;

import java.util.function.Consumer;

public final class Consumer$_CC {
    private Consumer$_CC() {
    }

    @SuppressWarnings("unchecked")
    public static Consumer $default$andThen(Consumer first, Consumer after) {
        java.util.Objects.requireNonNull(after);
        return item -> {
            first.accept(item);
            after.accept(item);
        };
    }
}
