/*
 * Two cache lifetimes in milliseconds: two days is 172,800,000 and five days is 432,000,000.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class CacheDurations {

    public static final long TWO_DAYS_MILLIS;
    public static final long FIVE_DAYS_MILLIS;

    static {
TWO_DAYS_MILLIS = TimeUnit.DAYS.toMillis(2L);
FIVE_DAYS_MILLIS = TimeUnit.DAYS.toMillis(5L);
    }

}
