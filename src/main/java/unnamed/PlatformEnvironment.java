package unnamed;

/**
 * 平台环境工具类，用于检测代码运行环境。
 */
public final class PlatformEnvironment {

    /**
     * Android libcore 内部类，用于标识原生 Android 运行时环境。
     */
    public static final Class<?> memoryClass;

    /**
     * 标识是否存在 Robolectric 测试框架。
     */
    public static final boolean hasRobolectric;

    static {
        // Any Throwable, including linkage errors, leaves the class null instead of failing static
        // initialization.
        Class<?> m = null;
        try {
            m = Class.forName("libcore.io.Memory");
        } catch (Throwable ignore) {}
        memoryClass = m;

        Class<?> r = null;
        try {
            // Only whether the class loads matters; the Class object is discarded.
            r = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable ignore) {}
        hasRobolectric = (r != null);
    }

    // 找到 libcore 且不在 Robolectric 中运行时返回 true。
    public static boolean isAndroidRuntime() {
        return memoryClass != null && !hasRobolectric;
    }
}
