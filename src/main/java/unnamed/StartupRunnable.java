/*
 * Runs one startup step chosen by kind. Kind 0 calls App.cookieManager with PrefFile.USER_AGENT,
 * and any other value reaches the LATE_INIT gate.
 */
package unnamed;

import com.opera.android.App;
import com.opera.android.InitGate;

public final class StartupRunnable implements Runnable
{
	public final int kind;

	public StartupRunnable(int i)
	{
		this.kind = i;
	}

	@Override
	public final void run()
	{
		switch(this.kind)
		{
			case 0:
				App.cookieManager(PrefFile.USER_AGENT);
				break;
			default:
				InitGate.reach(InitGate.LATE_INIT);
		}
	}
}
