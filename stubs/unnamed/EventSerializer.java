// Stand-in for Firebase Crashlytics' report JSON transform (CrashlyticsReportJsonTransform, whose encoder field is
// private), under the name the app's copy of its report persistence (EventWriter) gives it: ENCODER writes a report
// or a session event as JSON through the served firebase-crashlytics model encoders and firebase-encoders-json.
package unnamed;

import com.google.firebase.crashlytics.internal.model.AutoCrashlyticsReportEncoder;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class EventSerializer {
    public static final DataEncoder ENCODER = new JsonDataEncoderBuilder()
            .configureWith(AutoCrashlyticsReportEncoder.CONFIG)
            .ignoreNullValues(true)
            .build();
}
