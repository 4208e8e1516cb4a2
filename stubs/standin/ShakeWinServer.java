package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Random;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stands in for the Shake & Win server (the frontend's host, m.portal.example by default): `/shakewin/` is the
 * frontend page (shakewin/index.html of the data folder), `GET /shakewin/v1/lottery/user/shake/status` answers the
 * free shakes used and when the next one comes (`{result{usedFreeShakes, nextFreeShakeDate}}`, as ShakeApi reads it),
 * and `POST /shakewin/v1/lottery/user/shake`, which the page sends, uses a free shake and draws a prize. The free
 * shakes, the time a used one takes to come back and the prizes come from shakewin.json; the shakes used are kept.
 */
public final class ShakeWinServer extends Dispatcher {
    private static final String API = "/shakewin/v1/lottery/user/shake";

    private final File page;
    private final int freeShakes;
    private final long refillMillis;
    private final JsonArray prizes;
    private final Random random = new Random();
    /** When each free shake still out was used, oldest first; each comes back refillMillis later. */
    private final Deque<Long> used = new ArrayDeque<>();

    public ShakeWinServer(File data, HttpUrl base) {
        page = new File(data, "shakewin/index.html");
        JsonObject settings = StandIns.read(data, "shakewin.json");
        freeShakes = settings.get("freeShakes").getAsInt();
        refillMillis = settings.get("refillMinutes").getAsLong() * 60_000L;
        prizes = settings.getAsJsonArray("prizes");
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        boolean post = "POST".equals(request.getMethod());
        if (!post && (path.equals("/shakewin/") || path.equals("/shakewin/index.html"))) {
            try {
                return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                        .setBody(new Buffer().write(Files.readAllBytes(page.toPath())));
            } catch (IOException e) {
                return new MockResponse().setResponseCode(500);
            }
        }
        long now = System.currentTimeMillis();
        while (!used.isEmpty() && used.peekFirst() + refillMillis <= now) {
            used.removeFirst();
        }
        if (!post && path.equals(API + "/status")) {
            return json(status());
        }
        if (post && path.equals(API)) {
            if (used.size() >= freeShakes) {
                return json(status()).setResponseCode(409);
            }
            used.addLast(now);
            JsonObject status = status();
            status.add("prize", prizes.get(random.nextInt(prizes.size())));
            return json(status);
        }
        return new MockResponse().setResponseCode(404);
    }

    /** The free shakes used, and when the oldest of them comes back (null with none used). */
    private JsonObject status() {
        JsonObject status = new JsonObject();
        status.addProperty("usedFreeShakes", used.size());
        status.addProperty("nextFreeShakeDate", used.isEmpty() ? null : used.peekFirst() + refillMillis);
        return status;
    }

    private static MockResponse json(JsonObject result) {
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return StandIns.json(answer);
    }
}
