/*
 * Navigation contract for a WebView host: a state object, URL loading and back navigation, plus
 * the LoadState cases. Idle, Failed and Ready are singletons compared by identity, while Loading
 * carries a percent and compares by value.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface WebViewNavigator {
    @NotNull
    FlowState getState();

    void loadUrl(@NotNull String url);

    boolean canGoBack();

    void goBack();

    abstract class LoadState {

        public static final class Idle extends LoadState {

            @NotNull
            public static final Idle INSTANCE = new Idle();
        }

        public static final class Failed extends LoadState {

            @NotNull
            public static final Failed INSTANCE = new Failed();
        }

        public static final class Ready extends LoadState {

            @NotNull
            public static final Ready INSTANCE = new Ready();
        }

        public static final class Loading extends LoadState {
            public final int percent;

            public Loading(int percent) {
                super();
                this.percent = percent;
            }

            @Override
            @NotNull
            public final String toString() {
                return new StringBuilder("Loading(percent=").append(this.percent).append(")").toString();
            }

            /**
             * Two Loading objects are equal when their percents match. For example, Loading(40)
             * equals another Loading(40), and both print as Loading(percent=40).
             */
            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof Loading)) {
                    return false;
                } else {
                    Loading loading = (Loading) other;
                    return this.percent == loading.percent;
                }
            }

            @Override
            public final int hashCode() {
                // Integer.hashCode returns the int itself, so Loading(40) hashes to 40, which is
                // consistent with equals.
                return Integer.hashCode(this.percent);
            }
        }
    }
}
