/*
 * Writes a Crashlytics session report into a ValueWriter, one field at a time, under fixed field
 * names. encode casts its two arguments to the session and the writer, so arguments of other types
 * throw ClassCastException. Numbers and booleans go through the typed writer methods. Nested parts
 * such as app, user, os, device and events are passed as objects for the writer to handle. A
 * single shared INSTANCE is provided.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.encoders.FieldDescriptor;
import java.nio.charset.StandardCharsets;
import java.io.IOException;

public final class SessionEncoder implements ValueTransformer {
    public static final SessionEncoder INSTANCE = new SessionEncoder();

    /**
     * Each descriptor names one output field, and encode writes them in the same order as they are
     * declared here.
     */
    public static final FieldDescriptor generatorKey = FieldDescriptor.of("generator");
    public static final FieldDescriptor identifierKey = FieldDescriptor.of("identifier");
    public static final FieldDescriptor appQualitySessionIdKey = FieldDescriptor.of("appQualitySessionId");
    public static final FieldDescriptor startedAtKey = FieldDescriptor.of("startedAt");
    public static final FieldDescriptor endedAtKey = FieldDescriptor.of("endedAt");
    public static final FieldDescriptor crashedKey = FieldDescriptor.of("crashed");
    public static final FieldDescriptor appKey = FieldDescriptor.of("app");
    public static final FieldDescriptor userKey = FieldDescriptor.of("user");
    public static final FieldDescriptor osKey = FieldDescriptor.of("os");
    public static final FieldDescriptor deviceKey = FieldDescriptor.of("device");
    public static final FieldDescriptor eventsKey = FieldDescriptor.of("events");
    public static final FieldDescriptor generatorTypeKey = FieldDescriptor.of("generatorType");

    @Override // unnamed.ValueTransformer
    public final void encode(Object o, Object o1) throws IOException {
        CrashlyticsReport.Session value = (CrashlyticsReport.Session) o;
        ValueWriter writer = (ValueWriter) o1;
        writer.writeObject(generatorKey, value.getGenerator());
        // The identifier is written as bytes in UTF-8, not as a string.
        writer.writeObject(identifierKey, value.getIdentifier().getBytes(StandardCharsets.UTF_8));
        writer.writeObject(appQualitySessionIdKey, value.getAppQualitySessionId());
        writer.writeLong(startedAtKey, value.getStartedAt());
        // endedAt goes through writeObject, unlike startedAt, because the session may have no end
        // time.
        writer.writeObject(endedAtKey, value.getEndedAt());
        writer.writeBoolean(crashedKey, value.isCrashed());
        writer.writeObject(appKey, value.getApp());
        writer.writeObject(userKey, value.getUser());
        writer.writeObject(osKey, value.getOs());
        writer.writeObject(deviceKey, value.getDevice());
        writer.writeObject(eventsKey, value.getEvents());
        writer.writeInt(generatorTypeKey, value.getGeneratorType());
    }
}
