/*
 * Supplies one of three values picked by kind. Kind 0 gives 4 or 8 depending on a device
 * performance flag, kind 1 the stored news-feed push payload or null, and any other kind a
 * compiled pattern.
 */
package unnamed;

import android.content.SharedPreferences;

import com.opera.android.App;
import com.opera.android.Lazy;
import com.opera.android.gcm.PushPopupActivity;

import java.io.IOException;
import java.util.regex.Pattern;

public final class ValueProvider implements iec
{
	public final int kind;

	public ValueProvider(int kind)
	{
		this.kind = kind;
	}

	@Override
	public final Object get()
	{
		switch(this.kind)
		{
			case 0:
				Lazy<SharedPreferences> options = com.opera.android.browser.BrowserPrefs.prefs;
				// 4 when the performance flag is set, otherwise 8.
				return DeviceInfo.isPerfFlagEnabled() ? 4 : 8;
            case 1:
				int notificationId = PushPopupActivity.NOTIFICATION_ID;
				try
				{
					PushDataStore service = new PushDataStore(App.appContext);
					StoredPayload write;
					// open may return null when nothing is stored, and the method then returns
					// null.
					write = service.open(PushCategory.NewsFeed);
					if(write != null)
					{
						return write.read();
					}
				}
				catch(IOException ignored)
				{
				}
				return null;
            default:
                // Compiled again on every call. It matches digit groups joined by colons, at least
                // two groups, such as "12:30" or "1:2:3"; a lone "12" does not match.
                return Pattern.compile("\\d+(:\\d+)+");
		}
	}
}
