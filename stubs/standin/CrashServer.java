package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stands in for the crash report server (crash-upload.example): `POST /submit` takes one crash dump as
 * MinidumpUploadService sends it (multipart/form-data: IsJavaCrash, CrashTime, the stack and the other header parts,
 * or a native dump's file part). It reads the parts, keeps the dump, writes it as sent to target/run/crashes/N.dmp,
 * and answers 200 (what the app counts as taken) with the dump's number; a body that is not multipart is refused with
 * 400.
 */
public final class CrashServer extends Dispatcher {
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");

    private final List<Map<String, byte[]>> dumps = Collections.synchronizedList(new ArrayList<>());
    private final File folder = new File("target/run/crashes");

    public CrashServer(File data, HttpUrl base) {
    }

    /** The dumps taken so far, oldest first: each one's parts by name. */
    public List<Map<String, byte[]>> dumps() {
        return new ArrayList<>(dumps);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (!"POST".equals(request.getMethod()) || !"/submit".equals(request.getRequestUrl().encodedPath())) {
            return new MockResponse().setResponseCode(404);
        }
        MediaType type = MediaType.parse(String.valueOf(request.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null || !"multipart".equals(type.type())) {
            return new MockResponse().setResponseCode(400).setBody("Not multipart");
        }
        byte[] sent = request.getBody().clone().readByteArray();
        Map<String, byte[]> parts = new LinkedHashMap<>();
        try (MultipartReader reader = new MultipartReader(new Buffer().write(sent), boundary)) {
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                Matcher name = NAME.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                parts.put(name.find() ? name.group(1) : "part" + parts.size(), part.body().readByteArray());
            }
        } catch (IOException e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e.getMessage()));
        }
        int number;
        synchronized (dumps) {
            dumps.add(parts);
            number = dumps.size();
        }
        try {
            folder.mkdirs();
            Files.write(new File(folder, number + ".dmp").toPath(), sent);
        } catch (IOException e) {
            // The dump stays kept in memory.
        }
        return new MockResponse().setResponseCode(200).setBody(String.valueOf(number));
    }
}
