/*
 * Toggles notifications for the user shown in a ClipUserPostsFragment. It reads that user's id and
 * current notify state and checks the host's endpoint. It then builds a SocialApi request for the
 * host's account and posts {"target": {"id": ...}} to the turn-off path when notifications are on,
 * or to the turn-on path when they are off. The result goes to the host's CallbackWrapper around
 * the given action.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.net.Uri;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class TurnNotifyCallback extends BaseFragment.Callback {
	public final ClipUserPostsFragment owner;
	public final FeedHost feedSource;
	public final FeedAdapter.ApiCallback notifyAction;

	public TurnNotifyCallback(ClipUserPostsFragment fragment, FeedHost host, FeedAdapter.ApiCallback action) {
		// The qualified super call is needed because the superclass is an inner class of
		// BaseFragment, so the fragment must serve as its enclosing instance.
		fragment.super();

		owner = fragment;
		feedSource = host;
		notifyAction = action;
	}

	/** The login succeeded: the notify switch of the shown user is turned over. */
	@Override
	public final void onSuccess(@NonNull Object o) {
		UserInfo model = (UserInfo)o;
		UserInfo user = owner.user;
		String id = user.userId;
		boolean notifyOn = user.notifyEnabled;
		FeedHost loader = feedSource;
		SocialAccount account = loader.account;
		FeedAdapter.ApiCallback action = notifyAction;

		// If the endpoint check or the request's readiness check fails, nothing is posted.
		if (FeedHost.checkEndpoint(loader.endpoint, action)) {
			SocialAccount currentAccount = loader.account;
			SocialApi request = loader.apiFactory.create(loader.endpoint, currentAccount);
			FeedHost.CallbackWrapper callback = loader.new CallbackWrapper<>(action);

			if (request.checkReady(callback)) {
				String endpoint;

				// The notify state read earlier picks the path; the user object itself is not
				// changed here.
				if (notifyOn) {
					endpoint = "clip/v1/video/activity/turn_off_notify";
				} else {
					endpoint = "clip/v1/video/activity/turn_on_notify";
				}

				Uri.Builder uri = request.baseUri().appendEncodedPath(endpoint);
				JSONObject jsonObject = new JSONObject();

				try {
					JSONObject item = new JSONObject();
					item.put("id", id);
					jsonObject.put("target", item);
				} catch (JSONException exception) {
					// If building the body fails, the request is dropped and the callback is not
					// called.
					return;
				}

				SocialApi.Request req = request.post(uri.build(), jsonObject.toString());
				// The response body is ignored; only success or failure reaches the callback.
				SocialApi.ResponseHandler rb = new SocialApi.ResponseHandler<>(new ResponseParsers.Ignore(), new ResultCallbackAdapter(callback));
				ResultCallbackAdapter pcb = new ResultCallbackAdapter(callback);
				request.dispatcher.enqueue(req, rb, pcb);
			}
		}
	}
}
