package unnamed;

import com.opera.android.App;

public final class ProviderSource implements ValueProvider {
    public final int id;

    public ProviderSource(int value) {
        this.id = value;
    }

    @Override
    public final Object get() {
        // id 0 yields the result of App.newBoundedExecutor; any other id reads a system property through
        // reflection as a String.
        switch (this.id) {
            case 0:
                return App.newBoundedExecutor(1, 1, 0, "HmsToken");
            default:
                return (String)ReflectionUtils.callMethod(true, "android.os.SystemProperties", "get", new Class[]{String.class}, "ro.miui.ui.version.name");
        }
    }
}
