package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EmojiProcessorHolder {
    @NotNull
    public static final EmojiSupport processor;

    static {
        EmojiSupport holder = new EmojiSupport();
        // compat is created only when EmojiCompat is configured, otherwise it stays null.
        holder.compat = androidx.emoji2.text.EmojiCompat.isConfigured() ? holder.createCompat() : null;
        processor = holder;
    }
}
