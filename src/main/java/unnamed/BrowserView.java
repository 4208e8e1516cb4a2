/*
 * Declares the contract for a web view that can be destroyed, asked whether it can go back, sent
 * back, pointed at a URL, made to run a script and asked for its current URL. It also defines the
 * load states such a view reports: a shared idle value, a progress value carrying a percentage,
 * and a shared finished value.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface BrowserView {
    abstract class LoadState {

        public static final class Idle extends LoadState {

            @NotNull
            public static final Idle IDLE = new Idle();
        }

        public static final class Loading extends LoadState {
            public final int percent;

            public Loading(int i) {
                this.percent = i;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Two Loading states are equal only when their percent values match, so
                // Loading(40) equals another Loading(40); hashCode is built from the same percent,
                // so the two stay consistent.
                return !(obj instanceof Loading) ? false : this.percent == ((Loading) obj).percent;
            }

            @Override
            public final int hashCode() {
                return Integer.hashCode(this.percent);
            }

            @Override
            @NotNull
            public final String toString() {
                return "Loading(percent=" + this.percent + ")";
            }
        }

        public static final class Finished extends LoadState {

            @NotNull
            public static final Finished FINISHED = new Finished();
        }
    }

    void destroy();

    boolean canGoBack();

    void goBack();

    void loadUrl(@NotNull String url);

    void runScript(@NotNull String script);

    String getUrl();
}
