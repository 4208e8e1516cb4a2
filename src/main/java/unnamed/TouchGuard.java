package unnamed;

/**
 * Guards the touches of a {@link com.opera.android.custom_views.RootView}.
 */
public final class TouchGuard {
}
