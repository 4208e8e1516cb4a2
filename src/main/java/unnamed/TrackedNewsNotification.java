package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A news notification whose showing is reported (PushPopupActivity.reportShown). Nothing makes one yet. */
public abstract class TrackedNewsNotification extends NewsPushNotification {
	public TrackedNewsNotification(@NonNull Context context, @NonNull Bundle data, @Nullable ClickIntentProvider action,
			@NonNull NewsPushHolder holder) throws IllegalArgumentException {
		super(context, data, action, holder);
	}
}
