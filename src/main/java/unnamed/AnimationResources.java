/*
 * Holds integer identifiers for fragment enter and exit animations, one pair each for open, close
 * and fade transitions.
 */
package unnamed;

public final class AnimationResources {

    public static int fragment_close_enter = 2130837530;

    public static int fragment_close_exit = 2130837531;

    public static int fragment_fade_enter = 2130837532;

    public static int fragment_fade_exit = 2130837533;

    public static int fragment_open_enter = 2130837534;

    public static int fragment_open_exit = 2130837535;
}
