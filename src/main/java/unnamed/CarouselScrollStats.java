package unnamed;

import androidx.annotation.NonNull;

/** How far the user scrolled the start page carousels, shared by all of them (in percent). */
public final class CarouselScrollStats {
    private static CarouselScrollStats instance;

    public int maxScrollPercent;
    public int lastScrollPercent;
    public boolean scrolled;

    /** The one shared object, made on first use on the main thread. */
    @NonNull
    public static CarouselScrollStats get() {
        if (instance == null) {
            instance = new CarouselScrollStats();
        }
        return instance;
    }
}
