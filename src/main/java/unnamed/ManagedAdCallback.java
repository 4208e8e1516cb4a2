/*
 * Keeps three references as plain Objects and, when callback a fires, casts them to their required
 * types and forwards them with both arguments to the static method a; a mismatched type throws
 * ClassCastException there.
 */
package unnamed;

import java.util.List;

public final class ManagedAdCallback implements com.applovin.impl.k2.a {

	public final Object list;
	public final Object manager;
	public final Object sdk;

	public ManagedAdCallback(
			Object manager,
			Object list,
			Object sdk) {
		this.manager = manager;
		this.list = list;
		this.sdk = sdk;
	}

	@Override
	public void a(
			com.applovin.impl.d2 ad,
			com.applovin.impl.j2 callback) {

		com.applovin.impl.m manager_ = (com.applovin.impl.m) manager;
		List list_ = (List) list;
		com.applovin.impl.sdk.j sdk_ = (com.applovin.impl.sdk.j) sdk;

		com.applovin.impl.m.a(manager_,
				list_,
				sdk_,
				ad,
				callback);
	}
}
