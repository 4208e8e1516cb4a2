package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for Firebase Remote Config's server (firebaseremoteconfig.googleapis.com): `POST
 * /v1/projects/P/namespaces/firebase:fetch` with the app's JSON (its `appId` at least) answers the config template of
 * remote_config.json in the data folder as the service does, each value as text: `{entries, state: "UPDATE"}`, or
 * `{state: "NO_TEMPLATE"}` when the template is empty. A fetch without an app id is refused with 400.
 */
public final class RemoteConfigServer extends Dispatcher {
    private final JsonObject template;

    public RemoteConfigServer(File data) {
        template = StandIns.read(data, "remote_config.json");
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (!"POST".equals(request.getMethod()) || !path.startsWith("/v1/projects/") || !path.endsWith("/namespaces/firebase:fetch")) {
            return new MockResponse().setResponseCode(404);
        }
        JsonObject fetch;
        try {
            fetch = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(400);
        }
        if (!fetch.has("appId")) {
            return new MockResponse().setResponseCode(400);
        }
        JsonObject answer = new JsonObject();
        if (template.size() == 0) {
            answer.addProperty("state", "NO_TEMPLATE");
        } else {
            JsonObject entries = new JsonObject();
            for (Map.Entry<String, com.google.gson.JsonElement> entry : template.entrySet()) {
                entries.addProperty(entry.getKey(), entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString());
            }
            answer.add("entries", entries);
            answer.addProperty("state", "UPDATE");
        }
        return StandIns.json(answer);
    }
}
