/*
 * Reads the ro.build.version.emui system property reflectively through
 * android.os.SystemProperties.get.
 */
package unnamed;

public final class EmuiVersionProvider implements ValueProvider {
    @Override
    public final Object get() {
        return (String) ReflectionUtils.callMethod(true, "android.os.SystemProperties", "get", new Class[]{String.class}, "ro.build.version.emui");
    }
}
