/*
 * Supplies a new ConsentManager on every get call, with no caching and no shared instance.
 */
package unnamed;

import com.opera.android.consent.ConsentManager;

public final class ConsentManagerFactory implements ValueProvider<ConsentManager>
{
	@Override
	public final ConsentManager get()
	{
		return new ConsentManager();
	}
}
