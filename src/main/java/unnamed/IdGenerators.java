package unnamed;

import android.text.TextUtils;

/**
 * The IdGenerators class provides utility methods for generating random IDs.
 */
public class IdGenerators {

    /**
     * HexIdGenerator is a nested class that extends IdGenerators to generate hex-based IDs.
     */
    public static final class HexIdGenerator extends IdGenerators {
        /**
         * Generates a hex-based ID.
         *
         * @return A random ID of 32 hex characters.
         */
        public static String generateId() {
            char[] hex = ("0123456789ABCDEF").toCharArray();
            if (TextUtils.isEmpty("0123456789ABCDEF")) {
                return "";
            } else {
                StringBuilder result = new StringBuilder();
                int i = 0;

                // i++ < 32 runs the body exactly 32 times, once for each i from 0 to 31.
                while (i++ < 32) {
                    // Math.random() lies in [0, 1), so the floored index is always within 0..15.
                    result.append(hex[(int) Math.floor(Math.random() * (double) hex.length)]);
                }

                return result.toString();
            }
        }
    }
}
