/*
 * When run, asks the feed backend to load the clip post with the item's id. It passes null as the
 * second argument and a PostCallbacks bound to the fragment and label.
 */
package unnamed;

import com.opera.android.App;

import com.opera.android.custom_views.StylingTextView;

public final class LoadItemRunnable implements Runnable
{
	public final LiveCinemaFragment owner;
	public final ClipPost item;
	public final StylingTextView label;

	public LoadItemRunnable(LiveCinemaFragment liveCinemaFragment, ClipPost clipPost, StylingTextView stylingTextView)
	{
		this.owner = liveCinemaFragment;
		this.item = clipPost;
		this.label = stylingTextView;
	}

	@Override
	public final void run()
	{
		LiveCinemaFragment liveCinemaFragment = this.owner;
		// Throws NullPointerException here if the fragment is null, before any load starts.
		liveCinemaFragment.getClass();
		App.appState().getNewsFeedBackend().feedHost.loadClipPost(this.item.id, null, new PostCallbacks(liveCinemaFragment, this.label));
	}
}
