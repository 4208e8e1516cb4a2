package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.http.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Registers a value of the device's push client with the news backend: a JSON POST of the value under its type's
 * name (a token as {"token": ...}) to the news host's v1/news/push/register. Without known news hosts the url is
 * empty and the request fails. The callback is kept with the request.
 */
public final class PushRegistrationRequest extends HttpClient.Request {
	public enum Type {
		TOKEN
	}

	@NonNull
	public final Type type;
	@NonNull
	public final String value;
	@NonNull
	public final RequestCallback callback;

	public PushRegistrationRequest(@NonNull Type type, @NonNull String value, @NonNull RequestCallback callback) {
		super(url(), Method.POST, null, HttpClient.TrafficType.RECOMMENDATIONS);
		this.type = type;
		this.value = value;
		this.callback = callback;
	}

	@NonNull
	private static String url() {
		FeedEndpoint hosts = new NewsFeedStore(App.appContext).getHosts();
		if (hosts == null) {
			return "";
		}
		URL base = hosts.newsFeedUrl;
		return new Uri.Builder().scheme(base.getProtocol()).encodedAuthority(base.getAuthority())
				.encodedPath(base.getPath()).appendEncodedPath("v1/news/push/register").build().toString();
	}

	@Override
	public void prepareRequest(StreamSink client) {
		super.prepareRequest(client);
		client.setHeader("Content-Type", "application/json");
		String body;
		try {
			body = new JSONObject().put(type.name().toLowerCase(Locale.US), value).toString();
		} catch (JSONException e) {
			body = "{}";
		}
		client.writeBytes(body.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public boolean onSuccess(HttpResponse response) {
		return true;
	}

	@Override
	public void onFailure(String error, boolean timeout) {
	}
}
