/*
 * Sends one report as a binary POST and stores the outcome in result before releasing a one-count
 * latch for whoever awaits it. The constructor serializes the report once into payload;
 * prepareRequest writes headers and that payload; onSuccess and parseResponse turn a response into
 * a code, while shouldRetry records an error code that onFailure later copies. Codes here are -5
 * for accepted, -1 for a mismatched echo, -2 to -4 for transport errors, and the HTTP status for
 * non-2xx replies.
 */
package unnamed;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.bream.Bream;
import com.opera.android.http.HttpClient;
import com.opera.android.settings.SettingsManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.CountDownLatch;

public final class OspBinaryRequest extends HttpClient.Request {

    public static final String ENDPOINT_URL = "https://ingest.service.example/v1/binary";

    public static final Charset UTF8 = Charset.forName("UTF-8");

    @Nullable
    public final String expectedValue;
    @NonNull
    public final byte[] payload;
    public final boolean compressionEnabled;

    @NonNull
    public final CountDownLatch latch = new CountDownLatch(1);
    public int result;
    /**
     * Stays 0 when onFailure follows an error whose ordinal is 3 or higher.
     */
    public int statusResult = 0;

    public OspBinaryRequest(@NonNull AvroStatsReporter.PendingReport report) {
        super(ENDPOINT_URL, HttpClient.Request.Method.POST, null, HttpClient.TrafficType.OSP);
        ProfileData message = report.message;
        // Field 0 holds the value the server echoes back; a record without a string there
        // expects nothing.
        Object expected = message.getValue(0);
        expectedValue = expected instanceof String ? (String) expected : null;
        // Reports are sent uncompressed.
        compressionEnabled = false;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // Header of three zero bytes, then the low two bytes of typeId, high first: typeId 258
            // gives 0, 0, 0, 1, 2; the message body follows.
            stream.write(0);
            final int type = message.typeId;
            stream.write(0);
            stream.write(0);
            stream.write(type >> 8);
            stream.write(type);
            ClassAttributeReader.writeTo(stream, message);
        } catch (IOException ignored) {
        }
        payload = stream.toByteArray();
        priority = HttpClient.Request.Priority.LOW;
    }

    /** Not consulted by DefaultHttpClient, which has no compression modes. */
    public final boolean shouldCompress(@NonNull SettingsManager.CompressionMode mode, boolean backgroundBlocksData) {
        // Since the constructor fixes compressionEnabled to false, this reduces to whether mode is
        // NO_COMPRESSION.
        if (compressionEnabled
                && Bream.get().getConfig().isFlagSet(67108864)
                && mode == SettingsManager.CompressionMode.OBML) {
            return true;
        }
        return mode == SettingsManager.CompressionMode.NO_COMPRESSION;
    }

    @Override
    public final boolean shouldRetry(HttpClient.Request.Error state) {
        // Relies on the Error enum's declaration order; no retry is ever requested, so the code
        // recorded here is what onFailure reports.
        switch (state.ordinal()) {
            case 0:
                statusResult = -2;
                break;
            case 1:
                statusResult = -3;
                break;
            case 2:
                statusResult = -4;
                break;
        }
        return false;
    }

    @Override
    public final void onFailure(String response, boolean aborted) {
        result = statusResult;
        latch.countDown();
    }

    /** Every status reaches onSuccess, which tells 2xx from the rest itself. */
    @Override
    public final boolean acceptsResponse(HttpResponse response) {
        return true;
    }

    @Override
    public final boolean onSuccess(HttpResponse response) throws IOException {
        final int statusCode = response.getStatusCode();
        // Any status but 201 posts an error event, including other 2xx codes, which still go on to
        // be parsed; a 404 posts the event and stores 404.
        if (statusCode != 201) {
            ThreadUtils.postToMainThread(new HttpErrorEvent(statusCode));
        }

        if (statusCode / 100 == 2) {
            return parseResponse(response);
        }
        result = statusCode;
        latch.countDown();
        return true;
    }

    public final boolean parseResponse(HttpResponse response) throws IOException {
        if (expectedValue == null) {
            result = -5;
            latch.countDown();
            return true;
        }
        byte[] responseBody = response.getBody();
        if (responseBody != null) {
            // Decodes the body with the platform default charset, not UTF8, before comparing.
            result = new String(responseBody).equals(expectedValue) ? -5 : -1;
            latch.countDown();
            return true;
        }
        // Without a body the latch is not counted down here. It is left to onFailure.
        ThreadUtils.postToMainThread(new HttpErrorEvent(-200));
        return false;
    }

    @Override
    public final void prepareRequest(StreamSink sink) {
        super.prepareRequest(sink);

        // NO_WRAP keeps the Base64 text on one line, as a header value must be.
        String authorization = Base64.encodeToString(("API_KEY_PLACEHOLDER:").getBytes(UTF8), Base64.NO_WRAP);
        sink.setHeader("authorization", "Basic " + authorization);
        final byte[] payload = this.payload;
        sink.setHeader("content-length", String.valueOf(payload.length));
        sink.setHeader("content-type", "application/x-osp");
        sink.writeBytes(payload);
    }
}
