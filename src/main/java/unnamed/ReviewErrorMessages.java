package unnamed;

import java.util.HashMap;

/**
 * Maps review API error codes to messages and to code names.
 */
public final class ReviewErrorMessages {

    public static final HashMap messages = new HashMap<>();
    public static final HashMap codeNames = new HashMap<>();

    static {
        // Both maps share the codes -1, -2 and -100, so one code looks up both its message and its
        // name.
        Integer k = -1;
        messages.put(k, "The Play Store app is either not installed or not the official version.");
        codeNames.put(k, "PLAY_STORE_NOT_FOUND");

        k = -2;
        messages.put(k, "Call first requestReviewFlow to get the ReviewInfo.");
        codeNames.put(k, "INVALID_REQUEST");

        k = -100;
        messages.put(k, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
        codeNames.put(k, "INTERNAL_ERROR");
    }
}
