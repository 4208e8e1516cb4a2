/*
 * A news push notification whose collapsed view is the base layout with the resolved title set,
 * and whose expanded view is a separate big-picture layout.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NewsBigPicNotification extends BaseNewsNotification
{
	@Override
	@Nullable
	public final RemoteViews createCollapsedView()
	{
		var base = super.createCollapsedView();
		// If the base has no collapsed view, none is shown and no title is set.
		if(base == null)
		{
			return null;
		}
		base.setTextViewText(ViewIds.news_title, getTitle());
		return base;
	}

	@Override
	@NonNull
	public final RemoteViews createExpandedView()
	{
		// Built fresh on each call, with nothing filled in here.
		return new RemoteViews(context.getPackageName(), LayoutIds.news_list_big_pic_notification);
	}

	@Override
	@NonNull
	public final CharSequence getTitle()
	{
		// The title is resolved from the push payload bundle.
		return StringResolver.resolve(context, payload);
	}

	public NewsBigPicNotification(Context context, Bundle payload, ClickIntentProvider intentProvider, NewsPushHolder service)
	{
		super(context, payload, intentProvider, service);
	}
}
