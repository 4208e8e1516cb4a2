package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.atomic.AtomicBoolean;

/** Tells text that draws emoji whether the emoji font has loaded; compat stays null while EmojiCompat is not configured. */
public final class EmojiSupport {
    @Nullable
    public AtomicBoolean compat;

    /** A flag that turns true once EmojiCompat has loaded its font, at once if it already has. */
    @NonNull
    public AtomicBoolean createCompat() {
        EmojiCompat emojiCompat = EmojiCompat.get();
        final AtomicBoolean loaded = new AtomicBoolean(emojiCompat.getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED);
        if (!loaded.get()) {
            emojiCompat.registerInitCallback(new EmojiCompat.InitCallback() {
                @Override
                public void onInitialized() {
                    loaded.set(true);
                }
            });
        }
        return loaded;
    }
}
