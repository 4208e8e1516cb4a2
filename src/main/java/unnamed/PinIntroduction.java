package unnamed;

import androidx.annotation.StringRes;

/**
 * The pin introduction's pages, each a numbered step with a title.
 */
public final class PinIntroduction {
    private PinIntroduction() {
    }

    /** One step: its number among the steps and the string resource of its title. */
    public static final class Step {
        public final int number;
        @StringRes
        public final int titleRes;

        public Step(int number, @StringRes int titleRes) {
            this.number = number;
            this.titleRes = titleRes;
        }
    }
}
