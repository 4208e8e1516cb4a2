package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * Writes crash dump headers as multipart/form-data parts. A boundary here is the whole delimiter line
 * ("--" + token + CRLF) that starts each part; a dump file starts with its own delimiter line.
 */
public final class MultipartWriter {

    /** A fresh delimiter line for a new dump file. */
    public static String newBoundary() {
        return "--" + UUID.randomUUID().toString().replace("-", "") + "\r\n";
    }

    /** The boundary token of an existing dump: its first line without the leading "--". */
    public static String boundaryFor(File dump) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(dump), StandardCharsets.UTF_8))) {
            String line = reader.readLine();
            if (line == null || !line.startsWith("--") || line.length() == 2) {
                throw new IOException("Not a multipart dump: " + dump.getName());
            }
            return line.substring(2);
        }
    }

    /** Writes one form-data part per entry, each opened by the boundary line. */
    public static void writeMultipart(OutputStream out, Map<String, String> fields, String boundary) throws IOException {
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            String value = entry.getValue() != null ? entry.getValue() : "";
            out.write(boundary.getBytes(StandardCharsets.UTF_8));
            out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(value.getBytes(StandardCharsets.UTF_8));
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
    }
}
