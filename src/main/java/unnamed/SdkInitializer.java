/*
 * Groups static helpers with one InstanceFactory method. initialize runs a one-time setup guarded
 * by sdkState: it gives the focus manager a context provider, registers activity lifecycle
 * callbacks, caches display and UI mode services and listens for HDMI audio plug broadcasts. It
 * then starts AppStateMonitor with the process's current foreground state. The other helpers map
 * Y/N characters to Booleans, join a list with a delimiter, interleave two strings and attach
 * suppressed exceptions by reflection.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.List;

public final class SdkInitializer implements InstanceFactory {

    public static final ConstantFilter sdkState = new ConstantFilter();

    /**
     * 'Y' or 'y' gives TRUE and 'N' or 'n' gives FALSE; any other character, such as ' ' or '1',
     * gives null.
     */
    public static Boolean charToBoolean(char c) {
        if (c == 'N') {
            return Boolean.FALSE;
        }
        if (c == 'n') {
            return Boolean.FALSE;
        }
        if (c == 'Y') {
            return Boolean.TRUE;
        }
        if (c == 'y') {
            return Boolean.TRUE;
        }
        return null;
    }

    public static void initialize(Context appContext) {
        ConstantFilter state = sdkState;
        // Normalized before the null check, so a null argument throws NullPointerException from
        // getApplicationContext and not the message below.
        appContext = appContext.getApplicationContext();
        java.util.Objects.requireNonNull(appContext, "Application Context cannot be null");
        // The flag is set before any setup work, so a second call returns at once even if the
        // first one threw partway through.
        if (state.value) {
            return;
        }
        state.value = true;
        FocusManager focusManager = FocusManager.getInstance();
        FocusListener listener = focusManager.listener;
        GeneralUtils generalUtils = new GeneralUtils();
        Handler mainHandler = new Handler();
        focusManager.provider = new ContextProvider(mainHandler, appContext, generalUtils, focusManager);
        ActivityTracker tracker = ActivityTracker.instance;
        // Lifecycle callbacks can be registered only on an Application; any other context type
        // skips this step.
        if (appContext instanceof Application) {
            Application app = (Application) appContext;
            app.registerActivityLifecycleCallbacks(tracker);
        }
        DeviceInfo.uiModeManager = (UiModeManager) appContext.getSystemService("uimode");
        WindowManager windowManager = DisplayInfo.windowManager;
        DisplayInfo.density = appContext.getResources().getDisplayMetrics().density;
        DisplayInfo.windowManager = (WindowManager) appContext.getSystemService("window");
        IntentFilter hdmiAudioPlugIntentFilter = new IntentFilter(
            "android.media.action.HDMI_AUDIO_PLUG");
        AudioPlugReceiver plugManager = new AudioPlugReceiver();
        appContext.registerReceiver(plugManager, hdmiAudioPlugIntentFilter);
        SettingsFileSource.defaultInstance.source = appContext.getApplicationContext();
        AppStateMonitor monitor = AppStateMonitor.instance;
        // AppStateMonitor keeps its own started flag, separate from sdkState; if it is already
        // set, the monitor setup below is skipped.
        if (monitor.started) {
            return;
        }
        LifecycleTracker instance = monitor.lifecycleTracker;
        if (appContext instanceof Application) {
            Application app = (Application) appContext;
            app.registerActivityLifecycleCallbacks(instance);
        }
        instance.monitor = monitor;
        instance.enabled = true;
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);
        // getMyMemoryState filled in the importance.
        instance.foreground = processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // The monitor begins with the same foreground value as its tracker.
        monitor.foreground = instance.foreground;
        monitor.started = true;
    }

    @Override
    public Object createSet() {
        return new LinkedHashSet();
    }

    /**
     * Puts the delimiter only between elements. A null element appends "null", a Character appends
     * its single char and other objects use String.valueOf. For example, join(", ", [a, null, 'x',
     * 3]) gives "a, null, x, 3", and an empty list gives "". The try exists because
     * Appendable.append declares IOException; any throwable is rethrown unchanged.
     */
    public static String join(String delimiter, List elements) {
        try {
            StringBuilder strBuilder = new StringBuilder();
            Appendable appendable = strBuilder;
            appendable.append("");
            int count = 0;
            for (int i = 0; i < elements.size(); ++i) {
                Object element = elements.get(i);
                ++count;
                if (count > 1) {
                    appendable.append(delimiter);
                }
                if (element == null || element instanceof CharSequence) {
                    appendable.append((CharSequence) element);
                } else if (element instanceof Character) {
                    appendable.append(((Character) element).charValue());
                } else {
                    appendable.append((CharSequence) String.valueOf(element));
                }
            }
            appendable.append("");
            return strBuilder.toString();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Alternates characters, starting with s. s must be as long as t or exactly one character
     * longer, otherwise IllegalArgumentException. Example: "ace" and "bd" give "abcde"; "ab" and
     * "ab" give "aabb".
     */
    public static String interleave(
        String s,
        String t
    ) {
        if (s.length() - t.length() < 0 ||
            s.length() - t.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }

        StringBuilder stringBuilder = new StringBuilder(s.length() + t.length());
        for (int i = 0; i < s.length(); i++) {
            stringBuilder.append(s.charAt(i));
            if (t.length() > i) {
                stringBuilder.append(t.charAt(i));
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Looks up Throwable.addSuppressed by reflection and adds th2 to th. Any failure, such as the
     * method not being found or th being null, is silently ignored.
     */
    public static void addSuppressed(
        Throwable th,
        Throwable th2
    ) {
        try {
            Method declaredMethod = Throwable.class.getDeclaredMethod(
                "addSuppressed",
                Throwable.class
            );
            declaredMethod.invoke(
                th,
                th2
            );
        } catch (Exception unused) {
        }
    }

    // Throws the given throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails at runtime. The RuntimeException return type
        // only lets callers write throw rethrow(t) to satisfy the compiler.
        throw (T) thrown;
    }
}
