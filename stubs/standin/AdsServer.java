package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for the ad server (ads.service.example; the app's code names no address, the start command gives it this
 * one): `GET /config` answers the ad config of ads.json in the data folder as the app reads it, `{ret: "ok", dat: [{name,
 * data}]}` with each slot's schedule as Base64 JSON; `GET /pid?pid=P` answers that placement's config, `{ret: "ok",
 * dat}`, whose deliveries name the ad network units that the ad stand-ins answer with no fill; an unknown pid gets 404.
 */
public final class AdsServer extends Dispatcher {
    private final JsonObject ads;

    public AdsServer(File data) {
        ads = StandIns.read(data, "ads.json");
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", "ok");
        if ("/config".equals(path)) {
            JsonArray slots = new JsonArray();
            for (Map.Entry<String, JsonElement> slot : ads.getAsJsonObject("slots").entrySet()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("name", slot.getKey());
                entry.addProperty("data", Base64.getEncoder().encodeToString(slot.getValue().toString().getBytes(StandardCharsets.UTF_8)));
                slots.add(entry);
            }
            answer.add("dat", slots);
            return StandIns.json(answer);
        }
        String pid = request.getRequestUrl().queryParameter("pid");
        if ("/pid".equals(path) && pid != null && ads.getAsJsonObject("pids").has(pid)) {
            answer.add("dat", ads.getAsJsonObject("pids").get(pid));
            return StandIns.json(answer);
        }
        return new MockResponse().setResponseCode(404);
    }
}
