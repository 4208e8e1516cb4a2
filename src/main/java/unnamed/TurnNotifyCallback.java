package unnamed;

import com.opera.android.BaseFragment;

import android.net.Uri;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class TurnNotifyCallback extends BaseFragment.Callback {
	public final ClipUserPostsFragment owner;
	public final FeedHost feedSource;
	public final NotifyAction notifyAction;

	public TurnNotifyCallback(ClipUserPostsFragment fragment, FeedHost host, NotifyAction action) {
		fragment.super();

		owner = fragment;
		feedSource = host;
		notifyAction = action;
	}

	@Override
	public final void handleResponse(@NonNull Object o) {
		UserInfo model = (UserInfo)o;
		UserInfo user = owner.user;
		String id = user.userId;
		// The current state picks the opposite action: on turns notifications off, off turns them
		// on.
		boolean notifyOn = user.notifyEnabled;
		FeedHost loader = feedSource;
		SocialAccount account = loader.account;
		NotifyAction action = notifyAction;

		// Nothing is sent when the account is not ready for this action.
		if (FeedHost.checkAccountReady(account, action)) {
			SocialAccount currentAccount = loader.account;
			SerializedRequest spec = loader.session;
			CachedRequest request = loader.requestFactory.createRequest(currentAccount, spec);
			FeedHost.CallbackWrapper callback = loader.new CallbackWrapper<>(action);

			// When the request cannot be sent, the callback is the only thing created.
			if (request.canSend(callback)) {
				String endpoint;

				if (notifyOn) {
					endpoint = "clip/v1/video/activity/turn_off_notify";
				} else {
					endpoint = "clip/v1/video/activity/turn_on_notify";
				}

				Uri.Builder uri = request.getBaseUri().appendEncodedPath(endpoint);
				JSONObject jsonObject = new JSONObject();

				// A JSONException drops the request silently. The body is {"target":{"id":<id>}}.
				try {
					JSONObject item = new JSONObject();
					item.put("id", id);
					jsonObject.put("target", item);
				} catch (JSONException exception) {
					return;
				}

				RequestSpec.Attachment req = request.buildRequest(uri.build(), jsonObject.toString());
				// The response body is parsed by the Empty parser; only success or failure reaches
				// the callback.
				CachedRequest.ClipFeedDelegate rb = new CachedRequest.ClipFeedDelegate<>(new ResponseParsers.Empty(), new ResultCallbackAdapter(callback));
				ResultCallbackAdapter pcb = new ResultCallbackAdapter(callback);
				request.accountManager.execute(req, rb, pcb);
			}
		}
	}
}
