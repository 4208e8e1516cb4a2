package unnamed;

/**
 * The supertype of {@link ErrorHolder}, the first commit's other {@code DrmSessionManager} (the built one is the
 * copy of media3's, whose members ErrorHolder doesn't give); its callers call no member of it.
 */
public interface DrmSessionType {
}
