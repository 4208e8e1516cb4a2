// Stand-in for the Adx ad SDK that the app carries (see NativeAd2): the creative format of an Adx ad response.
package unnamed;

import androidx.annotation.NonNull;

import java.util.Locale;

/** The format an Adx ad response names: Native for native creatives, Other for the rest (banner, video, ...). */
public abstract class AdFormat2 {
    @NonNull
    private final String name;

    AdFormat2(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public final String name() {
        return name;
    }

    public static final class Native extends AdFormat2 {
        public Native() {
            super("NATIVE");
        }
    }

    public static final class Other extends AdFormat2 {
        public Other(@NonNull String name) {
            super(name);
        }
    }

    @NonNull
    public static AdFormat2 of(@NonNull String name) {
        String upper = name.toUpperCase(Locale.ROOT);
        return "NATIVE".equals(upper) ? new Native() : new Other(upper);
    }
}
