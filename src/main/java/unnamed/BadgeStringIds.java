/*
 * Holds one resource identifier used for a badge's content description text.
 */
package unnamed;

public final class BadgeStringIds {
    public static int mtrl_badge_content_description /* 2131623968 */ = 2131623968;
}
