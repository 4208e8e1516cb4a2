package standin;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for the stats ingest server (ingest.service.example): `POST /v1/binary` takes one report as the app's
 * OspBinaryRequest writes it (`application/x-osp`: a zero byte, two more, the record type as two bytes, then
 * ClassAttributeReader's form: int version 1, the count of set fields, and each field's index, tag and value). It reads
 * the whole report, keeps it, and answers 201 with the installation id (field 0, a string) as the body, as the app
 * checks; a report it can't read is refused with 400.
 */
public final class StatsServer extends Dispatcher {
    /** A report taken: its record type and its fields by index (nested records as maps of the same form). */
    public static final class Report {
        public final int type;
        public final Map<Integer, Object> fields;

        Report(int type, Map<Integer, Object> fields) {
            this.type = type;
            this.fields = fields;
        }
    }

    private final List<Report> reports = Collections.synchronizedList(new ArrayList<>());

    public StatsServer(File data, HttpUrl base) {
    }

    /** The reports taken so far, oldest first. */
    public List<Report> reports() {
        return new ArrayList<>(reports);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (!"POST".equals(request.getMethod()) || !"/v1/binary".equals(request.getRequestUrl().encodedPath())) {
            return new MockResponse().setResponseCode(404);
        }
        Report report;
        try (DataInputStream in = new DataInputStream(request.getBody().clone().inputStream())) {
            if (in.readUnsignedByte() != 0 || in.readUnsignedByte() != 0 || in.readUnsignedByte() != 0) {
                throw new IOException("Not a report header");
            }
            int type = in.readUnsignedShort();
            if (in.readInt() != 1) {
                throw new IOException("Unknown report version");
            }
            report = new Report(type, record(in));
            if (in.read() != -1) {
                throw new IOException("Bytes after the report");
            }
        } catch (IOException e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e.getMessage()));
        }
        reports.add(report);
        Object id = report.fields.get(0);
        return new MockResponse().setResponseCode(201).setBody(id instanceof String ? (String) id : "");
    }

    private static Map<Integer, Object> record(DataInputStream in) throws IOException {
        Map<Integer, Object> fields = new LinkedHashMap<>();
        for (int count = size(in); count > 0; count--) {
            int index = in.readInt();
            fields.put(index, value(in));
        }
        return fields;
    }

    /** A count or length: each item takes at least a byte, so it can't pass what is left of the body. */
    private static int size(DataInputStream in) throws IOException {
        int size = in.readInt();
        if (size < 0 || size > in.available()) {
            throw new IOException("Bad size " + size);
        }
        return size;
    }

    /** One tagged value, as ClassAttributeReader writes it. */
    private static Object value(DataInputStream in) throws IOException {
        int tag = in.readByte();
        switch (tag) {
            case 0:
                return null;
            case 1:
                return in.readBoolean();
            case 2:
                return in.readInt();
            case 3:
                return in.readLong();
            case 4:
                return in.readFloat();
            case 5:
                return in.readDouble();
            case 6:
                return in.readUTF();
            case 7: {
                byte[] bytes = new byte[size(in)];
                in.readFully(bytes);
                return bytes;
            }
            case 8: {
                List<Object> list = new ArrayList<>();
                for (int n = size(in); n > 0; n--) {
                    list.add(value(in));
                }
                return list;
            }
            case 9: {
                Map<Object, Object> map = new LinkedHashMap<>();
                for (int n = size(in); n > 0; n--) {
                    map.put(value(in), value(in));
                }
                return map;
            }
            case 10:
                // The record's class name, then its fields.
                in.readUTF();
                return record(in);
            case 11:
                // The enum's class name, then the constant's name.
                in.readUTF();
                return in.readUTF();
            default:
                throw new IOException("Unknown tag " + tag);
        }
    }
}
