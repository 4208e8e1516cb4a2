package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EmojiProcessorHolder {
    @NotNull
    public static final EmojiSupport processor;

    static {
        EmojiSupport holder = new EmojiSupport();
        // compat is created only when c() returns true, otherwise it stays null.
        holder.compat = androidx.emoji2.text.c.c() ? holder.createCompat() : null;
        processor = holder;
    }
}
