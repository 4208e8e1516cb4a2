/*
 * Firebase encoder for one Crashlytics report file. It writes the file's filename and contents
 * under fixed keys through a ValueWriter. One shared INSTANCE is enough because the class holds no
 * per-call state.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.encoders.FieldDescriptor;
import java.io.IOException;

public final class ReportFileEncoder implements ValueTransformer {
    public static final ReportFileEncoder INSTANCE = new ReportFileEncoder();
    public static final FieldDescriptor FILENAME_KEY = FieldDescriptor.of("filename");
    public static final FieldDescriptor CONTENTS_KEY = FieldDescriptor.of("contents");

    @Override
    public final void encode(Object value, Object writer)
            throws IOException {
        // Throws ClassCastException unless value is a FilesPayload.File and writer is a ValueWriter.
        CrashlyticsReport.FilesPayload.File obj = (CrashlyticsReport.FilesPayload.File) value;
        ValueWriter objectEncoderContext = (ValueWriter) writer;
        // The filename is written before the contents.
        objectEncoderContext.writeObject(FILENAME_KEY, obj.getFilename());
        objectEncoderContext.writeObject(CONTENTS_KEY, obj.getContents());
    }
}
