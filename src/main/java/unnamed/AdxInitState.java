package unnamed;

import com.opera.android.App;

/** When the ad exchange client's storage has been read from disk (read once, off the main thread). */
public final class AdxInitState {
    public static final LazyValue ready = new LazyValue() {
        @Override
        public Object compute() {
            return AdxStorage.prefs(App.appContext).getAll();
        }
    };

    private AdxInitState() {
    }
}
