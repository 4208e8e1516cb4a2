package unnamed;

import org.jetbrains.annotations.NotNull;

public final class NewlineSeparators {
    @NotNull
    public static final String separator = kotlin.text.b.j(10, "H");
    @NotNull
    public static final String doubleSeparator = separator + "\n" + separator;
}
