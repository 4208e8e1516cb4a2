/*
 * Thin static wrappers that create a platform Notification.MediaStyle, set its compact-view
 * actions and media session, and attach it to a notification builder.
 */
package unnamed;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public final class MediaStyleHelper
{
	public static Notification.MediaStyle newMediaStyle()
	{
		return new Notification.MediaStyle();
	}

	public static Notification.MediaStyle configureMediaStyle(
		Notification.MediaStyle style,
		int[] actionsToShowInCompact,
		MediaSessionCompat.Token token)
	{

		// Each setting is skipped when its argument is null, and the same style object is returned
		// so that calls can be chained.
		if (actionsToShowInCompact != null)
		{
			MediaStyleHelper.setCompactActions(style, actionsToShowInCompact);
		}
		if (token != null)
		{
			// The compat token wraps the platform token, which is unwrapped here and cast to
			// MediaSession.Token.
			MediaStyleHelper.setMediaSession(style, (MediaSession.Token) token.getToken());
		}

		return style;
	}

	public static void applyStyle(Notification.Builder builder, Notification.MediaStyle style)
	{
		builder.setStyle(style);
	}

	public static void setCompactActions(Notification.MediaStyle mediaStyle, int... actions)
	{
		mediaStyle.setShowActionsInCompactView(actions);
	}

	public static void setMediaSession(Notification.MediaStyle mediaStyle, MediaSession.Token token)
	{
		mediaStyle.setMediaSession(token);
	}
}
