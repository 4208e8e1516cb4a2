/*
 * Four text direction heuristics. LTR and RTL always answer a fixed direction. The FIRST_STRONG
 * pair scan for the first strongly directional character and fall back to their fixed direction
 * when none is found. The scan lives in isRtl on the base class; each instance only supplies the
 * fallback through defaultIsRtl.
 */
package unnamed;

public final class TextDirectionHeuristics2 {

    public static final DirectionHeuristic LTR;

    public static final DirectionHeuristic RTL;

    public static final DirectionHeuristic FIRST_STRONG_LTR;

    public static final DirectionHeuristic FIRST_STRONG_RTL;

    public static final class DirectionHeuristic extends TextDirectionHeuristicBase {
        public final boolean rtl;

        public DirectionHeuristic(DefaultAlgorithm algorithm, boolean rtl) {
            super(algorithm);
            this.rtl = rtl;
        }

        @Override
        public final boolean defaultIsRtl() {
            return this.rtl;
        }
    }

    public static final class DefaultAlgorithm {

        public static final DefaultAlgorithm INSTANCE = new DefaultAlgorithm();
    }

    static {
        LTR = new DirectionHeuristic(null, false);
        RTL = new DirectionHeuristic(null, true);
        FIRST_STRONG_LTR = new DirectionHeuristic(DefaultAlgorithm.INSTANCE, false);
        FIRST_STRONG_RTL = new DirectionHeuristic(DefaultAlgorithm.INSTANCE, true);
    }

    public abstract static class TextDirectionHeuristicBase {

        public final DefaultAlgorithm algorithm;

        public TextDirectionHeuristicBase(DefaultAlgorithm algorithm) {
            this.algorithm = algorithm;
        }

        public abstract boolean defaultIsRtl();

        public final boolean isRtl(CharSequence text, int start) {
            // start must lie between 0 and text.length(). Only characters 0 to start-1 are
            // scanned, so start works as a count.
            if (text == null || start < 0 || text.length() - start < 0) {
                throw new IllegalArgumentException();
            }

            if (this.algorithm == null) {
                return defaultIsRtl();
            } else {
                // The first strong character decides: 0 = RTL, 1 = LTR, 2 = not yet known.
                int dir = 2;
                // The loop stops at the first character that settles the direction. Directionality
                // 0 is left-to-right, 1 and 2 right-to-left, 14 and 15 LTR embedding or override,
                // and 16 and 17 RTL embedding or override. Any other class, such as digits or
                // spaces, keeps the scan going.
                for (int i = 0; i < start && dir == 2; ++i) {
                    byte b = Character.getDirectionality(text.charAt(i));
                    if (b != 0) {
                        if (b == 1 || b == 2) {
                            dir = 0;
                            continue;
                        }
                        switch (b) {
                            case 14:
                            case 15:
                                break;
                            case 16:
                            case 17:
                                dir = 0;
                                continue;
                            default:
                                dir = 2;
                                continue;
                        }
                    }
                    dir = 1;
                }

                // E.g. "12a" with start 3: the digits leave dir at 2, 'a' sets it to 1, giving
                // false. With start 2 nothing strong is seen, so defaultIsRtl decides.
                return dir != 0 ? dir != 1 ? defaultIsRtl() : false : true;
            }
        }
    }
}
