package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/** Reports a JSON file of the app that could not be read: its name, its text and the parse error. */
public final class JsonErrorReportTask implements Runnable {
    @NonNull
    public final Exception error;
    @NonNull
    public final String fileName;
    @Nullable
    public final String text;

    public JsonErrorReportTask(@NonNull Exception error, @NonNull String fileName, @Nullable String text) {
        this.error = error;
        this.fileName = fileName;
        this.text = text;
    }

    @Override
    public void run() {
        HeaderMapRequest report = new HeaderMapRequest("Read broken json file") {
            @Override
            public void applyHeaders(@NonNull Map<String, String> headers) {
                headers.put("Broken_JSON_filename", fileName);
                headers.put("Broken_JSON_content", String.valueOf(text));
            }
        };
        report.initCause(error);
        ErrorReporter.report(report);
    }
}
