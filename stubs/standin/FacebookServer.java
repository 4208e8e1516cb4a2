package standin;

import com.google.gson.JsonObject;

import java.io.File;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for Facebook's Graph API (graph.facebook.com), which the Facebook SDK asks after a log-in: `GET /vNN/me`
 * answers the profile of the user that the access token names (the log-in stand-in's tokens begin with the user's id
 * and a colon), with the fields asked for: its id, and the name and email of this machine's Facebook user from
 * facebook.json of the data folder. Other paths, and a request without such a token, get Graph's error answer.
 */
public final class FacebookServer extends Dispatcher {
    private final JsonObject profile;

    public FacebookServer(File data) {
        profile = StandIns.read(data, "facebook.json");
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String token = url.queryParameter("access_token");
        if (!url.encodedPath().matches("/(v[0-9.]+/)?me")) {
            return error(100, "GraphMethodException", "Unknown path " + url.encodedPath());
        }
        if (token == null || token.indexOf(':') <= 0) {
            return error(190, "OAuthException", "Invalid OAuth access token.");
        }
        JsonObject me = new JsonObject();
        me.addProperty("id", token.substring(0, token.indexOf(':')));
        String fields = url.queryParameter("fields");
        for (String field : (fields == null ? "name" : fields).split(",")) {
            String name = field.trim().replaceFirst("[.{].*", "");
            if (profile.has(name)) {
                me.add(name, profile.get(name));
            }
        }
        return StandIns.json(me);
    }

    private static MockResponse error(int code, String type, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("type", type);
        error.addProperty("code", code);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return StandIns.json(answer).setResponseCode(400);
    }
}
