/*
 * Integer-valued constants for the nine values 5, 7, 9, 11, 16, 18, 19, 20 and 21, with no lookup
 * method. The public constructor also allows other values.
 */
package unnamed;

public final class Tier {
	public static final Tier TIER_5 = new Tier(5);
	public static final Tier TIER_7 = new Tier(7);
	public static final Tier TIER_9 = new Tier(9);
	public static final Tier TIER_11 = new Tier(11);
	public static final Tier TIER_16 = new Tier(16);
	public static final Tier TIER_18 = new Tier(18);
	public static final Tier TIER_19 = new Tier(19);
	public static final Tier TIER_20 = new Tier(20);
	public static final Tier TIER_21 = new Tier(21);

	public final int value;

	public Tier(int value) {
		this.value = value;
	}
}
